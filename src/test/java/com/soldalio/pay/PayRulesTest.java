/*
 * Robolectric tests of the pay dialog's rules and of the card form and card payment. The dialog is
 * built directly on a PayListActivity host with a currency code and name. Its callback records
 * "money/payType/email" into the started list, so each test ends by comparing that list. The tests
 * cover which channel each currency selects and the checks an amount must pass. They also cover
 * how a preset and a typed amount replace each other. The card form's defaults are checked, as is
 * the presenter opening the bank page for the server's order.
 */
package com.soldalio.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.model.pay.CreditCardInfo;
import com.soldalio.presenter.PayPresenter;
import com.soldalio.ui.activity.pay.PayListActivity;
import com.soldalio.ui.dialog.CreditEditDialog;
import com.soldalio.ui.dialog.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the pay dialog (channel by currency, amount checks) and of the card form and card payment. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest extends PayTestBase {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> started = new ArrayList<>();

    /**
     * Setting the currency directly tests the dialog's rules without loading a device from the
     * server.
     */
    private PayDialog dialog(String unit, String unitName) {
        Activity host = Robolectric.buildActivity(PayListActivity.class, intent(PayListActivity.class)).setup().get();
        PayDialog d = new PayDialog(host, R.style.BottomDialog);
        d.setMoneyUnit(unit, unitName);
        d.setCallback((money, payType, email) -> started.add(money + "/" + payType + "/" + email));
        d.show();
        AppTestSupport.idle(0.2);
        return d;
    }

    /**
     * Types the amount into the custom field and presses pay, so the typed value is the one
     * checked.
     */
    private static void type(PayDialog d, String amount) {
        ((EditText) d.findViewById(R.id.et_custom)).setText(amount);
        d.findViewById(R.id.bt_pay).performClick();
    }

    @Test
    public void currencyDecidesTheChannel() {
        // Currency code "03" (USD) shows PayPal and hides WeChat.
        PayDialog usd = dialog("03", "USD");
        assertEquals(View.VISIBLE, usd.findViewById(R.id.rb_paypal).getVisibility());
        assertEquals(View.GONE, usd.findViewById(R.id.rb_weixin).getVisibility());
        // The unit is shown inside full-width parentheses, taken from the unit name.
        assertEquals("（USD）", text(usd.getWindow().getDecorView(), R.id.tv_money_unit));
        type(usd, "25");
        // With "01" (CNY), Alipay is chosen over the WeChat default before paying.
        PayDialog cny = dialog("01", "CNY");
        ((RadioButton) cny.findViewById(R.id.rb_zhifubao)).setChecked(true);
        type(cny, "66.5");
        // Code "41" (COP) selects Wompi, whose dialog hides the email field, so the email part
        // stays empty.
        PayDialog wompi = dialog("41", "COP");
        assertEquals(View.GONE, wompi.findViewById(R.id.et_email).getVisibility());
        type(wompi, "30");
        // The entries follow the order of the three payments, and each records the amount as
        // typed, for example "66.5".
        assertEquals(List.of("25/paypal/", "66.5/zhifubao/", "30/wompi/"), started);
    }

    @Test
    public void amountMustBeGivenNotZeroAndAtLeastTheMinimum() {
        PayDialog d = dialog("41", "COP");
        d.findViewById(R.id.bt_pay).performClick();
        // The checks run in order: no amount at all, then zero, then below the currency's minimum.
        // For COP the minimum is 1.5, so typing 1 is refused.
        assertEquals("Please choose or enter an amount", toast());
        type(d, "0");
        assertEquals("The amount cannot be 0", toast());
        type(d, "1");
        assertEquals("The minimum amount is 1.5", toast());
        // None of the refused amounts reached the callback, and the dialog stays open for a
        // correction.
        assertTrue(started.isEmpty());
        assertTrue(d.isShowing());
    }

    @Test
    public void typedAmountReplacesTheChosenPreset() {
        PayDialog d = dialog("01", "CNY");
        d.findViewById(R.id.rb_50).performClick();
        assertTrue(((RadioButton) d.findViewById(R.id.rb_50)).isChecked());
        // A typed amount unchecks the preset, and the typed 80 is paid, not the preset's 50.
        type(d, "80");
        assertFalse(((RadioButton) d.findViewById(R.id.rb_50)).isChecked());
        assertEquals(List.of("80/weixin/"), started);
    }

    @Test
    public void presetChosenAgainAfterATypedAmountIsPaid() {
        PayDialog d = dialog("01", "CNY");
        RadioButton rb50 = d.findViewById(R.id.rb_50);
        rb50.performClick();
        ((EditText) d.findViewById(R.id.et_custom)).setText("80");
        // Clicking the preset again after typing makes the preset win, so 50 is paid, not the
        // typed 80.
        rb50.performClick();
        assertTrue(rb50.isChecked());
        d.findViewById(R.id.bt_pay).performClick();
        assertEquals(List.of("50/weixin/"), started);
    }

    @Test
    public void cardFormNeedsEveryFieldAndGivesTwoDigitMonthAndYear() {
        Activity host = Robolectric.buildActivity(PayListActivity.class, intent(PayListActivity.class)).setup().get();
        CreditEditDialog card = new CreditEditDialog(host);
        card.setDialogClickListener(new CreditEditDialog.ClickListener() {
            @Override
            public void onEnsure(String credit, String month, String year, String cvc) {
                started.add(credit + "/" + month + "/" + year + "/" + cvc);
            }

            @Override
            public void onCancel() {
                started.add("cancel");
            }
        });
        card.show();
        // With every field empty, ensure does nothing: no callback, and the dialog stays.
        card.findViewById(R.id.bt_ensure).performClick();
        assertTrue(started.isEmpty());
        assertTrue(card.isShowing());
        ((EditText) card.findViewById(R.id.et_credit)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.et_cvc)).setText("737");
        // Only the number and the CVC are filled in. The month comes back as "01" and the year as
        // the current calendar year, so these are the form's defaults.
        card.findViewById(R.id.bt_ensure).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(List.of("4111111111111111/01/" + year + "/737"), started);
        // A successful ensure closes the card form.
        assertFalse(card.isShowing());
    }

    @Test
    public void cardPaymentOpensTheBankPageForTheServersOrder() {
        PayListActivity page = open(PayListActivity.class, intent(PayListActivity.class));
        // The presenter is driven without the dialog. The list page serves as its view and as the
        // activity that starts the bank page.
        PayPresenter presenter = new PayPresenter();
        presenter.setView(page);
        presenter.setDeviceId("1001");
        // The card details are set before pay, so the card channel sends them with the order.
        presenter.setCreditCardInfo(new CreditCardInfo("4111111111111111", "09", "2029", "737"));
        presenter.pay("turkey", page, "150", "28", "");
        // The bank page is started for a result. Its address must carry the server's order id and
        // the amount 150.
        AppTestSupport.until(() -> shadowOf(page).peekNextStartedActivityForResult() != null, 5);
        Intent bank = shadowOf(page).getNextStartedActivityForResult().intent;
        String url = bank.getStringExtra("webviewUrl");
        assertTrue(url, url.contains("order_id=TR2026121400001") && url.contains("amount=150"));
    }
}
