/*
 * Shows one device's health analysis on a single-page ViewPager2. initView reads the device and
 * the monitoring time from the launching intent, then builds a HealthAnalysisFragment for that
 * device, adds it to the pager and titles the page with the device name. The toolbar's right
 * button is hidden, and the left one goes back.
 */
package com.soldalio.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.presenter.deviceinfo.DeviceInfoPresenter;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.fragment.deviceinfo.HealthAnalysisFragment;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeviceHealthInfoActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    private DeviceListResponse.Device device;
    private List<BaseFragment> mViewPagerDataList = new ArrayList<>();
    /**
     * Page to open on. Nothing here assigns it, so it stays 0.
     */
    private int showPagePos = 0;
    private String monitoringTime = "";//监测时间，传给健康分析页面

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.health_analysis, R.string.health_analysis_en);
    }

    @Override
    protected DeviceInfoPresenter createPresenter() {
        return new DeviceInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_health_info;
    }

    @Override
    protected void initView() {
        // The "clickDevice" extra is required, because intFragmentAdapter reads the device's name
        // without a null check.
        monitoringTime = getIntent().getStringExtra("monitoringTime");
        device = (DeviceListResponse.Device) getIntent().getSerializableExtra("clickDevice");

        getIbtToobarRight().setVisibility(View.GONE);

        initListener();
        intFragmentAdapter();
    }

    private void intFragmentAdapter() {
        mViewPagerDataList.clear();
        setPageTitle(device.getDeviceName());

        HealthAnalysisFragment fragment = new HealthAnalysisFragment(device);
        // monitoringTime reaches the fragment through its arguments (beside the device) under the
        // same key, and is null when the extra was absent.
        Bundle bundle = fragment.getArguments();
        bundle.putString("monitoringTime", monitoringTime);

        mViewPagerDataList.add(fragment);
        MyFragmentPagerAdapter mViewPagerAdapter = new MyFragmentPagerAdapter(this, mViewPagerDataList);
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // The position is clamped to the last page. With a single fragment, any value of 1 or more
        // becomes 0, so setCurrentItem is skipped and the first page shows.
        if (showPagePos >= mViewPagerDataList.size()) {
            showPagePos = mViewPagerDataList.size() - 1;
        }
        if (showPagePos != 0) {
            viewPager.setCurrentItem(showPagePos);
        }
    }

    @Override
    protected void initData() {

    }

    private void initListener() {

    }

    @OnClick({R.id.ibt_toolbar_left})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
