/*
 * Shows a report table for one device or, when mDevice is null, for an organisation given by orgId
 * and orgName. The user picks a time type and range, one data item from a paged grid, and a set of
 * tariff-period columns. Loading is a chain of Rx requests that run on io and are observed on the
 * main thread: time types, then TARIFF_PERIOD entries, then data items, then the saved column
 * choice, then the report. The report is turned into column models, and the table views are built
 * from them by hand. Each step branches on whether mDevice is null, and an empty timeList marks
 * that no table is shown. All request disposables share one CompositeDisposable that is cleared
 * with the view, and most paths end in refreshView, which closes the progress dialog and sets
 * visibility.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.alearn.model.PartTitleColumnModel;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.MeterReadDataResponse;
import com.soldalio.model.device.MeterReadTable;
import com.soldalio.model.device.ReportColumnData;
import com.soldalio.model.device.ReportData;
import com.soldalio.model.device.ReportDataItem;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.deviceinfo.DeviceBaseInfoPresenter;
import com.soldalio.ui.activity.fullScreen.FullScreenReportFormActivity;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.dialog.QuestionDialog;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.ScaleCircleNavigator;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.WeekPickViewHelper;
import com.soldalio.ui.viewinterface.PickViewCallback;
import com.soldalio.ui.viewinterface.deviceinfo.IReadMeterView;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the view for DeviceBaseInfoPresenter, as the ISelectableGridView handed to the grid
 * adapter, and as the click listener for the two full-screen buttons. setSelectData is the
 * interface entry point that reloads the report for a new item selection.
 */
public class ReportFragment extends BaseDeviceFragment<IReadMeterView, DeviceBaseInfoPresenter> implements IReadMeterView<MeterReadDataResponse>, ISelectableGridView, View.OnClickListener {

    /**
     * Used for YEAR, MONTH, DAY and HOUR. It is built once in initTimePicker and reset for each
     * type. It shares layoutStartTime, layoutEndTime and the two time TextViews with the week and
     * season helpers.
     */
    private TimePickViewHelper mTimePickViewHelper;// 公用时间选择控件工具类
    /**
     * Created on the first WEEK selection, once the time-config rule request has returned. It is
     * null until then, which setSelectData checks for.
     */
    private WeekPickViewHelper mWeekTimeHelper;
    /**
     * Created on the first QUARTER selection and null until then.
     */
    private SeasonPickViewHelper mSeasonTimeHelper;
    private GridViewPagerAdapter gridViewPagerAdapter;
    /**
     * Last rule fetched with a SUCCESS code; a later failed query keeps the older one.
     * getFirstDayOfWeek returns -1 while it is null.
     */
    private TimeConfigRule mTimeConfig;
    /**
     * Holds every request subscription made in this class, so that clearing it stops all pending
     * callbacks at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Column flags for the time picker. updateTimeData uses the first three as year, month and
     * day, for example {true,true,false,...} for MONTH, and HOUR uses the same flags as DAY. The
     * array starts in MONTH form to match the initial MONTH selection.
     */
    private boolean[] pickerTimeType;
    /**
     * Only stored and returned here, through the pair of ISelectableGridView height methods.
     */
    private int maxGridViewtHeight;

    /**
     * Built once in initMagicIndicator and reused afterwards; only its circle count follows the
     * page count.
     */
    private ScaleCircleNavigator circleNavigator;
    /**
     * Number of grid pages, the ceiling of allDataItem.size() / 9, computed in
     * initViewPagerDataList.
     */
    private int viewPageSize;
    /**
     * Every data item returned for the current device or organisation. In refreshView, an empty
     * list shows the no-data text instead of the form.
     */
    private List<MeterDataItem> allDataItem = new ArrayList<>();
    /**
     * The items currently chosen. setDataItemResponse resets it to the first item, and
     * setSelectData replaces the reference with the list it receives. Report requests join its
     * item codes, while the energy table reads only element 0.
     */
    private List<MeterDataItem> selectedDataItemList = new ArrayList<>();
    /**
     * Title read back from tv_top_title after an energy table is built; it is passed to the
     * full-screen activity.
     */
    String top_title="";

    /**
     * Organisation id used in energy mode (mDevice null). It goes into the item, report and
     * time-rule requests, keys the row list in the report table, and is part of the title-mapping
     * key.
     */
    public String orgId;
    public String orgName;

    /**
     * 每一页的数据
     */
    private List<List<MeterDataItem>> mViewpagerDataList = new ArrayList<>();

    /**
     * Comma-separated tariff codes saved on the server under the key for the current mode, for
     * example "1,3,6". They are sent as the report's column filter and decide which entries of
     * tariffPeriodlist are ticked.
     */
    private String checkColumnStr = "";
    /**
     * Read together with checkColumnStr and sent back unchanged whenever a new column choice is
     * saved.
     */
    private String defaultColumnStr = "";
    /**
     * Copied from ReportData.flag on each report. In device mode it shows or hides the whole
     * tariff row; in energy mode it chooses between offering all entries and only codes 6 and 8.
     */
    private boolean isShowJFPG = false;
    /**
     * Set true only when HOUR is chosen in updateTimeData, and reset to false on every other type.
     */
    private boolean isHourTime;//是否是小时周期
    /**
     * The header cell text followed by one time per table row. loadReportDataRequest and invalid
     * ranges empty it, refreshView hides the form while it is empty, and it is also passed to the
     * full-screen view.
     */
    private ArrayList<String> timeList = new ArrayList<>();

    /**
     * Holds the time-type entries from the dictionary request. Its current code (WEEK, QUARTER,
     * YEAR, MONTH, DAY or HOUR) picks the date helper and is sent as dateType.
     */
    SelectDialogInPage time_type_select_dialog;//时间类型弹窗

    TextView tv_time_type_desc;
    TextView tv_start_time_desc;
    TextView tv_end_time_desc;
    TextView tvStartTime;
    TextView tvEndTime;
    LinearLayout layoutStartTime;
    LinearLayout layoutEndTime;

    ViewGroup viewpager_layout;
    ViewPager2 viewPager;
    MagicIndicator indicator;
    /**
     * Hidden in initView until the first refreshView, so nothing shows before the first load
     * finishes.
     */
    ConstraintLayout root_layout;

    /**
     * Filter containers for device mode and energy mode; only one of them is visible at a time.
     */
    RelativeLayout device_JFPG_filter_fullScreen;
    ConstraintLayout energy_JFPG_filter_fullScreen;

    private LinearLayout form_layout;
    private LinearLayout time_layout;

    HorizontalScrollView device_scrollView;

    HorizontalScrollView energy_scrollView;

    /**
     * Shown in place of the scroll view when no data items were loaded.
     */
    TextView noDataTextView;
    LinearLayout JFPG_layout;

    ConstraintLayout layout_middle;

    /**
     * Column groups of the last device table, one per chooseArr entry. Kept for the full-screen
     * view and cleared before each report request.
     */
    List<PartTitleColumnModel> deviceDataList = new ArrayList<>();
    /**
     * Columns of the last energy table, one per title-mapping entry. They have the same lifetime
     * as deviceDataList.
     */
    private List<PartColumnModel> energyDataList = new ArrayList<>();

    /**
     * Tariff entries shown as tick boxes, ordered by numeric code. In energy mode an entry with
     * code 6 is added first and one with code 8 last. Each entry's isSelected flag is set from
     * checkColumnStr.
     */
    List<DicTypeResponse.DicType> tariffPeriodlist = new ArrayList<>();
    /**
     * Full-screen buttons for the device table and the energy table, handled in onClick.
     */
    ImageButton ibt_fullscreen;
    ImageButton ibt_energy_fullscreen;
    NestedScrollView scrollview;
    TextView tv_add_item;


    /**
     * Used by the system to recreate the fragment.
     */
    public ReportFragment() {
    }

    /**
     * Supplies the device whose report is shown. Every branch in this class treats a null mDevice
     * as organisation (energy) mode.
     */
    public ReportFragment(DeviceListResponse.Device mDevice) {
        super(mDevice);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_report;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected DeviceBaseInfoPresenter createPresenter() {
        return new DeviceBaseInfoPresenter();
    }

    /**
     * Binds the views, applies the language-specific labels, and starts the load chain with the
     * time-type dictionary. The time picker is built here in MONTH form before any type is known,
     * so it already exists when setSelectData or updateTimeData use it.
     */
    @Override
    protected void initView() {
        tv_time_type_desc = mRootView.findViewById(R.id.tv_time_type_desc);
        tv_time_type_desc.setText(Utils.getStrByLanguage(R.string.typeof_time, R.string.typeof_time_en));

        time_type_select_dialog = mRootView.findViewById(R.id.time_type_select_dialog);
        // Must run before any data arrives, because setTimeTypeDataResponse fills this dialog and
        // updateTimeData reads its current code.
        initSelectDialog(time_type_select_dialog);

        tv_start_time_desc = mRootView.findViewById(R.id.tv_start_time_desc);
        tv_start_time_desc.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));

