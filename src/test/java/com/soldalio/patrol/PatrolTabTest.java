/*
 * Signs in, opens the main screen and switches to the patrol tab, then checks its three counts and
 * that two of its tiles start the matching lists with the right pageType. The tab's view is taken
 * from its fragment in the fragment manager once the tab button has been tapped.
 */
package com.soldalio.patrol;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.PatrolPlanActivity;
import com.soldalio.ui.activity.UnEliminateDefectsListActivity;
import com.soldalio.ui.fragment.PatrolManageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The patrol tab of the main screen: the counts of the server and the tiles that open the lists. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTabTest extends PatrolTestBase {

    @Test
    public void tabShowsTheCountsAndItsTilesOpenTheLists() {
        // signIn supplies the intent the main screen starts with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.signIn()).setup().get();
        tap(main.findViewById(R.id.rbt_check_manage));
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last PatrolManageFragment it finds; if there is none, root stays
            // null and the wait below fails.
            if (f instanceof PatrolManageFragment) tab = f.getView();
        }
        // A final copy, so the lambdas below can capture it.
        View root = tab;
        AppTestSupport.until(() -> "2".equals(text(root, R.id.tv_to_patrol_count)), 10);
        assertEquals("2", text(root, R.id.tv_to_do_work_order_count));
        assertEquals("1", text(root, R.id.tv_not_eliminated_count));

        tap(root.findViewById(R.id.cl_to_patrol));
        // Each tap records one intent, and started reads them in order, so this call gets the tile
        // tapped first and the next call the one tapped second.
        Intent next = started(main);
        assertEquals(PatrolPlanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TYPE_TO_PATROL", next.getStringExtra("pageType"));
        tap(root.findViewById(R.id.cl_not_eliminated));
        next = started(main);
        assertEquals(UnEliminateDefectsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TYPE_NOT_ELIMINATED_DEFECTS", next.getStringExtra("pageType"));
    }
}
