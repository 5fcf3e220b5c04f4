/*
 * Lets the user pick Chinese, English or follow-system as the app language, and applies the choice
 * by logging the user out. initView checks the radio button for the stored "currSetLanguage" value
 * and then listens for changes. Any change shows the toolbar save button and records the choice.
 * Save hands that value to LanguageManager.resetLanguageType and sends a request that removes this
 * device's push registration under the stored user tag. It then clears the stored login data and
 * restarts at LoginActivity in a fresh task.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LanguageSettingActivity extends BaseActivity {

    /**
     * Toolbar save button; hidden until the selection changes, so a save always carries a value
     * the user picked.
     */
    private Button btSave;

    // 0:中文 1:英文 2:跟随系统
    private int currLanguageType = 0;

    @Override
    protected String getPageTitle() {
        if(LanguageManager.isEnglish()){
            return App.context.getString(R.string.switch_launguage_en);
        }else{
            return App.context.getString(R.string.switch_launguage);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_launguage_setting;
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setVisibility(View.VISIBLE);
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.GONE);
        // Looked up in the base toolbar layout rather than in this activity's own layout.
        btSave = getToolbarLayout().findViewById(R.id.botton_toolbar_right);
        if(LanguageManager.isEnglish()){
            btSave.setText(R.string.save_en);
        }else{
            btSave.setText(R.string.save);
        }
        btSave.setVisibility(View.GONE);
        RadioGroup rg_launguage = findViewById(R.id.rg_launguage);
        int currSetLanguage = SPStaticUtils.getInt("currSetLanguage");
        // Any stored value other than 0, 1 or 2 leaves no button checked.
        switch (currSetLanguage) {
            case 0:
                rg_launguage.check(R.id.rb_chinese);
                break;
            case 1:
                rg_launguage.check(R.id.rb_english);
                break;
            case 2:
                rg_launguage.check(R.id.rb_follow_system);
                break;
        }
        // The listener is attached after the initial check, so restoring the stored choice does
        // not reveal the save button.
        rg_launguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                btSave.setVisibility(View.VISIBLE);
                switch (id) {
                    case R.id.rb_chinese:
                        currLanguageType = 0;
                        break;
                    case R.id.rb_english:
                        currLanguageType = 1;
                        break;
                    case R.id.rb_follow_system:
                        currLanguageType = 2;
                        break;
                }
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchLanguage(currLanguageType);
            }
        });

        getIbtToolbarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void switchLanguage(int languageType) {
        System.out.println("switchLanguage==" + languageType);
        // The new language type is set before the logout below clears the session.
        LanguageManager.resetLanguageType(this, languageType);
        reloadMain();
    }

    private void reloadMain() {
        exitLogin();
    }

    private void exitLogin() {
        // This starts the unbind request but does not wait for it; the session data below is
        // cleared right away either way.
        unBindingJPushData();
        SPStaticUtils.remove("loginToken");
        // The in-memory token is emptied as well as the stored one.
        App.token = "";
        SPStaticUtils.remove("userIsLogin");
        SPStaticUtils.remove("password");
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so pressing back on
        // the login screen cannot return to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }

    private void unBindingJPushData() {
        // Both JPush setup calls run before getJPUSHRequest is used to build the request.
        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();
        // An absent "userTag" becomes the empty string.
        String userChannelTag = SPStaticUtils.getString("userTag", "");
        String registrationID = JPushInterface.getRegistrationID(App.context);
        unBindingDeviceAliasRequest(userChannelTag, registrationID);
    }

    private void unBindingDeviceAliasRequest(String userChannelTag, String registrationID) {
        // Builds a body of the form {"registration_ids":{"remove":[registrationID]}}, so only this
        // device's id is removed from the tag.
        Map<String, Object> registrationIdObj = new HashMap<>();
        List<String> unusedList = new ArrayList<>();
        unusedList.add(registrationID);
        registrationIdObj.put("remove", unusedList);
        Map<String, Object> unDeviceRequestObj = new HashMap<>();
        unDeviceRequestObj.put("registration_ids", registrationIdObj);
        String requestJson = GsonUtils.toJson(unDeviceRequestObj);
        L.xylDebug("requestJson----->" + requestJson);
        RequestBody requestBody = RequestBody.Companion.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        // Runs on the io scheduler and reports on the main thread. The result is only logged, and
        // nothing disposes the subscription once the activity finishes.
        ApiManager.getJPUSHRequest().deleteDeviceAlias(userChannelTag, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Void unused) {
                        L.xylDebug("onSuccess unused");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.xylDebug("getLocalizedMessage==" + e.getLocalizedMessage());
                    }
                });
    }
}