        tv_end_time_desc = mRootView.findViewById(R.id.tv_end_time_desc);
        tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));

        tvStartTime = mRootView.findViewById(R.id.tv_start_time);
        tvEndTime = mRootView.findViewById(R.id.tv_end_time);
        layoutStartTime = mRootView.findViewById(R.id.layout_start_time);
        layoutEndTime = mRootView.findViewById(R.id.layout_end_time);

        pickerTimeType = new boolean[]{true, true, false, false, false, false};
        // initTimePicker attaches layoutStartTime, layoutEndTime, tvStartTime and tvEndTime, so it
        // has to come after those views are found.
        initTimePicker(pickerTimeType);

        viewpager_layout = mRootView.findViewById(R.id.viewpager_layout);
        viewPager = mRootView.findViewById(R.id.viewpager);
        indicator = mRootView.findViewById(R.id.indicator);

        root_layout = mRootView.findViewById(R.id.root_layout);
        root_layout.setVisibility(View.GONE);

        layout_middle = mRootView.findViewById(R.id.layout_middle);
        device_JFPG_filter_fullScreen = mRootView.findViewById(R.id.device_JFPG_filter_fullScreen);
        energy_JFPG_filter_fullScreen = mRootView.findViewById(R.id.energy_JFPG_filter_fullScreen);

        form_layout = mRootView.findViewById(R.id.form_layout);
        time_layout = mRootView.findViewById(R.id.time_layout);
        device_scrollView = mRootView.findViewById(R.id.device_scrollView);
        energy_scrollView = mRootView.findViewById(R.id.energy_scrollView);
        JFPG_layout = mRootView.findViewById(R.id.JFPG_layout);

        ibt_fullscreen = mRootView.findViewById(R.id.ibt_fullscreen);
        ibt_fullscreen.setOnClickListener(this);
        ibt_energy_fullscreen = mRootView.findViewById(R.id.ibt_energy_fullscreen);
        ibt_energy_fullscreen.setOnClickListener(this);

        tv_add_item = mRootView.findViewById(R.id.tv_add_item);
        tv_add_item.setText(Utils.getStrByLanguage(R.string.select_data_item, R.string.select_data_item_en));
        TextView tv_tips = mRootView.findViewById(R.id.tv_tips);
        tv_tips.setText(Utils.getStrByLanguage(R.string.single_select_tips, R.string.single_select_tips_en));

        scrollview = mRootView.findViewById(R.id.scrollview);

        noDataTextView = mRootView.findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        // The progress dialog opened here, and again in getTimeTypeData, stays up through the
        // whole chain until refreshView or a failure handler dismisses it.
        Utils.showProgressDialog(getActivity());
        getTimeTypeData("T_DIC_ACCMULATETIMETYPE");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending requests but keeps the container usable. Requests started
        // after the view is recreated can therefore still be added to it.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public List<? extends SelectableGridItem> getSelectedSet() {
        return selectedDataItemList;
    }

    /**
     * Runs when a new item selection comes in. If any date helper that has already been created
     * rejects its range, timeList is emptied and no table is shown; this includes helpers other
     * than the one for the current type. An empty selection also stops here. Otherwise the grid is
     * redrawn and the report reloaded.
     */
    @Override
    public void setSelectData(List<? extends SelectableGridItem> allSelectData, boolean isMutiSelect) {

        if (mTimePickViewHelper != null && !mTimePickViewHelper.checkDateInterval()) {
            timeList.clear();
            refreshView();
            return;
        }

        if (mWeekTimeHelper != null && !mWeekTimeHelper.checkDateInterval()) {
            timeList.clear();
            refreshView();
            return;
        }

        if (mSeasonTimeHelper != null && !mSeasonTimeHelper.checkDateInterval()) {
            timeList.clear();
            refreshView();
            return;
        }

        // Unchecked cast that relies on the caller passing MeterDataItem elements; any other
        // element type fails with ClassCastException when an element is read. The reference itself
        // is replaced, so setDataItemResponse later clears and refills this new list.
        selectedDataItemList = (List<MeterDataItem>) allSelectData;
        if (selectedDataItemList.size() == 0) {
            refreshView();
            return;
        }
        gridViewPagerAdapter.notifyDataSetChanged();
        Utils.showProgressDialog(getActivity());
        loadReportDataRequest();
    }

    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int height) {
        this.maxGridViewtHeight = height;
    }

    @Override
    public void setTableResponse(MeterReadTable table) {
    }

    /**
     * Handles every data-item result. A non-empty list replaces allDataItem and preselects its
     * first item, so a report can always be requested. It then rebuilds the grid pages and fetches
     * the saved columns, which in turn loads the report. A null or empty result leaves allDataItem
     * untouched and only refreshes; the no-data text shows when nothing was loaded before.
     */
    @Override
    public void setDataItemResponse(List<MeterDataItem> meterDataItems) {
        if (meterDataItems != null && meterDataItems.size() > 0) {
            allDataItem.clear();
            allDataItem.addAll(meterDataItems);

            selectedDataItemList.clear();

            // Marks the item as selected for the grid's display; selectedDataItemList holds the
            // same object.
            allDataItem.get(0).setSelect(true);
            selectedDataItemList.add(allDataItem.get(0));

            setGrideData();
            loadCheckColumn();
        } else {
            refreshView();
        }
    }


    /**
     * Reuses the helper if it already exists, and registers its callback and views again each
     * time. When the helper reports an invalid range, timeList is cleared so refreshView hides the
     * form. A valid pick reloads the report with the new dates.
     */
    private void initTimePicker(boolean[] type) {
        if (mTimePickViewHelper == null) {
            mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        }
        mTimePickViewHelper.setShowFutureEnable(false);
        mTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                if (!intervalValid) {
                    timeList.clear();
                    refreshView();
                    return;
                }

                loadReportDataRequest();
            }
        });
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(type);
    }


    /**
     * Wires the time-type dropdown to its click area, label and arrow. A new selection reruns
     * updateTimeData, which rebuilds the picker and reloads everything from the tariff list
     * onward. A null entry only shows the language-specific operation-failed toast.
     */
    private void initSelectDialog(SelectDialogInPage selectDialog) {
        LinearLayout layout_type_select_time = mRootView.findViewById(R.id.layout_type_click_view);
        TextView tv_curr_time_select = mRootView.findViewById(R.id.tv_curr_time_select);
        ImageView iv_time_triangle = mRootView.findViewById(R.id.iv_time_triangle);
        selectDialog.setClickView(layout_type_select_time)
                .setTextView(tv_curr_time_select)
                .setTriangleView(iv_time_triangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData data, int position) {
                        if (data != null) {
                            updateTimeData();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {

                    }
                });
    }

    /**
     * Switches the picker to the chosen time type, then restarts the chain at the tariff list.
     * WEEK builds nothing yet, because its picker needs the organisation's first day of week. It
     * waits for queryTimeConfigRule, which runs alongside loadTariffPeriod and also requests the
     * report when it returns. Because the chain reloads the data items, changing the type also
     * resets the selection to the first item.
     */
    private void updateTimeData() {
        String currSelectCode = time_type_select_dialog.getCurrSelectCode();
        isHourTime = false;
        if ("WEEK".equals(currSelectCode)) {
            Utils.showProgressDialog(getActivity());
            queryTimeConfigRule();
        } else if ("QUARTER".equals(currSelectCode)) {
            initSeasonTimePicker();
            // The three helpers share the same start and end layouts, so each branch attaches them
            // to the helper now in use.
            mSeasonTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
        } else {
            // A code not matched below keeps the previous flags, so the picker is reset with the
            // last layout it had.
            if ("YEAR".equals(currSelectCode)) {
                pickerTimeType = new boolean[]{true, false, false, false, false, false};
            } else if ("MONTH".equals(currSelectCode)) {
                pickerTimeType = new boolean[]{true, true, false, false, false, false};
            } else if ("DAY".equals(currSelectCode)) {
                pickerTimeType = new boolean[]{true, true, true, false, false, false};
            } else if ("HOUR".equals(currSelectCode)) {
                // HOUR uses the same year-month-day columns as DAY; updateCycleUi below narrows it
                // to a single date.
                isHourTime = true;
                pickerTimeType = new boolean[]{true, true, true, false, false, false};
            }
            mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
            mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
            mTimePickViewHelper.resetTimePicker(pickerTimeType);
        }

        if ("HOUR".equals(currSelectCode)) {
            updateCycleUi(true);
        } else {
            updateCycleUi(false);
        }

        loadTariffPeriod();
    }

    /**
     * Fetches the TARIFF_PERIOD dictionary. A SUCCESS code passes the list on and continues the
     * chain. Any other code, or an error, ends in refreshView, leaving tariffPeriodlist and the
     * views from earlier loads as they were.
     */
    private void loadTariffPeriod() {
        ApiManager.getRequest()
                .getDicType("TARIFF_PERIOD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onSuccess(DicTypeResponse response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            List<DicTypeResponse.DicType> responseData = response.getData();
                            setTariffPeriodDataResponse(responseData);
                        } else {
                            refreshView();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        refreshView();
                    }
                });
    }

    /**
     * Orders entries by numeric dictCode, ascending. The comparator sorts descending and reverse
     * then flips the order: codes 3,1,2 become 3,2,1 and then 1,2,3. A code that is not a whole
     * number throws NumberFormatException from Integer.valueOf, and a null list throws
     * NullPointerException. The response list is sorted in place before being copied in.
     */
    private void setTariffPeriodDataResponse( List<DicTypeResponse.DicType> responseData) {
        tariffPeriodlist.clear();
        Collections.sort(responseData, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DicTypeResponse.DicType a = (DicTypeResponse.DicType) o1;
                DicTypeResponse.DicType b = (DicTypeResponse.DicType) o2;
                int i = Integer.valueOf(a.getDictCode()) - Integer.valueOf(b.getDictCode());
                if (i > 0) {
                    return -1;
                } else if (i < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        Collections.reverse(responseData);

        // In energy mode, two local entries are placed around the server's list: code 6 first and
        // code 8 last. loadEnergyReport and the energy filter handle these two codes apart from
        // the tariff codes.
        if (mDevice==null){
            DicTypeResponse.DicType ghdcddicType = new DicTypeResponse.DicType();
            ghdcddicType.setDictName(Utils.getStrByLanguage(R.string.sharing_energy_consumption, R.string.sharing_energy_consumption_en));
            ghdcddicType.setDictCode("6");
            tariffPeriodlist.add(ghdcddicType);
        }
        tariffPeriodlist.addAll(responseData);

        if (mDevice==null){
            DicTypeResponse.DicType ghdcddicType = new DicTypeResponse.DicType();
            ghdcddicType.setDictName(Utils.getStrByLanguage(R.string.related_device, R.string.related_device_en));
            ghdcddicType.setDictCode("8");
            tariffPeriodlist.add(ghdcddicType);
        }

        // Runs only after tariffPeriodlist is complete, so that loadCheckColumn, later in the
        // chain, has entries to tick.
        loadDataItem();
    }


    /**
     * HOUR reads a single date: the start field is hidden, the end label becomes the select-time
     * label, and the picker leaves multi-date mode. The report requests match this by sending the
     * end date as both startTime and endTime. Other types show both fields and restore multi-date
     * mode.
     */
    private void updateCycleUi(boolean isHour) {
        if (isHour) {
            layoutStartTime.setVisibility(View.GONE);
            tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.select_time0, R.string.select_time0_en));
            if (mTimePickViewHelper != null)
                mTimePickViewHelper.setMutiDate(false);
        } else {
            layoutStartTime.setVisibility(View.VISIBLE);
            tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
            if (mTimePickViewHelper != null)
                mTimePickViewHelper.setMutiDate(true);
        }
    }

    /**
     * Chooses the item source by mode; both paths end in setDataItemResponse.
     */
    private void loadDataItem() {
        if (mDevice != null) {
            loadMeterDataItem();
        } else {
            loadEnergyDataItem();
        }
    }

    /**
     * Asks for the device's data items with itemType 02. Devices whose collectWay is 03 use
     * phymodItemData, and all others use meterItemData. Both calls send the same map and feed
     * setDataItemResponse, passing null for a null body or an error.
     */
    private void loadMeterDataItem() {
        String deviceId = mDevice.getId();
        String deviceType = mDevice.getSecondLevel();
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", deviceId);
        map.put("itemType", "02");
        map.put("deviceType", deviceType);
        if ("03".equals(mDevice.getCollectWay())) {
            ApiManager.getRequest()
                    .phymodItemData(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<MeterDataItem>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }
                        @Override
                        public void onSuccess(List<MeterDataItem> dataItems) {
                            if (dataItems != null) {
                                setDataItemResponse(dataItems);
                            } else {
                                setDataItemResponse(null);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            setDataItemResponse(null);
                        }
                    });
        } else {
            ApiManager.getRequest()
                    .meterItemData(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<MeterDataItem>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }
                        @Override
                        public void onSuccess(List<MeterDataItem> dataItems) {
                            if (dataItems != null) {
                                setDataItemResponse(dataItems);
                            } else {
                                setDataItemResponse(null);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            setDataItemResponse(null);
                        }
                    });
        }
    }


    /**
     * Fetches the organisation's items with dataType 02. Each ReportDataItem is converted into a
     * MeterDataItem, so the grid and report code handle both modes alike: dataCode, dataUnit and
     * dataName become itemCode, unitName and itemName. The response code is not checked here, and
     * a null data list counts as no items.
     */
    private void loadEnergyDataItem() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgIds", orgId);
        map.put("dataType", "02");
        ApiManager.getRequest()
                .queryEnergyItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<ReportDataItem>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onSuccess(BaseResponse<List<ReportDataItem>> response) {
                        List<ReportDataItem> dataItems = response.getData();
                        if (dataItems != null) {
                            ArrayList<MeterDataItem> list = new ArrayList<>();

                            for (int i = 0; i < dataItems.size(); i++) {
                                ReportDataItem reportDataItem = dataItems.get(i);
                                MeterDataItem meterDataItem = new MeterDataItem();
                                meterDataItem.setItemCode(reportDataItem.getDataCode());
                                meterDataItem.setUnitName(reportDataItem.getDataUnit());
                                meterDataItem.setItemName(reportDataItem.getDataName());
                                list.add(meterDataItem);
                            }

                            setDataItemResponse(list);
                        } else {
                            setDataItemResponse(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        setDataItemResponse(null);
                    }
                });
    }

    /**
     * Reads the saved tariff column choice under the key for the current mode (equipmentbb or
     * energybb). Every entry of tariffPeriodlist whose code appears in the choice is ticked, and
     * the rest are unticked. On SUCCESS the report is then requested, so this is also the reload
     * step after a new choice is saved.
     */
    private void loadCheckColumn() {
        String key = "";
        if (mDevice != null) {
            key = "equipmentbb";
        } else {
            key = "energybb";
        }
        ApiManager.getRequest()
                .getCheckColumn(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ReportColumnData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onSuccess(BaseResponse<ReportColumnData> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            ReportColumnData reportColumnData = response.getData();

                            // A null data object keeps the strings from the previous read, so the
                            // ticks and the report filter stay as before.
                            if (reportColumnData != null) {
                                checkColumnStr = reportColumnData.getCheckColumn();
                                defaultColumnStr = reportColumnData.getDefaultColumn();
                            }

                            L.xylDebug("checkColumnStr===" + checkColumnStr);
                            L.xylDebug("defaultColumnStr===" + defaultColumnStr);
                            // Splits on commas, then matches codes exactly: "1,16" ticks codes 1
                            // and 16 but not 6. An empty string yields one empty element, so no
                            // entry with a non-empty code is ticked.
                            List<String> currList = Arrays.asList(checkColumnStr.split(","));
                            for (int i = 0; i < tariffPeriodlist.size(); i++) {
                                DicTypeResponse.DicType dicType = tariffPeriodlist.get(i);
                                if (currList.contains(Utils.getStr(dicType.getDictCode(), ""))) {
                                    dicType.setSelected(true);
                                }else {
                                    dicType.setSelected(false);
                                }
                            }

                            loadReportDataRequest();
                        } else {
                            refreshView();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        refreshView();
                    }
                });
    }


    /**
     * Saves a new tariff column choice as a JSON body holding columnKey, checkColumn and
     * defaultColumn. The parameter shadows the field, so the field only changes when
     * loadCheckColumn reads the saved value back on SUCCESS. A failed save just closes the
     * progress dialog opened in jfpgTapAction, and the table is not redrawn.
     */
    private void loadUpdateCheckColumn(String checkColumnStr) {
        HashMap<String, String> map = new HashMap<>();
        String key = "";
        if (mDevice != null) {
            key = "equipmentbb";
        } else {
            key = "energybb";
        }
        map.put("columnKey", key);
        map.put("checkColumn", checkColumnStr);
        map.put("defaultColumn", defaultColumnStr);

        String paramString = GsonUtils.toJson(map);
        RequestBody jsonBody = RequestBody.Companion.create(paramString, MediaType.parse("application/json; charset=utf-8"));

        ApiManager.getRequest()
                .updateCheckColumnRequest(jsonBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            loadCheckColumn();
                        } else {
                            Utils.dimissProgressDialog();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }


    /**
     * Empties timeList and both table models before requesting. refreshView therefore hides the
     * form, and the full-screen buttons receive empty lists, until the new report is built.
     */
    private void loadReportDataRequest() {
        timeList.clear();
        deviceDataList.clear();
        energyDataList.clear();
        if (mDevice != null) {
            loadDeviceReport();
        } else {
            loadEnergyReport();
        }
    }

    // 设备报表查看
    private void loadDeviceReport() {
        // Builds the device report query from the organisation, device id, second-level type and
        // collectWay, the ticked tariff codes as column, and the time type as dateType. Each time
        // type reads its dates from its own helper.
        HashMap<String, String> map = new HashMap<>();
        map.put("orgId", mDevice.getOrgId());
        map.put("deviceId", mDevice.getId());
        map.put("deviceType", mDevice.getSecondLevel());
        map.put("collectWay", mDevice.getCollectWay());
        map.put("column", checkColumnStr);

        String currSelectCode = time_type_select_dialog.getCurrSelectCode();
        map.put("dateType", currSelectCode);

        if ("WEEK".equals(currSelectCode)) {
            map.put("startTime", mWeekTimeHelper.getStartDateStr());
            map.put("endTime", mWeekTimeHelper.getEndDateStr());
        } else if ("QUARTER".equals(currSelectCode)) {
            map.put("startTime", mSeasonTimeHelper.getStartDateStr());
            map.put("endTime", mSeasonTimeHelper.getEndDateStr());
        } else if ("HOUR".equals(currSelectCode)) {
            // HOUR shows only the end field, so that one date fills both bounds of the range.
            map.put("startTime", mTimePickViewHelper.getEndDateStr());
            map.put("endTime", mTimePickViewHelper.getEndDateStr());
        } else {
            map.put("startTime", mTimePickViewHelper.getStartDateStr());
            map.put("endTime", mTimePickViewHelper.getEndDateStr());
        }


        // Joins the item codes with commas, so codes E1 and E2 give "E1,E2". The grid runs in
        // single-select mode, so the list normally holds one code.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedDataItemList.size(); i++) {
            MeterDataItem item = selectedDataItemList.get(i);
            String code = item.getItemCode();
            sb.append(code);
            if (i != selectedDataItemList.size() - 1) {
                sb.append(",");
            }
        }
        map.put("dataItem", sb.toString());

        ApiManager.getRequest()
                .queryDeviceReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ReportData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onSuccess(BaseResponse<ReportData> response) {
                        // A non-SUCCESS code is handled the same way as an empty report.
                        if ("SUCCESS".equals(response.getCode())) {
                            ReportData reportData = response.getData();
                            setReportData(reportData);
                        } else {
                            Utils.dimissProgressDialog();
                            setReportData(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        setReportData(null);
                    }
                });
    }

    // 能耗报表查看
    private void loadEnergyReport() {
        // Splits checkColumnStr in two: the local codes 6 and 8 go to queryType, and everything
        // else goes to column. For "1,8,3,6" this gives queryType "6,8", always in that order, and
        // column "1,3". The dates and dataItem are built as in loadDeviceReport.
        HashMap<String, String> map = new HashMap<>();
        map.put("orgId", orgId);

        List<String> checkTempList = Arrays.asList(checkColumnStr.split(","));
        List<String> checkColumnArr = new ArrayList<>();
        if (checkTempList.contains("6")) {
            checkColumnArr.add("6");
        }
        if (checkTempList.contains("8")) {
            checkColumnArr.add("8");
        }

        map.put("queryType", String.join(",", checkColumnArr));
        List<String> columnList = Arrays.asList(checkColumnStr.split(","));
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < columnList.size(); i++) {
            String element = columnList.get(i);
            if ("6".equals(element)) {
                continue;
            }
            if ("8".equals(element)) {
                continue;
            }
            temp.add(element);
        }

        // Copies temp into an array only to join it. An empty checkColumnStr leaves one empty
        // element, so column is sent as an empty string.
        String[] array = new String[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            array[i] = temp.get(i);
        }
        map.put("column", String.join(",", array));

        String currSelectCode = time_type_select_dialog.getCurrSelectCode();
        map.put("dateType", currSelectCode);

        if ("WEEK".equals(currSelectCode)) {
            map.put("startTime", mWeekTimeHelper.getStartDateStr());
            map.put("endTime", mWeekTimeHelper.getEndDateStr());
        } else if ("QUARTER".equals(currSelectCode)) {
            map.put("startTime", mSeasonTimeHelper.getStartDateStr());
            map.put("endTime", mSeasonTimeHelper.getEndDateStr());
        } else if ("HOUR".equals(currSelectCode)) {
            map.put("startTime", mTimePickViewHelper.getEndDateStr());
            map.put("endTime", mTimePickViewHelper.getEndDateStr());
        } else {
            map.put("startTime", mTimePickViewHelper.getStartDateStr());
            map.put("endTime", mTimePickViewHelper.getEndDateStr());
        }


        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedDataItemList.size(); i++) {
            MeterDataItem item = selectedDataItemList.get(i);
            String code = item.getItemCode();
            sb.append(code);
            if (i != selectedDataItemList.size() - 1) {
                sb.append(",");
            }
        }
        map.put("dataItem", sb.toString());

        ApiManager.getRequest()
                .queryEnergyReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ReportData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onSuccess(BaseResponse<ReportData> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            ReportData reportData = response.getData();
                            setReportData(reportData);
                        } else {
                            Utils.dimissProgressDialog();
                            setReportData(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        setReportData(null);
                    }
                });
    }


    /**
     * Sends a report to the filter row and table builder of the current mode. A null report
     * (failed or non-SUCCESS request) only refreshes, and since timeList was emptied before the
     * request, the form stays hidden. isShowJFPG must be set before the filter row is drawn,
     * because both filter builders read it.
     */
    private void setReportData(ReportData reportData) {

        if (reportData==null){
            refreshView();
            return;
        }

        isShowJFPG = reportData.flag;

        if (mDevice == null) {
            refreshJFPGEnergyLayoutView();
            refreshEnergyTableView(reportData);
        } else {
            refreshJFPGLayoutView();
            refreshDeviceTableView(reportData);
        }
    }

    /**
     * Rebuilds the grid from allDataItem in pages of nine, creating a new adapter each time, in
     * single-select mode and without item values. With more than one page it starts at 100 times
     * the page count, for example 300 for three pages. That is a multiple of the count, so the
     * position modulo the page count is 0.
     */
    private void setGrideData() {
        //初始化每页的数据
        initViewPagerDataList();

        gridViewPagerAdapter = new GridViewPagerAdapter<>(this, mViewpagerDataList);
        gridViewPagerAdapter.setSingleSelectMode(true);
        gridViewPagerAdapter.setItemValueVisiable(false);
        viewPager.setAdapter(gridViewPagerAdapter);
        if (viewPageSize > 1) {
            viewPager.setCurrentItem(100 * viewPageSize, false);
        }
        initMagicIndicator();
    }

    /**
     * Keeps the dot indicator in step with the page count. The navigator and its dp-based sizes
     * are set once, the circle count only when it changed, and the indicator is bound to the pager
     * again on every call. With one page or none, both the indicator and the navigator are hidden.
     */
    private void initMagicIndicator() {
        if (viewPageSize > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        if (circleNavigator == null) {
            circleNavigator = new ScaleCircleNavigator(App.context);
            circleNavigator.setNormalCircleColor(App.context.getResources().getColor(R.color.colorDividerLine));
            circleNavigator.setSelectedCircleColor(App.context.getResources().getColor(R.color.colorThemeHighted));
            circleNavigator.setMaxRadius(AutoSizeUtils.dp2px(App.context, 3));
            circleNavigator.setMinRadius(AutoSizeUtils.dp2px(App.context, 2.9f));
            circleNavigator.setCircleSpacing(AutoSizeUtils.dp2px(App.context, 5));
            indicator.setNavigator(circleNavigator);
        }
        if (circleNavigator.getmCircleCount() != viewPageSize) {
            circleNavigator.setCircleCount(viewPageSize);
            circleNavigator.notifyDataSetChanged();
        }
        MyViewPagerHelper.bind(indicator, viewPager, viewPageSize);
        if (viewPageSize <= 1) {
            circleNavigator.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            circleNavigator.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Splits allDataItem, in order, into pages of at most nine. The page count is the ceiling of
     * size / 9: 20 items give 3 pages of 9, 9 and 2; 18 items give 2; no items give 0. The inner
     * loop stops at nine per page or at the end of the list.
     */
    private void initViewPagerDataList() {
        mViewpagerDataList.clear();
        viewPageSize = allDataItem.size() % 9 == 0 ? (allDataItem.size() / 9) : (allDataItem.size() / 9 + 1);

        for (int i = 0; i < viewPageSize; i++) {
            List<MeterDataItem> layoutData = new ArrayList<MeterDataItem>();
            for (int i1 = 9 * i, tmpIndex = 0; tmpIndex < 9 && i1 < allDataItem.size(); i1++, tmpIndex++) {
                layoutData.add(allDataItem.get(i1));
            }
            mViewpagerDataList.add(layoutData);
        }
    }

    /**
     * Returns the organisation rule's ruleWeek as a number, or -1 before any rule was fetched. A
     * non-numeric value throws NumberFormatException. The result is passed to the week picker each
     * time it is reset.
     */
    public int getFirstDayOfWeek() {
        if (mTimeConfig == null) return -1;
        return Integer.valueOf(mTimeConfig.getRuleWeek());
    }


    /**
     * Creates the quarter picker once, in range (multi-date) mode, with the same invalid-range and
     * reload handling as the other helpers. It is then reset on every QUARTER selection.
     */
    private void initSeasonTimePicker() {
        if (mSeasonTimeHelper == null) {
            mSeasonTimeHelper = new SeasonPickViewHelper(getActivity())
                    .setIsMutiDate(true)
                    .setCallback(new PickViewCallback() {
                        @Override
                        public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                            if (!intervalValid) {
                                timeList.clear();
                                refreshView();
                                return;
                            }

                            loadReportDataRequest();
                        }
                    })
                    .setTextView(tvStartTime, tvEndTime)
                    .setStartTimeClickView(layoutStartTime)
                    .setEndTimeClickView(layoutEndTime);
        }
        mSeasonTimeHelper.resetPickView();
    }

    /**
     * Loads the time-type dictionary for the given key and starts the chain. Failures only close
     * the progress dialog; root_layout stays hidden because refreshView is not reached.
     */
    public void getTimeTypeData(String key) {
        Utils.showProgressDialog(getActivity());
        ApiManager.getRequest()
                .getDicType(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onSuccess(DicTypeResponse response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            List<DicTypeResponse.DicType> responseData = response.getData();
                            setTimeTypeDataResponse(responseData);
                        } else {
                            Utils.dimissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Fills the dropdown, preselects MONTH to match the picker built in initView, and calls
     * updateTimeData directly, so the first load runs as if the user had chosen MONTH.
     */
    private void setTimeTypeDataResponse(List<DicTypeResponse.DicType> responseData) {
        time_type_select_dialog.setDataList(responseData);
        time_type_select_dialog.setInitSelectCodeItem("MONTH");
        updateTimeData();
    }

    /**
     * Fetches the week rule for the device's organisation, or for orgId in energy mode. The result
     * only needs to reach getFirstDayOfWeek, and mTimeConfig is replaced only on SUCCESS.
     */
    private void queryTimeConfigRule() {
        String temOrgId = "";
        if (mDevice != null) {
            temOrgId = mDevice.getOrgId();
        } else {
            temOrgId = orgId;
        }

        ApiManager.getRequest()
                .getTimeConfigRule(temOrgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<TimeConfigRule>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TimeConfigRule> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            mTimeConfig = response.getData();
                            setTimeConfigRuleResponse(response.getData());
                        } else {
                            Utils.dimissProgressDialog();
                            setTimeConfigRuleResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error or a non-SUCCESS code the week picker is still set up, using
                        // the last stored rule or -1.
                        Utils.dimissProgressDialog();
                        setTimeConfigRuleResponse(null);
                    }
                });
    }


    /**
     * The argument is not read; the stored mTimeConfig is used through getFirstDayOfWeek instead.
     * The WEEK check skips setup if the user switched to another type while the rule was loading.
     * Once the picker exists, the report is requested for the new week range.
     */
    public void setTimeConfigRuleResponse(TimeConfigRule timeConfigRule) {
        if ("WEEK".equals(time_type_select_dialog.getCurrSelectCode())) {
            initWeekTimePicker();
            mWeekTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            loadReportDataRequest();
        }
    }

    /**
     * Builds the week helper once. On every call it sets the first day of week from the current
     * rule (-1 when there is none) and resets the picker, so a new rule takes effect the next time
     * WEEK is chosen.
     */
    private void initWeekTimePicker() {
        if (mWeekTimeHelper == null) {
            mWeekTimeHelper = new WeekPickViewHelper(getActivity())
                    .setIsMutiDate(true)
                    .setCallback(new PickViewCallback() {
                        @Override
                        public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                            if (!intervalValid) {
                                timeList.clear();
                                refreshView();
                                return;
                            }

                            loadReportDataRequest();
                        }
                    })
                    .setTextView(tvStartTime, tvEndTime)
                    .setStartTimeClickView(layoutStartTime)
                    .setEndTimeClickView(layoutEndTime);
        }
        mWeekTimeHelper.setFirstDayOfWeek(getFirstDayOfWeek()).resetPickView();
    }


    /**
     * Switches the mode after construction. Every branch reads mDevice when it runs, so the change
     * applies from the next request onward.
     */
    public void setDevice(DeviceListResponse.Device device) {
        this.mDevice = device;
    }


    /**
     * Toggles the entry at position, then collects the codes of all ticked entries of sourceList
     * in list order, joins them with commas and saves them. With codes 1, 2 and 3, where 1 is
     * ticked and 3 is tapped, the result is "1,3". A position outside the list toggles nothing but
     * still saves and reloads. Only entries in sourceList count, so when the energy filter passes
     * its 6/8-only list, other tariff codes are not part of the saved string.
     */
    private void jfpgTapAction(List<DicTypeResponse.DicType> sourceList, int position) {
        List<String> codeList = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            DicTypeResponse.DicType dicType = sourceList.get(i);
            if (position == i) {
                dicType.setSelected(!dicType.isSelected());
            }
            if (dicType.isSelected()) {
                codeList.add(Utils.getStr(dicType.getDictCode()));
            }
        }

        // Produces the same string as joining codeList with commas; an empty list gives an empty
        // string.
        String columnStr = "";
        for (int i = 0; i < codeList.size(); i++) {
            String code = codeList.get(i);
            if (i == 0) {
                columnStr = code;
            } else {
                columnStr = columnStr + "," + code;
            }
        }

        L.xylDebug("columnStr===" + columnStr);
        Utils.showProgressDialog(getActivity());
        loadUpdateCheckColumn(columnStr);
    }

    /**
     * Draws the device-mode tariff row, with one tick box and name per entry of tariffPeriodlist
     * on a single line. The list index is stored as the view tag so the shared click handler knows
     * which entry to toggle. The row is rebuilt from scratch on each report and hidden when the
     * report flag is false.
     */
    private void refreshJFPGLayoutView() {

        device_JFPG_filter_fullScreen.setVisibility(View.VISIBLE);
        energy_JFPG_filter_fullScreen.setVisibility(View.GONE);

        if (isShowJFPG) {
            JFPG_layout.setVisibility(View.VISIBLE);
            JFPG_layout.setPadding(0, Utils.dip2px(6), 0, 0);
            JFPG_layout.removeAllViews();
            for (int i = 0; i < tariffPeriodlist.size(); i++) {
                DicTypeResponse.DicType dicType = tariffPeriodlist.get(i);
                LinearLayout linearLayout = new LinearLayout(getActivity());
                JFPG_layout.addView(linearLayout);
                linearLayout.setTag(i);
                linearLayout.setPadding(Utils.dip2px(12), 0, Utils.dip2px(12), 0);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        jfpgTapAction(tariffPeriodlist,position);
                    }
                });
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

                ImageView imageView = new ImageView(getActivity());
                if (dicType.isSelected()) {
                    imageView.setImageResource(R.mipmap.ic_rect_checked);
                } else {
                    imageView.setImageResource(R.mipmap.ic_rect_unchecked);
                }
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(imageView);

                TextView textView = new TextView(getActivity());
                textView.setText(Utils.getStr(dicType.getDictName(), ""));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.leftMargin = Utils.dip2px(5.5f);
                linearLayout.addView(textView, layoutParams2);
            }
        } else {
            JFPG_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the device table from the report. The first tableTitle entry is the key into table
     * for the row list. Each row map gives its time under readd and one value per key derived from
     * prpName. A missing title, table or row list ends in refreshView with timeList still empty,
     * so no form shows.
     */
    private void refreshDeviceTableView(ReportData reportData) {
        List<String> tableTitleList = reportData.tableTitle;
        String timeStr = "";
        if (tableTitleList != null && tableTitleList.size() > 0) {
            timeStr = tableTitleList.get(0);
        }
        if (timeStr.length() == 0) {
            refreshView();
            return;
        }

        LinkedTreeMap<String, Object> tableMap = (LinkedTreeMap<String, Object>) reportData.table;
        if (tableMap == null) {
            refreshView();
            return;
        }
        ArrayList<LinkedTreeMap<String, Object>> tableDataList = (ArrayList<LinkedTreeMap<String, Object>>) tableMap.get(timeStr);
        if (tableDataList == null || tableDataList.size() == 0) {
            refreshView();
            return;
        }

        List<ReportData.ReportChooseModel> reportChooseList = reportData.chooseArr;
        if (reportChooseList == null) {
            reportChooseList = new ArrayList<>();
        }

        //初始化处理时间列
        timeList.clear();
        // Index 0 is the header; the remaining entries line up one-to-one with the tableDataList
        // rows.
        timeList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        for (int i = 0; i < tableDataList.size(); i++) {
            LinkedTreeMap<String, Object> dates = tableDataList.get(i);
            String time = (String) dates.get("readd");
            timeList.add(time);
        }
        System.out.println("timeList===" + timeList);

        time_layout.removeAllViews();
        for (int i = 0; i < timeList.size(); i++) {
            String time = "";
            time = timeList.get(i);
            TextView textView = new TextView(getActivity());
            textView.setText(time);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(24, 0, 24, 0);
            // The header cell is twice a row's height so that it spans both the group title row
            // and the column header row of the table beside it. Colours alternate starting from
            // even indexes, matching the table rows.
            if (i == 0) {
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight) * 2);
            } else {
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            }
            if (i % 2 == 0) {
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            time_layout.addView(textView, lp);
        }


        deviceDataList.clear();
        // Each chooseArr entry becomes one titled group of up to three columns. Every column's
        // valueList starts with its header label and then holds one value per row, so it has the
        // same length as timeList.
        for (int i = 0; i < reportChooseList.size(); i++) {
            ReportData.ReportChooseModel reportChooseModel = reportChooseList.get(i);
            PartTitleColumnModel partTitleColumnModel = new PartTitleColumnModel();
            partTitleColumnModel.title = Utils.getStr(reportChooseModel.name);
            partTitleColumnModel.columnList = new ArrayList<>();

            PartColumnModel partColumnModel1 = new PartColumnModel();
            partColumnModel1.valueList = new ArrayList<>();
            //示值：键名末四位替换为 zzzz
            String keyStr = "";
            // The reading-column key is prpName with its last four characters replaced by zzzz, so
            // "abcde1234" becomes "abcdezzzz". Names shorter than five characters leave keyStr
            // empty.
            if (reportChooseModel.prpName.length() >= 5) {
                StringBuilder builder = new StringBuilder(reportChooseModel.prpName);
                builder = builder.replace(reportChooseModel.prpName.length() - 4, reportChooseModel.prpName.length(), "zzzz");
                keyStr = new String(builder);
            }

            // Row 0 decides for the whole column: if its reading is missing or empty, the column
            // is skipped even when later rows have values.
            String value = (String) tableDataList.get(0).get(keyStr);
            if (value != null && value.length() > 0) {
                ArrayList<String> valueList = new ArrayList<>();
                valueList.add(Utils.getStrByLanguage(R.string.amount_of_shizhi, R.string.amount_of_shizhi_en));
                for (int i1 = 0; i1 < tableDataList.size(); i1++) {
                    LinkedTreeMap<String, Object> dates = tableDataList.get(i1);
                    String temValue = (String) dates.get(keyStr);
                    valueList.add(temValue);
                }
                partColumnModel1.valueList = valueList;
                partColumnModel1.loadData(getActivity());
                partTitleColumnModel.columnList.add(partColumnModel1);
            }

            PartColumnModel partColumnModel2 = new PartColumnModel();
            partColumnModel2.valueList = new ArrayList<>();
            //用量
            String keyStr1 = reportChooseModel.prpName;
            // The usage column is always added, so columnList is never empty and repeatColumn
            // below is always set.
            ArrayList<String> valueList1 = new ArrayList<>();
            valueList1.add(Utils.getStrByLanguage(R.string.amount_of_usage, R.string.amount_of_usage_en));
            for (int i1 = 0; i1 < tableDataList.size(); i1++) {
                LinkedTreeMap<String, Object> dates = tableDataList.get(i1);
                String temValue = (String) dates.get(keyStr1);
                valueList1.add(temValue);
            }
            partColumnModel2.valueList = valueList1;
            partColumnModel2.loadData(getActivity());
            partTitleColumnModel.columnList.add(partColumnModel2);

            //占比
            if (reportChooseModel.isPer) {
                PartColumnModel partColumnModel = new PartColumnModel();
                partColumnModel.valueList = new ArrayList<>();
                String keyStr2 = "";
                // Percentage values are stored under prpName followed by the literal suffix
                // precent.
                keyStr2 = reportChooseModel.prpName + "precent";
                ArrayList<String> valueList2 = new ArrayList<>();
                valueList2.add(Utils.getStrByLanguage(R.string.proportion, R.string.proportion_en));
                for (int i1 = 0; i1 < tableDataList.size(); i1++) {
                    LinkedTreeMap<String, Object> dates = tableDataList.get(i1);
                    String temValue = (String) dates.get(keyStr2);
                    valueList2.add(temValue);
                }
                partColumnModel.valueList = valueList2;
                partColumnModel.loadData(getActivity());
                partTitleColumnModel.columnList.add(partColumnModel);
            }

            partTitleColumnModel.loadData(getActivity());
            deviceDataList.add(partTitleColumnModel);
        }

        // A single group gets the screen width minus 90dp as its adaptive width, and its view is
        // later laid out with MATCH_PARENT.
        if (deviceDataList.size() == 1) {
            PartTitleColumnModel partTitleColumnModel = deviceDataList.get(0);
            int adaptiveWidth = ScreenUtils.getScreenWidth(getActivity()) - Utils.dip2px(90);
            L.xylDebug("adaptiveWidth==" + adaptiveWidth);
            partTitleColumnModel.setAdaptiveWidth(adaptiveWidth);
        }


        energy_scrollView.setVisibility(View.GONE);
        device_scrollView.setVisibility(View.VISIBLE);

        LinearLayout device_content_layout = mRootView.findViewById(R.id.device_content_layout);
        device_content_layout.removeAllViews();
        for (int i = 0; i < deviceDataList.size(); i++) {
            PartTitleColumnModel partTitleColumnModel = deviceDataList.get(i);
            LinearLayout outerRoundLayout = new LinearLayout(getActivity());
            outerRoundLayout.setOrientation(LinearLayout.VERTICAL);

            String title = partTitleColumnModel.title;
            TextView textView = new TextView(getActivity());
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(partTitleColumnModel.getMaxWidth());
            textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            outerRoundLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The row count comes from the first column. All columns of a group have
            // tableDataList.size() + 1 values, so any column would give the same count.
            PartColumnModel repeatColumn = null;
            if (partTitleColumnModel.columnList.size() > 0) {
                repeatColumn = partTitleColumnModel.columnList.get(0);
            }

            // Row 0 holds the column headers, followed by one row per time. Each row is a
            // horizontal strip as wide as the group, with one equal-weight cell per column.
            for (int j = 0; j < repeatColumn.valueList.size(); j++) {
                LinearLayout innerLayout = new LinearLayout(getActivity());
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setMinimumHeight(100);
                if (j % 2 == 0) {
                    innerLayout.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    innerLayout.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                outerRoundLayout.addView(innerLayout, new LinearLayout.LayoutParams(partTitleColumnModel.getMaxWidth(), Utils.dip2px(Constants.tableColumnHeight)));
                for (int k = 0; k < partTitleColumnModel.columnList.size(); k++) {
                    PartColumnModel partColumnModel = partTitleColumnModel.columnList.get(k);
                    TextView childTextView = new TextView(getActivity());
                    String timeTemp = partColumnModel.valueList.get(j);
                    childTextView.setText(timeTemp);
                    childTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    childTextView.setGravity(Gravity.CENTER);
                    childTextView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                    childTextView.setWidth(partColumnModel.getMaxWidth());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    innerLayout.addView(childTextView, params);
                }
            }
            // Groups sit side by side inside the horizontal scroll view; only a lone group
            // stretches to the full width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (deviceDataList.size() == 1) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            device_content_layout.addView(outerRoundLayout, params);
        }

        refreshView();
    }


    /**
     * Draws the energy-mode filter as a grid with three cells per row. When the report flag is set
     * every tariff entry is offered, otherwise only codes 6 and 8. The number of rows is the
     * ceiling of n / 3, so 5 entries give 2 rows and the sixth cell stays empty and white.
     */
    private void refreshJFPGEnergyLayoutView() {
        device_JFPG_filter_fullScreen.setVisibility(View.GONE);
        energy_JFPG_filter_fullScreen.setVisibility(View.VISIBLE);

        LinearLayout JFPG_filter_linearLayout = mRootView.findViewById(R.id.JFPG_filter_linearLayout);
        JFPG_filter_linearLayout.removeAllViews();

        List<DicTypeResponse.DicType> list = new ArrayList<>();

        if (isShowJFPG) {
            list.addAll(tariffPeriodlist);
        } else {
            for (int i = 0; i < tariffPeriodlist.size(); i++) {
                DicTypeResponse.DicType dicType = tariffPeriodlist.get(i);
                if ("6".equals(dicType.getDictCode())) {
                    list.add(dicType);
                } else if ("8".equals(dicType.getDictCode())) {
                    list.add(dicType);
                }
            }
        }

        int rowCount= list.size() % 3 >0 ? list.size() / 3 + 1 : list.size() / 3;
        for (int i = 0; i <rowCount; i++) {
            LinearLayout horizontalLayout = new LinearLayout(getActivity());
            JFPG_filter_linearLayout.addView(horizontalLayout);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setBackgroundColor(Utils.getColor(R.color.color_BDE0F9_Alpha_50));
            horizontalLayout.setMinimumHeight(Utils.dip2px(43));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dip2px(8);
            horizontalLayout.setLayoutParams(params);

            for (int j = 0; j < 3; j++) {
                DicTypeResponse.DicType dicType = null;
                // Index into list, also used as the view tag. An empty slot gets an index at or
                // past list.size(), so tapping it toggles nothing.
                int index = 3 * i + j;
                if (index<list.size()){
                     dicType =list.get(index);
                    L.xylDebug("dicType=="+dicType.getDictName()+"isSelected"+dicType.isSelected());
                }
                LinearLayout verticalLayout =new LinearLayout(getActivity());
                horizontalLayout.addView(verticalLayout);
                verticalLayout.setOrientation(LinearLayout.HORIZONTAL);
                verticalLayout.setVerticalGravity(Gravity.CENTER);
                // Codes 6 and 8 get their own background colours, matching the header colours of
                // their columns in the energy table.
                if (dicType!=null){
                    if ("6".equals(dicType.getDictCode())){
                        verticalLayout.setBackgroundColor(Utils.getColor(R.color.color_ABE9E9_Alpha_60));
                    }else if ("8".equals(dicType.getDictCode())){
                        verticalLayout.setBackgroundColor(Utils.getColor(R.color.color_E2DAF2_Alpha_70));
                    }else {
                        verticalLayout.setBackgroundColor(Utils.getColor(R.color.color_BDE0F9_Alpha_50));
                    }
                }else {
                    verticalLayout.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                verticalLayout.setTag(index);
                verticalLayout.setPadding(Utils.dip2px(12), 0, Utils.dip2px(0), 0);
                verticalLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        L.xylDebug("view.getTag=="+view.getTag());
                        // Passes the filtered list, so tap positions match the list the grid was
                        // built from.
                        jfpgTapAction(list,(int)view.getTag());
                    }
                });

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams1.weight = 1;
                verticalLayout.setLayoutParams(layoutParams1);

                if (dicType!=null){
                    ImageView imageView = new ImageView(getActivity());
                    if (dicType.isSelected()) {
                        imageView.setImageResource(R.mipmap.ic_rect_checked);
                    } else {
                        imageView.setImageResource(R.mipmap.ic_rect_unchecked);
                    }
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    verticalLayout.addView(imageView);
                }

                if (dicType!=null){
                    TextView textView = new TextView(getActivity());
                    textView.setText(Utils.getStr(dicType.getDictName(),""));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(Utils.dip2px(60), LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.leftMargin = Utils.dip2px(5.5f);
                    verticalLayout.addView(textView, layoutParams2);
                }

                // Only code 8 gets a help button, which opens the explanation dialog.
                if (dicType!=null&&"8".equals(dicType.getDictCode())){
                    ImageButton ibt_operation_question_mark = new ImageButton(getActivity());
                    ibt_operation_question_mark.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
                    ibt_operation_question_mark.setImageResource(R.mipmap.operation_question_mark);
                    ibt_operation_question_mark.setMinimumWidth(Utils.dip2px(40));
                    ibt_operation_question_mark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showQuestionDialog();
                        }
                    });
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams3.leftMargin = Utils.dip2px(5.5f);
                    verticalLayout.addView(ibt_operation_question_mark, layoutParams3);
                }
            }

        }
    }

    /**
     * Builds the energy table. Rows come from table[orgId], and columns come from
     * tableTitleMapping under a key built from the organisation and the first selected item. A
     * missing table or mapping ends in refreshView with timeList still empty. A missing row list
     * still gives a time column with only its header, and columns with only their header cells.
     */
    private void refreshEnergyTableView(ReportData reportData) {

        isShowJFPG = reportData.flag;

        LinkedTreeMap<String, Object> table = (LinkedTreeMap<String, Object>) reportData.table;
        if (table == null || reportData.tableTitleMapping == null) {
            refreshView();
            return;
        }
        ArrayList<LinkedTreeMap<String, Object>> tableDataList = (ArrayList<LinkedTreeMap<String, Object>>) table.get(orgId);


        LinkedTreeMap<String, List<LinkedTreeMap<String, String>>> tableTitleMapping = (LinkedTreeMap<String, List<LinkedTreeMap<String, String>>>) reportData.tableTitleMapping;

        //初始化处理时间列
        timeList.clear();
        // Same time column as the device table: the header first, then the readd value of each
        // row.
        timeList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        if (tableDataList != null) {
            for (int i = 0; i < tableDataList.size(); i++) {
                LinkedTreeMap<String, Object> dates = tableDataList.get(i);
                String time = (String) dates.get("readd");
                timeList.add(time);
            }
        }

        time_layout.removeAllViews();
        for (int i = 0; i < timeList.size(); i++) {
            String time = "";
            time = timeList.get(i);
            TextView textView = new TextView(getActivity());
            textView.setText(time);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(24, 0, 24, 0);
            if (i == 0) {
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight) * 2);
            } else {
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            }
            if (i % 2 == 0) {
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            time_layout.addView(textView, lp);
        }

        energyDataList.clear();
        MeterDataItem selectItem = null;
        // Only the first selected item is reported. With none, the method stops here after the
        // time column has already been redrawn.
        if (selectedDataItemList.size() > 0) {
            selectItem = selectedDataItemList.get(0);
        } else {
            refreshView();
            return;
        }

        TextView tv_top_title = mRootView.findViewById(R.id.tv_top_title);
        tv_top_title.setText(Utils.addBracket(selectItem.getItemName(), selectItem.getUnitName()));
        // The mapping key is orgName,orgId,itemCode,itemName(unit), each part going through
        // Utils.getStr with an empty-string fallback, for example "Plant A,12,E01,Power(kWh)". A
        // mismatch in any part finds no columns, and the table shows only the time column.
        List<LinkedTreeMap<String, String>> list = tableTitleMapping.get(Utils.getStr(orgName, "") + "," + Utils.getStr(orgId, "") + "," + Utils.getStr(selectItem.getItemCode(), "") + "," + Utils.getStr(selectItem.getItemName(), "") + "(" + Utils.getStr(selectItem.getUnitName(), "") + ")");

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                LinkedTreeMap<String, String> table1st = list.get(i);

                // Empty mapping entries are skipped rather than turned into blank columns.
                if (table1st == null || table1st.size() <= 0) {
                    continue;
                }

                PartColumnModel partColumnModel = new PartColumnModel();
                // queryType tags the column as 6, 8 or a tariff column, which decides the header
                // colour below.
                partColumnModel.queryType = table1st.get("queryType");
                partColumnModel.valueList = new ArrayList<>();
                String prpName = table1st.get("prpName");
                partColumnModel.valueList.add(table1st.get("name"));
                if (tableDataList != null && tableDataList.size() > 0) {
                    for (int i1 = 0; i1 < tableDataList.size(); i1++) {
                        LinkedTreeMap<String, Object> dates = tableDataList.get(i1);
                        // Each cell value goes through Utils.getStr with "-" as the fallback.
                        String value = Utils.getStr((String) dates.get(prpName),"-");
                        partColumnModel.valueList.add(value);
                    }
                }
                partColumnModel.loadData(getActivity());
                energyDataList.add(partColumnModel);
            }
        }

        if (energyDataList.size() > 0) {
            int adaptiveWidth = ScreenUtils.getScreenWidth(getActivity()) - Utils.dip2px(90);
            L.xylDebug("adaptiveWidth==" + adaptiveWidth);
            int totalWidth = 0;
            for (int i = 0; i < energyDataList.size(); i++) {
                PartColumnModel partColumnModel = energyDataList.get(i);
                totalWidth += partColumnModel.getMaxWidth();
            }

            // Columns whose total width is less than the screen width minus 90dp are widened
            // equally. An adaptive width of 900px, a total of 600px and 3 columns add 100px to
            // each. Integer division drops the remainder, and wider tables keep their widths and
            // scroll.
            if (adaptiveWidth > totalWidth) {
                int edge = (adaptiveWidth - totalWidth) / energyDataList.size();
                for (int i = 0; i < energyDataList.size(); i++) {
                    PartColumnModel partColumnModel = energyDataList.get(i);
                    partColumnModel.setMaxWidth(partColumnModel.getMaxWidth() + edge);
                }
            }
        }


        energy_scrollView.setVisibility(View.VISIBLE);
        device_scrollView.setVisibility(View.GONE);

        LinearLayout ll_horizontal = mRootView.findViewById(R.id.ll_horizontal);
        ll_horizontal.removeAllViews();
        tv_top_title = mRootView.findViewById(R.id.tv_top_title);
        // With a single column, the title becomes the organisation name instead of the item name
        // with its unit. The resulting text is saved in top_title for the full-screen view.
        if (energyDataList.size() == 1) {
            tv_top_title.setText(orgName);
        }
        top_title = tv_top_title.getText().toString();
        for (int i = 0; i < energyDataList.size(); i++) {
            LinearLayout verticalLinearLayout = new LinearLayout(getActivity());
            verticalLinearLayout.setMinimumWidth(100);
            verticalLinearLayout.setOrientation(LinearLayout.VERTICAL);
            ll_horizontal.addView(verticalLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            PartColumnModel partColumnModel = energyDataList.get(i);
            // Cells are 36dp high, and row 0 is the column header.
            for (int j = 0; j < partColumnModel.valueList.size(); j++) {
                String value = partColumnModel.valueList.get(j);
                TextView nextChildTextView = new TextView(getActivity());
                nextChildTextView.setText(value);
                nextChildTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                nextChildTextView.setGravity(Gravity.CENTER);
                nextChildTextView.setHeight(Utils.dip2px(36));
                nextChildTextView.setPadding(Utils.dip2px(10),0,Utils.dip2px(10),0);
                nextChildTextView.setWidth(partColumnModel.getMaxWidth());
                if (j % 2 == 0) {
                    nextChildTextView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    nextChildTextView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }

                // Header cells are coloured by queryType. A header equal to the localized
                // total-sum label keeps the code 6 colour for code 6 and turns white otherwise.
                if (j == 0) {
                    if ("6".equals(partColumnModel.queryType)){
                        nextChildTextView.setBackgroundColor(Utils.getColor(R.color.color_ABE9E9_Alpha_60));
                    }else if ("8".equals(partColumnModel.queryType)){
                        nextChildTextView.setBackgroundColor(Utils.getColor(R.color.color_E2DAF2_Alpha_70));
                    }else {
                        nextChildTextView.setBackgroundColor(Utils.getColor(R.color.color_BDE0F9_Alpha_50));
                    }

                    if (Utils.getStrByLanguage(R.string.total_sum, R.string.total_sum_en).equals(value)) {
                        if ("6".equals(partColumnModel.queryType)){
                            nextChildTextView.setBackgroundColor(Utils.getColor(R.color.color_ABE9E9_Alpha_60));
                        }else {
                            nextChildTextView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                        }
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                verticalLinearLayout.addView(nextChildTextView, params);
            }
        }

        refreshView();
    }


    /**
     * Final step of most load paths: it closes the progress dialog and reveals root_layout. With
     * no items it shows the no-data text. With no selection or an empty timeList it hides the form
     * and both filters; otherwise it shows the form and the filter for the current mode. It draws
     * no table content, so the tables stay as they were last built.
     */
    private void refreshView() {
        Utils.dimissProgressDialog();
        root_layout.setVisibility(View.VISIBLE);

        if (allDataItem.size() == 0) {
            scrollview.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            scrollview.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);

            if (selectedDataItemList.size() == 0 || timeList.size() == 0) {
                form_layout.setVisibility(View.GONE);
                device_JFPG_filter_fullScreen.setVisibility(View.GONE);
                energy_JFPG_filter_fullScreen.setVisibility(View.GONE);
            } else {
                form_layout.setVisibility(View.VISIBLE);
                if (mDevice != null) {
                    device_JFPG_filter_fullScreen.setVisibility(View.VISIBLE);
                    energy_JFPG_filter_fullScreen.setVisibility(View.GONE);
                } else {
                    device_JFPG_filter_fullScreen.setVisibility(View.GONE);
                    energy_JFPG_filter_fullScreen.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    /**
     * Help text for the code 8 entry, opened from the energy filter.
     */
    private void showQuestionDialog() {
        QuestionDialog questionDialog = new QuestionDialog(getActivity());
        questionDialog.setTitle(Utils.getStrByLanguage(R.string.related_device, R.string.related_device_en));
        questionDialog.setContent(Utils.getStrByLanguage(R.string.related_device_tip, R.string.related_device_tip_en));
        questionDialog.show();
    }

    /**
     * Handles the full-screen buttons; Utils.oneClickCheck gates repeated taps. Each button passes
     * timeList and the matching table model list in a FullScreenReportData extra, and the energy
     * button also passes top_title. The lists passed are the ones last built, or empty while a
     * reload is in progress.
     */
    @Override
    public void onClick(View v) {
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ibt_energy_fullscreen: {
                L.xylDebug("ibt_energy_fullscreen");
                // 能耗报表全屏
                Intent intent = new Intent(getActivity(), FullScreenReportFormActivity.class);
                intent.putExtra("isEnergyReport", true);
                intent.putExtra("topTitle", top_title);
                intent.putExtra("timeList", timeList);
                FullScreenReportFormActivity.FullScreenReportData fullScreenReportData = new FullScreenReportFormActivity.FullScreenReportData();
                fullScreenReportData.energyDataList = energyDataList;
                intent.putExtra("fullScreenReportData", fullScreenReportData);
                startActivity(intent);
                break;
            }
            case R.id.ibt_fullscreen: {
                //设备报表全屏
                Intent intent = new Intent(getActivity(), FullScreenReportFormActivity.class);
                intent.putExtra("isEnergyReport", false);
                intent.putExtra("timeList", timeList);
                FullScreenReportFormActivity.FullScreenReportData fullScreenReportData = new FullScreenReportFormActivity.FullScreenReportData();
                fullScreenReportData.deviceDataList = deviceDataList;
                intent.putExtra("fullScreenReportData", fullScreenReportData);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
