package com.soldalio.home;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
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

    private ActivityController<AssociateNFCActivity> controller;

    private RecyclerView open(boolean nfcOn) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(nfcOn);
        controller = Robolectric.buildActivity(AssociateNFCActivity.class).setup();
        AssociateNFCActivity a = controller.get();
        AppTestSupport.until(() -> {
            RecyclerView r = a.findViewById(R.id.viewpager).findViewById(R.id.recycler);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
        }, 10);
        RecyclerView list = a.findViewById(R.id.viewpager).findViewById(R.id.recycler);
        layout(list);
        return list;
    }

    /** A card held to the phone, delivered as Android delivers it to the foreground activity. */
    private void holdCard(byte[] id) {
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        AppTestSupport.idle(0.3);
    }

    @Test
    public void heldCardIsBoundToTheTappedDevice() throws Exception {
        RecyclerView list = open(true);
        assertEquals("1# Main Incoming Meter", text(list.getChildAt(0), R.id.tv_device_name));
        tap(list.getChildAt(0).findViewById(R.id.bt_associate));
        Dialog d = ShadowDialog.getLatestDialog();
        holdCard(new byte[]{0x0A, 0x0B, 0x0C, 0x0D});
        assertEquals("0A0B0C0D", text(d.getWindow().getDecorView(), R.id.tv_nfc_code));
        tap(d.findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        assertTrue(stored("/energy-service-ucenter/webservice/device-nfc-bind").contains("{\"deviceId\":\"1001\",\"nfc\":\"0A0B0C0D\"}"));
    }
}
