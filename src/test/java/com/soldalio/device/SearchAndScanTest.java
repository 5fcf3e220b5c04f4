/*
 * Covers device search and QR scanning under Robolectric. search builds SearchActivity with a
 * clickDevice mode extra, typing into et_content and idling, so the results come from typed text
 * alone with no submit click. A null mode is used for the device tab and searchPayDevice for pay
 * devices. scan creates the QR service and calls its onHandleIntent by reflection with a type 1
 * code. It then reads the next started activity from the application shadow to see where the scan
 * led. Tests start signed in and assert only on shown text or started intents.
 */
package com.soldalio.device;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.service.QRCodeScanService;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.soldalio.device.DeviceTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device search from the device tab or the pay tab, and a scanned device QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SearchAndScanTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void setUp() {
        signedIn();
    }

    private static SearchActivity search(String mode, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("clickDevice", mode);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        // Two idle seconds let the text-change search run and its results bind before the caller
        // asserts.
        AppTestSupport.idle(2);
        return a;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void typedNameListsDevicesAndOpensTheTappedOne() {
        SearchActivity a = search(null, "Meter");
        assertTrue(shows(a, "1# Main Incoming Meter"));
        RecyclerView list = a.findViewById(R.id.recycler);
        // The list is laid out by hand so it has children. Child 4 is expected to be device 2001,
        // a key device, so the opened detail must carry key_is_key_device true.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(4).performClick();
        Intent open = nextStarted();
        // The started intent must target DeviceInfoActivity and carry the tapped row's device id.
        assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2001", open.getStringExtra("key_device_id"));
        assertTrue(open.getBooleanExtra("key_is_key_device", false));
    }

    @Test
    public void payModeListsPayDevicesWithArrears() {
        SearchActivity a = search("searchPayDevice", "Meter");
        assertTrue(shows(a, "Office Water Meter"));
        // Pay mode adds balance state: the water meter shows as in arrears together with its
        // remaining-days estimate.
        assertTrue(shows(a, "In arrears"));
        assertTrue(shows(a, "About 23 days left"));
    }

    @Test
    public void payModeShowsADeviceWithoutBalanceAsNotInArrears() {
        SearchActivity a = search("searchPayDevice", "Cooling");
        // Polls with a longer limit of 10, since this result may arrive after the two-second idle
        // inside search.
        AppTestSupport.until(() -> shows(a, "Cooling Pump Sensor"), 10);
        assertFalse(shows(a, "In arrears"));
    }

    @Test
    public void emptyTextSearchesNothing() {
        SearchActivity a = search(null, "");
        // An empty query must list nothing, so a device name that other searches return stays
        // absent.
        assertFalse(shows(a, "1# Main Incoming Meter"));
    }

    private static void scan(String content) throws Exception {
        Robolectric.buildActivity(SearchActivity.class).setup();
        Intent intent = new Intent().putExtra("qrCodeType", 1).putExtra("qrCodeContent", content);
        QRCodeScanService service = Robolectric.buildService(QRCodeScanService.class, intent).create().get();
        // onHandleIntent is looked up with getDeclaredMethod and made accessible. It is invoked
        // directly on the created service with the same intent instead of through a normal service
        // start.
        Method handle = QRCodeScanService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        // Idles so work posted while handling the scan runs before the caller reads the started
        // intent.
        AppTestSupport.idle(2);
    }

    @Test
    public void scannedKeyDeviceOpensItsHealthPagesAndAMeterItsDetail() throws Exception {
        // Both scans run in one test. Code 2001 must open the detail as a key device, and 1003 as
        // a plain device; each start is taken off the queue in turn.
        scan("2001");
        Intent open = nextStarted();
        assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("key_is_key_device", false));
        scan("1003");
        open = nextStarted();
        assertEquals("1003", open.getStringExtra("key_device_id"));
        assertFalse(open.getBooleanExtra("key_is_key_device", true));
    }

    @Test
    public void unknownCodeOnlyTellsSo() throws Exception {
        scan("no-such-device");
        // An unknown code must start no screen and only show the toast.
        assertNull(nextStarted());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("No device found for this QR code", ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
    }
}
