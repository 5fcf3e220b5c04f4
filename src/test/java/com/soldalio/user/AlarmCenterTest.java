/*
 * Robolectric tests of AlarmCenterActivity's ViewPager2 of four alarm pages: over-limit (0), smart
 * (1), off-line (2) and energy (3). open builds the activity with no extras, as the mine tab does,
 * or with extras such as alarmType and orgId, as the home page link does. Each test waits until
 * the page's rows appear, reads their texts within the pager through page, and checks button
 * states and the intents that row clicks start. Two tests rebuild the screen to check that the
 * chosen page and its rows survive.
 */
package com.soldalio.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.AlarmInfoActivity;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.activity.usercenter.AlarmCenterActivity;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The alarm centre's four pages (as the mine tab and the home page open it) on the server's alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmCenterTest extends UserTestBase {

    /**
     * A null extras intent gives a plain launch; otherwise its extras are copied in, and setup
     * runs the activity through to resumed.
     */
    private static AlarmCenterActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmCenterActivity.class);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(AlarmCenterActivity.class, intent).setup().get();
    }

    /**
     * Text lookups are scoped to the pager, so they read the alarm pages' rows and not the rest of
     * the screen.
     */
    private static View page(AlarmCenterActivity a) {
        return a.findViewById(R.id.viewpager);
    }

    @Test
    public void overLimitPageListsTheAlarmsAndOpensTheDetail() {
        AlarmCenterActivity a = open(null);
        AppTestSupport.until(() -> texts(page(a), R.id.tv_device_name).size() == 3, 15);
        // Each name is shown as device name followed by its organisation in brackets.
        assertEquals(Arrays.asList("1# Main Incoming Meter(Shanghai Plant)", "Air Compressor Motor Meter(Shanghai Plant)",
                "Office Water Meter(Shenzhen Office Park)"), texts(page(a), R.id.tv_device_name));
        assertEquals("Phase A current：Above upper limit", texts(page(a), R.id.tv_alarm_content).get(0));
        // the third alarm is confirmed already: its button is off
        assertFalse(rowView(a, R.id.recycler_alarm_list, 2, R.id.bt_confirm_alarm).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_confirm_all).getVisibility());

        ((View) rowView(a, R.id.recycler_alarm_list, 0, R.id.tv_device_name).getParent()).performClick();
        Intent detail = nextStarted();
        assertEquals(AlarmInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("la-1001", detail.getStringExtra("alarmId"));
    }

    @Test
    public void homeSmartAlarmLinkOpensTheSmartPageAndConfirmsOne() {
        // alarmType 1 must open the pager on the smart page at index 1, and orgId 11 preselects
        // the organisation that the filter shows as Shanghai Plant.
        Intent extras = new Intent().putExtra("alarmType", 1).putExtra("orgId", "11");
        AlarmCenterActivity a = open(extras);
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.viewpager)).getCurrentItem());
        AppTestSupport.until(() -> texts(page(a), R.id.tv_device_name).size() == 3, 15);
        assertEquals("Circuit breaker QF1: Open", texts(page(a), R.id.tv_alarm_content).get(0));
        assertEquals("Shanghai Plant", texts(page(a), R.id.tv_curr_select).get(0));

        Button confirm = (Button) rowView(a, R.id.recycler_alarm_list, 0, R.id.bt_confirm_alarm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Confirming updates the same row: the wait is for its button to turn disabled, after
        // which it reads Confirmed.
        AppTestSupport.until(() -> !rowView(a, R.id.recycler_alarm_list, 0, R.id.bt_confirm_alarm).isEnabled(), 10);
        assertEquals("Confirmed", ((Button) rowView(a, R.id.recycler_alarm_list, 0, R.id.bt_confirm_alarm)).getText().toString());
    }

    @Test
    public void offLinePageListsObjectsAndOpensTheDevice() {
        AlarmCenterActivity a = open(null);
        ((ViewPager2) a.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        AppTestSupport.until(() -> texts(page(a), R.id.tv_channel_name).size() == 2, 15);
        assertEquals(Arrays.asList("Air Compressor Motor Meter", "1# Main Incoming Meter"), texts(page(a), R.id.tv_channel_name));
        // A dash stands for a channel that has no recovery time yet.
        assertEquals(Arrays.asList("-", "2024-05-18 08:05:00"), texts(page(a), R.id.tv_recovery_time));

        // off-line gateways open nothing; the devices' rows open the device
        Utils.clearLastClickTime();
        ((View) rowView(a, R.id.recycler_alarm_list, 0, R.id.tv_channel_name).getParent()).performClick();
        assertNull(nextStarted());
        // Choosing Device in the first filter reloads the list with devices, so row 0 then is
        // device 1002 and its click opens the device screen.
        a.findViewById(R.id.layout_first_select).performClick();
        AppTestSupport.idle(0.5);
        pick(page(a), "Device");
        AppTestSupport.idle(2);
        Utils.clearLastClickTime();
        ((View) rowView(a, R.id.recycler_alarm_list, 0, R.id.tv_channel_name).getParent()).performClick();
        Intent device = nextStarted();
        assertEquals(DeviceInfoActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("1002", device.getStringExtra("key_device_id"));
    }

    @Test
    public void energyPageListsUnitAlarmsAndConfirmsOne() {
        AlarmCenterActivity a = open(null);
        ((ViewPager2) a.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        // The energy page lists one unit alarm per organisation, two in all.
        AppTestSupport.until(() -> texts(page(a), R.id.tv_org).size() == 2, 15);
        assertEquals(Arrays.asList("Shanghai Plant", "Shenzhen Office Park"), texts(page(a), R.id.tv_org));
        assertEquals("Electricity consumption(kWh)", texts(page(a), R.id.tv_data_item).get(0));
        // only the unconfirmed alarm offers the button
        assertEquals(1, texts(page(a), R.id.bt_confirm_alarm).size());

        rowView(a, R.id.recycler_alarm_list, 0, R.id.bt_confirm_alarm).performClick();
        // After confirming, the wait is for no confirm button to remain on the page.
        AppTestSupport.until(() -> texts(page(a), R.id.bt_confirm_alarm).isEmpty(), 10);
    }

    @Test
    public void energyPageStillListsUnitAlarmsAfterTheScreenIsRebuilt() {
        ActivityController<AlarmCenterActivity> screen = Robolectric.buildActivity(AlarmCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmCenterActivity.class)).setup();
        ((ViewPager2) screen.get().findViewById(R.id.viewpager)).setCurrentItem(3, false);
        AppTestSupport.idle(1);
        // recreate replaces the activity, so it is fetched again; the pager must come back on page
        // 3 and the energy page must load its two units again.
        AlarmCenterActivity a = screen.recreate().get(); // as on rotation
        assertEquals(3, ((ViewPager2) a.findViewById(R.id.viewpager)).getCurrentItem());
        AppTestSupport.until(() -> texts(page(a), R.id.tv_org).size() == 2, 15);
        assertEquals(Arrays.asList("Shanghai Plant", "Shenzhen Office Park"), texts(page(a), R.id.tv_org));
    }
}
