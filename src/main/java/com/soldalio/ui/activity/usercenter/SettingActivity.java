/*
 * Runs the settings screen. It shows the language row only when a config flag allows it, displays
 * the stored language choice, labels rows in English or Chinese, and opens another screen for most
 * row clicks. The log-off row asks for confirmation first. On confirm, it flags the current
 * account as logged off in shared preferences and starts an asynchronous request that removes this
 * device's push registration ID from the stored alias. It then clears the stored login data and
 * restarts the task at LoginActivity. SettingActivity_ViewBinding fills the annotated fields and
 * routes their clicks here.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_platform_overview)
    TextView tv_platform_overview;
    @BindView(R.id.tv_multi_language)
    TextView tv_multi_language;
    @BindView(R.id.tv_privacy_permission_settings)
    TextView tv_privacy_permission_settings;
    @BindView(R.id.tv_modify_psw)
    TextView tv_modify_psw;
    @BindView(R.id.tv_account_log_off)
    TextView tv_account_log_off;

    /**
     * Both rows are bound so initView can set their visibility. The language row is hidden when
     * Constants.Config.isMutiLaunguageEnable is false.
     */
    @BindView(R.id.layout_launguage)
    View layoutLaunguage;
    @BindView(R.id.layout_modify_psw)
    View layoutModifyPsw;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; all work on this screen happens in the activity.
        return null;
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setVisibility(View.VISIBLE);
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.GONE);
        layoutLaunguage.setVisibility(Constants.Config.isMutiLaunguageEnable ? View.VISIBLE : View.GONE);
        layoutModifyPsw.setVisibility(View.VISIBLE);
        TextView tvLaunguageName = findViewById(R.id.tv_launguage_name);
        // A stored 1 shows English and 2 shows follow-system. 0 or any other value shows
        // simplified Chinese, so the separate 0 check gives the same text as the default branch.
        int currSetLanguage = SPStaticUtils.getInt("currSetLanguage");
        if (currSetLanguage != 0) {
            switch (currSetLanguage) {
                case 2:
                    tvLaunguageName.setText(R.string.launguage_follow_system);
                    break;
                case 1:
                    tvLaunguageName.setText(R.string.launguage_english);
                    break;
                default:
                    tvLaunguageName.setText(R.string.launguage_simplified_chinese);
                    break;
            }
        } else {
            tvLaunguageName.setText(R.string.launguage_simplified_chinese);
        }

    }

    @Override
    protected void initData() {
        tv_platform_overview.setText(Utils.getStrByLanguage(R.string.platform_overview_set, R.string.platform_overview_set_en));
        tv_account_log_off.setText(Utils.getStrByLanguage(R.string.account_log_off, R.string.account_log_off_en));
        if (LanguageManager.isEnglish()) {
            tv_multi_language.setText(R.string.switch_launguage_en);
            tv_privacy_permission_settings.setText(R.string.privacy_permission_settings_en);
            tv_modify_psw.setText(R.string.modify_psw_en);
        } else {
            tv_multi_language.setText(R.string.switch_launguage);
            tv_privacy_permission_settings.setText(R.string.privacy_permission_settings);
            tv_modify_psw.setText(R.string.modify_psw);
        }

    }

    @Override
    protected String getPageTitle() {
        // The title string is resolved through App.context rather than this activity.
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.setting_en);
        }
        return App.context.getString(R.string.setting);
    }

    @OnClick({R.id.layout_launguage,
            R.id.layout_modify_psw,
            R.id.ibt_toolbar_left,
            R.id.layout_platform_overview,
            R.id.layout_account_log_off,
            R.id.layout_policy})
    public void onViewClick(View view) {
        // Any click is dropped when Utils.oneClickCheck returns false, on top of the debounce in
        // the binding's listeners.
        if (!Utils.oneClickCheck()) {
            return;
        }
        // Ids in the @OnClick list must have a case here to do anything; an unmatched id falls
        // into default and is ignored.
        switch (view.getId()) {
            case R.id.layout_launguage:
                startActivity(new Intent(this, LanguageSettingActivity.class));
                break;
            case R.id.layout_modify_psw:
                startActivity(new Intent(this, GetVerifyCodeActivity.class));
                break;
            // Goes through onBackPressed rather than finish, so any back handling in the class
            // hierarchy still runs.
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.layout_platform_overview:
                startActivity(new Intent(this, HomeMenuSortActivity.class));
                break;
            case R.id.layout_account_log_off:
                L.debug("帐号注销--");
                // Log-off runs only from onEnsure; onCancel changes nothing.
                NormalEnsureCancelDialog dialog = new NormalEnsureCancelDialog(this, new NormalEnsureCancelDialog.DialogClickListener() {
                    @Override
                    public void onEnsure() {
                        handleLogOffAction();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                String message = Utils.getStrByLanguage(R.string.prudent_operation, R.string.prudent_operation_en);
                dialog.setMessage(message);
                dialog.show();
                break;
            case R.id.layout_policy:
                startActivity(new Intent(this, PolicySettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The flag key is the stored account followed by a fixed suffix: account "abc" gives
     * "abcuserAccount_log_off". exitLogin does not remove "userAccount", so the flag stays
     * readable under the same key.
     */
    private void handleLogOffAction() {
        String userAccount = SPStaticUtils.getString("userAccount");
        String keyLogOff = userAccount + "userAccount_log_off";
        SPStaticUtils.put(keyLogOff, true);

        exitLogin();
    }

    /**
     * The push unbinding is only started here and finishes on its own later, so the token and
     * login keys are cleared without waiting for it. NEW_TASK with CLEAR_TASK starts LoginActivity
     * in a fresh task, so back cannot return to screens of the old session.
     */
    private void exitLogin() {
        //app退出登陆，取消绑定推送别名，清空App.token，清空本地存储的登陆token
        unBindingJPushData();

        SPStaticUtils.remove("loginToken");
        App.token = "";
        SPStaticUtils.remove("userIsLogin");
        SPStaticUtils.remove("password");

        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * initJPush and initJPUSHRetrofit run before getJPUSHRequest is used in the request below. A
     * missing "userTag" yields an empty alias.
     */
    private void unBindingJPushData() {
        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();
        String userAlias = SPStaticUtils.getString("userTag", "");
        String registrationId = JPushInterface.getRegistrationID(App.context);
        unBindingDeviceAliasRequest(userAlias, registrationId);
    }

    /**
     * Builds the body {"registration_ids":{"remove":[registrationId]}} and sends it together with
     * the alias. The call runs on the io scheduler and reports back on the main thread. Success
     * and error are both only logged, so a failed unbinding never blocks the logout.
     */
    private void unBindingDeviceAliasRequest(String userAlias, String registrationId) {
        Map<String, Object> deviceMap = new HashMap<>();
        List<String> registrationIds = new ArrayList<>();
        registrationIds.add(registrationId);
        deviceMap.put("remove", registrationIds);

        Map<String, Object> params = new HashMap<>();
        params.put("registration_ids", deviceMap);
        String requestJson = GsonUtils.toJson(params);
        L.xylDebug("requestJson----->" + requestJson);
        // RequestBody.Companion.create is how Java reaches OkHttp's Kotlin factory for a string
        // body.
        RequestBody requestBody = RequestBody.Companion.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        Single<Void> single = ApiManager.getJPUSHRequest().deleteDeviceAlias(userAlias, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        single.subscribe(new SingleObserver<Void>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull Void unused) {
                L.xylDebug("onSuccess unused");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                String message = e.getLocalizedMessage();
                L.xylDebug("getLocalizedMessage==" + message);
            }
        });
    }
}
