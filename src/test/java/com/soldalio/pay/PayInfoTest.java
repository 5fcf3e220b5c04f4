/*
 * Robolectric tests of top-up: the pay-device list, a device's billing page, the pay dialog and
 * how channel answers come back. A payment result reaches the billing page as an
 * "ACTION_PAY_RESULT" broadcast whose "payResult" extra is 1 for paid and 0 otherwise. payResults
 * counts those broadcasts from everything the application has sent during the test. The WeChat and
 * hosted-page flows both end with the server checking the order. Both tests expect that check to
 * report unpaid exactly once.
 */
package com.soldalio.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.constant.Constants;
import com.soldalio.ui.activity.PayInfoActivity;
import com.soldalio.ui.activity.PayWebViewActivity;
import com.soldalio.ui.activity.pay.PayListActivity;
import com.soldalio.ui.dialog.PayDialog;
import com.soldalio.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top-up: the pay-device list, a device's billing page, the pay dialog and the channels' answers. */
@RunWith(RobolectricTestRunner.class)
public class PayInfoTest extends PayTestBase {

    /**
     * The billing page reads its device from "key_device_id"; without it the page closes.
     */
    static PayInfoActivity openInfo(String deviceId) {
        return open(PayInfoActivity.class, intent(PayInfoActivity.class).putExtra("key_device_id", deviceId));
    }

