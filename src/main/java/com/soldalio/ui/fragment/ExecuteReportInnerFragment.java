/*
 * Shows one EnergyPage as a report. The report has a combined bar and line chart with a
 * description list, a table, and a list of comparison sentences, all built once in initView from
 * the page passed to the constructor. initView drives the flow: it configures a MixChartHelper on
 * the chart and gives it the page's chart data. It then builds the chart descriptions through
 * updateChartDesc, hands the whole page to EasyTable, and turns each form row into an HTML
 * sentence for setAdviceAdapter. The fragment supplies no presenter, data loading or title, so
 * everything it shows comes from pageData.
 */
package com.soldalio.ui.fragment;

import android.text.Html;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.execute.ChartInfoItem;
import com.soldalio.model.energyunit.execute.ConsumeSubValueRule;
import com.soldalio.model.energyunit.execute.report.EnergyPage;
import com.soldalio.model.energyunit.execute.report.EnergyPageTable;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.MyCombinedChart;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartDescPackage;
import com.soldalio.ui.view.chart.helper.MixChartHelper;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExecuteReportInnerFragment extends BaseFragment {
    @BindView(R.id.recycler_desc)
    RecyclerView recyclerDesc;
    @BindView(R.id.chart_mix)
    MyCombinedChart chartMix;
    @BindView(R.id.easytable)
    EasyTable easyTable;
    @BindView(R.id.layout_pop_container)
    ViewGroup layoutPopContainer;
    @BindView(R.id.recycler_advice)
    RecyclerView recyclerAdvice;

    /**
     * Set only by the one-argument constructor and read in initView. It is held only in this field
     * and is not stored in fragment arguments.
     */
    private EnergyPage pageData;
    /**
     * Created in initView before updateChartDesc is called, which depends on it being assigned.
     */
    private ChartDescPackage chartDescPackage;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Leaves pageData null, so initView returns at once and the fragment shows no report.
     */
    public ExecuteReportInnerFragment(){
    }

    /**
     * initView shows nothing when pageData is null, so a non-null page must be passed here.
     */
    public ExecuteReportInnerFragment(EnergyPage pageData){
        this.pageData = pageData;
    }

    @Override
    protected void initView() {
        if (pageData == null) {
            return;
        }
        // All of the helper's options are set before setData hands it the chart data.
        MixChartHelper mixChartHelper = new MixChartHelper(chartMix);
        ConsumeSubValueRule subValueRule = new ConsumeSubValueRule();
        mixChartHelper.setSubValuesRule(subValueRule);
        mixChartHelper.setLineStroke(true);
        mixChartHelper.setNeedCustomDesc(true);
        mixChartHelper.setLayoutChartPop(new ChartPop(getActivity()),layoutPopContainer);
        //设置折线数据独立，他的数据不参与柱状的分组显示
        mixChartHelper.setLineDataIndependent(true);
        mixChartHelper.setData(pageData.getCharData());

        // 设置描述
        chartDescPackage = new ChartDescPackage(recyclerDesc, new Chart[]{chartMix});
        // 不可选择 false
        chartDescPackage.setCheckEnable(false);
        // The description list is built from the same ChartInfoItem that the chart was given.
        updateChartDesc(pageData.getCharData());

        easyTable.setShadowLocation(EasyTable.ShadowLocation.LEFT);
        // The table receives the whole page, not only its form rows.
        easyTable.setData(pageData);

        List<EnergyPageTable> pageTableList = pageData.getFormData();
        List<String> formDataDesc = new ArrayList<>();
        // Each form row becomes one sentence. The row's name, its consume change and its KPI
        // change are each wrapped in bold blue font tags. They are then placed into the English
        // format string or the default one, depending on LanguageManager. An empty form list gives
        // an empty advice list.
        for (EnergyPageTable energyPageTable : pageTableList) {
            String dataName = "<font color='#008EFF'><b>" + energyPageTable.getDataName() + "</b></font>";
            String moreLess = "<font color='#008EFF'><b>" + Utils.getMoreLessText(energyPageTable.getConsumeChange()) + "</b></font>";
            String hightLow = "<font color='#008EFF'><b>" + Utils.getHightLowPercentText(energyPageTable.getKpiChange()) + "</b></font>";
            String formString;
            if (LanguageManager.isEnglish()){
                formString = String.format(Utils.getString(R.string.compare_consume_with_last_en), dataName, moreLess, hightLow);
            } else {
                formString = String.format(Utils.getString(R.string.compare_consume_with_last), dataName, moreLess, hightLow);
            }

            formDataDesc.add(formString);
        }
        setAdviceAdapter(formDataDesc);
    }

    /**
     * The items are plain strings holding HTML. convert parses each one with Html.fromHtml when it
     * binds the row's text view, so the tags appear as styling.
     */
    private void setAdviceAdapter(List<String> formDataDesc) {
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_advice, formDataDesc) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, Html.fromHtml(item));
            }
        };
        // The layout manager is created with the application context, not the fragment's.
        LinearLayoutManager layoutManage = new LinearLayoutManager(App.context);
        recyclerAdvice.setLayoutManager(layoutManage);
        recyclerAdvice.setAdapter(baseQuickAdapter);
    }

    /**
     * Builds description entries from bar data sets only; line data sets add nothing. A bar set is
     * used only when it has both colors and sub descriptions and no more colors than sub
     * descriptions, and each color j is paired with desc plus subDescs[j]. For example, 2 colors
     * and 3 sub descriptions give entries for subDescs 0 and 1 with colors 0 and 1, then one
     * line-style entry for subDescs 2 with color 0. A set with 3 colors and 2 sub descriptions is
     * skipped.
     */
    private void updateChartDesc(ChartInfoItem item) {
        List<ChartDesc> chartDescriptions = new ArrayList<>();
        chartDescriptions.clear();
        List<ChartDataSet> entryList = item.makeChartDataList(item.makeChartXDataList());

        // A null list returns before updateChartDescription is called, so the description view
        // keeps whatever it showed before.
        if(entryList == null)
            return;
        for (int i=0;i < entryList.size() ; i++) {
            ChartDataSet dataSet = entryList.get(i);
            if(!dataSet.isLine){
                // only bar data sets with both colors and sub descriptions get entries
                if(dataSet.colors == null || dataSet.subDescs == null)
                    continue;
                if(dataSet.colors.length <= dataSet.subDescs.length){
                    for (int j = 0; j < dataSet.colors.length; j++) {
                        chartDescriptions.add(new ChartDesc(dataSet.desc+dataSet.subDescs[j], dataSet.colors[j]).setIsLine(dataSet.isLine).setLineStroke(true));
                    }
                    // Only one extra entry is added, however many more sub descriptions than
                    // colors there are.
                    if(dataSet.colors.length < dataSet.subDescs.length){
                        //增加一个合计项目
                        chartDescriptions.add(new ChartDesc(dataSet.desc+dataSet.subDescs[dataSet.colors.length], dataSet.colors[0]).setIsLine(true).setLineStroke(true));
                    }
                }
            }
        }
        // An empty list is still passed on when no bar set qualifies.
        chartDescPackage.updateChartDescription(chartDescriptions);
    }
    @Override
    protected void initData() {
    }

    @Override
    protected int getLayout() {
        // This layout must contain the five ids that ExecuteReportInnerFragment_ViewBinding looks
        // up.
        return R.layout.fragment_execute_report_inner;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }
}
