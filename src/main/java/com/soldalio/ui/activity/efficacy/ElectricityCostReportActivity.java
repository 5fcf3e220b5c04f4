/*
 * Shows a paged list of electricity cost report entries for one organisation over a start/end date
 * range, with buttons to open each report's web address. A pull-to-refresh first asks the
 * presenter for the organisation tree while the tree selector has no data; setOrgResponse then
 * fills the selector and calls loadData. Later refreshes, date changes and load-more calls go
 * straight to loadData. loadData posts the request on an IO thread and handles the result on the
 * main thread in handleResponse, which updates dataList, unitName and total. refreshView then
 * redraws the adapter, the load-more state and the empty view from that shared state.
 */
package com.soldalio.ui.activity.efficacy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.ElecOptimizeReport;
import com.soldalio.model.energyunit.efficacy.EfficacyMain;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.efficacy.EfficacyMainPresenter;
import com.soldalio.ui.activity.ForecastReportDetailActivity;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.efficacy.IEfficacyMainView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ElectricityCostReportActivity extends BaseDateSelectActivity<IEfficacyMainView, EfficacyMainPresenter>
        implements IEfficacyMainView {
    private TextView tv_start_time_desc;
    private TextView tv_start_time;
    private ViewGroup layout_start_time;
    private TextView tv_end_time_desc;
    private TextView tv_end_time;
    private ViewGroup layout_end_time;
    private RecyclerView rc_list;
    private SmartRefreshLayout srl_layout;
    private TextView noDataTextView;
    /**
     * Backed by dataList itself, so handleResponse edits that list in place and refreshView only
     * has to hand it back to the adapter.
     */
    private BaseQuickAdapter<ElecOptimizeReport.RecordDataModel, BaseViewHolder> baseQuickAdapter;
    /**
     * Page number sent with the next request: set to 1 for a fresh load, raised by load-more, then
     * replaced by the page the server reports back.
     */
    int pageIndex = 1;
    /**
     * Item count reported by the server; refreshView compares it with dataList.size() to decide
     * whether more pages can be loaded.
     */
    int total = 0;
    List<ElecOptimizeReport.RecordDataModel> dataList = new ArrayList<>();
    private TimePickViewHelper mTimePickViewHelper;
    private NestedScrollView scrollview;
    private View layout_org_select;
    private SelectTreeDialogInPageNew select_dialog_org;

    private TextView tv_org;
    private ImageView iv_triangle_org;
    private ImageView iv_select_icon;
    /**
     * Organisation id passed in by the caller; it is used as the org filter of every report
     * request and as the first selection of the tree selector.
     */
    private String mInitOrgId;
    /**
     * Currency unit taken from the latest non-empty response and shown in brackets in every row's
     * titles; it stays empty until such a response arrives.
     */
    private String unitName = "";

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.electricity_cost_report, R.string.electricity_cost_report_en);
    }

    @Override
    protected EfficacyMainPresenter createPresenter() {
        return new EfficacyMainPresenter();
    }

    @Override
    protected void initView() {
        tv_start_time_desc = findViewById(R.id.tv_start_time_desc);
        tv_start_time_desc.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tv_start_time = findViewById(R.id.tv_start_time);
        layout_start_time = findViewById(R.id.layout_start_time);
        tv_end_time_desc = findViewById(R.id.tv_end_time_desc);
        tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tv_end_time = findViewById(R.id.tv_end_time);
        layout_end_time = findViewById(R.id.layout_end_time);

        rc_list = findViewById(R.id.rc_list);
        srl_layout = findViewById(R.id.layout_refresh);
        srl_layout.setEnableLoadMore(true);
        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        scrollview = findViewById(R.id.scrollview);

        layout_org_select = findViewById(R.id.layout_org_select);
        select_dialog_org = findViewById(R.id.select_dialog_org);
        tv_org = findViewById(R.id.tv_org);
        iv_triangle_org = findViewById(R.id.iv_triangle_org);
        iv_select_icon = findViewById(R.id.iv_select_icon);
        // The intent extra may be absent, so this can be null; setOrgResponse then lets the
        // selector keep its own default selection.
        mInitOrgId = getIntent().getStringExtra("orgId");
        mPresenter.setOrgId(mInitOrgId);
        // 初始化日期选择
        initTimePicker(new boolean[] { true, true, false, false, false, false });
        // 选择单位控件
        initOrgSelectDialog(select_dialog_org);

        initListener();
        initAdapter();
    }

    private void initTimePicker(boolean[] type) {
        // 选择 日期
        mTimePickViewHelper = new TimePickViewHelper(ElectricityCostReportActivity.this, true);
        mTimePickViewHelper.setCheckDateInterval(false);
        mTimePickViewHelper.setNullInitDate();
        mTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // Only a range that passes the interval check triggers a reload here. Resetting
                // pageIndex first makes the reload replace the list instead of appending to it.
                if (!intervalValid)
                    return;
                if (srl_layout.isRefreshing())
                    srl_layout.finishRefresh();
                pageIndex = 1;
                loadData();
            }
        });
        // 设置开始时间、结束时间点击事件控件
        mTimePickViewHelper.setStartTimeClickView(layout_start_time);
        mTimePickViewHelper.setEndTimeClickView(layout_end_time);
        // 设置开始时间、结束时间textview
        mTimePickViewHelper.setTextView(tv_start_time, tv_end_time);
        // 日期选择初始化
        mTimePickViewHelper.initTimePicker(type);
    }

    private void initAdapter() {

        // dataList is passed by reference, so clearing or appending to it in handleResponse
        // changes what this adapter shows.
        baseQuickAdapter = new BaseQuickAdapter<ElecOptimizeReport.RecordDataModel, BaseViewHolder>(
                R.layout.item_electricity_cost_report_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, ElecOptimizeReport.RecordDataModel item) {
                LinearLayout llTitle = helper.getView(R.id.sep_linearLayout);
                // Only the first row shows the section header, so the list reads as one table
                // under a single heading.
                if (helper.getAdapterPosition() == 0) {
                    llTitle.setVisibility(View.VISIBLE);
                } else {
                    llTitle.setVisibility(View.GONE);
                }
                String currReportName = "";
                TextView tvTitle_report = helper.getView(R.id.tvTitle_report);
                // Picks the English or local report name; a null name becomes an empty string so
                // setText and the check-report title never receive null.
                if (LanguageManager.isEnglish()) {
                    currReportName = Utils.getStr(item.getReportNameEn(), "");
                    tvTitle_report.setText(currReportName);
                } else {
                    currReportName = Utils.getStr(item.getReportName(), "");
                    tvTitle_report.setText(currReportName);
                }
                TextView totalfee_title = helper.getView(R.id.total_fee_title);
                String totalCostTitle = Utils.getStrByLanguage(R.string.total_cost0, R.string.total_cost0_en);
                // Titles are rebuilt on every bind from the shared unitName, so all rows show the
                // unit from the most recent response, not from their own page.
                totalfee_title.setText(Utils.addBracket(totalCostTitle, unitName));
                TextView totalfee_value = helper.getView(R.id.total_fee_value);
                totalfee_value.setText(Utils.getStr(item.getTotalCost(), ""));
                TextView electricitycost_title = helper.getView(R.id.electricity_cost_title);
                String unitElecPriceTitle = Utils.getStrByLanguage(R.string.unit_of_cost, R.string.unit_of_cost_en);
                String unitElecPrice = unitName + "/kWh";
                electricitycost_title.setText(Utils.addBracket(unitElecPriceTitle, unitElecPrice));
                TextView electricitycost_value = helper.getView(R.id.electricity_cost_value);
                electricitycost_value.setText(Utils.getStr(item.getUnitCost(), ""));

                TextView total_fee_after_title = helper.getView(R.id.total_fee_after_title);
                String totalCostAfterReduceTitle = Utils.getStrByLanguage(R.string.total_cost_after_potential_cost_reduction,
                        R.string.total_cost_after_potential_cost_reduction_en);
                total_fee_after_title.setText(Utils.addBracket(totalCostAfterReduceTitle, unitName));
                TextView total_fee_after_value = helper.getView(R.id.total_fee_after_value);
                total_fee_after_value.setText(Utils.getStr(item.getCostAfterReduction(), ""));

                TextView electricity_cost_after_title = helper.getView(R.id.electricity_cost_after_title);
                String unitElecPriceAfterReduceTitle = Utils.getStrByLanguage(R.string.unit_of_cost_after_reduce,
                        R.string.unit_of_cost_after_reduce_en);
                String unitElecPriceAfterReduceTitleName = unitName + "/kWh";
                electricity_cost_after_title.setText(Utils.addBracket(unitElecPriceAfterReduceTitle,
                        unitElecPriceAfterReduceTitleName));
                TextView electricity_cost_after_value = helper.getView(R.id.electricity_cost_after_value);
                electricity_cost_after_value.setText(Utils.getStr(item.getUnitCostAfterDecrease(), ""));
                TextView report_potential_title = helper.getView(R.id.report_potential_title);
                String reducialbleTitle = Utils.getStrByLanguage(R.string.potential_value_reduction,
                        R.string.potential_value_reduction_en);
                report_potential_title.setText(reducialbleTitle);
                TextView report_potential_value = helper.getView(R.id.report_potential_value);
                report_potential_value.setText(Utils.getStr(item.getFeeDecreaseStrength(), ""));

                String reportPath = "";
                if (LanguageManager.isEnglish()) {
                    reportPath = Utils.getStr(item.getReportUrlEn(), "");
                } else {
                    reportPath = Utils.getStr(item.getReportUrl(), "");
                }
                String webUrl = "";
                // Puts exactly one slash between the service prefix and the report path; for
                // example "/a.pdf" and "a.pdf" both give baseIpPort +
                // "/energy-service-ucenter/a.pdf".
                if (reportPath.startsWith("/")) {
                    webUrl = Constants.Http.baseIpPort + "/energy-service-ucenter" + reportPath;
                } else {
                    webUrl = Constants.Http.baseIpPort + "/energy-service-ucenter/" + reportPath;
                }

                Button bt_download_report = helper.getView(R.id.bt_download_report);
                bt_download_report.setText(Utils.getStrByLanguage(R.string.download_report, R.string.download_report_en));
                // The lambdas below need an effectively final copy of the URL, since webUrl is
                // reassigned above.
                final String webUrlString = webUrl;
                bt_download_report.setOnClickListener(v -> {
                    downloadReport(webUrlString);
                });
                Button bt_check_report = helper.getView(R.id.bt_check_report);
                bt_check_report.setText(Utils.getStrByLanguage(R.string.check_report, R.string.check_report_en));
                final String finalReportName = currReportName;
                bt_check_report.setOnClickListener(v -> {
                    checkReport(webUrlString, finalReportName);
                });
            }
        };

        rc_list.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setAdapter(baseQuickAdapter);
        // Turning off item animations makes rows redraw in place when the whole list is replaced,
        // with no change animation.
        rc_list.setItemAnimator(null);
    }

    /**
     * 下载
     */
    private void downloadReport(String webUrlString) {
        // Utils.oneClickCheck gates the action, so a press that fails its check does nothing.
        if (!Utils.oneClickCheck())
            return;
        L.xylDebug("bt_download_report--");
        // ACTION_VIEW hands the URL to whichever installed app handles it, usually a browser that
        // then downloads the file.
        Intent actionView = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlString));
        startActivity(actionView);
    }

    private void checkReport(String webUrlString, String finalReportName) {
        if (!Utils.oneClickCheck())
            return;
        L.xylDebug("bt_check_report--");
        // Opens the report inside the app instead, passing the report name as the page title and
        // the same URL the download button uses.
        Intent intent = new Intent(this, ForecastReportDetailActivity.class);
        intent.putExtra("title", finalReportName);
        intent.putExtra("webviewUrl", webUrlString);
        startActivity(intent);
    }

    /**
     * Reads the current range from the date picker and requests page pageIndex of size
     * Constants.PAGE_SIZE; success and failure both end in handleResponse, which clears the
     * refresh spinner.
     */
    private void loadData() {
        String startTime = mTimePickViewHelper.getStartDateStr();
        String endTime = mTimePickViewHelper.getEndDateStr();
        L.xylDebug("startTime==" + startTime);
        L.xylDebug("endTime==" + endTime);
        ApiManager.getRequest().getElecOptimizeReportList(mInitOrgId, startTime, endTime, pageIndex,
                Constants.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ElecOptimizeReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<ElecOptimizeReport> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is handled like an empty response, so a first-page load shows
                        // the no-data view.
                        handleResponse(null);
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again; page 1 is never lowered.
                        if (pageIndex > 1)
                            pageIndex--;
                    }

                });
    }

    /**
     * Merges one page into dataList: page 1 replaces the list, later pages append to it. Every
     * path, including a null response, null data or no records, ends in refreshView so the spinner
     * and empty state are always updated.
     */
    private void handleResponse(BaseResponse<ElecOptimizeReport> response) {
        // Closes any progress dialog before the list is touched.
        Utils.dimissProgressDialog();
        // Clearing happens before the null checks, so a failed or empty first page leaves an empty
        // list rather than stale rows.
        if (pageIndex == 1) {
            dataList.clear();
        }

        if (response == null) {
            refreshView();
            return;
        }

        ElecOptimizeReport rspData = response.getData();
        if (rspData == null) {
            refreshView();
            return;
        }
        List<ElecOptimizeReport.RecordModel> records;
        if (rspData.getRecords() != null) {
            records = rspData.getRecords();
        } else {
            records = new ArrayList<>();
        }
        // Takes the page number from the server, so pageIndex follows the server's count even if
        // it differs from the page that was asked for.
        pageIndex = rspData.getCurrent();
        total = rspData.getTotal();
        if (records == null || records.size() == 0) {
            refreshView();
            return;
        }
        if (records.size() > 0) {
            // Only the first record's rows and unit are used; any further records in the page are
            // ignored.
            ElecOptimizeReport.RecordModel recordModel = records.get(0);
            unitName = recordModel.getUnit();
            List<ElecOptimizeReport.RecordDataModel> recordDataModels;
            if (recordModel.getData() != null) {
                recordDataModels = recordModel.getData();
            } else {
                recordDataModels = new ArrayList<>();
            }

            dataList.addAll(recordDataModels);
        }
        refreshView();
    }

    /**
     * Pushes dataList to the adapter, ends the refresh or load-more animation, and switches
     * between the list and the no-data text.
     */
    private void refreshView() {
        baseQuickAdapter.setNewData(dataList);
        // The third argument is true once every item has been loaded. For example, with total 25,
        // two pages of 10 give 20 < 25, so load-more stays available; a third page brings it to 25
        // and load-more ends.
        if (dataList.size() >= total) {
            Utils.finishRefreshLoadMoreState(srl_layout, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(srl_layout, true, false);
        }
        // An empty list hides the whole refresh layout, so the no-data text takes its place.
        if (dataList.size() == 0) {
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            srl_layout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Starts the first load by triggering a refresh through Utils.autoRefresh, the same path a
        // manual pull-down takes.
        Utils.autoRefresh(srl_layout);
    }

    @Override
    protected IShowing[] getNeedHideDialogs() {
        // Lets the base activity hide the organisation selector when it needs to hide open
        // dialogs.
        return new IShowing[] { select_dialog_org };
    }

    /**
     * 日期改变
     */
    @Override
    protected void setBaseTime(String dateStr) {
        // A change of the base date is handled by starting a new refresh; dateStr is not used
        // here.
        Utils.autoRefresh(srl_layout);
    }

    private void initListener() {
        srl_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Until the selector has tree data, a refresh only fetches the organisations, and
                // the report list is loaded later from setOrgResponse. After that, each refresh
                // reloads page 1 directly.
                if (select_dialog_org.isNullData()) {
                    mPresenter.getOrganizationData();
                } else {
                    pageIndex = 1;
                    ElectricityCostReportActivity.this.loadData();
                }
            }
        });

        srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始上拉加载");
                // Asks for the next page; the onError handler in loadData lowers pageIndex again
                // if the request fails.
                pageIndex++;
                ElectricityCostReportActivity.this.loadData();
            }
        });
    }

    // 初始化 树 筛选
    private void initOrgSelectDialog(SelectTreeDialogInPageNew select_dialog) {
        select_dialog.setClickView(layout_org_select)
                .setIconView(iv_select_icon)
                .setTextView(tv_org)
                .setTriangleView(iv_triangle_org)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {

                    @Override
                    public void onVisiableChanged(boolean visiable) {

                    }

                    @Override
                    public void notifyNewData(TreeModel treeModel, int location) {
                        // A selected node sets the presenter's org id, shows the content and
                        // triggers a refresh; a null node only shows a failure toast in the
                        // current language.
                        if (treeModel != null) {
                            mPresenter.setOrgId(treeModel.getOrgId());
                            scrollview.setVisibility(View.VISIBLE);
                            // 刷新表格
                            Utils.autoRefresh(srl_layout);
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context
                                        .getResources()
                                        .getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(
                                        App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }
                });
    }

    @Override
    public void setResponse(EfficacyMain response, boolean show) {

    }

    @Override
    public void setCostRuleResponse(List<EconomicCostRuleResponse.Data> response) {

    }

    @Override
    public void setOrgResponse(LinkedList<TreeModel> response) {
        // Receives the organisation tree. It preselects mInitOrgId when one was given, and loads
        // reports only when the resulting selection exists and its flag is not "0". Otherwise it
        // hides the content and stops the refresh spinner without making a request.
        if (response != null && response.size() > 0) {
            // 指定当前所选树形节点
            if (!Utils.isStrEmpty(mInitOrgId)) {
                select_dialog_org.setInitId(mInitOrgId).setListData(response);
            } else {
                select_dialog_org.setListData(response);
            }
            if (select_dialog_org.getCurrSelectData() == null ||
                    "0".equals(select_dialog_org.getCurrSelectData().getFlag())) {
                scrollview.setVisibility(View.GONE);
                if (srl_layout.isRefreshing()) {
                    Utils.finishRefreshLoadMoreState(srl_layout);
                }
                return;
            }
            // The presenter takes the selected id, but loadData still sends mInitOrgId as its org
            // filter.
            mPresenter.setOrgId(select_dialog_org.getCurrSelectId());
            scrollview.setVisibility(View.VISIBLE);
            loadData();
        } else {
            // 无数据
            scrollview.setVisibility(View.GONE);
            Utils.finishRefreshLoadMoreState(srl_layout);
        }
    }

    @Override
    protected void initBaseTimePicker() {
        super.initBaseTimePicker();
        // 初始化为上个月
        Calendar calendar = Calendar.getInstance();
        // Starts the base date picker one month before today, using Calendar to roll back the
        // month and year as needed.
        calendar.add(Calendar.MONTH, -1);
        mBaseTimePickViewHelper.setDate(calendar.getTime());
        // Keeps currSelectTimeStr in line with the picker's starting date.
        currSelectTimeStr = mBaseTimePickViewHelper.getDateStr();
    }

    // 获取内容页面
    @Override
    protected int getLayout() {
        return R.layout.activity_electricity_cost_report;
    }
}
