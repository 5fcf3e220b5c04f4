/*
 * Builds the alarm centre's four pages and their tab strip, then opens the page the caller asked
 * for. The intent extras are read once in initView. alarmType picks both the starting page and
 * which of the first two fragments receives orgId and the alarmTypeMore flag, and these are set
 * before the fragments go into the pager adapter. The fragment list and the title list are filled
 * in the same order, so tab index i always names page i.
 */
package com.soldalio.ui.activity.usercenter;

import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.fragment.usercenter.AlarmEnergyFragment;
import com.soldalio.ui.fragment.usercenter.AlarmIntelligenceFragment;
import com.soldalio.ui.fragment.usercenter.AlarmLimitFragment;
import com.soldalio.ui.fragment.usercenter.AlarmOffLineFragment;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.utils.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm centre: one tab per alarm page (over-limit, smart, off-line, energy). The "alarmType"
 * extra opens a tab (0 over-limit, 1 smart); with an "orgId" that page starts on that org, and
 * "alarmTypeMore" marks the home page's "more" links.
 */
public class AlarmCenterActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_alarm_center;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.alarm_center, R.string.alarm_center_en);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Defaults to 0, so a caller that sends no alarmType lands on the over-limit page.
        int alarmType = getIntent().getIntExtra("alarmType", 0);
        String orgId = getIntent().getStringExtra("orgId");
        boolean more = getIntent().getBooleanExtra("alarmTypeMore", false);

        AlarmLimitFragment limitFragment = new AlarmLimitFragment(0);
        AlarmIntelligenceFragment intelligenceFragment = new AlarmIntelligenceFragment(1);
        AlarmOffLineFragment offLineFragment = new AlarmOffLineFragment();
        AlarmEnergyFragment energyFragment = new AlarmEnergyFragment(3);
        // Only pages 0 and 1 accept an org and the more flag; with alarmType 2 or 3 the page still
        // opens but orgId and alarmTypeMore are ignored, and a missing orgId reaches the setter as
        // null.
        if (alarmType == 0) {
            limitFragment.setInitOrgId(orgId);
            limitFragment.setFromHomeMore(more);
        } else if (alarmType == 1) {
            intelligenceFragment.setInitOrgId(orgId);
            intelligenceFragment.setFromHomeMore(more);
        }
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(limitFragment);
        fragments.add(intelligenceFragment);
        fragments.add(offLineFragment);
        fragments.add(energyFragment);

        List<String> titles = new ArrayList<>();
        titles.add(Utils.getStrByLanguage(R.string.alarm_tab_limit, R.string.alarm_tab_limit_en));
        titles.add(Utils.getStrByLanguage(R.string.alarm_tab_intelligence, R.string.alarm_tab_intelligence_en));
        titles.add(Utils.getStrByLanguage(R.string.alarm_tab_offline, R.string.alarm_tab_offline_en));
        titles.add(Utils.getStrByLanguage(R.string.alarm_tab_energy, R.string.alarm_tab_energy_en));

        ViewPager2 viewPager = findViewById(R.id.viewpager);
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        viewPager.setAdapter(new MyFragmentPagerAdapter(this, fragments));
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs across the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MyIndicatorAdapter(titles, viewPager));
        indicator.setNavigator(navigator);
        MyViewPagerHelper.bind(indicator, viewPager);
        // Page 0 is already current, and any value outside 1..3 (for example -1 or 7) is ignored,
        // leaving the over-limit page shown; false jumps to the page without the scroll animation.
        if (alarmType > 0 && alarmType < fragments.size()) {
            viewPager.setCurrentItem(alarmType, false);
        }
    }

    @Override
    protected void initData() {
    }
}
