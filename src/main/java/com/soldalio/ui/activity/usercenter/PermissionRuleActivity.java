/*
 * Shows the explanation text for one app permission, chosen by the integer "permissionRule" extra,
 * in English or the other language depending on LanguageManager.isEnglish(). initView reads the
 * extra, sets the page title through setPageTitle and fills tvContent with the permission's own
 * text followed by a shared trailing string. A missing or unknown value shows a toast and closes
 * the screen instead. The only click handled is the toolbar's left button, which goes back; the
 * screen has no presenter and loads no data.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;

public class PermissionRuleActivity extends BaseActivity {

    /**
     * Assigned by PermissionRuleActivity_ViewBinding from R.id.tv_content; initView writes the
     * whole body text into it.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;


    /**
     * Only the toolbar's left button is routed here, so the switch has a single case.
     */
    @OnClick({R.id.ibt_toolbar_left})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initView() {
        getIbtToobarRight().setVisibility(View.GONE);
        Intent intent = getIntent();
        // 0: notification, 1: camera, 2: photo, 3: location
        int permissionRule = intent.getIntExtra("permissionRule", -1);
        switch (permissionRule) {
            case 0:
                // Every case follows this pattern: the _en strings when English is active,
                // otherwise the plain ones. The body is the info string with the matching "plus"
                // string appended; for code 1 in English that is permission_rule_camera_info_en
                // followed by permission_rule_plus_en.
                if(LanguageManager.isEnglish()){
                    setPageTitle(App.context.getString(R.string.permission_rule_notification_en));
                    tvContent.setText(App.context.getString(R.string.permission_rule_notification_info_en) + App.context.getString(R.string.permission_rule_plus_en));

                }else {
                    setPageTitle(App.context.getString(R.string.permission_rule_notification));
                    tvContent.setText(App.context.getString(R.string.permission_rule_notification_info) + App.context.getString(R.string.permission_rule_plus));


                }
                break;
            case 1:
                if(LanguageManager.isEnglish()){
                    setPageTitle(App.context.getString(R.string.permission_rule_camera_en));
                    tvContent.setText(App.context.getString(R.string.permission_rule_camera_info_en) + App.context.getString(R.string.permission_rule_plus_en));
                }else {
                    setPageTitle(App.context.getString(R.string.permission_rule_camera));
                    tvContent.setText(App.context.getString(R.string.permission_rule_camera_info) + App.context.getString(R.string.permission_rule_plus));
                }
                break;
            case 2:
                if(LanguageManager.isEnglish()) {
                    setPageTitle(App.context.getString(R.string.permission_rule_photo_en));
                    tvContent.setText(App.context.getString(R.string.permission_rule_photo_info_en) + App.context.getString(R.string.permission_rule_plus_en));
                }else {
                    setPageTitle(App.context.getString(R.string.permission_rule_photo));
                    tvContent.setText(App.context.getString(R.string.permission_rule_photo_info) + App.context.getString(R.string.permission_rule_plus));
                }

                break;
            case 3:
                if(LanguageManager.isEnglish()){
                    setPageTitle(App.context.getString(R.string.permission_rule_location_en));
                    tvContent.setText(App.context.getString(R.string.permission_rule_location_info_en) + App.context.getString(R.string.permission_rule_plus_en));

                }else {
                    setPageTitle(App.context.getString(R.string.permission_rule_location));
                    tvContent.setText(App.context.getString(R.string.permission_rule_location_info) + App.context.getString(R.string.permission_rule_plus));
                }
                break;
            // Any value outside 0 to 3, including the -1 fallback, closes the screen right after
            // the toast, so no empty page stays open.
            default:
                ToastUtils.showCustomToast("null");
                finish();
                break;
        }


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getPageTitle() {
        // The visible title is set in initView through setPageTitle rather than here.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        // This layout must contain tv_content and ibt_toolbar_left, because the binding class
        // looks both up.
        return R.layout.activity_permission_rule;
    }
}
