/*
 * Tests the two ways of choosing defect auditors: drilling into the organisation tree, and
 * searching by name. Each test starts the activity through the base class, waits until its lists
 * have loaded and then ticks an auditor's checkbox. It then taps confirm and reads how many people
 * came back in the result intent. The search test also checks that the search term is kept in the
 * history list.
 */
package com.soldalio.patrol;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.model.common.MyMapData;
import com.soldalio.ui.activity.AuditPersonActivity;
import com.soldalio.ui.activity.SearchAuditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking defect auditors: through the organisation tree, and by searching a name. */
@RunWith(RobolectricTestRunner.class)
public class AuditorTest extends PatrolTestBase {

    /**
     * Counts the entries of the "selectedMap" extra in the result intent, so it needs the activity
     * to have set a result first.
     */
    private static int picked(Activity a) {
        Intent result = shadowOf(a).getResultIntent();
        return ((MyMapData) result.getSerializableExtra("selectedMap")).getMap().size();
    }

    @Test
    public void auditorsOfAnOrganisationAreTickedAndReturned() {
        AuditPersonActivity a = start(AuditPersonActivity.class);
        // The organisations load asynchronously, so the test waits for both rows before reading
        // the first.
        AppTestSupport.until(() -> items(a, R.id.recycler_org) == 2, 10);
        assertEquals("Shanghai Plant(2)", text(row(a, R.id.recycler_org, 0), R.id.tv_content));
        tap(row(a, R.id.recycler_org, 0));
        // Tapping an organisation loads its auditors, which again must be waited for.
        AppTestSupport.until(() -> items(a, R.id.recycler_auditor) == 2, 5);
        // the breadcrumb now reads group > plant
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.flowlayout)).getChildCount());
        CheckBox first = (CheckBox) row(a, R.id.recycler_auditor, 0);
        assertEquals("Li Wei(13900000011)", first.getText().toString());
        first.setChecked(true);
        // The count label updates as soon as a box is checked, before anything is confirmed.
        assertEquals("(1)", text(a, R.id.tv_select_count));
        tap(a.findViewById(R.id.bt_ensure));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, picked(a));
    }

    @Test
    public void searchFindsAnAuditorByName() {
        SearchAuditorActivity a = start(SearchAuditorActivity.class);
        EditText input = a.findViewById(R.id.et_content);
        input.setText("Li");
        // The search runs on the keyboard's search action, not while the text is being typed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.until(() -> items(a, R.id.recycler) == 1, 10);
        ((CheckBox) row(a, R.id.recycler, 0)).setChecked(true);
        tap(a.findViewById(R.id.bt_ensure));
        assertEquals(1, picked(a));
        // the term is kept as history for the next search
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.flowlayout)).getChildCount());
    }
}
