package com.soldalio.home;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab of the main screen: the organisation's overview in the server's section order. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestBase {

    static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        return null;
    }

    /** The main screen as LoginActivity opens it after admin signed in. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, AppTestSupport.signIn()).setup().get();
    }

    @Test
    public void homeShowsTheOverviewOfTheFirstOrganisation() {
        MainActivity main = main();
        View root = home(main);
        AppTestSupport.until(() -> "12".equals(text(root, R.id.tv_channel_total_num)), 10);
        assertEquals("Soldalio Energy Group", text(root, R.id.tv_curr_select));
        assertEquals("2", text(root, R.id.tv_offline_num));
        assertEquals("3", text(root, R.id.tv_collect_device_total_num));
        assertEquals("0", text(root, R.id.tv_device_important_stop_num));
        assertTrue(text(root, R.id.tv_over_limit_alarm_num).startsWith("3"));
        assertTrue(shows(root, "Active power"));
        assertTrue(shows(root, "1286.4"));
    }
}
