/*
 * Signs in through LoginActivity, builds MainActivity from the Intent that sign-in starts,
 * switches to the device tab and waits for the first meter to show. Each test then works that
 * tab's list, power switches or organisation tree against the server data. toast reads the latest
 * Toast's text from the app's own toast layout, and pick lays out the tree and clicks a row by its
 * label.
 */
package com.soldalio.device;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.soldalio.device.DeviceTests.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device-monitoring tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceTabTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private static MainActivity deviceTab() {
        // Built from signIn's Intent, so it gets the same extras as after a real login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.signIn()).setup().get();
        main.findViewById(R.id.rbt_device).performClick();
        AppTestSupport.until(() -> shows(main, "1# Main Incoming Meter"), 10);
        return main;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Text is read from R.id.tv_toast in the toast's custom view; null when no toast was shown
        // yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Taps the row of the organisation tree that shows this name (and its device count). */
    private static void pick(RecyclerView tree, String name) {
        // Exact width and a height of at most 2400 let the tree lay out its rows. Labels read
        // "Name(count)", so matching name plus "(" skips a longer name that starts the same way.
        tree.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        tree.layout(0, 0, 720, tree.getMeasuredHeight());
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            // Every matching row is clicked, not only the first.
            if (((TextView) row.findViewById(R.id.id_treenode_label)).getText().toString().startsWith(name + "(")) row.performClick();
        }
        AppTestSupport.idle(0.5);
    }

    @Test
    public void deviceTabListsTheOrganisationsDevicesAndOpensOne() {
        MainActivity main = deviceTab();
        assertTrue(shows(main, "Metering devices"));
        assertTrue(shows(main, "Electricity meters"));
        assertTrue(shows(main, "Soldalio Energy Group"));

        RecyclerView list = main.getDeviceFragment().getView().findViewById(R.id.layout_refresh).findViewById(R.id.recycler);
        // Row 0 is device 1001, which is not a key device. These are the extras
        // DeviceTests.openDevice passes by hand.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("key_device_id"));
        assertFalse(open.getBooleanExtra("key_is_key_device", true));

        // Lets the looper run ButterKnife's debounce reset, so the next click is accepted.
        AppTestSupport.idle(0.5);
        main.findViewById(R.id.ibt_toolbar_left).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceSwitchSendsTheCommand() {
        MainActivity main = deviceTab();
        RecyclerView list = main.getDeviceFragment().getView().findViewById(R.id.layout_refresh).findViewById(R.id.recycler);
        // shown once the user's function permissions (with the switch) have come
        AppTestSupport.until(() -> list.getChildAt(0).findViewById(R.id.switch_update).isShown(), 5);
        Switch power = list.getChildAt(0).findViewById(R.id.switch_update);
        power.setPressed(true);
        power.performClick();
        AppTestSupport.until(() -> "Switch command sent".equals(toast()), 5);
    }

    @Test
    public void refusedSwitchCommandTurnsTheSwitchBack() {
        MainActivity main = deviceTab();
        RecyclerView list = main.getDeviceFragment().getView().findViewById(R.id.layout_refresh).findViewById(R.id.recycler);
        AppTestSupport.until(() -> list.getChildAt(1).findViewById(R.id.switch_update).isShown(), 5);
        Switch power = list.getChildAt(1).findViewById(R.id.switch_update);
        // The device in row 1 starts switched off and the server refuses its command, so after the
        // click the switch must return to unchecked within 5 s.
        assertFalse(power.isChecked());
        power.setPressed(true);
        power.performClick();
        power.setPressed(false);
        AppTestSupport.until(() -> !power.isChecked(), 5);
    }

    @Test
    public void onlyThePermittedOrganisationsArePicked() {
        MainActivity main = deviceTab();
        View tab = main.getDeviceFragment().getView();
        // Opens the organisation tree of the tab.
        tab.findViewById(R.id.layout_top).performClick();
        RecyclerView tree = tab.findViewById(R.id.recycler_list);
        pick(tree, "Shenzhen Office Park");
        // An organisation outside the user's permissions only gets this toast; a permitted one
        // becomes the selection text.
        assertEquals(main.getString(R.string.no_permission_about_this_org), toast());
        pick(tree, "Shanghai Plant");
        assertEquals("Shanghai Plant", ((TextView) tab.findViewById(R.id.tv_select_desc)).getText().toString());
    }
}
