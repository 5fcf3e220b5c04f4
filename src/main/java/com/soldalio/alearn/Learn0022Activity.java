/*
 * Shows three analysis fragments in a ViewPager2 under a MagicIndicator tab strip. initView sets
 * up the toolbar, the tab titles and the fragment manager; initData reads startTime, endTime,
 * orgId and costRuleId from the intent and passes them to each fragment through setAdapter. Tab
 * titles and fragments are both listed in the same order, by-time charge, basic charge and power
 * factor, so tab positions match pages.
 */
package com.soldalio.alearn;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.alearn.analysis.ElectricCostBasicFragment;
import com.soldalio.alearn.analysis.ElectricCostByTimeFragment;
import com.soldalio.alearn.analysis.PowerFactorFragment;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class Learn0022Activity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    private List<String> mIndicatorTitleList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private BaseFragment currFragment;

    private List<BaseFragment> mViewPagerDataList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        // Picks the Chinese or English title string depending on the current language.
        return Utils.getStrByLanguage(R.string.analysis, R.string.analysis_en);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_learn0022;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Only the left toolbar button stays usable; it shows a back arrow and its click is
        // handled by onViewClick.
        ibtToobarRight.setVisibility(View.INVISIBLE);
        ibtToolbarLeft.setImageDrawable(getDrawable(R.mipmap.ic_arrow_left));
        initListener();
        initIndicator();
        initFragment();
    }

    @Override
    protected void initData() {
        Date startTime = (Date) getIntent().getSerializableExtra("startTime");
        Date endTime = (Date) getIntent().getSerializableExtra("endTime");
        String orgId = getIntent().getStringExtra("orgId");
        String costRuleId = getIntent().getStringExtra("costRuleId");
        setAdapter(startTime, endTime, orgId, costRuleId);
    }

    /**
     * 初始化标题
     */
    private void initIndicator() {
        mIndicatorTitleList.clear();
        mIndicatorTitleList.add(App.context.getResources().getString(R.string.electric_charge_by_time));
        mIndicatorTitleList.add(App.context.getResources().getString(R.string.electric_charge_basic));
        mIndicatorTitleList.add(App.context.getResources().getString(R.string.power_factor_analysis));
        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        // English titles get 2dp padding with adjust mode off; other languages use 7dp of negative
        // padding with adjust mode on, which spreads the tabs across the full width.
        if (Constants.isEnglishLanguage) {
            int dp2px = AutoSizeUtils.dp2px(App.context, 2);
            commonNavigator.setLeftPadding(dp2px);
            commonNavigator.setRightPadding(dp2px);
            commonNavigator.setAdjustMode(false);
        } else {
            int dp2px = -AutoSizeUtils.dp2px(App.context, 7);
            commonNavigator.setLeftPadding(dp2px);
            commonNavigator.setRightPadding(dp2px);
            commonNavigator.setAdjustMode(true);
        }
        magicIndicator.setNavigator(commonNavigator);
        // The indicator adapter receives the same pager so it works with the pages shown below.
        commonNavigator.setAdapter(new MyIndicatorAdapter(mIndicatorTitleList, viewPager));
        MyViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
    }

    private void setAdapter(Date startTime, Date endTime, String orgId, String costRuleId) {
        // Fragments are created only on the first call; later calls keep the existing fragments
        // with their original arguments and wrap the same list in a new adapter.
        if (mViewPagerDataList.size() == 0) {
            ElectricCostByTimeFragment costByTimeFragment = new ElectricCostByTimeFragment(startTime, endTime, orgId, costRuleId);
            ElectricCostBasicFragment costBasicFragment = new ElectricCostBasicFragment(startTime, endTime, orgId, costRuleId);
            PowerFactorFragment factorFragment = new PowerFactorFragment(startTime, endTime, orgId, costRuleId);
            mViewPagerDataList.add(costByTimeFragment);
            mViewPagerDataList.add(costBasicFragment);
            mViewPagerDataList.add(factorFragment);
        }
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(Learn0022Activity.this, mViewPagerDataList);
        viewPager.setAdapter(fragmentPagerAdapter);
        // One page on each side of the current one is kept alive.
        viewPager.setOffscreenPageLimit(1);
    }

    private void clearData() {

    }

    private void initListener() {

    }

    @OnClick({R.id.ibt_toolbar_left})
    public void onViewClick(View view) {
        int i = view.getId();
        // The back arrow ends this screen through the normal back handling.
        if (i == R.id.ibt_toolbar_left) {
            onBackPressed();
        }
    }
}
