/*
 * Shows a device's manual declaration records for one selected data item over a chosen time type
 * and date range, and opens a record for editing when its fill area is tapped. Every reload runs
 * through the pull-to-refresh handler, which asks the presenter for the next missing piece in
 * order: time types first, then the device's data items when none is selected, and otherwise one
 * page of declarations for the first selected item. The view callbacks store those results in
 * currTimeTypeList, in mViewpagerDataList with selectedSet, and in currDataList, while currPage
 * tracks paging across refresh and load-more. The edit screen's result is written back into the
 * row remembered in bybyPos.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.manualdeclare.DeviceDeclareDataItem;
import com.soldalio.model.manualdeclare.EnergyDeclareDataUnit;
import com.soldalio.model.manualdeclare.ManualDeclareItem;
import com.soldalio.presenter.ManualDeclarePresenter;
import com.soldalio.ui.activity.ManualDeclareEditActivity;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.ScaleCircleNavigator;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.IManualDeclareView;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as its own time-picker callback, presenter view and selectable-grid host, so the picker,
 * presenter and grid pager all report straight back into this fragment's fields.
 */
public class ManualDeclareFragment extends BaseDeviceFragment<IManualDeclareView, ManualDeclarePresenter> implements
        TimePickViewHelper.TimePickerCallback, IManualDeclareView,ISelectableGridView {


    /**
     * Matched in onActivityResult so that only results from ManualDeclareEditActivity update a
     * row.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.tv_time_type_desc)
    TextView tv_time_type_desc;
    @BindView(R.id.iv_time_triangle)
    ImageView ivTimeTriangle;
    @BindView(R.id.tv_curr_time_select)
    TextView tvCurrTimeSelect;
    //中间部分包裹
    @BindView(R.id.layout_middle)
    ConstraintLayout layout_middle;

    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;

    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;

    //选择列表
    @BindView(R.id.layout_top_select_content)
    ConstraintLayout topSelectLayout;

    @BindView(R.id.lv_select)
    RecyclerView recyclerTypeList;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_nodata_in_page)
    TextView tvNoData;


    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.group_select_data)
    Group groupSelectData;

    @BindView(R.id.indicator)
    MagicIndicator indicator;//viewpager下标显示
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    private TimePickViewHelper mTimePickViewHelper;
    private List<DataItemResponse.EnergyDataItem> currSelectDataItemList = new ArrayList<>();//展示勾选的

    private List<DataItemResponse.EnergyData> currAllDataItemList = new ArrayList<>();//当前可选的所有数据项列表
    private List<DicTypeResponse.DicType> currTimeTypeList = new ArrayList<>();//当前有的时间类型 年月日..
    /**
     * Index into currTimeTypeList; it drives both the label text and the highlighted row in the
     * time-type dropdown.
     */
    private int currTimeTypeSelectPos = 0;//当前年月日时 下标
    /**
     * Dictionary code of the selected time type; the row binder compares it with "DAY" to pick a
     * layout.
     */
    private String currentTimeType;//当前 汇总方式

    private BaseQuickAdapter<ManualDeclareItem, BaseViewHolder> adapter;
    private BaseQuickAdapter adapterTypeList;

    /**
     * The one list the declaration adapter is built on: page 1 replaces its contents, later pages
     * append, and edit results mutate its items in place.
     */
    private List<ManualDeclareItem> currDataList = new ArrayList<>();

    /**
     * 1-based page number sent with each declaration request; refresh resets it to 1 and load-more
     * raises it by one.
     */
    private int currPage = 1;

    /**
     * Together with energyManualFillType, both must equal 1 (and the time type be "DAY") for rows
     * to show the begin/end date block instead of the single title date.
     */
    private int manualFillType = 0;
    private int energyManualFillType = 0;


    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * Used by the system to recreate the fragment.
     */
    public ManualDeclareFragment() {
    }

    public ManualDeclareFragment(DeviceListResponse.Device device) {
        super(device);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_manual_declare;
    }

    @Override
    protected ManualDeclarePresenter createPresenter() {
        return new ManualDeclarePresenter();
    }

    @Override
    protected void initView() {
        // The time and data-item area stays hidden until setAllDeviceDataItemResponse receives at
        // least one data-item page.
        layout_middle.setVisibility(View.GONE);

        // Starts the picker with two of its six fields visible, the same pattern updateTimeData
        // uses for "MONTH".
        boolean[] visibles = {true, true, false, false, false, false};
        initTimePicker(visibles);

        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onRefresh---");
                // First refresh step: without time types nothing else can be queried, so those are
                // fetched before anything else.
                if (currTimeTypeList == null || currTimeTypeList.size() == 0) {
                    mPresenter.getTimeTypeList(mDevice.getId(), true);
                } else {
                    // Second step: a declaration query needs both a selected data item and a time
                    // type, so when either is missing the device's data items are loaded instead
                    // and no page is requested.
                    if (selectedSet == null || selectedSet.size() == 0 || currTimeSelect == null) {
                        mPresenter.queryAllDeviceDataItem(mDevice.getId());
                        return;
                    }
                    // A refresh always restarts paging, so the presenter is asked for page 1 with
                    // the picker's current start and end dates.
                    currPage = 1;
                  mPresenter.getDeviceDeclareDataList(currTimeSelect.getDictCode(),
                          mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), selectedSet.get(0).getItemCode(), mDevice.getId(), currPage);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage：" + currPage);
                // Load-more without a selection or time type has nothing to page through, so the
                // loading state is just ended.
                if (selectedSet == null || selectedSet.size() == 0 || currTimeSelect == null) {
                    Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                    return;
                }
                // Raised before the request; setDeclareListResponse rolls it back if this page
                // fails or comes back empty.
                currPage += 1;
                mPresenter.getDeviceDeclareDataList(currTimeSelect.getDictCode(),
                        mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), selectedSet.get(0).getItemCode(), mDevice.getId(), currPage);
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Rebinds the page that became current so it redraws from the adapter's current
                // data.
                gridViewPagerAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initData() {
        // Labels are set in code on every initData call, choosing English or default strings from
        // LanguageManager.
        if (LanguageManager.isEnglish()) {
            tv_time_type_desc.setText(R.string.typeof_time_en);
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
            tv_add_item.setText(R.string.select_data_item_en);
            tvNoData.setText(R.string.no_data_en);
        } else {
            tv_time_type_desc.setText(R.string.typeof_time);
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
            tv_add_item.setText(R.string.select_data_item);
            tvNoData.setText(R.string.no_data);
        }
        //获取时间类型
        if (currTimeTypeList.size() == 0) {
            // First load only: the auto refresh starts the chain that fetches time types.
            requestData();
            setSelectItemDataListAdapter();
        } else {
            // With time types already loaded the data is kept, and only the page indicator's
            // visibility is reapplied; it is shown only when there is more than one page.
            if(indicator != null && circleNavigator != null && mViewpagerDataList != null) {
                indicator.setVisibility(mViewpagerDataList.size() <= 1 ? View.GONE : View.VISIBLE);
                circleNavigator.setVisibility(mViewpagerDataList.size() > 1 ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * The six flags choose which date and time fields the picker offers; the start and end layouts
     * open it, and the two text views show the chosen dates.
     */
    private void initTimePicker(boolean[] needDayHourMinSecondTypes) {
        //初始化时间选择器
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);//添加打开点击View
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);//添加打开点击View
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(needDayHourMinSecondTypes);//根据需求添加对应的需要
    }

    /**
     * @param intervalValid:  校验返回的参数结果是否是ok的
     * @param date:
     * @param isStartTime
     */
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // An invalid interval hides the declaration list instead of querying; a valid one reloads
        // through the refresh handler, which reads the new dates from the picker.
        if (!intervalValid) {
            showDataLayout(false);
            if(currSelectDataItemList != null) {
                currSelectDataItemList.clear();
            }
            setSelectItemDataListAdapter();
        } else {
            requestData();
        }
    }

    private void requestData() {
        // Every reload goes through here: SmartRefreshLayout's auto refresh runs with no delay, a
        // 200 ms animation and animationOnly false, so the onRefresh listener fires and decides
        // what to query.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    /**
     * Both callers pass currDataList, so the adapter built on the first call keeps pointing at
     * that same list and later calls only need notifyDataSetChanged.
     */
    private void setDeclareAdapter(List<ManualDeclareItem> item) {
        L.debug("ManualDeclare---item.size=" + item.size());
        showDataLayout(true);
        // The no-data text is shown only for an empty first page; an empty later page leaves the
        // rows already loaded on screen.
        if (currPage == 1) {
            if (item == null || item.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new BaseQuickAdapter<ManualDeclareItem, BaseViewHolder>(R.layout.item_manual_declare, item) {
                @Override
                protected void convert(BaseViewHolder helper, ManualDeclareItem item) {
                    if (LanguageManager.isEnglish()) {
                        helper.setText(R.id.tv_value_title, App.context.getString(R.string.value1_en));
                        helper.setText(R.id.tv_content_title, App.context.getString(R.string.update_consumption_unit_amount1_en));
                        helper.setText(R.id.tv_right, App.context.getString(R.string.fill_in_en));
                        helper.setText(R.id.tv_begin_title, App.context.getString(R.string.start_time0_en));
                        helper.setText(R.id.tv_end_title, App.context.getString(R.string.end_time0_en));
                    } else {
                        helper.setText(R.id.tv_value_title, App.context.getString(R.string.value1));
                        helper.setText(R.id.tv_content_title, App.context.getString(R.string.update_consumption_unit_amount1));
                        helper.setText(R.id.tv_right, App.context.getString(R.string.fill_in));
                        helper.setText(R.id.tv_begin_title, App.context.getString(R.string.start_time0));
                        helper.setText(R.id.tv_end_title, App.context.getString(R.string.end_time0));
                    }
                    helper.addOnClickListener(R.id.fill_linearLayout);
                    TextView tvTitle_date = helper.getView(R.id.tvTitle_date);
                    LinearLayout gray_space_linearLayout = helper.getView(R.id.gray_space_linearLayout);
                    LinearLayout date_bg_LinearLayout = helper.getView(R.id.date_bg_LinearLayout);
                    // Example: with both fill-type flags at 1 and currentTimeType "DAY", the row
                    // shows the gray spacer and begin/end date block and hides tvTitle_date; any
                    // other combination shows the reverse.
                    if(manualFillType == 1 && energyManualFillType==1 && "DAY".equals(currentTimeType) ){
                        gray_space_linearLayout.setVisibility(View.VISIBLE);
                        date_bg_LinearLayout.setVisibility(View.VISIBLE);
                        tvTitle_date.setVisibility(View.GONE);
                    }else {
                        gray_space_linearLayout.setVisibility(View.GONE);
                        date_bg_LinearLayout.setVisibility(View.GONE);
                        tvTitle_date.setVisibility(View.VISIBLE);
                    }
                    helper.setText(R.id.tv_begin_date, item.getStartTime());
                    helper.setText(R.id.tv_end_date, item.getEndTime());

                    helper.setText(R.id.tvTitle_date, item.getReadd());
                    helper.setText(R.id.tv_value, item.getValue());
                    helper.setText(R.id.tv_content_value, item.getYesOrNo());

                    // Blank user and time each become "-". When both are missing the two dashes
                    // are drawn with wide spacing; otherwise the user (or "-") is followed by the
                    // item's time exactly as the item returns it.
                    String reportUser = item.getReportUser();
                    if (TextUtils.isEmpty(reportUser)) {
                        reportUser = "-";
                    }
                    String time = item.getTime();
                    if (TextUtils.isEmpty(time)) {
                        time = "-";
                    }
                    if ("-".equals(reportUser) && "-".equals(time)) {
                        helper.setText(R.id.tv_date, reportUser + "                      " + time);
                    } else {
                        helper.setText(R.id.tv_date, reportUser + "  " + item.getTime());
                    }
                }
            };
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    if (!Utils.oneClickCheck()) {
                        return;
                    }
                    // Only the first selected data item supplies the code, name, id and unit, so a
                    // tap does nothing while nothing is selected.
                    if(selectedSet.size() >= 1) {
                        // Remembers the tapped row so onActivityResult can update the same entry
                        // when the edit screen returns.
                        bybyPos = position;
                        ManualDeclareItem declareItem = currDataList.get(position);
                        declareItem.setDeviceId(mDevice.getId());
                        declareItem.setDeviceName(mDevice.getDeviceName());
                        declareItem.setDicDateType(currTimeSelect.getDictCode());
                        DeviceDeclareDataItem energyDataItem = selectedSet.get(0);
                        declareItem.setDataItemCode(energyDataItem.getItemCode());
                        declareItem.setDataItemName(energyDataItem.getItemName());
                        declareItem.setDataItemId(energyDataItem.getId());
                        declareItem.setUnitName(energyDataItem.getUnitName());
                        Intent intent = new Intent(getActivity(), ManualDeclareEditActivity.class);
                        intent.putExtra("manualItemInfo", declareItem);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }
            });
            // Runs only when the adapter is first created, so the layout manager and child-click
            // listener are attached once.
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    private void showDataLayout(boolean status) {
        recycler.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAllDeviceDataItemResponse(List<List<DeviceDeclareDataItem>> allDeviceDataItemLists, boolean success) {
        // Needs a successful response with at least one page; otherwise the refresh ends and the
        // list, selector and middle area are hidden behind the no-data tips.
        if (success && allDeviceDataItemLists != null && allDeviceDataItemLists.size() > 0) {
            //展示筛选
            mViewpagerDataList.clear();
            // Clears the previous selection before rebuilding, so exactly one item, the first item
            // of the first page when that page has items, starts selected.
            selectedSet.clear();
            mViewpagerDataList.addAll(allDeviceDataItemLists);
            if(mViewpagerDataList.size() > 0) {
                if (mViewpagerDataList.get(0).size() > 0) {
                    mViewpagerDataList.get(0).get(0).setSelect(true);
                    selectedSet.add(mViewpagerDataList.get(0).get(0));//默认展示第一条数据项数据
                }
            }
            // Cached page count that initViewpagerData and initMagicIndicator use for the
            // indicator's visibility, circle count and start position.
            viewPageSize = mViewpagerDataList.size();
            initViewpagerData();
            groupSelectData.setVisibility(View.VISIBLE);
            layout_middle.setVisibility(View.VISIBLE);
            showNoDataTips(false);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showDataLayout(false);
            groupSelectData.setVisibility(View.GONE);
            layout_middle.setVisibility(View.GONE);
            showNoDataTips(true);
        }
    }

    @Override
    public void setTypeDataResponse(List<DicTypeResponse.DicType> timeType, boolean success) {
        // On success the list and the default position are stored and the picker is reset for that
        // time type; no declaration query is made here, that waits for the next refresh.
        if (success) {
            L.debug("setTypeDataResponse---timeType.size:" + timeType.size());
            currTimeTypeList = timeType;
            // Defaults to the second time type, or to the first when there is only one. With no
            // types, the label and currTimeSelect are left unchanged by the size checks below.
            currTimeTypeSelectPos = timeType.size() > 1 ? 1 : 0;
            updateSelectTextView();
            updateTimeData(currTimeTypeList, currTimeTypeSelectPos);
        } else {
            // A failed type request ends the refresh and shows only the no-data text.
            showDataLayout(false);
            tvNoData.setVisibility(View.VISIBLE);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    @Override
    public void setAllEnergyDataItemResponse(List<EnergyDeclareDataUnit> energyDataItems, boolean success) {

    }
    @Override
    public void setDeclareListResponse(List<ManualDeclareItem> body, int total, boolean success) {
        // Success here means a non-empty page; an empty page is handled like a failure so that
        // load-more can undo its page increment.
        if (success && (body != null && body.size() > 0)) {

            if (currPage == 1) {
                currDataList.clear();
            }
            currDataList.addAll(body);
            setDeclareAdapter(currDataList);

            // Compares the rows collected so far with the server total, e.g. 20 of 20 passes true
            // as the last argument and 10 of 20 passes false.
            if (currDataList.size() >= total) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            //需要减去来不及抬头的page
            boolean isLoadMore = layoutRefresh.isLoading();
            // Example: load-more asked for page 3 and got nothing, so currPage goes back to 2 and
            // the next load-more asks for page 3 again; it never drops below 1.
            if (isLoadMore) {
                currPage = currPage - 1;
                if (currPage <= 0) {
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            // An empty or failed first page from a refresh clears the old rows, and
            // setDeclareAdapter then shows the no-data text.
            if (!isLoadMore && currPage == 1) {
                currDataList.clear();
                setDeclareAdapter(currDataList);
            }
        }
    }

    private void updateSelectTextView() {
        // The bound check leaves the label unchanged when the list is null or shorter than the
        // stored position.
        if (currTimeTypeList != null && currTimeTypeList.size() > currTimeTypeSelectPos) {
            tvCurrTimeSelect.setText(currTimeTypeList.get(currTimeTypeSelectPos).getDictName());
        }
    }

    private void updateTimeData(List<DicTypeResponse.DicType> dicTypeList, int dicTypePos) {
        // Out-of-range positions change nothing, not even currTimeSelect, which the refresh
        // handler needs before it can query declarations.
        if (dicTypeList != null && dicTypeList.size() > dicTypePos) {
            currTimeSelect = dicTypeList.get(dicTypePos);
            boolean[] visibles = null;
            //根据时间类型变换时间显示
            tvCurrTimeSelect.setText(dicTypeList.get(dicTypePos).getDictName());
            currentTimeType = dicTypeList.get(dicTypePos).getDictCode();
            // Each coarser time type shows fewer picker fields: YEAR one, MONTH two, DAY three,
            // HOUR four; any other code leaves the picker as it is.
            if ("YEAR".equals(currentTimeType)) {
                visibles = new boolean[]{true, false, false, false, false, false};
            } else if ("MONTH".equals(currentTimeType)) {
                visibles = new boolean[]{true, true, false, false, false, false};
            } else if ("DAY".equals(currentTimeType)) {
                visibles = new boolean[]{true, true, true, false, false, false};
            } else if ("HOUR".equals(currentTimeType)) {
                visibles = new boolean[]{true, true, true, true, false, false};
            }
            if (visibles != null) {
                mTimePickViewHelper.resetTimePicker(visibles);
            }
        }
    }


    /**
     * Tracks whether the time-type dropdown is open so the header click can toggle it.
     */
    private boolean isSelectWindowShow;

    /**
     * 显示或隐藏选择列表
     */
    private void switchTreeViewVisible(boolean visible) {
        L.debug("switchTreeViewVisible---isTreeShow-->" + isSelectWindowShow);
        // Opening the dropdown rotates the triangle and rebinds the type list so it shows the
        // latest time types.
        if (visible) {
            isSelectWindowShow = true;
            topSelectLayout.setVisibility(View.VISIBLE);
            Utils.rotatePic(ivTimeTriangle, true);
            setSelectTypeDataAdapter();
        } else {
            isSelectWindowShow = false;
            topSelectLayout.setVisibility(View.GONE);
            Utils.rotatePic(ivTimeTriangle, false);
        }
    }

    private void setSelectTypeDataAdapter() {
        if (adapterTypeList == null) {
            // Built on the list that currTimeTypeList held at the time; setTypeDataResponse later
            // assigns a new list, which is why later openings call setNewData.
            adapterTypeList = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_select_list, currTimeTypeList) {
                @Override
                protected void convert(BaseViewHolder helper, DicTypeResponse.DicType dicType) {
                    helper.setText(R.id.tv_content, dicType.getDictName());
                    // The row whose adapter position matches currTimeTypeSelectPos gets the
                    // highlight color, and every other row the normal text color.
                    int pos = helper.getLayoutPosition();
                    if (currTimeTypeSelectPos == pos) {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                    } else {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                    }
                }
            };
            adapterTypeList.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switchTreeViewVisible(false);
                    // Picking a different type resets the picker for it; the same type keeps the
                    // current date fields.
                    if (currTimeTypeSelectPos != position) {
                        currTimeTypeSelectPos = position;
                        updateTimeData(currTimeTypeList, currTimeTypeSelectPos);
                    }
                    updateSelectTextView();//更新展示
                    // Reloads whether or not the type changed, so reselecting the same entry still
                    // refreshes the list.
                    requestData();
                }
            });
            Utils.addDividerLine(recyclerTypeList);
            recyclerTypeList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerTypeList.setAdapter(adapterTypeList);
        } else {
            // Points the existing adapter at whatever list currTimeTypeList holds now.
            adapterTypeList.setNewData(currTimeTypeList);
        }
    }


    private void setSelectItemDataListAdapter() {
    }


    @OnClick({R.id.tv_curr_time_select, R.id.tv_time_type_desc, R.id.layout_top_select_content, R.id.iv_time_triangle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_curr_time_select:
            case R.id.tv_time_type_desc:
            case R.id.iv_time_triangle: {
                if (isSelectWindowShow) {
                    switchTreeViewVisible(false);
                } else {
                    switchTreeViewVisible(true);
                }
                break;
            }
            // Tapping the dropdown's own background closes it without changing the selection.
            case R.id.layout_top_select_content: {
                switchTreeViewVisible(false);
                break;
            }
        }
    }


    /**
     * Time type used for declaration requests and passed to the edit screen; it stays null until
     * updateTimeData succeeds.
     */
    private DicTypeResponse.DicType currTimeSelect;


//---------------------------指标展示与viewpager 关联------------------------------

    private List<List<DeviceDeclareDataItem>> mViewpagerDataList = new ArrayList<>();//数据不要重复--从此列表中 获取重新布局
    /**
     * Stored and returned through ISelectableGridView so the grid pages can share one height.
     */
    private int maxGridViewtHeight;
    private GridViewPagerAdapter gridViewPagerAdapter;
    /**
     * Number of data-item pages taken from mViewpagerDataList.
     */
    private int viewPageSize;

    @Override
    public void setSubmitResultResponse(boolean isSuccess) {

    }

    private ScaleCircleNavigator circleNavigator;

    private void initViewpagerData() {
        // One page or none needs no indicator; zero pages also hides the selection group and skips
        // building the pager.
        if (viewPageSize <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        if (viewPageSize == 0) {
            groupSelectData.setVisibility(View.GONE);
            return;
        }
        groupSelectData.setVisibility(View.VISIBLE);
        // A new pager adapter is built on mViewpagerDataList in single-select mode on each call.
        gridViewPagerAdapter = new GridViewPagerAdapter(this, mViewpagerDataList);
        gridViewPagerAdapter.setSingleSelectMode(true);
        viewPager.setAdapter(gridViewPagerAdapter);

        if (viewPageSize > 1) {
            // With several pages the pager starts far from position 0, e.g. 300 for three pages, a
            // multiple of the page count.
            viewPager.setCurrentItem(viewPageSize * 100, false);//设置能无限滑动
        }
        //初始化下标指示器
        initMagicIndicator();

        // Passing the default selection on here is what starts the first declaration query after
        // the data items arrive.
        if (selectedSet.size() > 0) {
            setSelectData(selectedSet,false);//默认设置第一个数据项 回调列表数据获取
        } else {
            recycler.setVisibility(View.GONE);
        }

    }

    private void initMagicIndicator() {
        //初始化下标指示器
        L.debug("initMagicIndicator---circleNavigator::" + circleNavigator);
        // The navigator is created and styled once; later calls only update its visibility and
        // circle count.
        if (circleNavigator == null) {
            circleNavigator = new ScaleCircleNavigator(App.context);
            circleNavigator.setNormalCircleColor(App.context.getResources().getColor(R.color.colorDividerLine));
            circleNavigator.setSelectedCircleColor(App.context.getResources().getColor(R.color.colorThemeHighted));
            circleNavigator.setMaxRadius(AutoSizeUtils.dp2px(App.context, 3));
            circleNavigator.setMinRadius(AutoSizeUtils.dp2px(App.context, 2.9f));
            circleNavigator.setCircleSpacing(AutoSizeUtils.dp2px(App.context, 5));
            indicator.setNavigator(circleNavigator);
        }
        indicator.setVisibility(viewPageSize <= 1 ? View.GONE : View.VISIBLE);
        circleNavigator.setVisibility(viewPageSize > 1 ? View.VISIBLE : View.GONE);
        // The circle count is reset on every call, so it follows the current page count, e.g. when
        // it changes between 1 and 2.
        circleNavigator.setCircleCount(viewPageSize);//重置数量 1，2 显示问题
        circleNavigator.notifyDataSetChanged();
        // Ties the indicator to the pager using the real page count.
        MyViewPagerHelper.bind(indicator, viewPager, viewPageSize);
    }

    /**
     * Selected data items shared with the grid pages; declaration queries and the edit screen use
     * only its first entry.
     */
    List<DeviceDeclareDataItem> selectedSet = new ArrayList<>();

    @Override
    public List<? extends SelectableGridItem> getSelectedSet() {
        return selectedSet;
    }

    @Override
    public void setSelectData(List<? extends SelectableGridItem> dataList, boolean isAll) {
        L.i("setSelectData---dataList.size:" + dataList.size());
        // The grid's list replaces this field, so selectedSet and the grid refer to the same
        // selection.
        selectedSet = (List<DeviceDeclareDataItem>) dataList;

        if (dataList == null || dataList.size() == 0) {
            recycler.setVisibility(View.GONE);
            return;
        }
        recycler.setVisibility(View.VISIBLE);
        // When a refresh is already running, for example the one that loaded the data items, page
        // 1 is requested directly rather than starting a second refresh.
        if (layoutRefresh.isRefreshing()) {
            currPage = 1;
           mPresenter.getDeviceDeclareDataList(currTimeSelect.getDictCode(), mTimePickViewHelper.getStartDateStr(),
                   mTimePickViewHelper.getEndDateStr(), this.selectedSet.get(0).getItemCode(), mDevice.getId(), currPage);
        } else {
            requestData();
        }
    }

    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int maxGridViewtHeight) {
        this.maxGridViewtHeight = maxGridViewtHeight;
    }

    /**
     * Position of the row last opened for editing, set in the child-click listener.
     */
    private int bybyPos;

    /**
     * 用编辑页返回的结果更新对应条目
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the edit request updates a row; blank returned values are shown
        // as "-".
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String manualValue = data.getStringExtra("manualValue");
            if (TextUtils.isEmpty(manualValue)) {
                manualValue = "-";
            }
            String manualUpdateState = data.getStringExtra("manualUpdateState");
            String manualUpdateStateStr = "-";
            // State "01" is shown as yes, any other non-blank value except "-" as no, and blank or
            // "-" is stored as "-" with a "-" label.
            if (TextUtils.isEmpty(manualUpdateState) || "-".equals(manualUpdateState)) {
                manualUpdateState = "-";
            } else {
                if ("01".equals(manualUpdateState)) {
                    //更新
                    manualUpdateStateStr = LanguageManager.isEnglish() ? App.context.getString(R.string.yes_en) : App.context.getString(R.string.yes);
                } else {
                    //不更新
                    manualUpdateStateStr = LanguageManager.isEnglish() ? App.context.getString(R.string.no_en) : App.context.getString(R.string.no);
                }
            }
            String manualfillTime = data.getStringExtra("time");
            if (TextUtils.isEmpty(manualfillTime)) {
                manualfillTime = "-";
            }
            String manualUser = data.getStringExtra("user");
            if (TextUtils.isEmpty(manualUser)) {
                manualUser = "-";
            }
            // The bound check skips the update if the list has shrunk since the row was opened,
            // e.g. after a refresh returned fewer rows.
            if (currDataList != null && currDataList.size() > bybyPos) {
                ManualDeclareItem declareItem = currDataList.get(bybyPos);
                declareItem.setValue(manualValue);
                declareItem.setUpdateUnitState(manualUpdateState);
                declareItem.setUpdateUnitStateStr(manualUpdateStateStr);
                declareItem.setLastModifiedDateStr(manualfillTime);
                declareItem.setReportUser(manualUser);
                adapter.notifyItemChanged(bybyPos);
            }
        }
    }
}
