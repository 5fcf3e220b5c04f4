/*
 * Shows the about page: the title, the version-update label and the installed app version, and a
 * tap on the version row starts VersionActivity.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.Utils;

/**
 * About us: the app and its version; the version row opens VersionActivity.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.about_us, R.string.about_us_en);
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, because the page only reads resources and the installed version
        // and makes no data calls.
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.layout_version).setOnClickListener(v -> startActivity(new Intent(this, VersionActivity.class)));
    }

    /**
     * The version text is the localized label with AppUtils.getAppVersionName() appended directly,
     * with no separator added here, so any spacing has to come from the string resource.
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_version_update)).setText(Utils.getStrByLanguage(R.string.version_update, R.string.version_update_en));
        ((TextView) findViewById(R.id.tv_app_version)).setText(Utils.getStrByLanguage(R.string.curr_version, R.string.curr_version_en) + AppUtils.getAppVersionName());
    }
}
