/*
 * Shows the details of one alarm passed in through the launching Intent's extras, and lets the
 * user confirm it with a server call. initData sets the label texts by language and reads alarmId.
 * When the id is empty it shows a no-data state; otherwise it fills the value fields from the
 * extras and sets the confirm button's state from the "confirm" extra. Pressing confirm shows a
 * progress dialog and posts the id as JSON, and a SUCCESS code makes setConfirmResult disable the
 * button. Back and the toolbar's left button both return RESULT_OK with isConfirmed taken from
 * whether the button is disabled, so the button's enabled state is the record of confirmation.
 */
package com.soldalio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.usercenter.AlarmInfoPresenter;
import com.soldalio.ui.viewinterface.usercenter.IAlarmInfoView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * AlarmInfoPresenter and IAlarmInfoView are the presenter and view types, but the confirm request
 * here goes straight through ApiManager rather than the presenter.
 */
public class AlarmIntelligenceDetailActivity extends BaseActivity<IAlarmInfoView, AlarmInfoPresenter> {
    /**
     * Filled and cleared by AlarmIntelligenceDetailActivity_ViewBinding. Besides showing the
     * state, the button's enabled flag is what onBackPressed reports as confirmation.
     */
    @BindView(R.id.bt_confirm)
    TextView btConfirm;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_signal_name)
    TextView tvSignalName;
    @BindView(R.id.tv_org)
    TextView tvOrgName;
    @BindView(R.id.tv_signal_type)
    TextView tvSignalType;
    @BindView(R.id.tv_signal_status)
    TextView tvSignalStatus;
    @BindView(R.id.tv_alarm_displacement_cause)
    TextView tvAlarmDisplacementCause;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;

    /**
     * Alarm id from the "alarmId" extra. When it is null or empty the page stays in its no-data
     * state and a confirm click does nothing.
     */
    private String mAlarmId;

    @Override
    protected int getLayout() {
        return R.layout.activity_alarm_intelligence_detail;
    }

    /**
     * Label views whose text initData chooses by language; the value views declared above hold the
     * alarm's data.
     */
    @BindView(R.id.tvTitle_device_name)
    TextView tvTitle_device_name;
    @BindView(R.id.tvTitle_signal_name)
    TextView tvTitle_signal_name;
    @BindView(R.id.tvTitle_org)
    TextView tvTitle_org;
    @BindView(R.id.tvTitle_signalType)
    TextView tvTitle_signalType;
    @BindView(R.id.tvTitle_signal_status)
    TextView tvTitle_signal_status;

    @BindView(R.id.tv_switch_result)
    TextView tv_switch_result;
    @BindView(R.id.tv_timeof_alarm)
    TextView tv_timeof_alarm;

    /**
     * Nothing is set up here; all population happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected String getPageTitle() {
        // The title is picked by LanguageManager.isEnglish() at the time of the call and is read
        // through the application context rather than this activity.
        return LanguageManager.isEnglish() ? App.context.getString(R.string.alarm_info_en): App.context.getString(R.string.alarm_info);
    }

    @Override
    protected AlarmInfoPresenter createPresenter() {
        return new AlarmInfoPresenter();
    }

    @Override
    protected void initData() {


        // Labels are set from code so that they follow LanguageManager.isEnglish(); each branch
        // sets the same seven views.
        if (LanguageManager.isEnglish()){
            tvTitle_device_name.setText(R.string.device_name_en);
            tvTitle_signal_name.setText(R.string.signal_name2_en);
            tvTitle_org.setText(R.string.organization_en);
            tvTitle_signalType.setText(R.string.signalType2_en);
            tvTitle_signal_status.setText(R.string.signal_status2_en);
            tv_switch_result.setText(R.string.switch_result_en);
            tv_timeof_alarm.setText(R.string.timeof_alarm1_en);
        }else {
            tvTitle_device_name.setText(R.string.device_name);
            tvTitle_signal_name.setText(R.string.signal_name2);
            tvTitle_org.setText(R.string.organization);
            tvTitle_signalType.setText(R.string.signalType2);
            tvTitle_signal_status.setText(R.string.signal_status2);
            tv_switch_result.setText(R.string.switch_result);
            tv_timeof_alarm.setText(R.string.timeof_alarm1);
        }

        mAlarmId = getIntent().getStringExtra("alarmId");
        System.out.println("智能告警详情mAlarmId=="+mAlarmId);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. The early
        // return skips the value fields and the confirm-state setup, so btConfirm stays enabled
        // with its layout text and back then reports isConfirmed false.
        if (TextUtils.isEmpty(mAlarmId)) {
            showNoDataTip(true);
            parentLayout.setVisibility(View.GONE);
            return;
        }

        // Value extras are shown as passed; a missing extra yields null, which a TextView shows as
        // empty text.
        String deviceName = getIntent().getStringExtra("deviceName");
        tvDeviceName.setText(deviceName);
        String signalName = getIntent().getStringExtra("signalName");
        tvSignalName.setText(signalName);
        String orgName = getIntent().getStringExtra("orgName");
        tvOrgName.setText(orgName);
        String signalTypeName = getIntent().getStringExtra("signalTypeName");
        tvSignalType.setText(signalTypeName);

        // The signal type is always drawn as red text on the red item background, whatever its
        // value.
        Integer colorRed = App.context.getResources().getColor(R.color.colorTextRed);
        tvSignalType.setTextColor(colorRed);
        tvSignalType.setBackground(App.context.getDrawable(R.drawable.shape_item_text_red_bg));

        String signalStatusStr = getIntent().getStringExtra("signalStatusStr");
        tvSignalStatus.setText(signalStatusStr);
        String displacementCauseStr = getIntent().getStringExtra("displacementCauseStr");
        tvAlarmDisplacementCause.setText(displacementCauseStr);
        String alarmDateStr = getIntent().getStringExtra("alarmDateStr");
        tvAlarmTime.setText(alarmDateStr);

        // The "confirm" extra arrives as a string and is parsed as an integer: "1" means already
        // confirmed, and any other number means not yet.
        String confirmStr = getIntent().getStringExtra("confirm");
        boolean isConfirm = Integer.valueOf(confirmStr) == 1;
        // A confirmed alarm gets a disabled button, which is also what onBackPressed reports as
        // isConfirmed.
        btConfirm.setEnabled(!isConfirm);
        // Four-way choice: English and confirmed gives already_confirm_en, English and unconfirmed
        // gives confirm_en, and the non-English pair follows the same pattern.
        int btnTextRes = LanguageManager.isEnglish() ?
                (isConfirm ? R.string.already_confirm_en : R.string.confirm_en):
                (isConfirm ? R.string.already_confirm : R.string.confirm);
        btConfirm.setText(App.context.getString(btnTextRes));
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.bt_confirm})
    public void onViewClick(View view) {
        // Both ids bound by @OnClick share this one handler, and the switch separates them.
        switch (view.getId()) {
            case R.id.bt_confirm:
                System.out.println("智能告警详情-确认告警");
                // No request is sent without an id, which can only happen when initData took the
                // no-data path.
                if (!TextUtils.isEmpty(mAlarmId)) {
                    // The progress dialog is dismissed in both onSuccess and onError of the
                    // request below.
                    Utils.showProgressDialog(this);
                    confirmAlarmById(mAlarmId, 0);
                }
                break;
            case R.id.ibt_toolbar_left:
                this.onBackPressed();
                break;
        }
    }

    private void confirmAlarmById(String alarmId, int confirm) {
        // The body is a JSON object with a single "id" member, for example {"id":"42"} for alarmId
        // "42".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", alarmId);
        String content = GsonUtils.toJson(params);
        RequestBody requestBody = RequestBody.create(content, MediaType.parse("application/json; charset=utf-8"));
        // Network work runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views directly.
        ApiManager.getRequest().confirmOneIntelligenceAlarm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        // Only a code of exactly "SUCCESS" counts. Any other code, including null,
                        // leaves the button unchanged and shows the server message if it is
                        // non-empty.
                        if ("SUCCESS".equals(response.getCode())) {
                            setConfirmResult(true);
                        } else {
                            if(!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showCustomToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        // The return value of Utils.showHttpErrorMessage decides the fallback:
                        // when it is null, a generic request-failed toast in the current language
                        // is shown.
                        com.soldalio.base.ErrorResponse errorMsg = Utils.showHttpErrorMessage(e);
                        if (errorMsg == null) {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                            }
                        }
                    }
                });
    }

    /**
     * Only true has an effect, and false leaves the button as it is. Once disabled, the button
     * stays disabled for this screen because nothing re-enables it.
     */
    public void setConfirmResult(boolean confirm) {
        if (confirm) {
            btConfirm.setEnabled(false);
            if (LanguageManager.isEnglish()){
                btConfirm.setText(R.string.already_confirm_en);
            }else {
                btConfirm.setText(R.string.already_confirm);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // isConfirmed is true when the button is disabled, meaning the alarm was confirmed either
        // before the screen opened or during this visit.
        Intent data = new Intent();
        data.putExtra("isConfirmed", !btConfirm.isEnabled());
        // RESULT_OK is sent on every exit through here, even when nothing changed, so the caller
        // must read isConfirmed rather than the result code. finish() is called directly instead
        // of super.onBackPressed().
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
