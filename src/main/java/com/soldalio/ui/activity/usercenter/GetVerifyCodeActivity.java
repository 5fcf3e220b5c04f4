/*
 * Lets a user request a verification code for a phone number and then submit that number with the
 * code; on success it opens ModifyPswActivity carrying the number. Clicks go through onViewClick,
 * which validates the fields, shows a progress dialog and calls the presenter. The presenter
 * answers through the two set...Response callbacks, which dismiss that dialog. A successful code
 * request starts a countdown driven by mHandler, which keeps the request button disabled and
 * rewrites its label once per second until currSecond reaches zero. Every visible string is chosen
 * between a default and an _en resource by LanguageManager.isEnglish().
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.presenter.usercenter.VerifyCodePresenter;
import com.soldalio.ui.view.MobilePhoneInputFilter;
import com.soldalio.ui.viewinterface.usercenter.IVerifyCodeView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

public class GetVerifyCodeActivity extends BaseActivity<IVerifyCodeView, VerifyCodePresenter> implements IVerifyCodeView {

    @BindView(R.id.tv_new_psw_desc)
    TextView tv_new_psw_desc;
    @BindView(R.id.tv_confirm_psw_desc)
    TextView tv_confirm_psw_desc;
    @BindView(R.id.bt_next_step)
    Button bt_next_step;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.bt_get_verifycode)
    Button btGet;

    /**
     * Phone number shared by initView and setVerifyResultResponse; initView sets it from stored
     * preferences, and setVerifyResultResponse sets it from the phone field after a successful
     * verify.
     */
    private String phoneNUm;

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.get_verify_code_en);
        } else {
            return App.context.getString(R.string.get_verify_code);
        }
    }

    @Override
    protected VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_get_veirfy_code;
    }

    @Override
    protected void initView() {
        // The stored number is used, and the field locked, only when the intent carries no
        // "phoneNum" and a number is stored; otherwise the field stays editable and phoneNUm keeps
        // its current value, which is null unless it was set earlier.
        String phoneNum = getIntent().getStringExtra("phoneNum");
        String phone = SPStaticUtils.getString("phoneNum");
        if (TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phone)) {
            phoneNUm = phone;
            etPhone.setEnabled(false);
        } else {
            etPhone.setEnabled(true);
        }
        etPhone.setText(phoneNUm);
        // Replaces any filters already on the field with MobilePhoneInputFilter alone.
        InputFilter[] filters = {new MobilePhoneInputFilter()};
        etPhone.setFilters(filters);
    }

    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            tv_new_psw_desc.setText(R.string.phonenum1_en);
            tv_confirm_psw_desc.setText(R.string.virify_code_en);
            etPhone.setHint(R.string.please_input_en);
            etVerifyCode.setHint(R.string.please_input_en);
            bt_next_step.setText(R.string.next_step_en);
            btGet.setText(R.string.get_verify_code_en);
        } else {
            tv_new_psw_desc.setText(R.string.phonenum1);
            tv_confirm_psw_desc.setText(R.string.virify_code);
            etPhone.setHint(R.string.please_input);
            etVerifyCode.setHint(R.string.please_input);
            bt_next_step.setText(R.string.next_step);
            btGet.setText(R.string.get_verify_code);
        }
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.bt_next_step, R.id.bt_get_verifycode})
    public void onViewClick(View view) {
        if (!Utils.oneClickCheck()) //防止重复点击
            return;
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.bt_get_verifycode:

                // Empty or whitespace-only input is rejected with a toast before any request;
                // otherwise the progress dialog stays up until setGetCodeSuccessResponse dismisses
                // it.
                String phoneNum = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum)) {
                    Utils.showProgressDialog(this);
                    mPresenter.getVerifyCode(phoneNum);
                } else {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_phone_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_phone));
                    }
                    return;
                }
                break;
            case R.id.bt_next_step:
                String phone = etPhone.getText().toString().trim();
                String verifyCode = etVerifyCode.getText().toString().trim();
                // The phone is checked before the code, so when both are empty only the phone
                // prompt appears.
                if (TextUtils.isEmpty(phone)) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_phone_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_phone));
                    }
                    return;
                } else if (TextUtils.isEmpty(verifyCode)) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_verifycode_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getString(R.string.please_input_verifycode));
                    }
                    return;
                }
                Utils.showProgressDialog(this);
                // The dialog shown here is dismissed in setVerifyResultResponse whether or not the
                // code is accepted.
                mPresenter.verify(phone, verifyCode);
                break;
        }
    }

    /**
     * Seconds left in the countdown; reset to 60 on each successful code request and decremented
     * by mHandler on every tick.
     */
    private int currSecond = 60;
    /**
     * Message what-code used for countdown ticks, both when posting them and when removing them.
     */
    private final int MSG_COUTNT = 100;

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the activity. Each tick decrements first: a send made at 60 shows 59 at once,
     * then 58, 57 and so on a second apart. The tick that reaches 0 re-enables the button and
     * restores its label, about 59 seconds after the request succeeded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUTNT) {
                currSecond--;
                if (currSecond <= 0) {
                    // Clears any tick still queued so the countdown cannot keep running after the
                    // button is re-enabled.
                    removeMessages(MSG_COUTNT);
                    btGet.setEnabled(true);
                    if (LanguageManager.isEnglish()) {
                        btGet.setText(App.context.getString(R.string.get_verify_code_en));
                    } else {
                        btGet.setText(App.context.getString(R.string.get_verify_code));
                    }
                } else {
                    if (LanguageManager.isEnglish()) {
                        btGet.setText(App.context.getString(R.string.has_sended_en) + currSecond);
                    } else {
                        btGet.setText(App.context.getString(R.string.has_sended) + currSecond);
                    }
                    sendEmptyMessageDelayed(MSG_COUTNT, 1000);
                }
            }
        }
    };

    /**
     * On failure only the dialog is dismissed and the button stays enabled. On success the button
     * is disabled before the first tick, so it cannot be pressed again during the countdown.
     */
    @Override
    public void setGetCodeSuccessResponse(boolean isSuccess) {
        Utils.dimissProgressDialog();
        if (isSuccess) {
            btGet.setEnabled(false);
            currSecond = 60;
            if (LanguageManager.isEnglish()) {
                btGet.setText(App.context.getString(R.string.has_sended_en) + currSecond);
            } else {
                btGet.setText(App.context.getString(R.string.has_sended) + currSecond);
            }
            // Sent without delay, so the first tick runs straight away and shows 59.
            mHandler.sendEmptyMessage(MSG_COUTNT);
        }
    }

    /**
     * Re-reads the phone field, so the number passed on is whatever the field holds at
     * verification time. This activity is not finished and stays on the back stack.
     */
    @Override
    public void setVerifyResultResponse(boolean isSuccess) {
        Utils.dimissProgressDialog();
        if (isSuccess) {
            phoneNUm = etPhone.getText().toString().trim();
            Intent intent = new Intent(GetVerifyCodeActivity.this, ModifyPswActivity.class);
            intent.putExtra("phoneNum", phoneNUm);
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler does not touch btGet after the activity is destroyed.
        mHandler.removeMessages(MSG_COUTNT);
        super.onDestroy();
    }
}
