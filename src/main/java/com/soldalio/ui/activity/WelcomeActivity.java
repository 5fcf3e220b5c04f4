/*
 * Opening screen that hides the toolbar, asks for policy agreement when needed, and after a fixed
 * delay opens the main or login screen and closes itself. The stored flag "isAgreePolicy" decides
 * whether the dialog appears and "userIsLogin" picks the next screen. When the dialog is shown,
 * App.initComponents runs only after the user agrees in it.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.service.AppInitService;
import com.soldalio.ui.dialog.PolicyDialog;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        boolean agree = SPStaticUtils.getBoolean("isAgreePolicy");
        // The dialog appears only when the policy feature is on in Constants.Config and the stored
        // flag is false or absent; otherwise startup continues at once.
        if (Constants.Config.isPolicyEnable && !agree){
            showPolicyDialog();
        } else {
            startApp();
        }
    }

    private void showPolicyDialog() {
        if (currActivity == null){
            currActivity = this;
        }
        PolicyDialog policyDialog = new PolicyDialog(this);
        policyDialog.setCallBack(new PolicyDialog.ResultCallBack() {
            @Override
            public void yesOrNo(boolean isYes) {
                // Agreeing initialises the app components before startApp; declining closes this
                // screen without starting another.
                if (isYes){
                    App.initComponents();//仅在同意后开始初始化
                    startApp();
                } else {
                    finish();
                }
            }
        });
        policyDialog.show();
    }

    private void startApp(){
        // The init service starts at once, while the choice of next screen waits 3000 ms.
        startInitService();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing login flag counts as not logged in and leads to LoginActivity.
                boolean isLogin = SPStaticUtils.getBoolean("userIsLogin",false);
                if (isLogin) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    // Both targets are started with FLAG_ACTIVITY_NEW_TASK, and finish then
                    // removes this screen so Back does not return to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                finish();
            }
        }, 3000);
    }

    private void startInitService() {
        Intent intent = new Intent(this, AppInitService.class);
        startService(intent);
    }
}
