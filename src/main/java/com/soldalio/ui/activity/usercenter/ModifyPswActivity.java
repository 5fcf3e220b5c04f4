/*
 * Lets the user set a new password for the phone number passed in the "phoneNum" extra. Labels,
 * hints and toasts are picked in English or the default language through LanguageManager. The
 * confirm click runs a chain of input checks, shows a progress dialog and hands the number and new
 * password to ModifyPswPresenter. The presenter reports back through setModifyResultResponse,
 * which closes the dialog and, on success, drops the stored password and restarts at the login
 * screen in a fresh task.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.presenter.usercenter.ModifyPswPresenter;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.viewinterface.usercenter.IModifyPswView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

public class ModifyPswActivity extends BaseActivity<IModifyPswView,ModifyPswPresenter> implements IModifyPswView{

    @BindView(R.id.tv_new_psw_desc)
    TextView tv_new_psw_desc;
    @BindView(R.id.tv_confirm_psw_desc)
    TextView tv_confirm_psw_desc;
    @BindView(R.id.bt_confirm_psw)
    TextView bt_confirm_psw;
    @BindView(R.id.cb_eye_new_psw)
    CheckBox cbNewPsw;
    @BindView(R.id.cb_eye_confirm_psw)
    CheckBox cbConfirmPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_confirm_psw)
    EditText etConfirmPsw;

    /**
     * Read once from the Intent in initView; an empty or missing value blocks submission in
     * onViewClick.
     */
    private String phoneNum;

    @Override
    protected String getPageTitle() {
        if(LanguageManager.isEnglish()) {
            return App.context.getString(R.string.set_psw_en);
        } else {
            return App.context.getString(R.string.set_psw);
        }
    }

    @Override
    protected ModifyPswPresenter createPresenter() {
        return new ModifyPswPresenter();
    }

    @Override
    protected void initView() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        // Each eye checkbox toggles its own field between plain text when checked and masked
        // password input when unchecked.
        cbNewPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText的显示方式
                    etNewPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etNewPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // current text, e.g. after index 7 for a 7-character entry.
                etNewPsw.setSelection(etNewPsw.getText().toString().length());
            }
        });
        cbConfirmPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText的显示方式
                    etConfirmPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etConfirmPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etConfirmPsw.setSelection(etConfirmPsw.getText().toString().length());
            }
        });

    }

    /**
     * Only the texts differ between the two branches; the same five views are set in each.
     */
    @Override
    protected void initData() {
        if(LanguageManager.isEnglish()) {
            tv_new_psw_desc.setText(R.string.new_psw_en);
            tv_confirm_psw_desc.setText(R.string.ensure_psw_en);
            etNewPsw.setHint(R.string.please_input_en);
            etConfirmPsw.setHint(R.string.please_input_en);
            bt_confirm_psw.setText(R.string.ensure_modify_en);
        } else {
            tv_new_psw_desc.setText(R.string.new_psw);
            tv_confirm_psw_desc.setText(R.string.ensure_psw);
            etNewPsw.setHint(R.string.please_input);
            etConfirmPsw.setHint(R.string.please_input);
            bt_confirm_psw.setText(R.string.ensure_modify);
        }
    }

    /**
     * Both the toolbar back button and the confirm button reach this method through the click
     * listeners set up in the binding class.
     */
    @OnClick({R.id.ibt_toolbar_left, R.id.bt_confirm_psw })
    public void onViewClick(View view) {
        // When Utils.oneClickCheck returns false the click is ignored entirely, for both the back
        // button and the confirm button.
        if(!com.soldalio.utils.Utils.oneClickCheck()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.bt_confirm_psw:

                // Checks run in a fixed order and each failure shows one toast and returns, so
                // only the first failing rule is reported and nothing is sent.
                if(TextUtils.isEmpty(phoneNum)) {
                    if(LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_check_phone_num_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_check_phone_num));
                    }
                    return;
                }

                // Both entries are trimmed before checking, so "  abc123 " is checked and sent as
                // "abc123", and input of only spaces counts as empty.
                String newPsw = etNewPsw.getText().toString().trim();
                String confirmPsw = etConfirmPsw.getText().toString().trim();
                if(TextUtils.isEmpty(newPsw)) {
                    if(LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_new_psw_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_new_psw));
                    }
                    return;
                }
                if(TextUtils.isEmpty(confirmPsw)) {
                    if(LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_confirm_psw_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_confirm_psw));
                    }
                    return;
                }
                if(!newPsw.equals(confirmPsw)) {
                    if(LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_input_not_same_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_input_not_same));
                    }
                    return;
                }
                // Minimum length is 6 after trimming: "abc12" (5 characters) is rejected, "abc123"
                // (6) passes.
                if(newPsw.length() < 6) {
                    if(LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_check_psw_length_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_check_psw_length));
                    }
                    return;
                }
                if(confirmPsw.length() < 6) {
                    if(LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_check_psw_length_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_check_psw_length));
                    }
                    return;
                }
                // The dialog opened here is only closed in setModifyResultResponse.
                Utils.showProgressDialog(this);
                mPresenter.modifyPsw(phoneNum, newPsw);
                break;
        }
    }

    @Override
    public void setModifyResultResponse(boolean isSuccess) {
        // The dialog is closed for both outcomes; on failure nothing else happens here, and the
        // user stays on this screen with the entries intact.
        Utils.dimissProgressDialog();
        if(isSuccess) { //修改成功
            if(LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_psw_reset_success_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_psw_reset_success));
            }
            // The saved "password" entry in SharedPreferences is removed so the old value no
            // longer stays stored.
            SPStaticUtils.remove("password"); //清除密码
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the current task before LoginActivity
            // starts, so back navigation cannot return to this screen or the ones below it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            currActivity.startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_psw;
    }

}
