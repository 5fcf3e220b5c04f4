/*
 * A dialog opened from LoginActivity that shows a registration form. Each label, hint and button
 * caption uses either its English string resource or its default one, depending on
 * LanguageManager.isEnglish(). ButterKnife.bind(this) connects the two buttons to onViewClick
 * through RegisterDialog_ViewBinding. The other views are found directly with findViewById, and
 * either button simply dismisses the dialog.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.utils.LanguageManager;

import java.lang.ref.WeakReference;

public class RegisterDialog extends Dialog {

    /**
     * Holds the owning LoginActivity weakly, so this reference on its own does not stop the
     * activity from being garbage-collected while the dialog object lives.
     */
    private WeakReference<LoginActivity> mActivityRef;

    /**
     * Every constructor takes a LoginActivity rather than a plain Context, so only that screen can
     * create the dialog, and each one records it in mActivityRef.
     */
    public RegisterDialog(@NonNull LoginActivity context) {
        super(context);
        mActivityRef = new WeakReference<>(context);
    }

    public RegisterDialog(@NonNull LoginActivity context, int themeResId) {
        super(context, themeResId);
        mActivityRef = new WeakReference<>(context);
    }

    /**
     * Passes cancelable and the cancel listener straight to Dialog; being protected, it can be
     * reached only from subclasses or this package.
     */
    protected RegisterDialog(@NonNull LoginActivity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mActivityRef = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view for bt_cancel and bt_register and throws if either is missing.
        setContentView(R.layout.dialog_register);
        ButterKnife.bind(this);
        // A tap outside the dialog cancels it. The form keeps no state across that, so reopening
        // starts from a fresh layout.
        setCanceledOnTouchOutside(true);
        TextView tvRegisterTitle = findViewById(R.id.tv_title);
        TextView tvAccountTitle = findViewById(R.id.tvTiltle_account);
        TextView tvNameTitle = findViewById(R.id.tvTitle_name);
        TextView tvPhoneTitle = findViewById(R.id.tvTitle_phone);
        TextView tvGetVerifyCode = findViewById(R.id.tv_get_verify_code);
        TextView tvPasswordTitle = findViewById(R.id.tvTitle_password);
        TextView tvEmailTitle = findViewById(R.id.tvTitle_email);
        // etProjectName carries the account hint and etIpAddress carries the name hint below, so
        // the variable names are not a guide to which field holds what.
        EditText etProjectName = findViewById(R.id.et_project_name);
        EditText etIpAddress = findViewById(R.id.et_ip_address);
        EditText etPhone = findViewById(R.id.et_phone);
        EditText etVerifyCode = findViewById(R.id.et_verify_code);
        EditText etPassword = findViewById(R.id.et_password);
        EditText etEmail = findViewById(R.id.et_email);
        EditText etOrganization = findViewById(R.id.et_organization);
        AppCompatButton btCancel = findViewById(R.id.bt_cancel);
        AppCompatButton btRegister = findViewById(R.id.bt_register);

        // The language is checked once, in onCreate, so switching language while the dialog is
        // open does not relabel it. The two branches must stay in step: each view set in one is
        // set in the other with the matching _en or plain resource.
        if (LanguageManager.isEnglish()){
            tvRegisterTitle.setText(R.string.login_user_register_en);
            tvAccountTitle.setText(R.string.account1_en);
            etProjectName.setHint(R.string.please_input_account_en);
            tvNameTitle.setText(R.string.name1_en);
            etIpAddress.setHint(R.string.please_input_name_en);
            tvPhoneTitle.setText(R.string.phonenum1_en);
            etPhone.setHint(R.string.please_input_phone_en);
            etVerifyCode.setHint(R.string.please_input_verifycode_en);
            tvGetVerifyCode.setText(R.string.login_dialog_input_click_to_get_en);
            tvPasswordTitle.setText(R.string.password1_en);
            etPassword.setHint(R.string.please_input_password_en);
            tvEmailTitle.setText(R.string.email1_en);
            etEmail.setHint(R.string.please_input_email_en);
            etOrganization.setHint(R.string.please_input_organization_en);
            btCancel.setText(R.string.cancel_en);
            btRegister.setText(R.string.login_register_en);
        }else{
            tvRegisterTitle.setText(R.string.login_user_register);
            tvAccountTitle.setText(R.string.account1);
            etProjectName.setHint(R.string.please_input_account);
            tvNameTitle.setText(R.string.name1);
            etIpAddress.setHint(R.string.please_input_name);
            tvPhoneTitle.setText(R.string.phonenum1);
            etPhone.setHint(R.string.please_input_phone);
            etVerifyCode.setHint(R.string.please_input_verifycode);
            tvGetVerifyCode.setText(R.string.login_dialog_input_click_to_get);
            tvPasswordTitle.setText(R.string.password1);
            etPassword.setHint(R.string.please_input_password);
            tvEmailTitle.setText(R.string.email1);
            etEmail.setHint(R.string.please_input_email);
            etOrganization.setHint(R.string.please_input_organization);
            btCancel.setText(R.string.cancel);
            btRegister.setText(R.string.login_register);
        }
    }

    /**
     * Reached through the debounced listeners in RegisterDialog_ViewBinding. Both the cancel id
     * and the register id just dismiss the dialog, and any other id falls through with no effect.
     */
    @OnClick({R.id.bt_cancel, R.id.bt_register})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_register:
                dismiss();
                break;
        }
    }
}
