/*
 * Drives the NFC binding screen under Robolectric with the NFC adapter faked on, checking the rows
 * it lists, the card id the dialog reads from a mock tag, and what the test server stores for the
 * bind request. Each test opens the screen through open, which keeps the activity controller in a
 * field so holdCard can deliver the tag to that same running activity. The card must arrive only
 * after a row's associate button has opened the dialog, and the dialog's ensure button sends the
 * request. Writes are checked through the GET read-back of the bind path, whose empty answer means
 * nothing was sent.
 */
package com.soldalio.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.SearchDeviceNFCActivity;
import com.soldalio.ui.activity.usercenter.AssociateNFCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NFC binding of devices: the device list by type, a card held to the phone, the bind request. */
@RunWith(RobolectricTestRunner.class)
public class AssociateNfcTest extends HomeTestBase {

    /**
     * Set by open and used by holdCard and the tests, so every tag reaches the activity that was
     * opened.
     */
    private ActivityController<AssociateNFCActivity> controller;

    /**
     * Makes NFC hardware present, declares the NFC system feature and sets the adapter on or off
     * before the activity is built, because the screen checks the adapter while it starts:
     * withNfcOff expects the toast right after open. It then polls for up to 10 until the list
     * inside the view pager has rows.
     */
    private RecyclerView open(boolean nfcOn) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(nfcOn);
        controller = Robolectric.buildActivity(AssociateNFCActivity.class).setup();
        AssociateNFCActivity a = controller.get();
        AppTestSupport.until(() -> {
            RecyclerView r = a.findViewById(R.id.viewpager).findViewById(R.id.recycler);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
        }, 10);
        RecyclerView list = a.findViewById(R.id.viewpager).findViewById(R.id.recycler);
        // Without a layout pass the list has no child views, and getChildAt would return null.
        layout(list);
        return list;
    }

    /** A card held to the phone, delivered as Android delivers it to the foreground activity. */
    private void holdCard(byte[] id) {
        // A tag with the given id, one technology entry and one empty extras bundle; the screen
        // only needs the id bytes.
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // newIntent hands the intent to the running activity as a new intent, the way a foreground
        // activity receives a discovered card.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        AppTestSupport.idle(0.3);
    }

    /**
     * The server's read-back of what the app sent to the bind path.
     */
    private String bindings() throws Exception {
        return stored("/energy-service-ucenter/webservice/device-nfc-bind");
    }

    @Test
    public void heldCardIsBoundToTheTappedDevice() throws Exception {
        RecyclerView list = open(true);
        // The adapter's enabled activity is this screen, so held cards come to it rather than to
        // another app.
        assertEquals(controller.get(), shadowOf(NfcAdapter.getDefaultAdapter(controller.get())).getEnabledActivity());
        assertEquals("1# Main Incoming Meter", text(list.getChildAt(0), R.id.tv_device_name));
        tap(list.getChildAt(0).findViewById(R.id.bt_associate));
        Dialog d = ShadowDialog.getLatestDialog();
        holdCard(new byte[]{0x0A, 0x0B, 0x0C, 0x0D});
        // Each id byte shows as two uppercase hex digits: 0x0A, 0x0B, 0x0C, 0x0D becomes
        // "0A0B0C0D".
        assertEquals("0A0B0C0D", text(d.getWindow().getDecorView(), R.id.tv_nfc_code));
        tap(d.findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        String saved = bindings();
        assertTrue(saved, saved.contains("\"nfc\":\"0A0B0C0D\"") && saved.contains("\"deviceId\":\"1001\""));
        // A card bound to no device sends no unbind id.
        assertTrue(saved, !saved.contains("unbindDeviceId"));
    }

    @Test
    public void cardOfAnotherDeviceIsMovedOnlyAfterConfirming() throws Exception {
        RecyclerView list = open(true);
        tap(list.getChildAt(1).findViewById(R.id.bt_associate));
        Dialog d = ShadowDialog.getLatestDialog();
        // Bytes above 0x7F need a cast in Java, so 0xA1 is written as (byte) 0xA1; the five bytes
        // show as "04A1B2C3D4".
        holdCard(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4});
        tap(d.findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "associated with another device"));
        // The store still holds its empty answer, so nothing was sent before the second
        // confirmation.
        assertEquals("{\"code\":\"SUCCESS\",\"message\":\"ok\",\"data\":[]}", bindings());
        tap(confirm.findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        String saved = bindings();
        // The tapped second row is device 1002, and the card's earlier device 1001 is sent as the
        // one to unbind.
        assertTrue(saved, saved.contains("\"deviceId\":\"1002\"") && saved.contains("\"unbindDeviceId\":\"1001\"") && saved.contains("\"nfc\":\"04A1B2C3D4\""));
    }

    @Test
    public void ensureBeforeACardIsReadDoesNothing() throws Exception {
        RecyclerView list = open(true);
        tap(list.getChildAt(0).findViewById(R.id.bt_associate));
        Dialog d = ShadowDialog.getLatestDialog();
        // Ensure is tapped with no card read, so the dialog stays open and nothing is sent.
        tap(d.findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        assertTrue(d.isShowing());
        assertEquals("{\"code\":\"SUCCESS\",\"message\":\"ok\",\"data\":[]}", bindings());
    }

    @Test
    public void withNfcOffTheCardDialogDoesNotOpen() {
        RecyclerView list = open(false);
        // With the adapter off, the screen warns as soon as it opens.
        assertEquals("Please turn on NFC in the system settings", toast());
        tap(list.getChildAt(0).findViewById(R.id.bt_associate));
        // No dialog has been shown at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchedDeviceIsBoundToo() throws Exception {
        open(true);
        // The toolbar's right button starts the device search screen.
        tap(controller.get().getIbtToobarRight());
        // The search screen is built from the intent the tap started, as the app would open it.
        ActivityController<SearchDeviceNFCActivity> search = Robolectric.buildActivity(SearchDeviceNFCActivity.class, nextStarted()).setup();
        ((EditText) search.get().findViewById(R.id.et_content)).setText("Water");
        AppTestSupport.idle(2);
        RecyclerView list = search.get().findViewById(R.id.recycler);
        layout(list);
        assertEquals("Office Water Meter", text(list.getChildAt(2), R.id.tv_device_name));
        tap(list.getChildAt(2).findViewById(R.id.bt_associate));
        Dialog d = ShadowDialog.getLatestDialog();
        // The id bytes 0x11, 0x22 show as "1122".
        Tag tag = Tag.createMockTag(new byte[]{0x11, 0x22}, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // The card goes to the search controller, because the search screen is now the foreground
        // activity.
        search.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        tap(d.findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        String saved = bindings();
        assertTrue(saved, saved.contains("\"deviceId\":\"1003\"") && saved.contains("\"nfc\":\"1122\""));
    }
}