    /** Clicks "Pay now" and returns the pay dialog it opens. */
    static PayDialog payDialog(PayInfoActivity info) {
        // Presses the page's pay button; the short idle lets the dialog appear before the latest
        // dialog is taken.
        info.findViewById(R.id.bt_pay).performClick();
        AppTestSupport.idle(0.2);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PayDialog && d.isShowing());
        return (PayDialog) d;
    }

    /**
     * The default of -1 keeps intents without a result extra from matching 0 or 1. Counts are
     * cumulative over the test, because the application's sent broadcasts are never cleared here.
     */
    static int payResults(String action, int result) {
        int n = 0;
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent i : sent) if (action.equals(i.getAction()) && i.getIntExtra("payResult", -1) == result) n++;
        return n;
    }

    @Test
    public void payListShowsBalancesAndOpensTheDevicesBillingPage() {
        PayListActivity list = open(PayListActivity.class, intent(PayListActivity.class));
        assertTrue(shows(list, "1# Main Incoming Meter"));
        assertTrue(shows(list, "1280.50"));
        clickRow(list.getWindow().getDecorView(), R.id.recycler_device, 0);
        Intent started = nextStarted();
        assertEquals(PayInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("key_device_id"));

        // The billing page is opened with the exact intent the list started, so it gets the list's
        // device id.
        PayInfoActivity info = open(PayInfoActivity.class, started);
        assertEquals("1280.50", text(info.getWindow().getDecorView(), R.id.tv_account_balance));
        assertTrue(shows(info, "Shanghai Plant"));
        assertTrue(shows(info, "Time-of-use tariff"));
        assertTrue(shows(info, "1.3520"));
        // Device 1001 has a positive balance, and its address block is shown.
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_address).getVisibility());
    }

    @Test
    public void accountInArrearsHidesTheAddressAndShowsTheTierTable() {
        // Device 1003 has a negative balance, so the address is hidden and a tier table is shown
        // instead.
        PayInfoActivity info = openInfo("1003");
        assertEquals("-35.20", text(info.getWindow().getDecorView(), R.id.tv_account_balance));
        assertEquals(View.GONE, info.findViewById(R.id.layout_address).getVisibility());
        assertTrue(shows(info, "Tier 2"));
        assertTrue(shows(info, "4.80"));
    }

    @Test
    public void withoutDeviceIdThePageCloses() {
        // Built directly rather than with open, because the page finishes during setup and open's
        // idle is not needed.
        PayInfoActivity info = Robolectric.buildActivity(PayInfoActivity.class, intent(PayInfoActivity.class)).setup().get();
        assertTrue(info.isFinishing());
        assertEquals("No data", toast());
    }

    @Test
    public void payResultBroadcastRefreshesTheBalance() {
        PayInfoActivity info = openInfo("1001");
        ((android.widget.TextView) info.findViewById(R.id.tv_account_balance)).setText("");
        // The balance is blanked first so that a reload becomes visible. A result of 0 must leave
        // the blank untouched.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_PAY_RESULT").putExtra("payResult", 0));
        AppTestSupport.idle(1.5);
        assertEquals("", text(info.getWindow().getDecorView(), R.id.tv_account_balance));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_PAY_RESULT").putExtra("payResult", 1));
        // A result of 1 reloads the balance from the server and toasts that the update follows, so
        // the test polls for the text.
        AppTestSupport.until(() -> "1280.50".equals(text(info.getWindow().getDecorView(), R.id.tv_account_balance)), 5);
        assertEquals("Paid. The balance will update shortly", toast());
    }

    @Test
    public void weChatTopUpOrdersAndWeChatsAnswerIsCheckedWithTheServerWhichSaysUnpaid() {
        PayInfoActivity info = openInfo("1001");
        PayDialog dialog = payDialog(info);
        // Device 1001's currency offers WeChat and Alipay but hides PayPal.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rb_weixin).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rb_zhifubao).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_paypal).getVisibility());
        dialog.findViewById(R.id.rb_100).performClick();
        dialog.findViewById(R.id.bt_pay).performClick();
        // Waiting until the order answer has set Constants.WX_APP_ID shows that the order request
        // completed.
        AppTestSupport.until(() -> "wx5d1c8e0a7b3f2961".equals(Constants.WX_APP_ID), 5);
        AppTestSupport.idle(1);
        assertEquals("Payment failed", toast()); // no WeChat app here

        // WeChat's answer arrives through its entry page, which passes it on as a broadcast.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // In the WeChat SDK, errCode 0 means the payment succeeded.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        // The entry page forwards WeChat's answer as one "ACTION_PAY_WX_RESULT" broadcast with
        // payResult 1.
        assertEquals(1, payResults("ACTION_PAY_WX_RESULT", 1));
        // The server never marks the order paid: after its retries the presenter reports failure.
        AppTestSupport.until(() -> payResults("ACTION_PAY_RESULT", 0) == 1, 16);
        // No success broadcast may follow, because the server check overrides WeChat's own answer.
        assertEquals(0, payResults("ACTION_PAY_RESULT", 1));
        assertNotEquals("Payment successful", toast());
    }

    @Test
    public void paystackNeedsAnEmailThenOpensTheHostedPageWhoseReturnIsCheckedUnpaid() {
        // The controller is kept so the page's lifecycle can be driven again at the end of the
        // test.
        ActivityController<PayInfoActivity> c = Robolectric.buildActivity(PayInfoActivity.class,
                intent(PayInfoActivity.class).putExtra("key_device_id", "1002")).setup();
        AppTestSupport.idle(2);
        PayInfoActivity info = c.get();
        PayDialog dialog = payDialog(info);
        // Device 1002's currency offers the card channel and hides WeChat.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rb_visa).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_weixin).getVisibility());
        dialog.findViewById(R.id.rb_200).performClick();
        dialog.findViewById(R.id.bt_pay).performClick();
        // This channel requires an email. An empty field is refused with a toast and the dialog
        // stays open.
        assertEquals("Please enter a valid email address", toast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_email)).setText("ops@shanghai-plant.example");
        dialog.findViewById(R.id.bt_pay).performClick();
        // The hosted page is started for a result, and its address is passed in "webviewUrl".
        AppTestSupport.until(() -> shadowOf(info).peekNextStartedActivityForResult() != null, 5);
        Intent page = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("https://checkout.paystack.com/7w3k9x2m1pqa", page.getStringExtra("webviewUrl"));

        PayWebViewActivity web = Robolectric.buildActivity(PayWebViewActivity.class, page).setup().get();
        // Leaving the web page with back returns RESULT_OK and BooleanKey true, which the billing
        // page takes as a finished payment to verify.
        web.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        Intent back = shadowOf(web).getResultIntent();
        assertTrue(back.getBooleanExtra("BooleanKey", false));
        // Robolectric does not deliver activity results by itself, so the result is handed to the
        // billing page here.
        shadowOf(info).receiveResult(page, Activity.RESULT_OK, back);
        // Verification retries against the server before reporting failure, so the poll allows up
        // to sixteen seconds.
        AppTestSupport.until(() -> payResults("ACTION_PAY_RESULT", 0) == 1, 16);
        assertFalse(payResults("ACTION_PAY_RESULT", 1) > 0);

        // The finished order is not checked again when the page comes back.
        c.pause().stop().restart().start().resume();
        // After a full stop and resume, fourteen more seconds pass without a second failure
        // broadcast, so the order is not checked again on resume.
        AppTestSupport.idle(14);
        assertEquals(1, payResults("ACTION_PAY_RESULT", 0));
    }
}
