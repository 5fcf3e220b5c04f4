/*
 * Drives a screen that charts how an energy plan has been carried out for a chosen organisation,
 * plan, cycle mode, time range and set of data items. Requests chain through the presenter:
 * organisations load first, then the plan list for the selected organisation, then that plan's
 * data items, then chart data. The presenter's results come back through the view callbacks. The
 * selected data items live in a list that always ends with an empty DataItem, which the tag layout
 * draws as the "add" button. Each picker helper and each data-item change re-issues the chart
 * request. Chart results feed a recycler of combined charts plus a shared legend.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.version.DataItem;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.energyunit.execute.ChartInfo;
import com.soldalio.model.energyunit.execute.ChartInfoItem;
import com.soldalio.model.energyunit.execute.ConsumeSubValueRule;
import com.soldalio.model.energyunit.execute.Cycle;
import com.soldalio.model.energyunit.execute.DataChartItem;
import com.soldalio.model.energyunit.execute.Plan;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.presenter.energyunit.EnergyExecutePresenter;
import com.soldalio.ui.dialog.DataSelectDialog;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.WeekPickViewHelper;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.MyCombinedChart;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartDescPackage;
import com.soldalio.ui.view.chart.helper.MixChartHelper;
import com.soldalio.ui.viewinterface.IFlatSelectDataView;
import com.soldalio.ui.viewinterface.PickViewCallback;
import com.soldalio.ui.viewinterface.energyunit.IEnergyExecuteView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as both the energy-execute view, fed by the presenter's query results, and the flat
 * data-item selection view, which receives the list chosen in DataSelectDialog through
 * setSelectOperateBodyList.
 */
public class EnergyExecuteActivity extends BaseActivity<IEnergyExecuteView, EnergyExecutePresenter> implements IEnergyExecuteView, IFlatSelectDataView {

