/*
 * Runs PCScanService for a scanned PC login code, checks it then opens the confirmation screen.
 * The screen's buttons confirm or cancel the login, and an expired or empty code only shows a
 * toast. scanned must come before confirmation, which reads the screen the service started; the
 * login is checked through the read-back of the QR authorize path.
 */
package com.soldalio.home;

import android.content.Intent;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.service.PCScanService;
import com.soldalio.ui.activity.KPMcfgScanActivity;
import com.soldalio.ui.activity.attention.ScanLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Scan-to-login of the PC page: the scanned code is checked, then the login is confirmed or not. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest extends HomeTestBase {

    /** PCScanService started as the home tab starts it for a scanned "kp1004" code. */
    static void scanned(String content) throws Exception {
        Robolectric.buildActivity(KPMcfgScanActivity.class).setup();
        // Type 2 and the content are the extras the home tab sends for a PC code.
        Intent intent = new Intent().putExtra("qrCodeType", 2).putExtra("qrCodeContent", content);
        PCScanService service = Robolectric.buildService(PCScanService.class, intent).create().get();
        // onHandleIntent is not public, so it is reached through reflection and runs on the test
        // thread.
        Method handle = PCScanService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        // A second of idle lets the code check answer.
        AppTestSupport.idle(1);
    }

    static ScanLoginActivity confirmation() {
        Intent open = nextStarted();
        // Fails unless the service opened the confirmation screen.
        assertEquals(ScanLoginActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ScanLoginActivity.class, open).setup().get();
    }

    @Test
    public void checkedCodeIsLoggedInOnConfirm() throws Exception {
        scanned("kp1004-7f3a9c21");
        ScanLoginActivity a = confirmation();
        assertEquals("You are signing in on a computer. Please confirm it is you", text(a.getWindow().getDecorView(), R.id.tv_tip));
        tap(a.findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        // Confirming closes the screen.
        assertTrue(a.isFinishing());
        assertEquals("Login successful", toast());
        // The authorize request body begins with the scanned code.
        assertTrue(stored("/api/authorize/qrcode").contains("{\"code\":\"kp1004-7f3a9c21\","));
    }

    @Test
    public void cancelLeavesWithoutLoggingIn() throws Exception {
        scanned("kp1004-7f3a9c21");
        ScanLoginActivity a = confirmation();
        tap(a.findViewById(R.id.bt_cancel));
        AppTestSupport.idle(1);
        assertTrue(a.isFinishing());
        // Cancelling closes the screen without sending the code.
        assertFalse(stored("/api/authorize/qrcode").contains("kp1004"));
    }

    @Test
    public void expiredOrEmptyCodeOnlyTellsSo() throws Exception {
        // An expired code gets a toast and no confirmation screen.
        scanned("kp1004-expired");
        assertNull(nextStarted());
        assertEquals("The QR code has expired. Refresh it and scan again", toast());
        // An empty code opens nothing either.
        scanned("");
        assertNull(nextStarted());
    }
}
