/*
 * Shows a login-expired notice that cannot be dismissed, whose only button logs the user out.
 * Pressing it first asks the JPush server to remove this device's registration ID from the alias
 * stored under "userTag". It then clears the stored login values and App.token, and restarts
 * LoginActivity in a new task from BaseActivity.currActivity. The unbind request runs
 * asynchronously and its result is only logged, so the local logout goes ahead either way.
 */
package com.soldalio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;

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

public class LogoutDialog extends Dialog {

    public LogoutDialog(Context context) {
        super(context);
    }

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LogoutDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        //设置窗口属性
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim of 0.3 darkens the screen behind the dialog by 30 percent, and the transparent
        // window background lets the layout draw its own shape.
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both its down and up events, so Back cannot
        // cancel the dialog; with outside touches also disabled, the confirm button is the only
        // way out.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                }
                return false;
            }
        });

        //初始化视图
        TextView tv_ensure = findViewById(R.id.tv_ensure);
        // The language is picked by LanguageManager.isEnglish() between separate _en string
        // resources, not by the system locale.
        if (LanguageManager.isEnglish()) {
            tv_ensure.setText(R.string.ensure_en);
        } else {
            tv_ensure.setText(R.string.ensure);
        }
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLogin();
            }
        });

        TextView tv_please_login = findViewById(R.id.tv_please_login);
        if (LanguageManager.isEnglish()) {
            tv_please_login.setText(R.string.authentication_expired_please_login_en);
        } else {
            tv_please_login.setText(R.string.authentication_expired_please_login);
        }
    }

    /**
     * Called from the confirm click; the dialog itself is not dismissed here.
     */
    private void exitLogin() {
        //逆初始化通知
        unBindingJPushData();

        //清理缓存
        SPStaticUtils.remove("loginToken");
        // The in-memory token is reset along with the three stored keys, while "userTag" is kept.
        App.token = "";
        SPStaticUtils.remove("userIsLogin");
        SPStaticUtils.remove("password");

        //跳转到登陆界面
        if (BaseActivity.currActivity != null) {
            Intent intent = new Intent(BaseActivity.currActivity, LoginActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK: the pair finishes the
            // activities in the task and makes LoginActivity its new root.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);//关闭其他所有的Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.currActivity.startActivity(intent);
        }
    }

    private void unBindingJPushData() {
        //初始化推送接口
        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();
        //向服务器解绑定提交数据
        unBindingDeviceAliasRequest(SPStaticUtils.getString("userTag", ""), JPushInterface.getRegistrationID(App.context));
    }


    /**
     * Sends the alias with a body of the form {"registration_ids":{"remove":[regid]}}; for regid
     * "abc" the logged JSON is {"registration_ids":{"remove":["abc"]}}.
     */
    private void unBindingDeviceAliasRequest(String alias, String regid) {
        Map<String, Object> tempMap = new HashMap<>();
        List<String> idList = new ArrayList<>();
        idList.add(regid);
        tempMap.put("remove", idList);
        Map<String, Object> params = new HashMap<>();
        params.put("registration_ids", tempMap);
        String requestJson = GsonUtils.toJson(params);
        L.xylDebug("requestJson----->" + requestJson);
        RequestBody requestBody = RequestBody.Companion.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        Single<Void> single = ApiManager.getJPUSHRequest().deleteDeviceAlias(alias, requestBody);
        // The request runs on the IO scheduler and its callbacks on the main thread; the
        // Disposable is not kept, so the call cannot be cancelled.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Void unused) {
                        L.xylDebug("onSuccess unused");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.xylDebug("getLocalizedMessage==" + e.getLocalizedMessage());
                    }
                });
    }
}
