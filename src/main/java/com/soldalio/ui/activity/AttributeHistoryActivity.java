/*
 * Shows a paged table of attribute history for one device within a chosen date range. initView
 * reads the intent extras and wires up the time picker, the device dropdown and the
 * refresh/load-more listener, and initData triggers the first refresh. A refresh first fetches the
 * device list if none is held; setAttrDeviceListResponse then picks the first device and asks the
 * presenter for history, otherwise the refresh asks for page 1 directly. setAttrHistoryResponse
 * hands the TableData to setTableAdapter, which keeps a null placeholder at index 0 so the adapter
 * can draw the header there. currPage is shared: load-more raises it, and a failed response lowers
 * it again.
 */
package com.soldalio.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.SimpleDevice;
import com.soldalio.model.common.TableData;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.energyunit.ElecOptimizeReport;
import com.soldalio.model.energyunit.version.AttributeResponse;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.model.energyunit.version.EnergyAttributeData;
import com.soldalio.model.energyunit.version.EnergyEconomicResponse;
import com.soldalio.model.energyunit.version.EnergyEventChartResponse;
import com.soldalio.model.energyunit.version.EnergyFun;
import com.soldalio.model.energyunit.version.EnergyOperateResponse;
import com.soldalio.model.energyunit.version.EnergyRankResponse;
import com.soldalio.model.energyunit.version.EnergyStatisticResponse;
import com.soldalio.model.energyunit.version.EventItem;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.presenter.EnergyUnitPresenterNew;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.IEnergyUnitViewNew;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 属性历史
 **/

public class AttributeHistoryActivity extends BaseActivity<IEnergyUnitViewNew, EnergyUnitPresenterNew> implements IEnergyUnitViewNew, TimePickViewHelper.TimePickerCallback {

