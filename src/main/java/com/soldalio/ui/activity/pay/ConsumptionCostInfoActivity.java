/*
 * Shows one device's cost details on two pages, a monthly cost page and a daily consumption page,
 * switched through a MagicIndicator above a ViewPager2. The device name and id come from the
 * intent extras set by the device list screen; the name becomes the page title and both are passed
 * to each fragment. initView reads the extras first, then builds the indicator titles and the
 * fragments in matching order, so the title at each index labels the fragment at the same index.
 */
package com.soldalio.ui.activity.pay;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.fragment.pay.DayConsumptionFragment;
import com.soldalio.ui.fragment.pay.MonthCostFragment;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 消费费用-设备详情页
 */
public class ConsumptionCostInfoActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    private String deviceId;
    private String deviceName;

    private List<String> mIndicatorTitleList = new ArrayList<>();
    private List<BaseFragment> mFragmentList;


    @Override
    protected String getPageTitle() {
        // The title is set from the intent's device name in initView instead.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; it only hosts the two fragments.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_consumption_cost_info;
    }

    @Override
    protected void initView() {

        deviceName = getIntent().getStringExtra("clickDeviceName");
        setPageTitle(deviceName);
        // getStringExtra returns null when an extra is absent, and such nulls are passed on
        // unchanged to the fragments.
        deviceId = getIntent().getStringExtra("clickDeviceId");

        // The pager neither saves nor restores its own state, so after recreation it starts from
        // the adapter set in initFragment.
        viewPager.setSaveEnabled(false);
        viewPager.setUserInputEnabled(false);   //viewPager无法滑动

        // Titles are built before fragments, and both lists put the month entry first and the day
        // entry second.
        initIndicator();
        initFragment();
    }

    @Override
    protected void initData() {

    }

    private void initIndicator() {
        // Cleared first so that a repeated call does not append duplicate titles.
        mIndicatorTitleList.clear();

        // Title order must match the fragment order in initFragment: index 0 is monthly cost,
        // index 1 is daily consumption.
        if (LanguageManager.isEnglish()) {
            mIndicatorTitleList.add(App.context.getResources().getString(R.string.cost_in_month_en));
            mIndicatorTitleList.add(App.context.getResources().getString(R.string.conmumption_in_day_en));
        } else {
            mIndicatorTitleList.add(App.context.getResources().getString(R.string.cost_in_month));
            mIndicatorTitleList.add(App.context.getResources().getString(R.string.conmumption_in_day));
        }

        setIndicatorAdapter(mIndicatorTitleList);
    }

    private void setIndicatorAdapter(List<String> indicatorTitleList) {
        L.debug("---mIndicatorTitleList.size-->" + indicatorTitleList.size());
        // With no titles, no navigator is attached to the indicator at all.
        if (indicatorTitleList == null || indicatorTitleList.size() == 0) return;

        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        indicator.setNavigator(commonNavigator);
        MyIndicatorAdapter indicatorAdapter = new MyIndicatorAdapter(indicatorTitleList, viewPager);

        commonNavigator.setAdapter(indicatorAdapter);

        // Called only after the navigator and its adapter are set on the indicator.
        MyViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Fragments are built once. deviceId and deviceName must already be read, since both go to
        // each constructor.
        if (mFragmentList == null || mFragmentList.size() == 0) {
            mFragmentList = new ArrayList<>();

            MonthCostFragment monthCostFragment = new MonthCostFragment(deviceId, deviceName);
            DayConsumptionFragment dayConsumptionFragment = new DayConsumptionFragment(deviceId, deviceName);
            mFragmentList.add(monthCostFragment);
            mFragmentList.add(dayConsumptionFragment);
        }

        // A new adapter is set on every call, wrapping the same fragment list.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(this, mFragmentList);
        viewPager.setAdapter(myFragmentPagerAdapter);
    }

}
