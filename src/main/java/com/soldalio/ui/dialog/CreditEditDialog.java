/*
 * Shows a payment form dialog with card number, expiry month, expiry year and CVC. Month and year
 * are chosen from option pickers, not typed. onCreate inflates the layout, sets English or default
 * strings, wires the two buttons, then builds both pickers. Ensure checks the four trimmed fields
 * in order and shakes the first empty one. Only when none is empty does it pass all four strings
 * to the ClickListener and dismiss. The listener comes from a constructor or from
 * setDialogClickListener, and each button reads it at click time.
 */
package com.soldalio.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.soldalio.R;
import com.soldalio.ui.view.NormalOptionPickViewHelper;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.UiUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreditEditDialog extends Dialog {

    private ClickListener mClickListener;

    private Button btCancel;
    private Button btEnsure;
    private EditText et_credit;
    private TextView et_month;
    private TextView et_year;
    private EditText et_cvc;

    private OptionsPickerView<NormalOptionPickViewHelper.ViewData> mMonthPickerView, mYearPickerView;

    private Activity activity;

    public CreditEditDialog(Context context) {
        super(context);
        // This is the only constructor that stores the context as the activity the pickers are
        // built with. The cast throws ClassCastException for a context that is not an Activity.
        activity = (Activity) context;
    }

    public CreditEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CreditEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CreditEditDialog(Context context, ClickListener clickListener) {
        super(context);
        mClickListener = clickListener;
    }

    public CreditEditDialog(Context context, String content, ClickListener clickListener) {
        super(context);
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_credit_card_edit);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the content behind the dialog to 30 percent.
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);
        // A transparent window background means the only background drawn is the one the layout's
        // own views provide.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btEnsure = (Button) findViewById(R.id.bt_ensure);
        et_credit = (EditText) findViewById(R.id.et_credit);
        et_month = (TextView) findViewById(R.id.et_month);
        et_year = (TextView) findViewById(R.id.et_year);
        et_cvc = (EditText) findViewById(R.id.et_cvc);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_credit_title = (TextView) findViewById(R.id.tv_credit_title);
        TextView tv_month = (TextView) findViewById(R.id.tv_month);
        TextView tv_year = (TextView) findViewById(R.id.tv_year);
        TextView tv_cvc = (TextView) findViewById(R.id.et_year);
        // Both branches set texts and hints on the same views; only the string resources differ,
        // with the _en variants used for English.
        if (LanguageManager.isEnglish()) {
            tv_title.setText(R.string.payment_en);
            tv_credit_title.setText(R.string.credit_num_en);
            et_credit.setHint(R.string.please_input_en);
            tv_month.setText(R.string.month_en);
            tv_year.setText(R.string.year_en);
            et_month.setHint(R.string.please_input_en);
            tv_cvc.setHint(R.string.please_input_en);
            et_cvc.setHint(R.string.please_input_en);
            btCancel.setText(R.string.cancel_en);
            btEnsure.setText(R.string.payment_en);
        } else {
            tv_title.setText(R.string.payment);
            tv_credit_title.setText(R.string.credit_num);
            et_credit.setHint(R.string.please_input);
            tv_month.setText(R.string.month);
            tv_year.setText(R.string.year);
            et_month.setHint(R.string.please_input);
            tv_cvc.setHint(R.string.please_input);
            et_cvc.setHint(R.string.please_input);
            btCancel.setText(R.string.cancel);
            btEnsure.setText(R.string.payment);
        }

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog dismisses whether or not one is set.
                if (mClickListener != null) {
                    mClickListener.onCancel();
                }
                dismiss();
            }
        });

        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes a whitespace-only entry count as empty. Returning early leaves the
                // dialog open so the shaken field can be filled.
                String credit = et_credit.getText().toString().trim();
                if (TextUtils.isEmpty(credit)) {
                    UiUtils.viewShake(et_credit);
                    return;
                }
                String month = et_month.getText().toString().trim();
                if (TextUtils.isEmpty(month)) {
                    UiUtils.viewShake(et_month);
                    return;
                }
                String year = et_year.getText().toString().trim();
                if (TextUtils.isEmpty(year)) {
                    UiUtils.viewShake(et_year);
                    return;
                }
                String cvc = et_cvc.getText().toString().trim();
                if (TextUtils.isEmpty(cvc)) {
                    UiUtils.viewShake(et_cvc);
                    return;
                }
                // The four values reach onEnsure only as non-empty trimmed strings; no format or
                // length check is applied here.
                if (mClickListener != null) {
                    mClickListener.onEnsure(credit, month, year, cvc);
                }
                dismiss();
            }
        });

        // A touch outside cancels the dialog without calling onCancel, which only the cancel
        // button triggers.
        setCanceledOnTouchOutside(true);

        // Runs after the views are bound, because both pickers write into et_month and et_year.
        initMonthTimePicker();
        initYearTimePicker();

    }

    /**
     * Returns this so it can be chained onto construction.
     */
    public CreditEditDialog setDialogClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    private boolean checkEditTextNull(EditText editText) {
        String string = editText.getText().toString().trim();
        return TextUtils.isEmpty(string);
    }

    private void initMonthTimePicker() {
        List<NormalOptionPickViewHelper.ViewData> monthList = getMonthList();
        // Pre-fills the first month so the field starts non-empty and the month check at ensure
        // passes unless the text is cleared.
        et_month.setText(monthList.get(0).text);
        NormalOptionPickViewHelper monthPickViewHelper = new NormalOptionPickViewHelper(activity);
        monthPickViewHelper.setClickView(et_month);
        monthPickViewHelper.setCallback(new NormalOptionPickViewHelper.OptionSelectCallback() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes monthList, so index 2 writes "03". The lambda captures the same
                // list the picker was given.
                et_month.setText(String.valueOf(monthList.get(options1).text));
            }
        });
        // The picker title follows the same language choice as the rest of the dialog.
        if (LanguageManager.isEnglish()) {
            monthPickViewHelper.setCustomTitle(Utils.getString(R.string.month_en));
        } else {
            monthPickViewHelper.setCustomTitle(Utils.getString(R.string.month));
        }
        monthPickViewHelper.setData(monthList);
        monthPickViewHelper.init();
    }

    /**
     * Returns twelve zero-padded two-digit strings, "01" through "12", in calendar order.
     */
    private List<NormalOptionPickViewHelper.ViewData> getMonthList() {
        List<NormalOptionPickViewHelper.ViewData> monthList = new ArrayList<>();
        monthList.add(new NormalOptionPickViewHelper.ViewData("01"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("02"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("03"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("04"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("05"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("06"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("07"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("08"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("09"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("10"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("11"));
        monthList.add(new NormalOptionPickViewHelper.ViewData("12"));
        return monthList;
    }

    /**
     * The loop bound adds 1, so the list holds yearCount + 1 years starting at the current one.
     * With the current year Y and yearCount 15, it runs Y to Y + 15, which is 16 entries.
     */
    private List<NormalOptionPickViewHelper.ViewData> getYearList(int yearCount) {
        List<NormalOptionPickViewHelper.ViewData> monthList = new ArrayList<>();
        // Calendar.getInstance uses the device's default time zone and locale, so the first year
        // follows the device clock.
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currYear; i < currYear + yearCount + 1; i++) {
            monthList.add(new NormalOptionPickViewHelper.ViewData(String.valueOf(i)));
        }
        return monthList;
    }

    private void initYearTimePicker() {
        List<NormalOptionPickViewHelper.ViewData> yearList = getYearList(15);
        // Pre-fills the current year, the first list entry, so the year field also starts
        // non-empty.
        et_year.setText(yearList.get(0).text);
        NormalOptionPickViewHelper yearPickViewHelper = new NormalOptionPickViewHelper(activity);
        yearPickViewHelper.setClickView(et_year);
        yearPickViewHelper.setCallback(new NormalOptionPickViewHelper.OptionSelectCallback() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes yearList; index 0 is the current year and index 15 is fifteen
                // years later.
                et_year.setText(String.valueOf(yearList.get(options1).text));
            }
        });
        if (LanguageManager.isEnglish()) {
            yearPickViewHelper.setCustomTitle(Utils.getString(R.string.year_en));
        } else {
            yearPickViewHelper.setCustomTitle(Utils.getString(R.string.year));
        }
        yearPickViewHelper.setData(yearList);
        yearPickViewHelper.init();
    }

    /**
     * onEnsure receives the four trimmed, non-empty field values. onCancel fires only from the
     * cancel button.
     */
    public interface ClickListener {
        void onEnsure(String credit, String month, String year, String cvc);

        void onCancel();
    }

}