    @BindView(R.id.layout_top)
    ConstraintLayout layoutTopTypeSelect;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.layout_second_select)
    ViewGroup layoutSelectDevice;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_curr_device)
    TextView tvDevice;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.select_dialog_in_page)
    SelectDialogInPage<SimpleDevice> selectDialogInPage;
    @BindView(R.id.tvTitle_start_time0)
    TextView tvTitle_start_time0;
    @BindView(R.id.tvTitle_end_time0)
    TextView tvTitle_end_time0;
    @BindView(R.id.tv_device_desc)
    TextView tv_device_desc;

    /**
     * Passed unchanged into every presenter query on this page, together with mModelId.
     */
    private String mOrgId;
    private String mModelId;
    /**
     * Read from the intent and forwarded as-is to queryEnergyAttrHistory.
     */
    private String propertyType;

    /**
     * Column titles, indexed in step with mFields and mMaxItemWidths from 0 to mTableCount - 1.
     */
    private String[] mTitles;
    /**
     * JSON keys read from each row object to fill the cell at the same index.
     */
    private String[] mFields;
    /**
     * An empty list makes the next refresh fetch devices instead of history.
     */
    private List<SimpleDevice> mDeviceList = new ArrayList<>();
    private SimpleDevice currSelectDevice;
    private int currSelectDevicePos;

    private BaseQuickAdapter<JsonObject, BaseViewHolder> mAdapter;
    /**
     * After a first-page load, index 0 holds a null header placeholder and data rows follow, so
     * the adapter position equals the table row.
     */
    private List<JsonObject> mDataList = new ArrayList<>();

    private TimePickViewHelper mTimePickViewHelper;

    /**
     * Used directly as LayoutParams widths, so the values are in pixels, one per column.
     */
    private int[] mMaxItemWidths;
    /**
     * Column count that the cell loops iterate to, so the title, field and width arrays must each
     * have at least this many entries.
     */
    private int mTableCount;
    /**
     * 1-based page number sent with each history request.
     */
    private int currPage = 1;

    @Override
    protected EnergyUnitPresenterNew createPresenter() {
        return new EnergyUnitPresenterNew();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_attribute_history;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mOrgId = getIntent().getStringExtra("orgId");
        mModelId = getIntent().getStringExtra("modelId");
        String stringExtra = getIntent().getStringExtra("title");
        propertyType = getIntent().getStringExtra("propertyType");
        setPageTitle(stringExtra);
        initTimePicker();
        initSelectDialog(selectDialogInPage);
        // Both callbacks rely on currSelectDevice, which stays null until a device list has
        // arrived.
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a device there is nothing to page, so the spinner is closed at once.
                if (null == currSelectDevice) {
                    Utils.finishRefreshLoadMoreState(layoutRefresh);
                    return;
                }
                // Raised before the request, and setAttrHistoryResponse rolls it back if the
                // request fails.
                currPage++;
                mPresenter.queryEnergyAttrHistory(mOrgId, mModelId, currSelectDevice.getDeviceId(), propertyType, mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), currPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // First refresh path: device list first, and its response then starts the history
                // query.
                if (null == mDeviceList || mDeviceList.size() == 0) {
                    mPresenter.queryDeviceOfAttribute(mOrgId, mModelId);
                } else {
                    // A refresh always restarts from page 1, so setTableAdapter clears the old
                    // rows.
                    currPage = 1;
                    if (null == currSelectDevice) {
                        Utils.finishRefreshLoadMoreState(layoutRefresh);
                        return;
                    }
                    // With an invalid range, no request is sent and the table keeps only its
                    // header.
                    if (!mTimePickViewHelper.checkDateInterval()) { // 时间区的合法性
                        setNullTableAdapter();
                        return;
                    }
                    mPresenter.queryEnergyAttrHistory(mOrgId, mModelId, currSelectDevice.getDeviceId(), propertyType, mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), currPage);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Labels are chosen by language at runtime rather than through resource qualifiers.
        if (LanguageManager.isEnglish()) {
            tvTitle_start_time0.setText(R.string.start_time0_en);
            tvTitle_end_time0.setText(R.string.end_time0_en);
            tv_device_desc.setText(R.string.object_model_device1_en);
        } else {
            tvTitle_start_time0.setText(R.string.start_time0);
            tvTitle_end_time0.setText(R.string.end_time0);
            tv_device_desc.setText(R.string.object_model_device1);
        }
        requestData();
    }

    private void requestData() {
        recycler.scrollTo(0, 0);
        // SmartRefreshLayout autoRefresh(delay, duration, dragRate, animationOnly): with
        // animationOnly false, it fires the onRefresh listener above, so every reload goes through
        // that path.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    private void initTimePicker() {
        mTimePickViewHelper = new TimePickViewHelper(this, true);
        // The helper reports date changes through setTime below.
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                // Closes the device dropdown when the date picker opens, so only one overlay is
                // visible.
                if (selectDialogInPage.isShowing()) {
                    selectDialogInPage.hide();
                }
            }

            @Override
            public void timerHide() {

            }
        });
        mTimePickViewHelper.initTimePicker(new boolean[]{true, true, true, false, false, false});
    }

    private void initSelectDialog(SelectDialogInPage selectDialogInPage) {
        selectDialogInPage.setClickView(layoutSelectDevice)
                .setTextView(tvDevice)
                .setTriangleView(ivTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData newData, int selectPos) {
                        // A null selection loads nothing and only shows an "operation failed"
                        // toast.
                        if (null != newData) {
                            currSelectDevice = (SimpleDevice) newData;
                            currSelectDevicePos = selectPos;
                            L.i("notifyNewData---newData:" + newData.getName());
                            L.i("----treeView---onItemClick-->" + selectPos);
                            // Reloads through the refresh listener, which resets to page 1 for the
                            // new device.
                            requestData();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisibility) {

                    }
                });
    }

    @Override
    public void setDepartmentResponse(LinkedList<TreeModel> treeList) {

    }

    @Override
    public void setRecentEventResponse(List<EventItem> eventItemList, boolean isSuccess) {

    }

    @Override
    public void setHistoryEventResponse(List<EventItem> eventItemList, boolean isSuccess) {

    }

    @Override
    public void setEventChartResponse(EnergyEventChartResponse response, boolean isSuccess) {

    }

    @Override
    public void setStatisticResponse(EnergyStatisticResponse response, boolean isSuccess) {

    }

    @Override
    public void setCollecteStateResponse(boolean isSuccess) {

    }

    @Override
    public void setElecOptimizeReportResponse(BaseResponse<ElecOptimizeReport> response, boolean isSuccess) {

    }

    @Override
    public void setAttrResponse(List<EnergyAttributeData> dataList, boolean isSuccess) {

    }

    @Override
    public void setAttrDeviceListResponse(List<SimpleDevice> deviceList, boolean isSuccess) {
        if (isSuccess && deviceList != null) {
            this.mDeviceList = deviceList;
            // Every device-list response selects the first device, replacing any earlier choice.
            currSelectDevicePos = 0;
            if (mDeviceList.size() > currSelectDevicePos) {
                currSelectDevice = mDeviceList.get(currSelectDevicePos);
                selectDialogInPage.setDataList(mDeviceList).setInitSelectPos(currSelectDevicePos);
                // The refresh started by onRefresh stays open until the history response closes
                // it.
                mPresenter.queryEnergyAttrHistory(mOrgId, mModelId, currSelectDevice.getDeviceId(), propertyType, mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), currPage);
            } else {
                // An empty list ends the refresh as a failure and leaves the table untouched.
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            }
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    @Override
    public void setAttrHistoryResponse(AttributeResponse response, boolean isSuccess) {
        if (isSuccess && response != null) {
            setTableAdapter(response.getTableData());
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            // A failed first page clears the table to the no-data tip, while a failed later page
            // keeps the rows already shown.
            if (1 == currPage) {
                setTableAdapter(null);
            }
            // Example: load-more moved the page from 2 to 3 and failed, so it returns to 2; a
            // failed refresh at 1 drops to 0 and is clamped back to 1.
            currPage--;
            if (currPage < 1) {
                currPage = 1;
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    private void setTableAdapter(TableData<JsonObject> data) {
        // Treated as empty only if there are neither rows nor titles; a header with no rows still
        // gets drawn.
        if (data == null || (data.getPureDataList() == null && (null == data.getTitleList() || data.getTitleList().length == 0))) {
            recycler.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }
        recycler.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        mTableCount = data.getTableCount();
        // A page with no rows or fewer than Constants.PAGE_SIZE rows takes the three-argument
        // form, and a full page takes the two-argument form.
        if (data.getPureDataList() == null || data.getPureDataList().size() < Constants.PAGE_SIZE) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        }
        // Page 1 rebuilds the list; later pages append to it.
        if (currPage == 1) {
            mDataList.clear();
            mDataList.add(0, null); // 表格的第一行的标题头是画出来的
        }
        if (data.getPureDataList() != null) {
            mDataList.addAll(data.getPureDataList());
        }
        // Size 1 means only the header placeholder, so the tip is shown while the header stays
        // visible.
        if (mDataList.size() <= 1) { // 第一行是标题头
            showNoDataTip(true);
        }
        // Column setup is replaced on every call, so the shared adapter below always draws with
        // the latest arrays.
        mTitles = data.getTitleList();
        mFields = data.getFields();
        mMaxItemWidths = data.getMaxItemWidths();
        // The adapter is built once around mDataList; later calls change that same list and only
        // notify.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_table_no_limit, mDataList) {
                @Override
                protected void convert(BaseViewHolder helper, JsonObject item) {
                    int layoutPosition = helper.getLayoutPosition();
                    // Stripes rows by adapter position, so the header at 0 and every other row are
                    // light blue.
                    if (layoutPosition % 2 == 0) {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    } else {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    }
                    ViewGroup layout_title = helper.getView(R.id.layout_title);
                    ViewGroup layout_content = helper.getView(R.id.layout_content);
                    // Position 0 holds the null placeholder, so it draws titles and never reads
                    // the item.
                    if (layoutPosition == 0) {
                        layout_title.setVisibility(View.VISIBLE);
                        layout_content.setVisibility(View.GONE);
                        // Held views are reused, so old cells must be removed before new ones are
                        // added.
                        layout_title.removeAllViews();
                        for (int i = 0; i < mTableCount; i++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mMaxItemWidths[i], ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView textView = new TextView(App.context);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(13);
                            textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                            textView.setText(mTitles[i]);
                            textView.setLayoutParams(params);
                            layout_title.addView(textView);
                        }
                    } else {
                        layout_title.setVisibility(View.GONE);
                        layout_content.setVisibility(View.VISIBLE);
                        layout_content.removeAllViews();
                        for (int i = 0; i < mTableCount; i++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mMaxItemWidths[i], ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView textView = new TextView(App.context);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(13);
                            textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
                            // A missing key or a JSON null leaves the cell blank instead of
                            // failing in getAsString.
                            if (item.get(mFields[i]) != null && !item.get(mFields[i]).isJsonNull()) {
                                textView.setText(item.get(mFields[i]).getAsString());
                            }
                            textView.setLayoutParams(params);
                            layout_content.addView(textView);
                        }
                    }
                }
            };
            // Set only together with the first adapter, since the recycler never needs another
            // manager.
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMyCollectionResponse(List<DeviceListResponse.Device> mDeveiceList, String checkedValue) {

    }

    @Override
    public void setRequestFinishResponse(boolean isSuccess) {

    }

    @Override
    public void setRankDataListResponse(EnergyRankResponse mEnergyRankData, boolean isSuccess) {

    }

    @Override
    public void setEnergyUnitConfigResponse(List<EnergyFun> mConfig, boolean isSuccess) {

    }

    @Override
    public void setRankItemListResponse(List<DataUnit> setRankItemListResponse, boolean isSuccess) {

    }

    @Override
    public void setOperateResponse(EnergyOperateResponse mResponse, boolean isSuccess) {

    }

    @Override
    public void setEconommicResponse(EnergyEconomicResponse response, boolean isSuccess) {

    }

    /**
     * Callback from TimePickViewHelper after a date is picked: a valid range reloads, an invalid
     * one shows the header alone.
     */
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        if (intervalValid) {
            requestData();
        } else {
            setNullTableAdapter();
        }
    }

    /***
     * 时间横纵区合法性
     *
     *  时间区不合法
     */
    private void setNullTableAdapter() {
        // Before any successful load there are no columns to draw, so only the no-data tip is
        // shown.
        if (null == this.mTitles || mTitles.length == 0 || null == this.mMaxItemWidths || mMaxItemWidths.length == 0) {
            recycler.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }
        // Reuses the last titles and widths with no rows, so the header stays while the old data
        // is dropped.
        TableData<JsonObject> tableData = new TableData<>(mTableCount);
        tableData.setDataList(null);
        tableData.setTitleList(mTitles);
        tableData.setMaxItemWidths(mMaxItemWidths);
        // Must come before setTableAdapter so that it clears mDataList and puts the header
        // placeholder back.
        currPage = 1;
        setTableAdapter(tableData);
    }
}
