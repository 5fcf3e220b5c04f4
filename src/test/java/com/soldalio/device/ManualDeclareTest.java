/*
 * Drives the manual-declaration screens under Robolectric, where clicking a list row records an
 * intent carrying a ManualDeclareItem. The edit screen is then built from that recorded intent,
 * and the value and state it returns are checked. The @Before method runs signedIn() ahead of
 * every test. fillRow clicks a row, nextStarted reads the intent that the click recorded, and edit
 * builds the activity that would have received that intent. The tall w400dp-h1600dp qualifier sets
 * the screen size for every test.
 */
package com.soldalio.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.model.manualdeclare.ManualDeclareItem;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.activity.ManualDeclareActivity;
import com.soldalio.ui.activity.ManualDeclareEditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static com.soldalio.device.DeviceTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manual declaration of a hand-read device and of an energy unit, and the edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ManualDeclareTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void setUp() {
        signedIn();
    }

    /**
     * Clicks the fill area of the given row of the recycler inside layout_refresh. A RecyclerView
     * has no child views until a layout pass, so the list is measured and laid out by hand to
     * 1080x1920, and AppTestSupport.idle(0.5) runs before getChildAt. Without that,
     * getChildAt(row) returns null. The row counts among the laid-out children, not adapter
     * positions, which coincide for the top rows used here.
     */
    private static void fillRow(Activity a, int row) {
        RecyclerView list = a.findViewById(R.id.layout_refresh).findViewById(R.id.recycler);
        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0 for both axes.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        AppTestSupport.idle(0.5);
        list.getChildAt(row).findViewById(R.id.fill_linearLayout).performClick();
    }

    /**
     * Robolectric records each startActivity on the application's shadow, and
     * getNextStartedActivity removes and returns the oldest one not yet read. A second call
     * therefore returns a later intent, or null if there is none.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Building from the recorded intent gives the edit screen the same extras the list sent.
     * setup() runs create, start, postCreate, resume and visible in turn.
     */
    private static ManualDeclareEditActivity edit(Intent intent) {
        return Robolectric.buildActivity(ManualDeclareEditActivity.class, intent).setup().get();
    }

    @Test
    public void handReadDeviceListsItsDeclarationsAndSavesAnEditedValue() {
        DeviceInfoActivity a = openDevice("1003", false);
        // Waits up to 5 for the declaration value 12.6 before reading any row, so row 0 exists
        // when fillRow lays the list out.
        AppTestSupport.until(() -> shows(a, "12.6"), 5);
        assertTrue(shows(a, "Water consumption"));
        // Row 0 must be the water declaration of device 1003, checked below through the
        // ManualDeclareItem in the manualItemInfo extra.
        fillRow(a, 0);
        Intent open = nextStarted();
        ManualDeclareItem item = (ManualDeclareItem) open.getSerializableExtra("manualItemInfo");
        assertEquals("1003", item.getDeviceId());
        assertEquals("WATER", item.getDataItemCode());

        ManualDeclareEditActivity e = edit(open);
        assertTrue(shows(e, "Office Water Meter"));
        AppTestSupport.idle(0.5);
        // With the value field still empty, submit keeps the screen open and raises a toast. That
        // toast uses a custom view, so its text is read from tv_toast rather than from a default
        // message.
        e.findViewById(R.id.bt_submit).performClick();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Please enter a value", ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
        assertFalse(e.isFinishing());

        AppTestSupport.idle(0.5);
        ((EditText) e.findViewById(R.id.et_value)).setText("13.4");
        // With 13.4 typed and rb_yes checked, submit is accepted, and the result intent carries
        // the value and manualUpdateState 01.
        e.findViewById(R.id.rb_yes).performClick();
        e.findViewById(R.id.bt_submit).performClick();
        // The earlier isFinishing check was false right after the click, so this one polls until
        // the screen finishes before the result intent is read.
        AppTestSupport.until(e::isFinishing, 5);
        Intent result = shadowOf(e).getResultIntent();
        assertEquals("13.4", result.getStringExtra("manualValue"));
        assertEquals("01", result.getStringExtra("manualUpdateState"));

        // Opening the same device again must show 13.4, proving the list reloads the saved value
        // rather than the old 12.6.
        DeviceInfoActivity again = openDevice("1003", false);
        AppTestSupport.until(() -> shows(again, "13.4"), 5);
    }

    @Test
    public void handReadDeviceWithOnlyOneTimeTypeListsItsDeclarations() throws Exception {
        // With this server answering a T_DICT_TIMETYPE dictionary that holds only DAY/Day, the
        // time type shown must be Day.
        StandInServer server = serverWithDictionary("T_DICT_TIMETYPE", "DAY", "Day");
        try {
            DeviceInfoActivity a = openDevice("1003", false);
            AppTestSupport.until(() -> shows(a, "12.6"), 5);
            assertEquals("Day", ((TextView) a.findViewById(R.id.tv_curr_time_select)).getText().toString());
        } finally {
            // Stopped in finally so the server shuts down even when an assertion or timeout fails
            // first.
            server.stop();
        }
    }

    @Test
    public void energyUnitDeclarationsAndOperationFill() {
        // Starts the unit's declaration list directly with orgId 11 and orgName, without a screen
        // before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualDeclareActivity.class)
                .putExtra("orgId", "11").putExtra("orgName", "Shanghai Plant");
        ManualDeclareActivity a = Robolectric.buildActivity(ManualDeclareActivity.class, intent).setup().get();
        AppTestSupport.until(() -> shows(a, "1520.4"), 5);
        // Row 1 is the EP declaration of org 11, and its energyManualFillType is 0.
        fillRow(a, 1);
        ManualDeclareItem item = (ManualDeclareItem) nextStarted().getSerializableExtra("manualItemInfo");
        assertEquals("11", item.getOrgId());
        assertEquals("EP", item.getDataItemCode());
        assertEquals(0, item.getEnergyManualFillType());

        AppTestSupport.idle(0.5);
        // The operating tab swaps the list to operation fills, which load separately; the wait on
        // 640.0 covers that load before the shift and time texts are checked.
        a.findViewById(R.id.tv_operating_relativeLayout).performClick();
        AppTestSupport.until(() -> shows(a, "640.0"), 5);
        assertTrue(shows(a, "Shift operation"));
        assertTrue(shows(a, "2025-06-18 20:00"));
    }
}
