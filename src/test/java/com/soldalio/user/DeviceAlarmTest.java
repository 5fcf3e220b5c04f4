/*
 * A Robolectric test opens a device's screen, moves to its alarms tab once the pager has an
 * adapter, and checks that the over-limit alarms are listed first and the smart alarms after the
 * type is switched. Rows are read with the texts, tap and pick helpers from UserTestBase.
 */
package com.soldalio.user;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.DeviceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The alarms tab of a device's screen: its over-limit alarms, then its smart alarms. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmTest extends UserTestBase {

    @Test
    public void deviceAlarmTabListsItsAlarmsByType() {
        // Device 1001, opened as an ordinary device without scrolling to its basic info.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class)
                .putExtra("key_device_id", "1001").putExtra("key_is_key_device", false).putExtra("key_is_scroll_to_basic", false);
        DeviceInfoActivity a = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
        ViewPager2 pager = a.findViewById(R.id.viewpager);
        // The pager gets its adapter only after setup, so setCurrentItem waits for it.
        AppTestSupport.until(() -> pager.getAdapter() != null, 10);
        pager.setCurrentItem(3, false); // real-time, history, meter reading, alarms
        View root = a.findViewById(R.id.viewpager);
        // The device has three over-limit alarms; the first value column names the alarm type.
        AppTestSupport.until(() -> texts(root, R.id.tv_alarm_content).size() == 3, 15);
        assertEquals("Phase A current：Above upper limit", texts(root, R.id.tv_alarm_content).get(0));
        assertEquals("Over-limit alarm", texts(root, R.id.tv_first_value).get(0));
        // the device's own page names no device on its rows
        assertTrue(texts(root, R.id.tv_device_name).isEmpty());

        // The first selector switches the tab to smart alarms, whose rows arrive from the server.
        tap(a.findViewById(R.id.layout_first_select));
        pick(root, "Smart alarm");
        AppTestSupport.until(() -> texts(root, R.id.tv_alarm_content).contains("Circuit breaker QF1: Open"), 10);
    }
}
