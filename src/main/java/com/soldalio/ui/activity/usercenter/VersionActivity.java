/*
 * Shows the app's version screen: the current version name, a check-update button and its own back
 * button. Every text is chosen by whether LanguageManager reports English. Pressing the button
 * writes 0 as the last date the update dialog was shown, opens a progress dialog and starts
 * UpdateService. The outcome later arrives in showUpdateDialog, which closes the progress dialog.
 * It shows a toast when no update is returned or the request failed. The screen uses no presenter.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.UpdateRespnnse;
import com.soldalio.service.UpdateService;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

public class VersionActivity extends BaseActivity {


    @BindView(R.id.bt_check_update)
    Button bt_check_update;
    @BindView(R.id.tv_version_update)
    TextView tv_version_update;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;


    @Override
    protected String getPageTitle() {
        // Every user-visible string here comes in an English variant and a default variant, picked
        // by the same check.
        if(LanguageManager.isEnglish()){
            return App.context.getString(R.string.version_update_en);
        }else{
            return App.context.getString(R.string.version_update);
        }
    }

    @Override
    protected void initView() {
        // The shared toolbar is hidden because this layout supplies its own back button, ibt_back.
        showToolbarLayout(false);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.bt_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The long 0 replaces any stored date for the last shown update dialog, so a
                // manual check starts from no recorded showing.
                SPStaticUtils.put("lastShowUpdateDialogDate", 0l);
                Utils.showProgressDialog(VersionActivity.this);
                Intent intent = new Intent(VersionActivity.this, UpdateService.class);
                startService(intent);
            }
        });
        if(LanguageManager.isEnglish()){
            // The version name is appended straight after the label text, with no separator added
            // here.
            tvAppVersion.setText(App.context.getString(R.string.curr_version_en) + AppUtils.getAppVersionName());
        }else {
            tvAppVersion.setText(App.context.getString(R.string.curr_version) + AppUtils.getAppVersionName());
        }
    }

    @Override
    protected void initData() {
        if(LanguageManager.isEnglish()){
            tv_version_update.setText(R.string.version_update_en);
            bt_check_update.setText(R.string.check_update_en);
        }else {
            tv_version_update.setText(R.string.version_update);
            bt_check_update.setText(R.string.check_update);

        }
    }

    @Override
    public void showUpdateDialog(UpdateRespnnse.Data data, boolean checked) {
        // The base handling runs first. This override only adds the progress-dialog dismissal and
        // the toasts.
        super.showUpdateDialog(data, checked);
        Utils.dimissProgressDialog();
        // With checked true, a toast appears only when data is null; with checked false, the
        // failure toast appears whatever data holds.
        if(checked) {
            if (data == null) {
                if (LanguageManager.isEnglish()) {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_dont_need_to_upgrade_en));
                } else {
                    ToastUtils.showCustomToast(App.context.getString(R.string.tips_dont_need_to_upgrade));
                }
            }
        }else{
            if(LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed_en));
            }else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class receives null, so nothing on this screen may rely on a presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_version;
    }
}
