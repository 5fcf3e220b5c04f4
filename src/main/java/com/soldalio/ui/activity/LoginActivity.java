/*
 * Signs the user in either by account and password through LoginPresenter or by the phone-number
 * one-key flow of PhoneNumberAuthHelper, then acts on the presenter's outcome. initView fills the
 * form from SP. initData starts the environment check, whose callbacks drive the one-key page and
 * the token request. onViewClick routes every tap after a oneClickCheck. The presenter then
 * answers through setLoginResult, setOneKeyLoginResult or setApplyLoginExpireResult.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.login.UserMenuResponse;
import com.soldalio.presenter.login.LoginPresenter;
import com.soldalio.ui.activity.attention.TrialSystemActivity;
import com.soldalio.ui.activity.oneKeyLogin.config.DialogPort2Config;
import com.soldalio.ui.activity.usercenter.GetVerifyCodeActivity;
import com.soldalio.ui.activity.usercenter.PolicyActivity;
import com.soldalio.ui.dialog.ModifyAddressDialog;
import com.soldalio.ui.view.DrawableTextView;
import com.soldalio.ui.viewinterface.ILoginView;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.List;

/**
 * Password sign-in, plus the one-key phone sign-in when the device offers it. A successful sign-in
 * keeps the user's menus (SP kAppMenuList, read by MainActivity) and opens the main screen.
 */
public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.dt_user_agreement)
    DrawableTextView dt_user_agreement;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_forget_psw)
    TextView tv_forget_psw;
    @BindView(R.id.tv_meter_setting)
    TextView tv_meter_setting;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_modify_address)
    TextView tvModifyAddress;
    @BindView(R.id.tv_apply_trial)
    TextView tv_apply_trial;
    @BindView(R.id.bt_input_delete_user)
    ImageButton btDeleteUser;
    @BindView(R.id.bt_input_delete_psw)
    ImageButton btDeletePsw;

    /**
     * Created in initData and used by its own callbacks to close the page and to request the
     * token.
     */
    private PhoneNumberAuthHelper mAuthHelper;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        tv_welcome.setText(Utils.getStrByLanguage(R.string.login_welcome, R.string.login_welcome_en));
        etUser.setHint(Utils.getStrByLanguage(R.string.please_input_account, R.string.please_input_account_en));
        etPsw.setHint(Utils.getStrByLanguage(R.string.please_input_password, R.string.please_input_password_en));
        btLogin.setText(Utils.getStrByLanguage(R.string.login_sign_in, R.string.login_sign_in_en));
        tv_forget_psw.setText(Utils.getStrByLanguage(R.string.login_forget_psw, R.string.login_forget_psw_en));
        tv_apply_trial.setText(Utils.getStrByLanguage(R.string.login_apply_trial, R.string.login_apply_trial_en));
        tv_meter_setting.setText(Utils.getStrByLanguage(R.string.login_meter_setting, R.string.login_meter_setting_en));
        tvModifyAddress.setText(Utils.getStrByLanguage(R.string.login_server_address, R.string.login_server_address_en));
        dt_user_agreement.setText(Utils.getStrByLanguage(R.string.privacy_policy, R.string.privacy_policy_en));
        // Restores the last saved account and the stored password, decrypting the password first,
        // so a returning user can sign in with one tap.
        etUser.setText(SPStaticUtils.getString("userAccount"));
        etPsw.setText(Utils.getDecryptData(SPStaticUtils.getString("password")));
    }

    @Override
    protected void initData() {
        mAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                // The SDK reports several outcomes through onTokenSuccess, told apart by the
                // result code; an auth-page-started code needs no action and passes both branches
                // untouched.
                TokenRet tokenRet = TokenRet.fromJson(ret);
                // CODE_SUCCESS carries the login token, so the one-key page is closed and the
                // token goes to the presenter.
                if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
                    mAuthHelper.quitLoginPage();
                    mPresenter.oneKeyLogin(tokenRet.getToken());
                } else if (!ResultCode.CODE_START_AUTHPAGE_SUCCESS.equals(tokenRet.getCode())) {
                    // the device can sign in by its number: show the one-key page
                    new DialogPort2Config(LoginActivity.this, mAuthHelper).configAuthPage();
                    // Asks for the token with a 5000 ms limit. The answer comes back through this
                    // same listener as CODE_SUCCESS, or through onTokenFailed.
                    mAuthHelper.getLoginToken(LoginActivity.this, 5000);
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // Every failure the SDK reports closes the one-key page, leaving the password form
                // in use.
                mAuthHelper.quitLoginPage();
            }
        });
        // Starts the one-key flow; its result arrives later, in the listener above.
        mAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    @OnClick({R.id.dt_user_agreement, R.id.tv_forget_psw, R.id.bt_login, R.id.tv_modify_address,
            R.id.bt_input_delete_user, R.id.bt_input_delete_psw, R.id.view_config_left,
            R.id.view_config_right, R.id.layout_apply_trial, R.id.layout_kpmcfg})
    public void onViewClick(View view) {
        // One guard for every tap, so rapid repeat taps on any control are dropped.
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_login:
                // Both inputs are trimmed, so surrounding spaces never reach the presenter. The
                // account is checked before the password, so only one tip shows at a time.
                String account = etUser.getText().toString().trim();
                String password = etPsw.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_input_account, R.string.please_input_account_en));
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.please_input_password, R.string.please_input_password_en));
                } else {
                    mPresenter.login(account, password);
                }
                break;
            case R.id.bt_input_delete_user:
                etUser.setText("");
                break;
            case R.id.bt_input_delete_psw:
                etPsw.setText("");
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(this, GetVerifyCodeActivity.class));
                break;
            case R.id.layout_apply_trial:
                startActivity(new Intent(this, TrialSystemActivity.class));
                break;
            case R.id.layout_kpmcfg:
                startActivity(new Intent(this, KPMcfgScanActivity.class));
                break;
            case R.id.dt_user_agreement:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            // The address text and the two config views all open the server-address dialog.
            case R.id.tv_modify_address:
            case R.id.view_config_left:
            case R.id.view_config_right:
                new ModifyAddressDialog(this).show();
                break;
        }
    }

    @Override
    public void setLoginResult(boolean isSuccess, List<UserMenuResponse.MenuModel> data) {
        // The progress dialog is closed on both outcomes; a failure does nothing more here.
        Utils.dimissProgressDialog();
        if (!isSuccess) {
            return;
        }
        // The menus are saved before MainActivity starts, so they are in place when it reads
        // kAppMenuList.
        SPStaticUtils.put("kAppMenuList", GsonUtils.toJson(data));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack.
        finish();
    }

    /** The one-key sign-in found a number with no account yet: apply for a trial with it. */
    @Override
    public void setOneKeyLoginResult(String phone) {
        Utils.dimissProgressDialog();
        Intent intent = new Intent(this, TrialSystemActivity.class);
        // The phone number from the one-key sign-in is handed over under trialApplyMobilePhone,
        // and the login screen stays open beneath it.
        intent.putExtra("trialApplyMobilePhone", phone);
        startActivity(intent);
    }

    /** The account is a trial account whose trial is over: it is refused, the server says why. */
    @Override
    public void setApplyLoginExpireResult(String message) {
        // Shows the server's message as it is, in a long toast, and leaves the form filled.
        ToastUtils.showCustomToastLong(message);
    }
}
