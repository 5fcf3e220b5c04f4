/*
 * Bottom-anchored recharge dialog where the user picks a preset amount (50, 100, 200) or types a
 * custom one. It uses the moneyUnit code to choose which payment radio buttons to show. When pay
 * is tapped, it hands the amount, a payType string and an email to the IPayCallback. setMoneyUnit
 * must run before the dialog is first shown, because onCreate reads moneyUnit once to set up the
 * channels, the email field and the input filter. The preset group and the custom field exclude
 * each other: checking a preset clears the text, and typing text unchecks every preset.
 */
package com.soldalio.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.ui.view.DecimalDigitsInputFilter;
import com.soldalio.ui.viewinterface.IPayCallback;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

public class PayDialog extends AppCompatDialog {
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_charge_money)
    TextView tv_charge_money;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.et_custom)
    EditText etCustom;
    @BindView(R.id.rb_50)
    RadioButton rb50;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_200)
    RadioButton rb200;

    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rb_paypal)
    RadioButton rbPaypal;

    @BindView(R.id.rb_visa)
    RadioButton rbVisa;

    @BindView(R.id.bt_more)
    Button btMore;

    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;

    @BindView(R.id.rg_charge_money)
    RadioGroup rgChargeMoney;

    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;

    @BindView(R.id.tv_title_email)
    TextView tv_title_email;

    @BindView(R.id.et_email)
    EditText et_email;

    /**
     * Kept in a field so the text watcher can detach and reattach this same listener on
     * rgChargeMoney.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;


    /**
     * Unit code compared against fixed strings in onCreate and on pay, where it also picks the
     * payType. It stays null until setMoneyUnit runs, and then the final else branch in onCreate
     * applies.
     */
    private String moneyUnit;
    /**
     * Label shown in brackets next to the amount; empty or null falls back to the unit_yuan_en
     * string in onCreate.
     */
    private String moneyUnitName;
    /**
     * While this is null, tapping pay does nothing at all.
     */
    private IPayCallback mCallBack;

    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * moneyUnit stays null with this constructor, so without setMoneyUnit only rbPaypal is
     * offered; setMoneyUnit would also replace this label.
     */
    public PayDialog(Context context, int themeResId, String moneyUnitName) {
        super(context, themeResId);
        this.moneyUnitName = moneyUnitName;
    }

    protected PayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        ButterKnife.bind(this);

        // Stretches the window to the full screen width and pins it to the bottom edge;
        // setAttributes applies the changed width and height.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        // Hidden by default; the email views are turned back on only for unit "40" below.
        btMore.setVisibility(View.GONE);
        tv_title_email.setVisibility(View.GONE);
        et_email.setVisibility(View.GONE);
        // the currency code decides which payment channels are offered
        if ("28".equals(moneyUnit)) {
            // Units "28", "40" and "41" all reuse rbVisa as their single channel, swapping only
            // its background image, and pre-check it so a pay type is always selected.
            rbVisa.setVisibility(View.VISIBLE);
            rbVisa.setBackgroundResource(R.mipmap.ic_pay_visa);
            rbZhifubao.setVisibility(View.GONE);
            rbWeixin.setVisibility(View.GONE);
            rbPaypal.setVisibility(View.GONE);
            rgPayType.check(rbVisa.getId());
        } else if ("40".equals(moneyUnit)) {
            rbVisa.setVisibility(View.VISIBLE);
            rbVisa.setBackgroundResource(R.mipmap.ic_pay_ngn);
            rbZhifubao.setVisibility(View.GONE);
            rbWeixin.setVisibility(View.GONE);
            rbPaypal.setVisibility(View.GONE);
            rgPayType.check(rbVisa.getId());
            tv_title_email.setVisibility(View.VISIBLE);
            et_email.setVisibility(View.VISIBLE);
        }  else if ("41".equals(moneyUnit)) {
            rbVisa.setVisibility(View.VISIBLE);
            rbVisa.setBackgroundResource(R.mipmap.ic_pay_wompi);
            // The minimum height is given in dp and converted to pixels for this background.
            rbVisa.setMinHeight(Utils.dip2px(36));
            rbZhifubao.setVisibility(View.GONE);
            rbWeixin.setVisibility(View.GONE);
            rbPaypal.setVisibility(View.GONE);
            rgPayType.check(rbVisa.getId());
        } else if ("01".equals(moneyUnit)) {
            // Unit "01" offers rbWeixin and rbZhifubao with rbWeixin pre-checked; every other
            // code, null included, falls to the rbPaypal-only branch.
            rbVisa.setVisibility(View.GONE);
            rbZhifubao.setVisibility(View.VISIBLE);
            rbWeixin.setVisibility(View.VISIBLE);
            rbPaypal.setVisibility(View.GONE);
            rgPayType.check(rbWeixin.getId());
        } else {
            rbVisa.setVisibility(View.GONE);
            rbZhifubao.setVisibility(View.GONE);
            rbWeixin.setVisibility(View.GONE);
            rbPaypal.setVisibility(View.VISIBLE);
            rgPayType.check(rbPaypal.getId());
        }
        if(TextUtils.isEmpty(moneyUnitName)){
            moneyUnitName = Utils.getString(R.string.unit_yuan_en);
        }
        rb50.setText("50");
        rb100.setText("100");
        rb200.setText("200");
        tvMoneyUnit.setText("（" + moneyUnitName + "）");

        // keepDist is 0 for unit "40" and 2 for any other unit, and goes in as the first filter
        // argument. The filter is set only here, so changing the unit later does not change it.
        int keepDist = "40".equals(moneyUnit) ? 0:2;

        InputFilter[] filters = {new DecimalDigitsInputFilter(keepDist, 10, 7)};
        etCustom.setFilters(filters);
        // Checking a preset clears the custom text and bolds only the checked preset. Clearing the
        // text calls the text watcher with an empty string, which returns early, so the new check
        // survives.
        onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                etCustom.setText("");
                if(rb50.isChecked()){
                    rb50.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rb100.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rb200.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if(rb100.isChecked()){
                    rb50.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rb100.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rb200.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if(rb200.isChecked()){
                    rb50.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rb100.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rb200.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        };
        rgChargeMoney.setOnCheckedChangeListener(onCheckedChangeListener);

        etCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, including the clear done by the check listener, must leave the group
                // alone, otherwise picking a preset would immediately uncheck it again.
                if(TextUtils.isEmpty(s.toString())){

                    return;
                }

                // The listener is detached while unchecking so clearCheck cannot call back into it
                // and erase the text being typed; it is reattached at the end.
                rgChargeMoney.setOnCheckedChangeListener(null);
                rgChargeMoney.clearCheck();
                if (rb50.isChecked()) {
                    rb50.setChecked(false);
                }

                if (rb100.isChecked()) {
                    rb100.setChecked(false);
                }

                if (rb200.isChecked()) {
                    rb200.setChecked(false);
                }
                rb50.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb100.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb200.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rgChargeMoney.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Validates the amount first, then the unit-specific rules, and stops at the first failure
        // after showing a toast.
        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    String money = getMoney();
                    // getMoney has already shown its own toast when it returns empty.
                    if (TextUtils.isEmpty(money)) {

                        return;
                    }

                    // Email is read only for unit "40", where it is required: an empty or
                    // malformed address shows the same toast and aborts. Other units pass an empty
                    // string.
                    String email = "";
                    if ("40".equals(moneyUnit)) {
                        email = et_email.getText().toString().trim();
                        if (!TextUtils.isEmpty(email) && !RegexUtils.isEmail(email)) {
                            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_please_input_correct_email, R.string.tips_please_input_correct_email_en));
                            return;
                        }
                        if (TextUtils.isEmpty(email)) {
                            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_please_input_correct_email, R.string.tips_please_input_correct_email_en));
                            return;
                        }
                    }
                    if ("41".equals(moneyUnit)) {
                        // Unit "41" rejects amounts under 1.5, so "1.2" stops here while "1.5" or
                        // "50" goes on.
                        if (Float.valueOf(money) < 1.5) {
                            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.min_amount_1, R.string.min_amount_1_en));
                            return;
                        }
                    }

                    // Units "28", "40" and "41" map to a fixed payType whatever is checked. Other
                    // units use the checked channel button, keeping this initial value if none
                    // matches.
                    String payType = "weixin";
                    if ("28".equals(moneyUnit)) {
                        payType = "turkey";
                    } else if ("40".equals(moneyUnit)) {
                        payType = "paystack";
                    } else if ("41".equals(moneyUnit)) {
                        payType = "wompi";
                    } else if (rbWeixin.isChecked()) {
                        payType = "weixin";
                    } else if (rbZhifubao.isChecked()) {
                        payType = "zhifubao";
                    } else if (rbPaypal.isChecked()) {
                        payType = "paypal";
                    }

                    L.xylDebug("money==" + money);
                    mCallBack.startPay(money, payType, email);
                    // hide() keeps the dialog instance, so views, entered text and listeners
                    // remain if it is shown again, and onCreate does not run a second time.
                    hide();
                }
            }
        });

        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Labels are chosen from the language current at creation; a later language switch is not
        // reflected in this dialog.
        if(LanguageManager.isEnglish()){
            tv_charge_money.setText(R.string.pay_money_en);
            btPay.setText(R.string.ensure_en);
            etCustom.setHint(R.string.custom_en);
            tv_pay_type.setText(R.string.pay_type_en);
            rbWeixin.setText(R.string.pay_weixin_en);
            rbZhifubao.setText(R.string.pay_zhifubao_en);
            rbPaypal.setText(R.string.pay_paypal_en);
            btMore.setText(R.string.see_more_en);
        }else{
            tv_charge_money.setText(R.string.pay_money);
            btPay.setText(R.string.ensure);
            etCustom.setHint(R.string.custom);
            tv_pay_type.setText(R.string.pay_type);
            rbWeixin.setText(R.string.pay_weixin);
            rbZhifubao.setText(R.string.pay_zhifubao);
            rbPaypal.setText(R.string.pay_paypal);
            btMore.setText(R.string.see_more);
        }

        tv_title_email.setText(Utils.getStrByLanguage(R.string.email, R.string.email_en));
        et_email.setHint(Utils.getStrByLanguage(R.string.please_input_email, R.string.please_input_email_en));
    }

    /**
     * Returns the typed custom text if there is any, else the checked preset's value. It returns
     * an empty string, after a toast, when nothing is chosen or the amount is zero. Typed text
     * wins, e.g. "75" typed while rb100 is checked yields "75".
     */
    private String getMoney() {
        String money = etCustom.getText().toString().trim();
        if(TextUtils.isEmpty(money)){
            money = getCheckedMoney();
        }
        if(TextUtils.isEmpty(money)){
            if(LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_or_input_money_en));
            }else{
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_or_input_money));
            }
            return "";
        }
        // Zero is caught only in these three exact spellings, because the value is compared as
        // text and is not parsed.
        if("0".equals(money) || "0.0".equals(money) || "0.00".equals(money)){
            if(LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_money_cant_be_0_en));
            }else{
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_money_cant_be_0));
            }
            return "";
        }
        return money;
    }

    /**
     * Maps the checked preset to the same amount text shown on its label; empty when no preset is
     * checked.
     */
    private String getCheckedMoney(){
        if(rb50.isChecked()){
            return "50";
        }else if(rb100.isChecked()){
            return "100";
        }else if(rb200.isChecked()){
            return "200";
        }
        return "";
    }


    /**
     * Must run before the first show(), since onCreate reads both values; it replaces any label
     * given to the constructor.
     */
    public void setMoneyUnit(String moneyUnit, String moneyUnitName) {
        this.moneyUnit = moneyUnit;
        this.moneyUnitName = moneyUnitName;
    }

    /**
     * Read only at tap time, so it can be set or replaced even after the dialog is shown.
     */
    public void setCallback(IPayCallback mCallBack) {
        this.mCallBack = mCallBack;
    }
}
