/*
 * Covers the fault screens: the category list, the detail of fault f1, and the handling form that
 * submits it. The detail test ends at the intent for the handling screen, and the handling test
 * starts that screen with the same faultId, so together they cover the whole path. Submitting is
 * tried twice on the same activity: first with an empty record, where a toast blocks it, then with
 * a record, where the activity finishes.
 */
package com.soldalio.patrol;

import android.content.Intent;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.FaultDetailsActivity;
import com.soldalio.ui.activity.FaultDetailsSolveActivity;
import com.soldalio.ui.activity.usercenter.FaultListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Device faults: the list by device category, a fault's detail and handling it. */
@RunWith(RobolectricTestRunner.class)
public class FaultTest extends PatrolTestBase {

    @Test
    public void faultListShowsTheCategoriesOfTheServer() {
        FaultListActivity a = start(FaultListActivity.class);
        // Two categories are expected; only the label of the first, with its count in parentheses,
        // is checked.
        AppTestSupport.until(() -> items(a, R.id.rv_device_second_level) == 2, 10);
        assertEquals("Electric meter(1)", text(row(a, R.id.rv_device_second_level, 0), R.id.tv_item));
    }

    @Test
    public void pendingFaultShowsItsDetailAndOffersHandling() {
        FaultDetailsActivity a = start(FaultDetailsActivity.class, "faultId", "f1");
        AppTestSupport.until(() -> "Air Compressor Motor Meter".equals(text(a, R.id.tvValue_device_name)), 10);
        assertEquals("Overcurrent", text(a, R.id.tvValue_fault_type));
        assertEquals("Motor overload during start-up", text(a, R.id.tvValue_fault_reason));
        // The handling button is asserted visible before the tap, so a hidden button fails here
        // and not later as a missing intent.
        assertTrue(shown(a.findViewById(R.id.bt_upload)));
        tap(a.findViewById(R.id.bt_upload));
        Intent next = started(a);
        assertEquals(FaultDetailsSolveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("f1", next.getStringExtra("faultId"));
    }

    @Test
    public void handlingNeedsARecordThenSubmits() {
        FaultDetailsSolveActivity a = start(FaultDetailsSolveActivity.class, "faultId", "f1");
        AppTestSupport.until(() -> "Air Compressor Motor Meter".equals(text(a, R.id.tvValue_device_name)), 10);
        tap(a.findViewById(R.id.bt_upload));
        // An empty record leaves the activity open and shows the prompt in the app's language; str
        // picks that language's string.
        assertEquals(str(R.string.tips_please_input_processing_record, R.string.tips_please_input_processing_record_en), toast());
        assertFalse(a.isFinishing());

        ((android.widget.EditText) a.findViewById(R.id.et_patrol_record)).setText("Soft starter ramp time raised to 10 s");
        tap(a.findViewById(R.id.bt_upload));
        // The activity finishing is the sign that the submit went through; the success toast is
        // read only after that.
        AppTestSupport.until(a::isFinishing, 5);
        assertEquals(str(R.string.tips_submit_success, R.string.tips_submit_success_en), toast());
    }
}
