/*
 * Opens the patrol screen of one device in plan pp2 and checks its editing rules. open starts the
 * screen with the same extras for every device and waits for the first rows, so each test only
 * picks a device id: 2001 still takes answers, and 1002 was already patrolled. The first test
 * shows that a save is refused until every part is answered and accepted after; the second that a
 * patrolled device shows its answers but allows no change.
 */
package com.soldalio.patrol;

import android.view.View;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.PatrolDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Patrolling one device of a plan: its parts' check entries, the all-answered rule and the save. */
@RunWith(RobolectricTestRunner.class)
public class PatrolDeviceTest extends PatrolTestBase {

    private PatrolDeviceActivity open(String deviceId) {
        PatrolDeviceActivity a = start(PatrolDeviceActivity.class, "clickDeviceId", deviceId, "clickDeviceName", "Device",
                "patrolPlanId", "pp2", "collectWay", "01");
        AppTestSupport.until(() -> items(a, R.id.recycler) > 0, 10);
        return a;
    }

    @Test
    public void everyEntryMustBeAnsweredBeforeTheSave() {
        PatrolDeviceActivity a = open("2001");
        // The device has two parts, so the two select-all taps below answer every entry.
        assertEquals(2, items(a, R.id.recycler));
        assertEquals("Motor", text(row(a, R.id.recycler, 0), R.id.tv_part_of_device));
        assertEquals("1# Air Compressor Unit", text(a, R.id.tv_toolbar_title));

        tap(a.findViewById(R.id.bt_save));
        assertEquals(str(R.string.tips_please_select_all, R.string.tips_please_select_all_en), toast());
        // The refused save leaves the activity open; it finishes only after the answers are in.
        assertFalse(a.isFinishing());

        for (int i = 0; i < 2; i++) tap(row(a, R.id.recycler, i).findViewById(R.id.rb_select_all_yes));
        tap(a.findViewById(R.id.bt_save));
        AppTestSupport.until(a::isFinishing, 5);
        assertEquals(str(R.string.tips_save_success, R.string.tips_save_success_en), toast());
    }

    @Test
    public void patrolledDeviceIsReadOnly() {
        PatrolDeviceActivity a = open("1002");
        View part = row(a, R.id.recycler, 0);
        assertEquals("Meter housing", text(part, R.id.tv_part_of_device));
        // No save button and a disabled select-all together make up the read-only state.
        assertFalse(shown(a.findViewById(R.id.bt_save)));
        assertFalse(part.findViewById(R.id.rb_select_all_yes).isEnabled());
        // both entries were answered yes, so the part's select-all shows it
        assertTrue(((android.widget.RadioButton) part.findViewById(R.id.rb_select_all_yes)).isChecked());
    }
}
