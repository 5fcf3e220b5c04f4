/*
 * Runs the device config tool: search finds a production code and opens the info screen, and info
 * builds that screen from the intent the search started. The tests fill the server and MQTT fields
 * and submit, check that empty fields are flagged, that an offline device cannot be sent settings,
 * and that short or unknown codes open nothing. Sent settings are checked through the server's
 * read-back of the gateway device path.
 */
package com.soldalio.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.KPMcfgInfoActivity;
import com.soldalio.ui.activity.KPMcfgScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device config tool of the login page: look a production code up, then send the device its settings. */
@RunWith(RobolectricTestRunner.class)
public class KpmConfigTest extends HomeTestBase {

    /** The search page as the login page opens it, with a code typed and searched. */
    static KPMcfgScanActivity search(String code) {
        // Types the code and taps search, then idles a second for the lookup.
        KPMcfgScanActivity a = Robolectric.buildActivity(KPMcfgScanActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_input)).setText(code);
        tap(a.findViewById(R.id.bt_search));
        AppTestSupport.idle(1);
        return a;
    }

    static KPMcfgInfoActivity info(String code) {
        search(code);
        Intent open = nextStarted();
        // The search passes the typed code on as clickDeviceId.
        assertEquals(code, open.getStringExtra("clickDeviceId"));
        KPMcfgInfoActivity a = Robolectric.buildActivity(KPMcfgInfoActivity.class, open).setup().get();
        // The info screen loads the device's state after it opens.
        AppTestSupport.idle(1.5);
        return a;
    }

    static void type(KPMcfgInfoActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void foundDeviceGetsTheSettingsSent() throws Exception {
        KPMcfgInfoActivity a = info("KP2025060001A");
        View root = a.getWindow().getDecorView();
        // The search's success toast stays the latest toast.
        assertEquals("Search succeeded", toast());
        assertEquals("Online", text(root, R.id.tv_device_state));
        assertEquals("Workshop 1 Gateway", text(root, R.id.et_device_name));
        assertEquals("Config method", text(root, R.id.tv_config_root_name));
        assertEquals("DHCP", text(root, R.id.tv_curr_select));
        type(a, R.id.et_server_address, "10.20.0.8");
        type(a, R.id.et_server_port, "1883");
        type(a, R.id.et_mqtt_account, "gw-shanghai");
        type(a, R.id.et_mqtt_psw, "s3cret");
        tap(a.findViewById(R.id.submit));
        AppTestSupport.idle(1);
        String saved = stored("/gateway/interface/device");
        assertTrue(saved, saved.contains("\"id\":\"kpm-1\"") && saved.contains("\"deviceCode\":\"KP2025060001A\""));
        // The settings go as one string of address, port, account, password and config method,
        // separated by semicolons.
        assertTrue(saved, saved.contains("10.20.0.8;1883;gw-shanghai;s3cret;DHCP"));
        // A dialog confirms the settings were sent.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
    }

    @Test
    public void emptyRequiredFieldsAreFlaggedAndNothingIsSent() throws Exception {
        KPMcfgInfoActivity a = info("KP2025060001A");
        // Submit with every field still empty.
        tap(a.findViewById(R.id.submit));
        assertTrue(shown(a.findViewById(R.id.tv_warn_server_address)));
        assertTrue(shown(a.findViewById(R.id.tv_warn_mqtt_psw)));
        // The read-back is still empty, so nothing was sent.
        assertEquals("{\"code\":\"SUCCESS\",\"message\":\"ok\",\"data\":[]}", stored("/gateway/interface/device"));
    }

    @Test
    public void offlineDeviceCannotBeConfigured() {
        KPMcfgInfoActivity a = info("KP2025060002B");
        assertEquals("Offline", text(a.getWindow().getDecorView(), R.id.tv_device_state));
        assertTrue(shown(a.findViewById(R.id.tv_offline_warn)));
        // An offline device's submit button is disabled.
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        // The name field shows the code itself.
        assertEquals("KP2025060002B", text(a.getWindow().getDecorView(), R.id.et_device_name));
    }

    @Test
    public void shortOrUnknownCodeOpensNothing() {
        // "KP20250600" has 10 characters against the 13 of a full code, so search stays disabled
        // and the tap opens nothing.
        KPMcfgScanActivity a = search("KP20250600");
        assertFalse(a.findViewById(R.id.bt_search).isEnabled());
        assertNull(nextStarted());
        // A code of full length that no device has gets a toast and opens no screen.
        search("KP2025069999Z");
        assertNull(nextStarted());
        assertEquals("No device has this production code", toast());
    }
}
