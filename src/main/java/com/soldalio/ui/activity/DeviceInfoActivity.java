/*
 * Shows one device's details as swipeable tabs, and the set of tabs depends on how the device is
 * collected. initData reads the device id and flags from the launching Intent and asks the
 * presenter for device info. setDeviceInfoResponse stores the reply, fills the shared
 * deviceObject, then builds the titles (initIndicator) and the pages (createAdapter); both lists
 * must stay in the same order because they are read by the same pager position. The toolbar star
 * toggles collection through the presenter, setDeviceCollectState keeps the icon and deviceObject
 * in step, and on back deviceObject is returned to the caller as the result.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceBaseInfoResponse;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.event.ScrollViewPagerEvent;
import com.soldalio.presenter.deviceinfo.DeviceInfoPresenter;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.fragment.deviceinfo.BasicInfoFragment;
import com.soldalio.ui.fragment.deviceinfo.DeviceWarningFragment;
import com.soldalio.ui.fragment.deviceinfo.ForecastReportFragment;
import com.soldalio.ui.fragment.deviceinfo.HealthAnalysisFragment;
import com.soldalio.ui.fragment.deviceinfo.HistoryDataFragment;
import com.soldalio.ui.fragment.deviceinfo.HistoryImpDataFragment;
import com.soldalio.ui.fragment.deviceinfo.ManualDeclareFragment;
import com.soldalio.ui.fragment.deviceinfo.ReadMeterDataFragment;
import com.soldalio.ui.fragment.deviceinfo.RealTimeDataFragment;
import com.soldalio.ui.fragment.deviceinfo.ReportFragment;
import com.soldalio.ui.fragment.deviceinfo.TrendAnalysisFragment;
import com.soldalio.ui.fragment.deviceinfo.WaveformAnalysisFragment;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceInfoView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from createPresenter and is reached through mPresenter. Its replies arrive
 * through the IDeviceInfoView callbacks below.
 */
