/*
 * Shows a completion page with localized tip and button text. During initView it registers itself
 * with ActivityManagerApplication under the key "TrialFinishActivity". The back key and the
 * confirm button both make the same ActivityManagerApplication.destoryActivity() call. Leaving the
 * page is therefore handed to that manager rather than to the default back handling.
 */
package com.soldalio.ui.activity.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.ActivityManagerApplication;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

/**
 * @Describe desc: 申请试用提交成功页面
 */
public class TrialFinishActivity extends BaseActivity {

    @BindView(R.id.top_image)
    ImageView top_image;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.bt_ensure)
    AppCompatButton bt_ensure;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this page makes no requests.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_trial_finish;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.completed, R.string.completed_en);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_tip.setText(Utils.getStrByLanguage(R.string.apply_finish_tip, R.string.apply_finish_tip_en));
        bt_ensure.setText(Utils.getStrByLanguage(R.string.go_back, R.string.go_back_en));
        // Registration runs in initView, before either exit path can call destoryActivity().
        ActivityManagerApplication.addDestoryActivity(this, "TrialFinishActivity");
    }

    //按返回键直接返回到登录页面
    @Override
    public void onBackPressed() {
        L.debug("onBackPressed---返回到登录页面");
        // super.onBackPressed() is not called, so the back key does not finish this activity by
        // itself; leaving depends entirely on destoryActivity().
        ActivityManagerApplication.destoryActivity();
    }

    @OnClick(R.id.bt_ensure)
    public void onViewClick(View view) {
        if (!Utils.oneClickCheck()) return;
        switch (view.getId()) {
            case R.id.bt_ensure://返回到登录页面
                L.debug("bt_ensure----返回到登录页面");
                ActivityManagerApplication.destoryActivity();
                break;
            default:
                break;
        }
    }
}
