package com.soldalio.device;

import android.content.Intent;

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

    @Test
    public void deviceTabListsTheOrganisationsDevicesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.signIn()).setup().get();
        main.findViewById(R.id.rbt_device).performClick();
        AppTestSupport.until(() -> shows(main, "1# Main Incoming Meter"), 10);
        assertTrue(shows(main, "Metering devices"));
        assertTrue(shows(main, "Electricity meters"));
        assertTrue(shows(main, "Soldalio Energy Group"));

        RecyclerView list = main.getDeviceFragment().getView().findViewById(R.id.layout_refresh).findViewById(R.id.recycler);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("key_device_id"));
        assertFalse(open.getBooleanExtra("key_is_key_device", true));

        AppTestSupport.idle(0.5);
        main.findViewById(R.id.ibt_toolbar_left).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