    @BindView(R.id.select_dialog_org)
    SelectTreeDialogInPageNew selectDialogOrg;
    @BindView(R.id.tv_curr_select)
    TextView tvCurrOrg;
    @BindView(R.id.iv_select_icon)
    ImageView ivOrgIcon;
    @BindView(R.id.iv_triangle)
    View ivTriangleOrg;
    @BindView(R.id.layout_org)
    View layoutOrg;
    @BindView(R.id.layout_time)
    ViewGroup layoutTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    private TimePickViewHelper mTimePickViewHelper;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.select_dialog_plan_name)
    SelectDialogInPage selectDialogPlan;
    @BindView(R.id.layout_plan_name)
    ViewGroup layoutPlanName;
    @BindView(R.id.iv_triangle_plan)
    ImageView ivTrianglePlan;
    @BindView(R.id.iv_triangle_cycle)
    ImageView ivTriangleCycle;
    @BindView(R.id.select_dialog_cycle_type)
    SelectDialogInPage selectDialogCycle;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.layout_cycle_type)
    ViewGroup layoutCycleType;
    @BindView(R.id.layout_type)
    ViewGroup layoutType;
    @BindView(R.id.bt_check_report)
    Button btReport;
    @BindView(R.id.flowlayout_data_item)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.scrollview)
    ViewGroup scrollview;
    @BindView(R.id.layout_chart)
    ViewGroup layoutChart;
    @BindView(R.id.layout_nodata)
    ViewGroup layoutNoData;
    @BindView(R.id.recycler_chart)
    RecyclerView recyclerChart;
    @BindView(R.id.recycler_chart_desc)
    RecyclerView recyclerChartDesc;
    @BindView(R.id.divide_line_short)
    View divideLineShort;
    @BindView(R.id.noDataTextView)
    TextView noDataTextView;
    @BindView(R.id.chartpop)
    ChartPop chartPop;

    @BindView(R.id.tv_plan_name1)
    TextView tv_plan_name1;

    @BindView(R.id.tv_cycle_type1)
    TextView tv_cycle_type1;

    @BindView(R.id.tv_cycle1)
    TextView tv_cycle1;

    @BindView(R.id.tv_to)
    TextView tv_to;

    /**
     * Legend below the charts, rebuilt from every chart's data sets in updateChartDesc; its check
     * boxes are disabled in initView.
     */
    private ChartDescPackage chartDescPackage;
    private Set<Integer> mSelectPosSet = new HashSet<>();
    /**
     * Organisation id passed in by the caller; when it is non-empty, the organisation tree starts
     * with that node selected.
     */
    private String mInitOrgId;
    /**
     * Six flags handed to TimePickViewHelper; resetTimePicker sets more leading flags to true for
     * finer plan cycles (YEAR one, MONTH two, DAY three, HOUR four).
     */
    private boolean[] pickerTimeType;
    /**
     * Created lazily on the first QUARTER plan and then reused; null until then, so updateCycleUi
     * checks it before use.
     */
    private SeasonPickViewHelper mSeasonTimeHelper;
    /**
     * Created lazily once the first WEEK plan's time configuration arrives, because it needs the
     * presenter's first day of week.
     */
    private WeekPickViewHelper mWeekTimeHelper;

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return Utils.getString(R.string.energy_execute_en);
        }
        return Utils.getString(R.string.energy_execute);
    }

    @Override
    protected EnergyExecutePresenter createPresenter() {
        return new EnergyExecutePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_energy_execute;
    }

    /**
     * Wires the three dropdowns before anything can fire their callbacks, then builds the default
     * year+month time picker so the presenter has a picker even before a plan is loaded.
     */
    @Override
    protected void initView() {
        initSelectDialog();
        mInitOrgId = getIntent().getStringExtra("orgId");
        pickerTimeType = new boolean[]{true, true, false, false, false, false};
        initTimePicker(pickerTimeType);
        // Replaces the bound ChartPop reference with a new instance; this instance is the one
        // passed to every chart's MixChartHelper in setChartListAdapter.
        chartPop = new ChartPop(this);

        chartDescPackage = new ChartDescPackage(recyclerChartDesc);
        chartDescPackage.setCheckEnable(false);
    }

    /**
     * Applies English or Chinese labels, then starts the load chain; the progress dialog stays
     * open until a later response in the chain dismisses it.
     */
    @Override
    protected void initData() {
        if(LanguageManager.isEnglish()){
            btReport.setText(R.string.check_report_en);
            tv_plan_name1.setText(R.string.plan_name1_en);
            tv_cycle_type1.setText(R.string.cycle_type1_en);
            tv_cycle1.setText(R.string.cycle1_en);
            tv_to.setText(R.string.to_en);
            tv_add_item.setText(R.string.add_data_item2_en);
            noDataTextView.setText(R.string.no_data_en);
        }else{
            btReport.setText(R.string.check_report);
            tv_plan_name1.setText(R.string.plan_name1);
            tv_cycle_type1.setText(R.string.cycle_type1);
            tv_cycle1.setText(R.string.cycle1);
            tv_to.setText(R.string.to);
            tv_add_item.setText(R.string.add_data_item2);
            noDataTextView.setText(R.string.no_data);
        }


        // The organisation request is the first link: setOrgResponse leads to queryPlanList, which
        // leads to queryDataItem, which leads to queryChartInfo.
        Utils.showProgressDialog(this);
        mPresenter.getOrganizationData();
    }

    /**
     * Configures the plan, cycle and organisation dropdowns. Each one's visibility callback hides
     * the other two, so at most one panel is open at a time.
     */
    private void initSelectDialog() {
        selectDialogPlan.setClickView(layoutPlanName)
                .setTextView(tvPlanName)
                .setTriangleView(ivTrianglePlan)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData newData, int position) {
                        if (newData != null) {
                            L.i("notifyNewData---newData:" + newData.getName());
                            L.i("----treeView---onItemClick-->" + position);
                            // A new plan always returns the cycle dropdown to its first entry,
                            // single cycle "2", before resetTimePicker reads that selection to lay
                            // out the time fields.
                            selectDialogCycle.setInitSelectPos(0);
                            resetTimePicker();
                            // The plan goes to the presenter before queryDataItem, because the
                            // data-item request is built from the current plan.
                            mPresenter.setPlan((Plan) newData);
                            mPresenter.queryDataItem();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    // Opening this list closes the cycle list and the organisation tree; closing
                    // it does nothing.
                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if (isVisiable) {
                            if (selectDialogCycle.isShowing()) {
                                selectDialogCycle.hide();
                            }
                            if (selectDialogOrg.isShow()) {
                                selectDialogOrg.hide();
                            }
                        }

                    }
                });

        selectDialogCycle.setClickView(layoutCycleType)
                .setTextView(tvCycle)
                .setTriangleView(ivTriangleCycle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData newData, int position) {
                        if (newData != null) {
                            L.i("notifyNewData---newData:" + newData.getName());
                            L.i("----treeView---onItemClick-->" + position);
                            // Switching between single and multi cycle rebuilds the picker for the
                            // current plan, then re-requests charts with the current data-item
                            // selection, placeholder included.
                            resetTimePicker();
                            requestCharData(mSelectDataItemList);
                        } else {
                            if (LanguageManager.isEnglish()){
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            }else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }

                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisiable) {
                        if (isVisiable) {
                            if (selectDialogPlan.isShowing()) {
                                selectDialogPlan.hide();
                            }

                            if (selectDialogOrg.isShow()) {
                                selectDialogOrg.hide();
                            }
                        }
                    }
                });

        // Cycle codes are "2" for single and "3" for multi. getCycleType forwards the code to the
        // presenter, and resetTimePicker maps "2" to updateCycleUi(true).
        List<Cycle> cycleList = new ArrayList<>();
        if (LanguageManager.isEnglish()){
            cycleList.add(new Cycle(Utils.getString(R.string.single_cycle_en), "2"));
            cycleList.add(new Cycle(Utils.getString(R.string.multi_cycle_en), "3"));
        }else {
            cycleList.add(new Cycle(Utils.getString(R.string.single_cycle), "2"));
            cycleList.add(new Cycle(Utils.getString(R.string.multi_cycle), "3"));
        }
        selectDialogCycle.setDataList(cycleList);

        selectDialogOrg.setClickView(layoutOrg)
                .setIconView(ivOrgIcon)
                .setTextView(tvCurrOrg)
                .setTriangleView(ivTriangleOrg)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
                    @Override
                    public void notifyNewData(TreeModel newData, int position) {
                        // A new organisation invalidates the plan list, so only the plan query is
                        // issued; data items and charts follow from setPlanListResponse.
                        if (newData != null) {
                            Utils.showProgressDialog(EnergyExecuteActivity.this);
                            mPresenter.setOrgId(newData.getOrgId());
                            mPresenter.queryPlanList();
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
                        if (isVisiable) {
                            if (selectDialogCycle.isShowing()) {
                                selectDialogCycle.hide();
                            }

                            if (selectDialogPlan.isShowing()) {
                                selectDialogPlan.hide();
                            }
                        }
                    }
                });
    }

    /**
     * When the argument is true, the report button shows, the start-time field hides, and each
     * helper that exists gets multi-date set to false. When it is false, the opposite happens.
     * Helpers not yet created are skipped and will be configured when they are built.
     */
    private void updateCycleUi(boolean needMutiDate) {
        if (needMutiDate) {
            btReport.setVisibility(View.VISIBLE);
            layoutStartTime.setVisibility(View.GONE);
            if(mTimePickViewHelper != null){
                mTimePickViewHelper.setMutiDate(false);
            }
            if(mSeasonTimeHelper != null){
                mSeasonTimeHelper.setIsMutiDate(false);
            }
            if(mWeekTimeHelper != null){
                mWeekTimeHelper.setIsMutiDate(false);
            }

        } else {
            btReport.setVisibility(View.GONE);
            layoutStartTime.setVisibility(View.VISIBLE);
            if(mTimePickViewHelper != null){
                mTimePickViewHelper.setMutiDate(true);
            }
            if(mSeasonTimeHelper != null){
                mSeasonTimeHelper.setIsMutiDate(true);
            }
            if(mWeekTimeHelper != null){
                mWeekTimeHelper.setIsMutiDate(true);
            }
        }
    }

    /**
     * Loads the organisation tree and continues the chain only when the selected node exists and
     * its flag is not "0". Otherwise it stops, shows the no-data tip, and closes the progress
     * dialog opened in initData or on organisation change.
     */
    @Override
    public void setOrgResponse(LinkedList<TreeModel> linkedList) {
        if (linkedList != null && linkedList.size() > 0) {
            if (!Utils.isStrEmpty(mInitOrgId)) {
                selectDialogOrg.setInitId(mInitOrgId).setListData(linkedList);
            } else {
                selectDialogOrg.setListData(linkedList);
            }
            // The tree picks its own current node from the init id or a default, so the current
            // node is read back rather than taken from the list.
            if (selectDialogOrg.getCurrSelectData() != null && !"0".equals(selectDialogOrg.getCurrSelectData().getFlag())) {
                mPresenter.setOrgId(selectDialogOrg.getCurrSelectId());
                showNoDataTip(false);
                mPresenter.queryPlanList();
            } else {
                showNoDataTip(true);
                Utils.dimissProgressDialog();
            }
        } else {
            showNoDataTip(true);
            Utils.dimissProgressDialog();
        }
    }

    /**
     * An empty or null plan list hides the time, type and report areas through showNoDataUI and
     * ends the chain here.
     */
    @Override
    public void setPlanListResponse(List<Plan> planList) {
        if (planList != null && planList.size() > 0) {
            showNoDataUI(false);
            selectDialogPlan.setDataList(planList);
            // setDataList leaves a current selection in the plan dropdown; that plan is given to
            // the presenter before the data-item query goes out.
            mPresenter.setPlan((Plan) selectDialogPlan.getCurrSelectData());
            mPresenter.queryDataItem();
            // The picker is reset after the data-item query has been sent. For WEEK plans this
            // opens another progress dialog and issues the time-config request.
            resetTimePicker();
        } else {
            showNoDataUI(true);
            Utils.dimissProgressDialog();
        }
    }

    /**
     * Picks the picker and layout from the selected plan. Plan type "02" hides the cycle and time
     * rows and uses a year-only picker. Any other type shows both rows and picks the picker by the
     * plan's cycle code.
     */
    private void resetTimePicker() {
        if ("02".equals(selectDialogPlan.getCurrSelectType())) {
            btReport.setVisibility(View.VISIBLE);
            layoutCycleType.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            pickerTimeType = new boolean[]{true, false, false, false, false, false};
            mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
            mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
            mTimePickViewHelper.resetTimePicker(pickerTimeType);
            mPresenter.setTimePickViewHelper(mTimePickViewHelper);
        } else {
            layoutCycleType.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.VISIBLE);
            String cycleType = selectDialogPlan.getCurrSelectCode();
            // WEEK needs the presenter's time configuration first, so this returns early; the week
            // picker and updateCycleUi run in setTimeConfigRuleResponse.
            if ("WEEK".equals(cycleType)) {
                Utils.showProgressDialog(this);
                mPresenter.queryTimeConfigRule();
                return;
            } else if ("QUARTER".equals(cycleType)) {
                initSeasonTimePicker();
                mSeasonTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
                mPresenter.setTimePickViewHelper(mSeasonTimeHelper);
            } else {
                // A code other than YEAR, MONTH, DAY or HOUR keeps whatever flags pickerTimeType
                // already holds, starting from the year+month array set in initView.
                if ("YEAR".equals(cycleType)) {
                    pickerTimeType = new boolean[]{true, false, false, false, false, false};
                } else if ("MONTH".equals(cycleType)) {
                    pickerTimeType = new boolean[]{true, true, false, false, false, false};
                } else if ("DAY".equals(cycleType)) {
                    pickerTimeType = new boolean[]{true, true, true, false, false, false};
                } else if ("HOUR".equals(cycleType)) {
                    pickerTimeType = new boolean[]{true, true, true, true, false, false};
                }
                mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
                mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
                mTimePickViewHelper.resetTimePicker(pickerTimeType);
                mPresenter.setTimePickViewHelper(mTimePickViewHelper);
            }

            // Runs only for plans that are not type "02"; single cycle hides the start time, so
            // only an end point is picked.
            if ("2".equals(selectDialogCycle.getCurrSelectType())) {
                updateCycleUi(true);
            } else {
                updateCycleUi(false);
            }
        }
    }

    /**
     * Every data item returned for the current plan; the add dialog offers this list, and the
     * report button requires it to be non-empty.
     */
    private List<DataItem> currAllDataItemList = new ArrayList<>();
    /**
     * Chosen items followed by one empty DataItem at the end; that last entry is drawn as the add
     * button and stripped before any request.
     */
    private List<DataItem> mSelectDataItemList = new ArrayList<>();

    /**
     * Stores the full list, then preselects at most its first 9 items plus the trailing
     * placeholder and asks for charts. With 12 items, positions 0 to 8 are taken and the list ends
     * up with 10 entries.
     */
    @Override
    public void setDataItemListResponse(List<DataItem> dataItemList) {
        currAllDataItemList = dataItemList;
        if (dataItemList != null && dataItemList.size() > 0) {
            mSelectDataItemList.clear();
            int count = Math.min(dataItemList.size(), 9);//最多选择9个
            for (int i = 0; i < count; i++) {
                mSelectDataItemList.add(dataItemList.get(i));
            }
            // This entry is the placeholder that the tag adapter renders as the add button.
            mSelectDataItemList.add(new DataItem());
            setSelectDataItemListAdapter();
            requestCharData(mSelectDataItemList);
        } else {
            Utils.dimissProgressDialog();
            mSelectDataItemList.clear();
            mSelectDataItemList.add(new DataItem());
            setSelectDataItemListAdapter();
            showDataLayout(false);
        }
    }

    /**
     * Needs at least one real item besides the placeholder. A list of size 1, holding only the add
     * slot, shows the "please select a data item" toast and sends nothing.
     */
    private void requestCharData(List<DataItem> dataItemList) {
        if (dataItemList == null || dataItemList.size() <= 1) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(Utils.getString(R.string.tips_please_select_data_item_en));
            } else {
                ToastUtils.showCustomToast(Utils.getString(R.string.tips_please_select_data_item));
            }
            return;
        }
        clearData();
        List<DataItem> temp = new ArrayList<>();
        // Works on a copy so that removing the trailing placeholder leaves the displayed list
        // intact.
        temp.addAll(dataItemList);
        temp.remove(temp.size() - 1);
        // Plan and cycle type are re-sent on every request because cycle or picker callbacks can
        // reach here without going through the plan callback.
        mPresenter.setPlan((Plan) selectDialogPlan.getCurrSelectData());
        mPresenter.setCycleType(getCycleType());
        mPresenter.queryChartInfo(temp);
    }

    /**
     * A null result or one with no data shows the no-data layout. Otherwise the chart list, the
     * shared color map and the legend are rebuilt from the same items.
     */
    @Override
    public void setChartDataResponse(ChartInfo chartInfo) {
        Utils.dimissProgressDialog();
        if (chartInfo == null || chartInfo.getData() == null) {
            showDataLayout(false);
            return;
        }

        List<ChartInfoItem> packageChartData = chartInfo.getData();

        setChartListAdapter(packageChartData);
        setColorMap(packageChartData);
        updateChartDesc(packageChartData);

        showDataLayout(true);
    }

    /**
     * Gives each distinct data name one color index, in first-seen order: histograms first, then
     * lines, item after item. For example, item 1 with histogram A, B and line C, and item 2 with
     * histogram B, D gives A=0, B=1, C=2, D=3.
     */
    private void setColorMap(List<ChartInfoItem> packageChartData) {
        HashMap<String, Integer> colorMap = new HashMap<>();
        int tempIndex = 0;
        for (ChartInfoItem item : packageChartData) {

            // The same map instance goes to every item before it is filled, so entries added while
            // scanning later items are visible to earlier ones too.
            item.setColorMap(colorMap);

            List<DataChartItem> histogram = item.getHistogram();
            if (histogram != null) {
                for (DataChartItem dataChartItem : histogram) {
                    String k = dataChartItem.getDataName();
                    if (!colorMap.containsKey(k)) {
                        colorMap.put(k, tempIndex);
                        tempIndex += 1;
                    }
                }
            }
            List<DataChartItem> line = item.getLine();
            if (line != null) {
                for (DataChartItem dataChartItem : line) {
                    String k = dataChartItem.getDataName();
                    if (!colorMap.containsKey(k)) {
                        colorMap.put(k, tempIndex);
                        tempIndex += 1;
                    }
                }
            }
        }
    }

    /**
     * Builds one legend entry per color of each data set, named by the set's desc joined with the
     * matching sub description. Sets with fewer sub descriptions than colors are skipped. Entries
     * are then reduced to unique names and grouped by type.
     */
    private void updateChartDesc(List<ChartInfoItem> packageChartData) {
        if (packageChartData == null) return;
        List<ChartDesc> chartDescList = new ArrayList<>();
        chartDescList.clear();

        for (ChartInfoItem element : packageChartData) {
            // The legend is built from the same data sets each chart item produces from its own x
            // values, so its colors follow the map set just before.
            List<ChartDataSet> dataSets = element.makeChartDataList(element.makeChartXDataList());
            if (dataSets == null) continue;
            for (int i = 0; i < dataSets.size(); i++) {
                ChartDataSet chartDataSet = dataSets.get(i);
                if (chartDataSet.colors == null || chartDataSet.subDescs == null) continue;
                if (chartDataSet.colors.length <= chartDataSet.subDescs.length) {
                    for (int j = 0; j < chartDataSet.colors.length; j++) {
                        ChartDesc chartDesc = new ChartDesc(chartDataSet.desc + chartDataSet.subDescs[j], chartDataSet.colors[j]);
                        chartDesc.setIsLine(chartDataSet.isLine).setType(chartDataSet.desc).setLineStroke(true);
                        chartDescList.add(chartDesc);
                    }
                }
            }
        }

        // removeRepeatData returns null for an empty list; reOrder returns on null, and that null
        // is what updateChartDescription receives.
        List<ChartDesc> filteredDescList = removeRepeatData(chartDescList);
        reOrder(filteredDescList);

        chartDescPackage.updateChartDescription(filteredDescList);
    }

    /**
     * Regroups the list in place so entries of the same type sit together, ordered by each type's
     * first appearance. Types X, Y, X become X, X, Y, and each group keeps its inner order.
     */
    private void reOrder(List<ChartDesc> filteredDescList) {
        if (filteredDescList == null) return;
        Map<String, List<ChartDesc>> data = new LinkedHashMap<>();
        for (ChartDesc chartDesc : filteredDescList) {
            if (data.containsKey(chartDesc.type)) {
                List<ChartDesc> temp = data.get(chartDesc.type);
                temp.add(chartDesc);
            } else {
                List<ChartDesc> temp = new ArrayList<>();
                temp.add(chartDesc);
                data.put(chartDesc.type, temp);
            }
        }
        // The caller's list object is refilled rather than replaced, so the reference passed to
        // updateChartDescription reflects the new order.
        filteredDescList.clear();
        Collection<List<ChartDesc>> values = data.values();
        for (List<ChartDesc> item : values) {
            filteredDescList.addAll(item);
        }
        data.clear();
    }

    /**
     * Keeps the first entry for each name and drops later ones, preserving order; entries from
     * different chart items that share a name appear once.
     */
    private List<ChartDesc> removeRepeatData(List<ChartDesc> packageMinIndexChartData) {
        if (packageMinIndexChartData == null || packageMinIndexChartData.size() == 0)
            return null;
        Set<String> desc = new HashSet<>();
        List<ChartDesc> finalValue = new ArrayList<>();
        for (ChartDesc chartData : packageMinIndexChartData) {
            if (!desc.contains(chartData.name)) {
                desc.add(chartData.name);
                finalValue.add(chartData);
            }
        }
        return finalValue;
    }

    /**
     * Builds a new adapter for each chart response. Each row builds its own MixChartHelper on bind
     * and shares the activity's ChartPop.
     */
    private void setChartListAdapter(List<ChartInfoItem> chartList) {
        BaseQuickAdapter<ChartInfoItem, BaseViewHolder> mAdapter = new BaseQuickAdapter<ChartInfoItem, BaseViewHolder>(R.layout.item_mixchart, chartList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartInfoItem item) {
                helper.setText(R.id.tv_title, item.getTableName());
                MyCombinedChart mixChart = ((MyCombinedChart) helper.getView(R.id.chart_mix));
                MixChartHelper mixChartHelper = new MixChartHelper(mixChart);
                mixChartHelper.setSubValuesRule(new ConsumeSubValueRule());
                mixChartHelper.setLineStroke(true);
                mixChartHelper.setNeedCustomDesc(true);
                // The pop-up is shown inside each row's own container view, so the shared ChartPop
                // is positioned relative to the row being touched.
                mixChartHelper.setLayoutChartPop(chartPop, (ViewGroup) helper.getView(R.id.layout_pop_container));
                mixChartHelper.setLineDataIndependent(true);
                mixChartHelper.setData(item);
            }
        };

        recyclerChart.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerChart.setAdapter(mAdapter);
    }

    /**
     * True shows the chart area and hides the no-data layout; false does the reverse.
     */
    private void showDataLayout(boolean flag) {
        if (flag) {
            layoutChart.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutChart.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    private BaseQuickAdapter mDescAdapter;

    private void clearData() {
    }

    /**
     * Rebuilds the tag layout from the selection list. A list holding only the placeholder also
     * shows the no-data layout. An empty list gets a placeholder first, so the add button is
     * always there.
     */
    private void setSelectDataItemListAdapter() {
        if (mSelectDataItemList == null) return;
        if (mSelectDataItemList.size() <= 1) {
            showDataLayout(false);
        }
        if (mSelectDataItemList.size() == 0) {
            mSelectDataItemList.add(new DataItem());
        }
        flowLayout.setAdapter(new TagAdapter<DataItem>(mSelectDataItemList) {
            @Override
            public View getView(FlowLayout parent, final int position, DataItem o) {

                final ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(App.context)
                        .inflate(R.layout.item_data_analysis, flowLayout, false);
                // Every position except the last is a real item with a name, unit and delete
                // button; the last position is always the add slot.
                if (position < mSelectDataItemList.size() - 1) {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility(View.INVISIBLE);
                    ((TextView) layout.findViewById(R.id.tv_item_name)).setText(Utils.addBracket(o.getDataName(), o.getDataUnitName()));
                    ((ImageButton) layout.findViewById(R.id.ibt_delete)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured position indexes the list as it was when this view was
                            // built; the adapter is rebuilt at once, so later clicks use fresh
                            // positions.
                            mSelectDataItemList.remove(position);
                            setSelectDataItemListAdapter();
                            // Removing the last real item leaves only the placeholder, so
                            // requestCharData shows its toast and sends nothing.
                            requestCharData(mSelectDataItemList);
                        }
                    });

                } else {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility(View.VISIBLE);
                    layout.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showAddDialog();
                        }
                    });
                }

                return layout;
            }

            @Override
            public int getCount() {
                return mSelectDataItemList.size();
            }
        });

    }

    /**
     * Opens the multi-select dialog with every item offered, at most 9 choosable, and the current
     * choices minus the placeholder preselected. The result returns through
     * setSelectOperateBodyList.
     */
    private void showAddDialog() {
        if (currAllDataItemList == null || currAllDataItemList.size() == 0) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_no_data_rightnow, R.string.tips_no_data_rightnow_en));
            return;
        }
        DataSelectDialog dialog = new DataSelectDialog(EnergyExecuteActivity.this);
        dialog.setUnitInfoVisiable(true);
        dialog.selectLimitCount = 9;
        dialog.title = Utils.getStrByLanguage(R.string.add_data_item, R.string.add_data_item_en);
        dialog.show();
        List<DataItem> temp = new ArrayList<>();
        temp.addAll(mSelectDataItemList);
        temp.remove(temp.size() - 1);
        dialog.setData(currAllDataItemList, temp);
    }

    /**
     * Completes the WEEK branch of resetTimePicker: the week picker needs the presenter's first
     * day of week, so it is built only after this response arrives.
     */
    @Override
    public void setTimeConfigRuleResponse(TimeConfigRule timeConfigRule) {
        Utils.dimissProgressDialog();

        String cycleType = selectDialogPlan.getCurrSelectCode();
        if ("WEEK".equals(cycleType)) {
            initWeekTimePicker();
            mWeekTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            mPresenter.setTimePickViewHelper(mWeekTimeHelper);
            // Uses the same single/multi decision as the non-week branch of resetTimePicker, which
            // returned before reaching it.
            updateCycleUi("2".equals(selectDialogCycle.getCurrSelectType()));
        }
    }


    /**
     * Creates the default picker once and attaches its callback and views. An invalid interval
     * hides the charts; a valid pick re-requests charts with the current selection.
     */
    private void initTimePicker(final boolean[] type) {
        if (mTimePickViewHelper == null) {
            mTimePickViewHelper = new TimePickViewHelper(this, false);
        }
        mTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                if (!intervalValid) {
                    showDataLayout(false);
                    clearData();
                    return;
                }
                requestCharData(mSelectDataItemList);
            }
        });
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(type);
        // Registers this helper with the presenter so getPicker, used for report dates and chart
        // queries, has a source from the start.
        mPresenter.setTimePickViewHelper(mTimePickViewHelper);

    }

    /**
     * Builds the season helper on first use with multi-date on, the same interval callback as the
     * default picker, and the same text and click views; later calls only reset it.
     */
    private void initSeasonTimePicker() {
        if (mSeasonTimeHelper == null) {
            mSeasonTimeHelper = new SeasonPickViewHelper(this).setIsMutiDate(true).setCallback(new PickViewCallback() {
                @Override
                public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                    if (!intervalValid) {
                        showDataLayout(false);
                        clearData();
                        return;
                    }
                    requestCharData(mSelectDataItemList);
                }
            }).setTextView(tvStartTime, tvEndTime).setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
        }
        mSeasonTimeHelper.resetPickView();
    }

    /**
     * Same pattern as the season picker; the first day of week is refreshed from the presenter on
     * every call, not only on creation.
     */
    private void initWeekTimePicker() {
        if (mWeekTimeHelper == null) {
            mWeekTimeHelper = new WeekPickViewHelper(this).setIsMutiDate(true).setCallback(new PickViewCallback() {
                @Override
                public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                    if (!intervalValid) {
                        showDataLayout(false);
                        clearData();
                        return;
                    }
                    requestCharData(mSelectDataItemList);
                }
            }).setTextView(tvStartTime, tvEndTime).setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
        }
        mWeekTimeHelper.setFirstDayOfWeek(mPresenter.getFirstDayOfWeek()).resetPickView();
    }

    /**
     * Opens the report screen for the current organisation, plan and picked range; without any
     * data items it shows a toast and does not open it.
     */
    @OnClick({R.id.bt_check_report})
    public void onClick(View v) {
        if (v.getId() == R.id.bt_check_report) {
            if (currAllDataItemList == null || currAllDataItemList.size() == 0) {
                if (LanguageManager.isEnglish()){
                    ToastUtils.showCustomToast(Utils.getString(R.string.tips_no_data_rightnow_en));
                }else {
                    ToastUtils.showCustomToast(Utils.getString(R.string.tips_no_data_rightnow));
                }

                return;
            }
            Intent intent = new Intent(this, EnergyExecuteReportActivity.class);
            intent.putExtra("orgName", selectDialogOrg.getCurrSelectName());
            intent.putExtra("orgId", selectDialogOrg.getCurrSelectId());
            intent.putExtra("planId", selectDialogPlan.getCurrSelectId());
            // The plan's date type is sent as-is; the report screen gets the range text from
            // whichever picker the presenter currently holds.
            String dateType = ((Plan) selectDialogPlan.getCurrSelectData()).getDateType();
            L.debug("dateType==" + dateType);
            intent.putExtra("dateType", dateType);
            intent.putExtra("startTime", mPresenter.getPicker().getStartDateStr());
            intent.putExtra("endTime", mPresenter.getPicker().getEndDateStr());
            intent.putStringArrayListExtra("orgIdList", mPresenter.getOrgIdList());
            startActivity(intent);
        }
    }

    /**
     * Replaces the selection with the dialog's choices, adds the placeholder back at the end, and
     * re-requests charts. The cast assumes every chosen entry is a DataItem.
     */
    @Override
    public void setSelectOperateBodyList(List<? extends IDataItemSelectData> list) {
        mSelectDataItemList.clear();
        mSelectDataItemList.addAll((Collection<? extends DataItem>) list);
        mSelectDataItemList.add(new DataItem());
        L.debug("setSelectData---currSelectDataItemList.size" + list.size());
        setSelectDataItemListAdapter();
        requestCharData(mSelectDataItemList);
    }

    /**
     * Cycle type sent with chart queries: "2" when the plan list is empty, "1" for plan type "02",
     * otherwise the code selected in the cycle dropdown.
     */
    private String getCycleType() {
        if (selectDialogPlan.isNullData()) {
            return "2";
        }
        if ("02".equals(selectDialogPlan.getCurrSelectType())) {
            return "1";
        }
        return selectDialogCycle.getCurrSelectType();
    }

    /**
     * Hides or shows the report button, time row, type row and scroll area together, alongside the
     * no-data tip.
     */
    private void showNoDataUI(boolean flag) {
        showNoDataTip(flag);
        if (flag) {
            btReport.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            layoutType.setVisibility(View.GONE);
            scrollview.setVisibility(View.GONE);
        } else {
            btReport.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.VISIBLE);
            layoutType.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.VISIBLE);
        }
    }
}