public class DeviceInfoActivity extends BaseActivity<IBaseView, DeviceInfoPresenter> implements IDeviceInfoView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    /**
     * Set from the Intent in initData; when true, the query id gets the IMPORTANCEDEVICE_ prefix.
     */
    private boolean isKeyDevice = false;
    /**
     * When true, createAdapter opens the pager on its last page instead of the first.
     */
    private boolean isScrollToBasic = false;
    /**
     * The id exactly as the Intent gave it, with no prefix; deviceObject and the collect call get
     * this unprefixed value.
     */
    private String deviceId;
    /**
     * Copied from the response's scan entrance and used by both initIndicator and createAdapter to
     * choose the tab set ("01" to "04"). It stays null until a response with data arrives.
     */
    private String collectWay;
    /**
     * Created here and filled in setDeviceInfoResponse. Every child fragment receives this same
     * instance, and onBackPressed sends it back to the caller.
     */
    private DeviceListResponse.Device deviceObject = new DeviceListResponse.Device();
    DeviceBaseInfoResponse.DeviceResponseBody deviceResponseBody;
    @BindView(R.id.ibt_toolbar_right)
    ImageButton ibtRight;

    /**
     * Tab titles; the title at position i must name the fragment at position i of
     * mViewPagerDataList.
     */
    private List<String> mIndicatorTitleList = new ArrayList<>();
    private List<BaseFragment> mViewPagerDataList = new ArrayList<BaseFragment>();

    /**
     * The fragment that showFragment last placed in R.id.framelayout; null until the first call.
     */
    private BaseFragment currFragment;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_info;
    }

    @Override
    protected DeviceInfoPresenter createPresenter() {
        return new DeviceInfoPresenter();
    }

    @Override
    protected String getPageTitle() {
        // Left empty at creation; setDeviceInfoResponse sets the real title once the device name
        // is known.
        return "";
    }

    @Override
    protected void initView() {
        // Paired with unregisterEventBus in onDestroy; setPageCanScroll only receives events while
        // registered.
        registerEventBus();
        ibtToolbarLeft.setImageResource(R.mipmap.ic_arrow_left);
        ibtToobarRight.setImageResource(R.mipmap.ic_star_unchecked);
        initListener();

        // Must run before showFragment, which needs mFragmentManager.
        initFragment();
    }

    private void initListener() {
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("key_device_id");
        isKeyDevice = getIntent().getBooleanExtra("key_is_key_device", false);
        isScrollToBasic = getIntent().getBooleanExtra("key_is_scroll_to_basic", false);

        // Dismissed at the start of setDeviceInfoResponse, even when the reply has no data.
        Utils.showProgressDialog(this);
        // Example: id "42" with the key-device flag is queried as "IMPORTANCEDEVICE_42"; without
        // the flag it is queried as "42".
        if (isKeyDevice) {
            mPresenter.queryDeviceInfo("IMPORTANCEDEVICE_" + deviceId);
        } else {
            mPresenter.queryDeviceInfo(deviceId);
        }
    }

    /**
     * Fills the titles for the current collectWay and connects the indicator to viewPager.
     * collectWay must not be null, because a switch on a null String throws NullPointerException.
     * A code outside "01" to "04" leaves the list empty.
     */
    private void initIndicator() {
        mIndicatorTitleList.clear();
        switch (collectWay) {
            case "01":
                // "01" and "04" choose the language by calling LanguageManager.isEnglish directly.
                // "02" and "03" let Utils.getStrByLanguage pick between each resource and its _en
                // counterpart.
                if (LanguageManager.isEnglish()) {
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.manual_declare_en));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.report_en));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.deviceinfo_basic_info_en));
                } else {
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.manual_declare));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.report));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.deviceinfo_basic_info));
                }
                break;
            case "03":
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.deviceinfo_real_time_data, R.string.deviceinfo_real_time_data_en));
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.deviceinfo_history_data, R.string.deviceinfo_history_data_en));
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.device_info_alarm, R.string.device_info_alarm_en));
                // deviceResponseBody is already set when this runs. If attribute info is missing,
                // both optional tabs are hidden.
                DeviceBaseInfoResponse.AttributeInfo attributeInfo3 = deviceResponseBody.getAttributeInfo();
                if (attributeInfo3 != null && attributeInfo3.getWaveFormTab()) {
                    mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.waveform_analysis, R.string.waveform_analysis_en));
                }

                if (attributeInfo3 != null && attributeInfo3.getTrendAnalysisTab()) {
                    mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.trend_analysis, R.string.trend_analysis_en));
                }

                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.report, R.string.report_en));
                break;
            case "04":
                if (LanguageManager.isEnglish()) {
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.health_analysis_en));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.deviceinfo_history_data_en));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.forecast_report_en));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.deviceinfo_basic_info_en));
                } else {
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.health_analysis));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.deviceinfo_history_data));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.forecast_report));
                    mIndicatorTitleList.add(App.context.getResources().getString(R.string.deviceinfo_basic_info));
                }
                break;
            // Compared with "03", this adds read meter data and basic info. With both optional
            // tabs on, it has eight titles.
            case "02":
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.deviceinfo_real_time_data, R.string.deviceinfo_real_time_data_en));
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.deviceinfo_history_data, R.string.deviceinfo_history_data_en));
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.deviceinfo_read_meter_data, R.string.deviceinfo_read_meter_data_en));
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.device_info_alarm, R.string.device_info_alarm_en));

                DeviceBaseInfoResponse.AttributeInfo attributeInfo = deviceResponseBody.getAttributeInfo();
                if (attributeInfo != null && attributeInfo.getWaveFormTab()) {
                    mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.waveform_analysis, R.string.waveform_analysis_en));
                }

                if (attributeInfo != null && attributeInfo.getTrendAnalysisTab()) {
                    mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.trend_analysis, R.string.trend_analysis_en));
                }

                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.report, R.string.report_en));
                mIndicatorTitleList.add(Utils.getStrByLanguage(R.string.deviceinfo_basic_info, R.string.deviceinfo_basic_info_en));
                break;
        }
        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        magicIndicator.setNavigator(commonNavigator);
        // The indicator adapter gets the titles and the pager, and MyViewPagerHelper.bind then
        // joins the indicator to that same pager.
        MyIndicatorAdapter myIndicatorAdapter = new MyIndicatorAdapter(mIndicatorTitleList, viewPager);
        commonNavigator.setAdapter(myIndicatorAdapter);
        MyViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
    }

    /**
     * Shows a fragment in R.id.framelayout. A null fragment, or the one already shown, is ignored;
     * the first fragment is added and later ones replace it. Each call starts a fresh transaction
     * because a committed transaction cannot be reused.
     */
    private void showFragment(BaseFragment fragment) {
        if (fragment == null || currFragment == fragment) {
            return;
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (currFragment == null) {
            mFragmentTransaction.add(R.id.framelayout, fragment);
        } else {
            mFragmentTransaction.replace(R.id.framelayout, fragment);
        }
        currFragment = fragment;
        mFragmentTransaction.commit();
    }

    /**
     * Builds the pages for collectWay in the same order as initIndicator. It checks the same
     * attribute flags for the waveform and trend pages, so the page count and positions match the
     * titles.
     */
    private void createAdapter() {
        mViewPagerDataList.clear();
        switch (collectWay) {
            case "01":
                ManualDeclareFragment manualDeclareFragment = new ManualDeclareFragment(deviceObject);
                mViewPagerDataList.add(manualDeclareFragment);

                ReportFragment reportFragment1 = new ReportFragment(deviceObject);
                mViewPagerDataList.add(reportFragment1);

                BasicInfoFragment basicInfoFragment1 = new BasicInfoFragment(deviceObject);
                mViewPagerDataList.add(basicInfoFragment1);
                break;
            case "02":
                RealTimeDataFragment realTimeDataFragment = new RealTimeDataFragment(deviceObject);
                mViewPagerDataList.add(realTimeDataFragment);

                HistoryDataFragment historyDataFragment = new HistoryDataFragment(deviceObject);
                mViewPagerDataList.add(historyDataFragment);

                ReadMeterDataFragment readMeterDataFragment = new ReadMeterDataFragment(deviceObject);
                mViewPagerDataList.add(readMeterDataFragment);

                DeviceWarningFragment deviceWarningFragment = new DeviceWarningFragment(deviceObject);
                mViewPagerDataList.add(deviceWarningFragment);

                // The fragment is always created but only added when the flag is on, which matches
                // the optional title.
                WaveformAnalysisFragment waveformAnalysisFragment = new WaveformAnalysisFragment(deviceObject);
                DeviceBaseInfoResponse.AttributeInfo attributeInfo = deviceResponseBody.getAttributeInfo();
                if (attributeInfo != null && attributeInfo.getWaveFormTab()) {
                    mViewPagerDataList.add(waveformAnalysisFragment);
                }

                TrendAnalysisFragment trendAnalysisFragment = new TrendAnalysisFragment(deviceObject);
                if (attributeInfo != null && attributeInfo.getTrendAnalysisTab()) {
                    mViewPagerDataList.add(trendAnalysisFragment);
                }

                ReportFragment reportFragment = new ReportFragment(deviceObject);
                mViewPagerDataList.add(reportFragment);

                BasicInfoFragment basicInfoFragment = new BasicInfoFragment(deviceObject);
                mViewPagerDataList.add(basicInfoFragment);
                break;
            case "03":

                RealTimeDataFragment realTimeDataFragment3 = new RealTimeDataFragment(deviceObject);
                mViewPagerDataList.add(realTimeDataFragment3);

                HistoryDataFragment historyDataFragment3 = new HistoryDataFragment(deviceObject);
                mViewPagerDataList.add(historyDataFragment3);

                DeviceWarningFragment deviceWarningFragment3 = new DeviceWarningFragment(deviceObject);
                mViewPagerDataList.add(deviceWarningFragment3);

                WaveformAnalysisFragment waveformAnalysisFragment3 = new WaveformAnalysisFragment(deviceObject);
                DeviceBaseInfoResponse.AttributeInfo attributeInfo3 = deviceResponseBody.getAttributeInfo();
                if (attributeInfo3 != null && attributeInfo3.getWaveFormTab()) {
                    mViewPagerDataList.add(waveformAnalysisFragment3);
                }

                TrendAnalysisFragment trendAnalysisFragment3 = new TrendAnalysisFragment(deviceObject);
                if (attributeInfo3 != null && attributeInfo3.getTrendAnalysisTab()) {
                    mViewPagerDataList.add(trendAnalysisFragment3);
                }

                ReportFragment reportFragment3 = new ReportFragment(deviceObject);
                mViewPagerDataList.add(reportFragment3);
                break;
            case "04":
                HealthAnalysisFragment healthAnalysisFragment = new HealthAnalysisFragment(deviceObject);
                mViewPagerDataList.add(healthAnalysisFragment);

                HistoryImpDataFragment historyImpDataFragment = new HistoryImpDataFragment(deviceObject);
                mViewPagerDataList.add(historyImpDataFragment);

                ForecastReportFragment forecastReportFragment = new ForecastReportFragment(deviceObject);
                mViewPagerDataList.add(forecastReportFragment);

                BasicInfoFragment basicInfoFragment2 = new BasicInfoFragment(deviceObject);
                mViewPagerDataList.add(basicInfoFragment2);
                break;
        }
        MyFragmentPagerAdapter adapter =
                new MyFragmentPagerAdapter(this, mViewPagerDataList);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the visible page built, so neighbouring pages are ready
        // when the user swipes.
        viewPager.setOffscreenPageLimit(1);
        // Jumps to the last page. Example: "02" with both optional tabs gives 8 pages, so index 7,
        // the basic info page; for "04", index 3 is also basic info, but for "03" the last page is
        // the report.
        if (isScrollToBasic) {
            int index = mViewPagerDataList.size() - 1;
            viewPager.setCurrentItem(index);
        }
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toolbar_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                // The back arrow goes through onBackPressed, so the same result is set as for the
                // system back key.
                onBackPressed();
                break;
            case R.id.ibt_toolbar_right:
                //收藏状态 0-未收藏，1-已收藏
                if ("0".equals(deviceObject.getCollectionStatus())) {
                    // A status of "0" sends true. Any other value, including null, goes to the
                    // else branch and sends false. Only setDeviceCollectState changes the star and
                    // deviceObject's status.
                    mPresenter.deviceCollect(true, "01", deviceObject.getId());
                } else {
                    mPresenter.deviceCollect(false, "01", deviceObject.getId());
                }
                break;
        }
    }

    @Override
    public void setDeviceCollectState(Boolean state) {
        // state is unboxed, so a null Boolean throws here. The stored "1"/"0" is what the star
        // click checks and what goes back to the caller.
        if (state) {
            ibtRight.setImageDrawable(App.context.getResources().getDrawable(R.mipmap.ic_star_checked));
            deviceObject.setCollectionStatus("1");
        } else {
            ibtRight.setImageDrawable(App.context.getResources().getDrawable(R.mipmap.ic_star_unchecked));
            deviceObject.setCollectionStatus("0");
        }
    }

    @Override
    public void setDeviceInfoResponse(DeviceBaseInfoResponse response) {
        Utils.dimissProgressDialog();
        // When there is no data, no tabs are built, collectWay stays null and the screen shows
        // only the no-data tip.
        if (response == null || response.getData() == null) {
            showNoDataTip(true);
            return;
        }
        showNoDataTip(false);
        deviceResponseBody = response.getData();
        // Must be set before initIndicator and createAdapter, since both switch on it.
        collectWay = deviceResponseBody.getScanEntrance();

        setPageTitle(deviceResponseBody.getFinalDeviceName());
        String collectionStatus = "";
        // For "04" the status comes from impDeviceInfo; for every other code it comes from
        // attributeInfo. If that info is missing, the status stays empty and the star shows
        // unchecked.
        if ("04".equals(deviceResponseBody.getScanEntrance())) {
            DeviceBaseInfoResponse.ImportantDevice impDeviceInfo = deviceResponseBody.getImpDeviceInfo();
            if (impDeviceInfo != null) {
                collectionStatus = impDeviceInfo.getCollectionStatus();
            }
        } else {
            DeviceBaseInfoResponse.AttributeInfo attributeInfo = deviceResponseBody.getAttributeInfo();
            if (attributeInfo != null) {
                collectionStatus = attributeInfo.getCollectionStatus();
            }
        }

        // Example: "1" checks the star; "0", null or an empty string leave it unchecked.
        setDeviceCollectState("1".equals(collectionStatus));
        // Uses the unprefixed Intent id, even when the query used the IMPORTANCEDEVICE_ prefix.
        deviceObject.setId(deviceId);
        deviceObject.setDeviceName(deviceResponseBody.getFinalDeviceName());

        deviceObject.setOrgId(deviceResponseBody.getFinalOrgId());
        deviceObject.setOrgName(deviceResponseBody.getFinalOrgName());
        deviceObject.setSecondLevel(deviceResponseBody.getFinalSecondLevel());
        deviceObject.setCollectWay(collectWay);
        // Keeps the "0"/"1" that setDeviceCollectState just wrote, matching the star.
        // For example, an empty status becomes "0".
        deviceObject.setCollectionStatus("1".equals(collectionStatus) ? "1" : "0");
        // Titles are built first, then pages; both read the collectWay and deviceResponseBody set
        // above.
        initIndicator();
        createAdapter();
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching the pager of a destroyed activity.
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // deviceObject is set at declaration and never reassigned in this class, so the caller
        // gets the "clickDevice" extra with the latest collection status.
        if (deviceObject != null) {
            Intent intent = new Intent();
            intent.putExtra("clickDevice", deviceObject);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPageCanScroll(ScrollViewPagerEvent event) {
        viewPager.setUserInputEnabled(event.isCanScroll());
    }
}
