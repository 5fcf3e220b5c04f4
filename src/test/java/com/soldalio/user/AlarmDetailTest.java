/*
 * Robolectric tests build each alarm detail screen from the extras the alarm lists would send,
 * wait for the server's data where the screen loads it, and check what it shows and how it
 * confirms. When a confirmed screen is closed with back, it returns RESULT_OK with isConfirmed,
 * which lets the caller know a list row changed. The energy-unit screen lists one organisation's
 * alarms and filters them by time type.
 */
package com.soldalio.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.AlarmInfoActivity;
import com.soldalio.ui.activity.AlarmIntelligenceDetailActivity;
import com.soldalio.ui.activity.EnergyAlarmInfoActivity;
import com.soldalio.ui.dialog.AlarmReasonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm details started from the alarm lists, and one energy unit's alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDetailTest extends UserTestBase {

    /**
     * The given extras are copied onto an intent for the activity class, which is then set up
     * through resume.
     */
    private static <A extends Activity> A open(Class<A> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * la-1001 is an over-limit alarm that needs a reason; its detail shows both threshold levels
     * in one line.
     */
    @Test
    public void overLimitDetailShowsThresholdsAndAsksForAReason() {
        AlarmInfoActivity a = open(AlarmInfoActivity.class, new Intent().putExtra("alarmId", "la-1001")
                .putExtra("alarmType", "01").putExtra("isFromNotification", false));
        AppTestSupport.until(() -> "1# Main Incoming Meter".equals(text(a, R.id.tv_device_name)), 10);
        assertEquals("Shanghai Plant", text(a, R.id.tv_org));
        assertEquals("Above upper limit", text(a, R.id.tv_alarm_position));
        assertEquals("Level 1 Above upper limit：80          Level 2 Above upper limit：90", text(a, R.id.tv_level_data));
        // The reason row stays hidden until the alarm has a reason.
        assertEquals(View.GONE, a.findViewById(R.id.layout_alarm_reason).getVisibility());

        // this alarm needs a reason: an empty one keeps the dialog open
        tap(a.findViewById(R.id.bt_confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlarmReasonDialog);
        // An empty reason is refused and the dialog stays open; a non-empty one closes it.
        dialog.findViewById(R.id.bt_ensure).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_alarm_reason)).setText("Load test of the new line");
        dialog.findViewById(R.id.bt_ensure).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * la-1002 needs no reason, so confirming goes straight to the server without a dialog.
     */
    @Test
    public void overLimitAlarmWithoutReasonIsConfirmedAtOnceAndReportedBack() {
        AlarmInfoActivity a = open(AlarmInfoActivity.class, new Intent().putExtra("alarmId", "la-1002"));
        AppTestSupport.until(() -> "Air Compressor Motor Meter".equals(text(a, R.id.tv_device_name)), 10);
        tap(a.findViewById(R.id.bt_confirm));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlarmReasonDialog);
        AppTestSupport.until(() -> !a.findViewById(R.id.bt_confirm).isEnabled(), 10);
        assertEquals("Confirmed", text(a, R.id.bt_confirm));
        // Back after confirming returns RESULT_OK with isConfirmed set.
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isConfirmed", false));
    }

    /**
     * An id the server does not know leaves the no-data view shown and the content hidden.
     */
    @Test
    public void unknownAlarmShowsNoData() {
        AlarmInfoActivity a = open(AlarmInfoActivity.class, new Intent().putExtra("alarmId", "la-9999"));
        AppTestSupport.until(() -> a.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE, 10);
        assertEquals(View.GONE, a.findViewById(R.id.layout_container).getVisibility());
    }

    /**
     * Every field comes from the extras, so the text is asserted right after setup with no wait;
     * confirm "0" leaves the button enabled.
     */
    @Test
    public void smartAlarmDetailShowsItsExtrasAndConfirms() {
        AlarmIntelligenceDetailActivity a = open(AlarmIntelligenceDetailActivity.class, new Intent()
                .putExtra("alarmId", "ia-2001").putExtra("deviceName", "10 kV incoming cabinet")
                .putExtra("signalName", "Circuit breaker QF1").putExtra("orgName", "Shanghai Plant")
                .putExtra("signalTypeName", "Protection trip").putExtra("signalStatusStr", "Open")
                .putExtra("displacementCauseStr", "Over-current protection")
                .putExtra("alarmDateStr", "2024-05-20 07:48:12").putExtra("confirm", "0"));
        assertEquals("Circuit breaker QF1", text(a, R.id.tv_signal_name));
        assertEquals("Over-current protection", text(a, R.id.tv_alarm_displacement_cause));
        assertTrue(a.findViewById(R.id.bt_confirm).isEnabled());
        a.findViewById(R.id.bt_confirm).performClick();
        // Confirming disables the button, and back then reports isConfirmed to the caller.
        AppTestSupport.until(() -> !a.findViewById(R.id.bt_confirm).isEnabled(), 10);
        a.onBackPressed();
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isConfirmed", false));
    }

    @Test
    public void energyUnitAlarmsListAndConfirmAll() {
        // Organisation 11 has two energy alarms, only one of them unconfirmed.
        EnergyAlarmInfoActivity a = open(EnergyAlarmInfoActivity.class, new Intent().putExtra("orgId", "11"));
        View list = a.findViewById(R.id.recycler_alarm_list);
        AppTestSupport.until(() -> texts(list, R.id.tv_data_item).size() == 2, 15);
        assertEquals(Arrays.asList("13560", "342"), texts(list, R.id.tv_actual_value));
        // one energy unit: no unit name rows; the time types lose HOUR and WEEK and gain all/once
        assertTrue(texts(list, R.id.tv_org).isEmpty());
        assertEquals(1, texts(list, R.id.bt_confirm_alarm).size());

        // Confirm all removes every confirm button and hides its own layout.
        a.findViewById(R.id.bt_confirm_all).performClick();
        AppTestSupport.until(() -> texts(list, R.id.bt_confirm_alarm).isEmpty(), 10);
        assertEquals(View.GONE, a.findViewById(R.id.layout_confirm_all).getVisibility());
    }

    /**
     * Opening the second selector shows the time-type list in this order; the state list is a
     * separate list and offers no Day.
     */
    @Test
    public void timeTypesDropHourAndWeekAndAddAllAndOnce() {
        EnergyAlarmInfoActivity a = open(EnergyAlarmInfoActivity.class, new Intent().putExtra("orgId", "11"));
        AppTestSupport.until(() -> rows(a, R.id.recycler_alarm_list) == 2, 15);
        a.findViewById(R.id.layout_second_select).performClick();
        AppTestSupport.idle(0.5);
        assertEquals(Arrays.asList("All", "Day", "Month", "Year", "Once"),
                texts(a.findViewById(R.id.select_dialog_time_type), R.id.tv_content));
        assertFalse(texts(a.findViewById(R.id.select_dialog_state), R.id.tv_content).contains("Day"));
    }
}
