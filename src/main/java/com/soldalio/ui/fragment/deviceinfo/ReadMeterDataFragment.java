/*
 * Lets the user pick meter data items from a paged grid and a start/end time range, then asks the
 * presenter for a reading table and shows either the table or a no-data message. initView must run
 * before initData, because it gives the presenter the time helper and the device id and type that
 * later queries need. initData fetches the item list once and caches it in allDataItem.
 * setDataItemResponse preselects the first item, splits the list into grid pages of nine and
 * requests a table. Grid selections (setSelectData) and time changes (setTime) both re-query with
 * the shared selectedSet, and results arrive in setTableResponse.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.MeterReadDataResponse;
import com.soldalio.model.device.MeterReadTable;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.presenter.deviceinfo.ReadMeterPresenter;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.ScaleCircleNavigator;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.deviceinfo.IReadMeterView;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.young.think.RecyclerTableView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReadMeterDataFragment
        extends BaseDeviceFragment<IReadMeterView, ReadMeterPresenter>
        implements IReadMeterView<MeterReadDataResponse>, ISelectableGridView, TimePickViewHelper.TimePickerCallback {

    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.layout_middle)
    ConstraintLayout layout_middle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.layout_viewpager)
    ViewGroup groupSelectData;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.recycler_table)
    RecyclerTableView recyclerTable;
    @BindView(R.id.tv_nodata_inpage)
    TextView tvNodataInPage;

    /**
     * Number of grid pages, nine items each; it drives the pager start position, indicator
     * visibility and circle count.
     */
    private int viewPageSize;
    private MeterReadTable mTableData;
    private ScaleCircleNavigator circleNavigator;
    private TimePickViewHelper mTimePickViewHelper;
    private int maxGridViewtHeight;

    private List<MeterDataItem> allDataItem = new ArrayList<>();
    /**
     * Items currently chosen for the table query; setSelectData replaces this reference with the
     * list it receives rather than copying it.
     */
    List<MeterDataItem> selectedSet = new ArrayList<>();
    List<List<MeterDataItem>> mViewpagerDataList = new ArrayList<>();
    private GridViewPagerAdapter gridViewPagerAdapter;

    private boolean isNewData = false;

    /**
     * Used by the system to recreate the fragment.
     */
    public ReadMeterDataFragment() {
    }

    /**
     * The device is required before initView runs, which reads its id and second-level type
     * without a null check.
     */
    public ReadMeterDataFragment(DeviceListResponse.Device device) {
        super(device);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_read_meter;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected ReadMeterPresenter createPresenter() {
        return new ReadMeterPresenter();
    }

    @Override
    protected void initView() {
        layout_middle.setVisibility(View.GONE);
        // Six picker flags: the first four are enabled and the last two disabled, passed unchanged
        // to the time helper's picker setup.
        boolean[] type = new boolean[]{true, true, true, true, false, false};
        initTimePicker(type);
        mPresenter.setHelper(mTimePickViewHelper);
        mPresenter.setDeviceId(mDevice.getId());
        mPresenter.setDevcieSecondType(mDevice.getSecondLevel());
        initListener();
    }

    /**
     * When a page is selected, only that adapter position is rebound, so the page visible after a
     * swipe is refreshed.
     */
    private void initListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                gridViewPagerAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Labels are reset to the language-specific strings on every call. Items are requested only
     * while the cache is empty; otherwise the cached list rebuilds the grid without a network
     * query.
     */
    @Override protected void initData() {
        if (LanguageManager.isEnglish()){
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
            tv_add_item.setText(R.string.select_data_item_en);
            tvNodataInPage.setText(R.string.no_data_en);
        } else {
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
            tv_add_item.setText(R.string.select_data_item);
            tvNodataInPage.setText(R.string.no_data);
        }
        L.debug("ReadMeterDataFragment---initData---");
        if (mDevice == null) return;
        if (allDataItem.size() == 0) {
            mPresenter.queryMeterDataItem();
        } else {
            setGrideData(allDataItem);
        }
    }

    @Override
    public void setDataItemResponse(List<MeterDataItem> dataItemList) {
        // A non-empty list shows the selection area, replaces the cache, and makes the first item
        // the only selection. That selection is handed to setSelectData, whose query runs only if
        // the date interval checks out, and a table query is then also made directly. An empty or
        // null list hides the grid, indicator and table and shows the no-data tips.
        if (dataItemList != null && dataItemList.size() > 0) {
            groupSelectData.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            recyclerTable.setVisibility(View.VISIBLE);
            showNoDataTips(false);
            layout_middle.setVisibility(View.VISIBLE);
            allDataItem.clear();
            allDataItem.addAll(dataItemList);
            selectedSet.clear();
            allDataItem.get(0).setSelect(true);
            selectedSet.add(allDataItem.get(0));
            setGrideData(allDataItem);
            if (selectedSet.size() > 0) {
                setSelectData(selectedSet, true);
            }
            mPresenter.queryMeterTable(selectedSet);
        } else {
            groupSelectData.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            recyclerTable.setVisibility(View.GONE);
            showNoDataTips(true);
            layout_middle.setVisibility(View.GONE);
        }
    }

    /**
     * A grid item click only runs the date-interval check and ignores its result.
     */
    private GridViewPagerAdapter.OnItemClickListener myOnItemClickListener = new GridViewPagerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, BaseQuickAdapter adapter, View view, int position2) {
            mTimePickViewHelper.checkDateInterval();
        }
    };


    /**
     * Pages are built from the field allDataItem, which both callers pass in anyway. A new adapter
     * is created on every call.
     */
    private void setGrideData(List<MeterDataItem> allDataItem) {
        initViewPagerDataList();
        gridViewPagerAdapter = new GridViewPagerAdapter<MeterDataItem>(this, mViewpagerDataList);
        gridViewPagerAdapter.setItemValueVisiable(false);
        gridViewPagerAdapter.setmOnItemClickListener(myOnItemClickListener);
        viewPager.setAdapter(gridViewPagerAdapter);
        // With several pages the pager starts at page count times 100, so 3 pages start at item
        // 300 instead of 0; a single page stays at item 0.
        if (viewPageSize > 1) {
            viewPager.setCurrentItem(viewPageSize * 100, false);
        }
        initMagicIndicator();
    }

    @Override
    public void setTableResponse(MeterReadTable tableData) {
        // Closes the dialog that setSelectData opened. The response is stored even when null, but
        // the table is shown only for a non-null, non-empty table list.
        Utils.dimissProgressDialog();
        this.mTableData = tableData;
        if (tableData != null && tableData.getTableList() != null && tableData.getTableList().size() > 0) {
            recyclerTable.setVisibility(View.VISIBLE);
            recyclerTable.setTableData(tableData);
            tvNodataInPage.setVisibility(View.GONE);
        } else {
            recyclerTable.setVisibility(View.GONE);
            tvNodataInPage.setVisibility(View.VISIBLE);
        }
        showNoDataTips(false);
    }

    private void initViewPagerDataList() {
        mViewpagerDataList.clear();
        // Ceiling of item count over nine. For example, 20 items gives 20 % 9 = 2, so 20 / 9 + 1 =
        // 3 pages holding 9, 9 and 2 items; 18 items gives exactly 2 pages; 0 items gives none.
        this.viewPageSize = allDataItem.size() % 9 == 0 ? allDataItem.size() / 9 : (allDataItem.size() / 9 + 1);
        for (int i = 0; i < viewPageSize; i++) {
            int startPosition = i * 9;
            int endPosition = (i + 1) * 9;
            List<MeterDataItem> viewPageData = new ArrayList<>();
            // The last page may be short, so indexes past the end of the list are skipped rather
            // than read.
            for (int j = startPosition; j < endPosition; j++) {
                if (j < allDataItem.size()) {
                    viewPageData.add(allDataItem.get(j));
                }
            }
            mViewpagerDataList.add(viewPageData);
        }
    }

    private List<MeterDataItem> getViewPagerData(int pageIndex) {
        if (pageIndex < mViewpagerDataList.size()) {
            return mViewpagerDataList.get(pageIndex);
        } else {
            this.viewPageSize = allDataItem.size() % 9 == 0 ? allDataItem.size() / 9 : (allDataItem.size() / 9 + 1);
            for (int i = 0; i < viewPageSize; i++) {
                int startPosition = i * 9;
                int endPosition = (i + 1) * 9;
                List<MeterDataItem> viewPageData = new ArrayList<>();
                for (int j = startPosition; j < endPosition; j++) {
                    if (j < allDataItem.size()) {
                        viewPageData.add(allDataItem.get(j));
                    }
                }
                mViewpagerDataList.add(viewPageData);
            }
            if (mViewpagerDataList.size() > pageIndex) {
                return mViewpagerDataList.get(pageIndex);
            }
        }
        return null;
    }

    private void initMagicIndicator() {
        L.i("initMagicIndicator---isNewData:" + isNewData);
        // The dots are shown only when there is more than one page to swipe between.
        if (viewPageSize > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        // The navigator is created and styled once, then reused across grid rebuilds. Its circle
        // count is updated only when the page count changes.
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
    }

    @Override
    public List<MeterDataItem> getSelectedSet() {
        return selectedSet;
    }

    @Override
    public void setSelectData(List<? extends SelectableGridItem> dataList, boolean isAddAll) {
        L.debug("selectedSet--setChartData---dataList.size::>" + dataList.size());
        // An invalid time range leaves the previous selection and display untouched.
        if (!mTimePickViewHelper.checkDateInterval()) return;
        this.selectedSet = (List<MeterDataItem>) dataList;
        // An empty selection hides the table and shows the no-data text without querying.
        if (dataList.size() == 0) {
            recyclerTable.setVisibility(View.GONE);
            tvNodataInPage.setVisibility(View.VISIBLE);
            return;
        }
        // The progress dialog stays up until setTableResponse dismisses it.
        Utils.showProgressDialog(getActivity());
        mPresenter.queryMeterTable(selectedSet);
    }

    /**
     * Replaces the device without re-sending its id to the presenter, so it matters only before
     * initView runs.
     */
    public void setDevice(DeviceListResponse.Device device) {
        this.mDevice = device;
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // An invalid interval hides the table and makes no query. A valid one re-queries with the
        // current selection, whichever end of the range changed.
        if (!intervalValid) {
            tvNodataInPage.setVisibility(View.VISIBLE);
            recyclerTable.setVisibility(View.GONE);
            return;
        }
        tvNodataInPage.setVisibility(View.GONE);
        mPresenter.queryMeterTable(selectedSet);

    }

    private void initTimePicker(boolean[] mode) {
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        // Initial span of 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        mTimePickViewHelper.setInitInterval(24 * 60 * 60 * 1000L);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(mode);
        long oneYearMillis = getOneYearTimeInMillis(); //一年时间
        mTimePickViewHelper.setMaxInterval(oneYearMillis, 1);
    }

    /**
     * Truncates the current time to the start of its hour, steps back one calendar year and
     * returns the gap. That gap is 365 days (31,536,000,000 ms) or 366 days when the year crosses
     * a 29 February, adjusted by any local offset change in between.
     */
    private long getOneYearTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        long time1 = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long time2 = calendar.getTimeInMillis();
        return time1 - time2;
    }

    /**
     * Height is only stored here for the grid view interface to read back.
     */
    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int height) {
        this.maxGridViewtHeight = height;
    }
}
