/*
 * Shows energy consumption per work order for one organisation: the presenter loads an
 * OrderConsumptionResponse, and this screen fills two summary figures, one tab per material and a
 * chart with one value per order of the selected material. Every reload runs through the refresh
 * listener, which clears the material and order lists, resets the selection to the first material
 * and the line view, then asks the presenter for data. materialList, selectedIndex and isBarChart
 * decide which NormalChartData is built and drawn. setChartDataResponse stores that data and its
 * labels in mChartData and mTimeList before either chart reads them. Tapping a chart point fills
 * the floating value list from that same data and opens the order layer screen.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.OrderConsumptionData;
import com.soldalio.model.energyunit.OrderConsumptionResponse;
import com.soldalio.model.energyunit.statistic.NormalChartData;
import com.soldalio.presenter.energyunit.OrderConsumptionPresenter;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.energyunit.IOrderConsumptionView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单工单能耗
 */
public class OrderConsumptionActivity extends BaseDateSelectActivity<IOrderConsumptionView, OrderConsumptionPresenter> implements IOrderConsumptionView, View.OnClickListener {
    private SmartRefreshLayout layoutRefresh;
    private NestedScrollView scrollview;
    private TextView tv_total_order_title;
    private TextView tv_total_order_num;
    private LinearLayout ll_total_order;

    private TextView tv_order_consumption_title;
    private TextView tv_order_consumption_num;
    private LinearLayout ll_order_consumption;

    private TextView energy_consumption_title;
    private ConstraintLayout material_and_chart_constraintLayout;
    private LinearLayout material_name_select_linearLayout;
    private TextView noDataTextView;

    private RecyclerView recyclerChartDesc;
    /**
     * Set to null by setChartDataResponse before each updateDescription call, so every chart
     * rebuild creates and attaches a new legend adapter.
     */
    private BaseQuickAdapter chartDescAdapter;
    /**
     * Legend rows for the chart. Holds one entry (the selected material's name) after
     * setChartDataResponse. getPopValueList reads the names here by data-set index.
     */
    List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();
    RadioGroup rg_switch;
    /**
     * The data behind the chart currently shown. getPopValueList reads it when a point is tapped.
     * It is null until the first setChartDataResponse call.
     */
    private NormalChartData mChartData;

    private boolean isHourTime = false;
    /**
     * Index into materialList of the material whose chart is shown. It is reset to 0 on refresh
     * and set from a tab's tag when a tab is clicked.
     */
    private int selectedIndex = 0;

    /**
     * Replaced by the response's list only when that list is non-empty. Otherwise it keeps
     * whatever the refresh listener left in it, which is an empty list.
     */
    private List<OrderConsumptionResponse.MaterialModel> materialList = new ArrayList<>();
    /**
     * Orders passed whole to the layer screen. getOrderSelectedIndex searches them by
     * marketOrderCode.
     */
    private List<OrderConsumptionResponse.OrderModel> orderList = new ArrayList<>();
    /**
     * Chart mode. true draws the bar chart and false the line chart. The radio group, the refresh
     * reset, and both chart setters read or write it.
     */
    private boolean isBarChart = false;

    private MyBarChart chartBar;
    private MyLineChart chartLine;

    /**
     * Floating panel listing the values of the tapped point. It is hidden on scroll, on chart-type
     * switch, on tab change, on a legend tap and when nothing is selected.
     */
    private ViewGroup layoutOpeDialog;
    private TextView tvOperateDialogName;
    private RecyclerView recyclerOpeDialog;
    private BaseQuickAdapter mOpeDialogAdapter;

    /**
     * Shared by both charts. updateIndicatroLine clears it each time the limit lines are rebuilt.
     */
    private TextContainer mTextContainer;

    /**
     * 图表颜色
     */
    int colorIds[] = {
            R.color.colorBarChartGreen,
            R.color.colorBarChartPurple,
            R.color.colorBarChartBlue,
            R.color.colorBarChartYellow};

    /**
     * 折线图例图标shape
     */
    int lineShapeIdArray[] = {
            R.drawable.layerlist_real_time_green_ic,
            R.drawable.layerlist_real_time_purple_ic,
            R.drawable.layerlist_real_time_blue_ic,
            R.drawable.layerlist_real_time_yellow_ic,
    };

    /**
     * X-axis labels, one order code per x index. Both axis formatters and the entry loops of the
     * chart setters index into it.
     */
    private List<String> mTimeList = new ArrayList<>();

    /**
     * One list object reused by the value-panel adapter. It is cleared and refilled on each tap
     * instead of being replaced.
     */
    private List<DialogBean> mChartDialogValueList = new ArrayList<>();
    /**
     * Number of x categories (orders) in the last chart drawn. It drives the minimum zoom of both
     * charts.
     */
    private int chartDataCount = 4;

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.order_consumption, R.string.order_consumption_en);
    }

    @Override
    protected void initView() {
        layoutRefresh = findViewById(R.id.layout_refresh);
        // All data arrives in one response, so only pull-to-refresh is enabled.
        layoutRefresh.setEnableLoadMore(false);

        scrollview = findViewById(R.id.scrollview);
        tv_total_order_title = findViewById(R.id.tv_total_order_title);
        tv_total_order_title.setText(Utils.getStrByLanguage(R.string.total_order, R.string.total_order_en));
        tv_total_order_num = findViewById(R.id.tv_total_order_num);
        ll_total_order = findViewById(R.id.ll_total_order);
        ll_total_order.setOnClickListener(this);
        tv_order_consumption_title = findViewById(R.id.tv_order_consumption_title);
        tv_order_consumption_title.setText(Utils.getStrByLanguage(R.string.order_total_consumption, R.string.order_total_consumption_en));
        tv_order_consumption_num = findViewById(R.id.tv_order_consumption_num);
        ll_order_consumption = findViewById(R.id.ll_order_consumption);
        ll_order_consumption.setOnClickListener(this);

        energy_consumption_title = findViewById(R.id.energy_consumption_title);
        energy_consumption_title.setText(Utils.getStrByLanguage(R.string.energy_consumption_of_unit_product, R.string.energy_consumption_of_unit_product_en));
        material_and_chart_constraintLayout = findViewById(R.id.material_and_chart_constraintLayout);
        material_name_select_linearLayout = findViewById(R.id.material_name_select_linearLayout);
        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        recyclerChartDesc = (RecyclerView) findViewById(R.id.recycler_chart_desc);
        rg_switch = (RadioGroup) findViewById(R.id.rg_switch);
        chartBar = (MyBarChart) findViewById(R.id.chart_bar);
        chartLine = (MyLineChart) findViewById(R.id.chart_line);

        layoutOpeDialog = findViewById(R.id.layout_ope_dialog);
        tvOperateDialogName = findViewById(R.id.tv_ope_dialog_name);
        recyclerOpeDialog = findViewById(R.id.recycler_dialog_ope);
        mTextContainer = findViewById(R.id.text_container);

        initChartView();

        initListener();

        // The organisation id arrives as the intent extra "orgId" and is handed to the presenter.
        String orgId = getIntent().getStringExtra("orgId");
        mPresenter.setOrgId(orgId);
    }

    @Override
    protected void initData() {
        // Starts the first load through the refresh layout instead of calling the presenter
        // directly, so the refresh listener resets its state first.
        Utils.autoRefresh(layoutRefresh);
    }

    @Override
    protected void setBaseTime(String baseTime) {
        // A date change reloads through the same refresh path as the first load.
        Utils.autoRefresh(layoutRefresh);
    }


    /**
     * Styles both charts and installs their axis formatters and tap listeners. The bar and line
     * setups differ only in marker and label-rotation settings.
     */
    private void initChartView() {
        // 柱状图
        ChartUtil.setBarChartViewStyle(chartBar);
        chartBar.setTextContainer(mTextContainer);

        chartBar.setMinOffset(5);
        chartBar.setExtraTopOffset(15);
        chartBar.getAxisLeft().setDrawGridLines(false);
        // Maps an x position to the order code at that index. For example, x = 2.0 with labels [A,
        // B, C] shows "C".
        chartBar.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positions outside the label list, such as the -0.5 left edge of the
                // single-series bar chart, get an empty label instead of throwing.
                if (value < 0 || mTimeList == null || mTimeList.size() <= value) {
                    return "";
                }
                return mTimeList.get((int) value);
            }
        });
        // A tap does two things: it starts the order layer screen for the matching order, and it
        // fills the floating value panel for the same x index.
        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bars sit at whole x positions, so truncating the entry's x gives the order
                // index.
                int x = (int) e.getX();
                //获取到工单选中的下标
                int selectIndex = getOrderSelectedIndex(x);
                //跳转到工单能耗分层界面
                jumpToOrderConsumptionLayer(selectIndex);

                // An empty list means every series is blank or "-" at this index, so the panel is
                // hidden instead of shown empty.
                List<DialogBean> valueList = getPopValueList(x);

                if (valueList != null && valueList.size() != 0) {
                    // Clearing the adapter makes setChartDialogAdapter build and attach a new
                    // adapter, not just notify the old one.
                    mOpeDialogAdapter = null;
                    setChartDialogAdapter(valueList);
                    layoutOpeDialog.setVisibility(View.VISIBLE);
                    // The panel title is the tapped order's code, set only when x is a valid label
                    // index.
                    if (x >= 0 && mTimeList != null && mTimeList.size() > x) {
                        tvOperateDialogName.setText(mTimeList.get(x));
                    }
                } else {
                    layoutOpeDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected() {
                // Tapping empty chart space deselects and hides the panel.
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });

        // 折线图
        ChartUtil.setLineChartViewStyle(chartLine);
        chartLine.setTextContainer(mTextContainer);

        chartLine.setMinOffset(5);
        chartLine.setExtraTopOffset(15);
        chartLine.getAxisLeft().setDrawGridLines(false);
        chartLine.setDrawMarkers(true);
        chartLine.getXAxis().setLabelRotationAngle(0);
        chartLine.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || mTimeList == null || mTimeList.size() <= value) {
                    return "";
                }
                return mTimeList.get((int) value);
            }
        });
        // Same tap handling as the bar chart: open the layer screen for the matching order, then
        // show or hide the value panel.
        chartLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int x = (int) e.getX();

                //获取到工单选中的下标
                int selectIndex = getOrderSelectedIndex(x);
                //跳转到工单能耗分层界面
                jumpToOrderConsumptionLayer(selectIndex);

                List<DialogBean> valueList = getPopValueList(x);
                if (valueList != null && valueList.size() != 0) {
                    mOpeDialogAdapter = null;
                    setChartDialogAdapter(valueList);
                    layoutOpeDialog.setVisibility(View.VISIBLE);
                    if (x >= 0 && mTimeList != null && mTimeList.size() > x) {
                        tvOperateDialogName.setText(mTimeList.get(x));
                    }
                } else {
                    layoutOpeDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds one panel row per series at index x, in the form "name" + colon + "value". Bar rows
     * carry a colour resource and line rows a legend drawable, each picked by series index modulo
     * the array length. An empty list is returned when there is no data or every value is blank or
     * "-".
     */
    private List<DialogBean> getPopValueList(int x) {
        List<DialogBean> result = new ArrayList<>();
        // Stays true until at least one series has a real value at x. This decides whether the
        // rows are discarded at the end.
        boolean isNullValue = true;
        if (mChartData == null) {
            return result;
        }
        if (isBarChart) {
            if (mChartData.getList() == null) {
                return result;
            }
            List<NormalChartData.BarChartData> dataList = mChartData.getList();
            for (int i = 0; i < dataList.size(); ++i) {
                NormalChartData.BarChartData data = dataList.get(i);
                // A series shorter than x + 1 contributes no row instead of throwing.
                if (data.getDataList().size() > x) {
                    String value = data.getDataList().get(x).getData();
                    String name = "";
                    // The row name comes from the legend entry with the same index. When there is
                    // no such entry, the row gets an empty name.
                    if (descList != null && i < descList.size()) {
                        name = descList.get(i).getDataName();
                    }
                    if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                        isNullValue = false;
                    }
                    // With four colours, series 5 (i = 4) reuses the first colour.
                    DialogBean dialogBean = new DialogBean(name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, colorIds[i % colorIds.length]);
                    result.add(dialogBean);
                }
            }
        } else {
            if (mChartData.getDataList() == null) {
                return result;
            }
            List<NormalChartData.LineChartData> dataList = mChartData.getDataList();
            for (int i = 0; i < dataList.size(); ++i) {
                NormalChartData.LineChartData data = dataList.get(i);
                String name = "";
                if (descList != null && i < descList.size()) {
                    name = descList.get(i).getDataName();
                }

                // A series' real values take priority at x. The predicted list is only consulted
                // when the real list is too short to reach x.
                List<String> dataChart = data.getRealDataList();
                List<String> dataChartPre = data.getPredDataList();

                String value = "";
                if (dataChart.size() > x) {
                    value = dataChart.get(x);
                } else if (dataChartPre.size() > x) {
                    value = dataChartPre.get(x);
                } else {
                    // Neither list reaches x, so this series adds no row.
                    continue;
                }
                if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                    isNullValue = false;
                }

                DialogBean dialogBean = new DialogBean(name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, lineShapeIdArray[i % lineShapeIdArray.length]);
                result.add(dialogBean);
            }
        }
        // If every value was blank or "-", the rows are dropped so callers hide the panel.
        if (isNullValue) {
            result.clear();
        }
        return result;
    }

    /**
     * 刷新图表弹窗列表
     */
    private void setChartDialogAdapter(List<DialogBean> pointList) {
        // Copies the rows into the shared list. It either creates the adapter (first use, or after
        // a caller set it to null) or notifies the existing one.
        if (pointList == null) {
            return;
        }
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(pointList);
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, mChartDialogValueList) {
                @Override
                protected void convert(BaseViewHolder helper, DialogBean item) {
                    // Bar mode shows a coloured square filled from the row's colour resource. Line
                    // mode shows the row's drawable icon. isBarChart is read at bind time, not
                    // when the adapter is created.
                    if (isBarChart) {
                        helper.setGone(R.id.shape, true);
                        helper.setGone(R.id.iv, false);
                        helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    } else {
                        helper.setGone(R.id.shape, false);
                        helper.setGone(R.id.iv, true);
                        helper.setImageResource(R.id.iv, item.resId);
                    }
                    helper.setText(R.id.text, item.name);
                }
            };
            // Layout manager and adapter are attached only together with a new adapter. The else
            // branch relies on both already being in place.
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Wires pull-to-refresh, the line/bar switch and the scroll listener. All three hide or
     * rebuild the floating panel so it never outlives the chart state it describes.
     */
    private void initListener() {
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the lists here is what makes a response without materials show the
                // no-data text. setOrderConsumptionResponse keeps the old lists when the new ones
                // are empty.
                materialList.clear();
                orderList.clear();

                selectedIndex = 0;
                isBarChart = false;
                // Checking the line button can fire onCheckedChanged. switchChart then returns
                // early because materialList was just emptied.
                rg_switch.check(R.id.rb_line);

                // The presenter answers through setOrderConsumptionResponse.
                mPresenter.loadData();
            }
        });
        //切换图表种类
        rg_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The panel's rows were built for the old chart type, so it is hidden before
                // switching.
                layoutOpeDialog.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_bar:
                        isBarChart = true;
                        break;
                    case R.id.rb_line:
                        isBarChart = false;
                        break;
                }
                // Redraws the selected material in the new mode from materialList. Nothing is
                // fetched again.
                switchChart(isBarChart);
            }
        });

        // Scrolling moves the charts under the fixed panel, so highlights are cleared and the
        // panel is hidden.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                chartLine.highlightValues(null);
                chartBar.highlightValues(null);

                // 隐藏图表浮层
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 切换折线/柱状图
     */
    private void switchChart(boolean isBarChart) {
        // Guards the empty-list case, such as during a refresh, when there is no material to draw.
        if (selectedIndex >= materialList.size()) {
            return;
        }
        OrderConsumptionResponse.MaterialModel materialModel = materialList.get(selectedIndex);
        if (isBarChart) {
            NormalChartData barChartData = getBarChartData(materialModel);
            setChartDataResponse(barChartData);
        } else {
            NormalChartData lineChartData = getLineChartData(materialModel);
            setChartDataResponse(lineChartData);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_consumption;
    }

    @Override
    protected OrderConsumptionPresenter createPresenter() {
        return new OrderConsumptionPresenter();
    }


    @Override
    protected IShowing[] getNeedHideDialogs() {
        return new IShowing[0];
    }

    /**
     * Presenter callback. It stops the progress and refresh indicators, fills the summary texts,
     * then rebuilds the material tabs and the chart. On a failed request dataInfo stays an empty
     * object, so the summary texts come from its unset fields.
     */
    @Override
    public void setOrderConsumptionResponse(OrderConsumptionResponse data) {
        Utils.dimissProgressDialog();
        if (layoutRefresh.isRefreshing()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }

        // Starts as an empty object so the summary code below never reads a null dataInfo, whether
        // the request failed or returned no data.
        OrderConsumptionResponse.OrderConsumptionInfo dataInfo = new OrderConsumptionResponse.OrderConsumptionInfo();
        if (NetUtils.isRequestSuccess(data)) {
            dataInfo = data.getData();
            if (dataInfo == null) {
                dataInfo = new OrderConsumptionResponse.OrderConsumptionInfo();
            }
            // Lists are replaced only by non-empty lists.
            if (dataInfo != null && dataInfo.materialList != null && dataInfo.materialList.size() > 0) {
                materialList = dataInfo.materialList;
            }

            if (dataInfo != null && dataInfo.orderList != null && dataInfo.orderList.size() > 0) {
                orderList = dataInfo.orderList;
            }
        }

        tv_total_order_num.setText(Utils.getStr(dataInfo.orderCount));
        String order_total_consumption_str = Utils.getStrByLanguage(R.string.order_total_consumption, R.string.order_total_consumption_en);
        String order_total_consumption_str2 = Utils.getStr(dataInfo.orderEnergyConsumptionUnit);
        // The consumption title gets the response's unit appended, via Utils.addBracket, as the
        // second argument.
        String order_total_consumption_str3 = Utils.addBracket(order_total_consumption_str, order_total_consumption_str2);
        tv_order_consumption_title.setText(order_total_consumption_str3);
        tv_order_consumption_num.setText(Utils.getStr(dataInfo.orderEnergyConsumption));

        // With no materials, the whole tab-and-chart block is swapped for the no-data text.
        if (materialList.size() > 0) {
            material_and_chart_constraintLayout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);

            //产品选择器
            refreshMaterialNameSelect();
        } else {
            material_and_chart_constraintLayout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        }

        // Draws the material at selectedIndex in the current mode. After a refresh that is the
        // first material as a line chart.
        if (materialList.size() > 0) {
            OrderConsumptionResponse.MaterialModel bean = materialList.get(selectedIndex);
            if (isBarChart) {
                NormalChartData barChartData = getBarChartData(bean);
                setChartDataResponse(barChartData);
            } else {
                NormalChartData lineChartData = getLineChartData(bean);
                setChartDataResponse(lineChartData);
            }
        }
    }

    /**
     * 设置图表数据
     */
    public void setChartDataResponse(NormalChartData data) {
        // Public entry that stores the chart data, rebuilds the one-entry legend for the selected
        // material, and shows only the chart matching isBarChart before filling it.
        Utils.dimissProgressDialog();
        this.mChartData = data;
        // Labels must be set here, before setBarChartData or setLineChartData, because their entry
        // loops iterate over mTimeList.
        mTimeList = mChartData.getDateList();

        // Nulling the adapter makes updateDescription create a new one. descList itself is reused
        // and refilled.
        chartDescAdapter = null;
        descList.clear();

        //图表描述
        if (materialList != null && selectedIndex < materialList.size()) {
            // A material without a name gets "-" as the fallback passed to Utils.getStr, and an
            // empty unit.
            OrderConsumptionResponse.MaterialModel bean = materialList.get(selectedIndex);
            DataItemResponse.EnergyDataItem item = new DataItemResponse.EnergyDataItem();
            item.setDataName(Utils.getStr(bean.name, "-"));
            item.setDataUnitName("");
            descList.add(item);
        }

        updateDescription(descList);

        if (isBarChart) {
            chartBar.setVisibility(View.VISIBLE);
            chartLine.setVisibility(View.GONE);
            setBarChartData(data);
        } else {
            chartBar.setVisibility(View.GONE);
            chartLine.setVisibility(View.VISIBLE);
            setLineChartData(data);
        }
    }

    /**
     * 刷新-产品名称的选择器
     */
    private void refreshMaterialNameSelect() {
        // Recreates one tab per material. Each tab carries its index as a tag and uses this
        // activity as its click listener, which onClick's default branch relies on.
        material_name_select_linearLayout.removeAllViews();
        for (int i = 0; i < materialList.size(); i++) {
            OrderConsumptionResponse.MaterialModel bean = materialList.get(i);
            TextView textView = new TextView(this);
            // onClick casts this tag back to int to select the material.
            textView.setTag(i);
            textView.setText(Utils.getStr(bean.name));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(Utils.dip2px(12), 0, Utils.dip2px(12), 0);
            textView.setOnClickListener(this);
            // The selected tab is white with highlighted text. The others use the light table
            // colour.
            if (selectedIndex == i) {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                textView.setTextColor(Utils.getColor(R.color.colorThemeHighted));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
            }
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            material_name_select_linearLayout.addView(textView, lParam);
        }
    }

    /**
     * 根据x轴下标获取工单选中的下标
     */
    private int getOrderSelectedIndex(int x) {
        // Maps a chart x index to a position in orderList. It takes the order code at index x of
        // the selected material's data, then looks for the first order with an equal
        // marketOrderCode. For example, data [A, B, C] and x = 1 give "B", and orderList [C, B]
        // returns 1. It returns 0 when x is out of range or no order matches.
        OrderConsumptionResponse.MaterialModel bean = materialList.get(selectedIndex);
        String orderCode = "";
        // An out-of-range x leaves orderCode empty, so the search below ends with the default
        // index 0.
        if (bean == null || bean.data == null || x >= bean.data.size()) {
        } else {
            orderCode = bean.data.get(x).marketOrderCode;
        }
        if (orderList != null && orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                if (orderCode.equals(orderList.get(i).marketOrderCode)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 根据点击位置，跳转到工单能耗分层界面
     */
    private void jumpToOrderConsumptionLayer(int selectIndex) {
        // With no orders there is nothing to show on the layer screen, so no screen is started.
        if (orderList == null || orderList.size() == 0) {//空数据，不跳转
            return;
        }
        // The layer screen receives the full order list plus the starting index in one object,
        // under the key "fullScreenReportData".
        Intent intent = new Intent(this, OrderConsumptionLayerActivity.class);
        OrderConsumptionData orderConsumptionData = new OrderConsumptionData();
        orderConsumptionData.orderList = orderList;
        orderConsumptionData.selectedIndex = selectIndex;
        intent.putExtra("fullScreenReportData", orderConsumptionData);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // When Utils.oneClickCheck returns false the click is ignored, so repeated taps do
        // nothing.
        if (!Utils.oneClickCheck()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_total_order:// 总工单
                // Both summary tiles open the layer screen at the first order.
                jumpToOrderConsumptionLayer(0);
                break;
            case R.id.ll_order_consumption://工单总能耗
                jumpToOrderConsumptionLayer(0);
                break;
            default:
                // Any other click comes from a material tab, whose tag is its index in
                // materialList.
                Object tag = v.getTag();
                L.xylDebug("tvTitleClick==" + v.getTag());
                selectedIndex = (int) tag;
                // 隐藏图表浮层
                layoutOpeDialog.setVisibility(View.GONE);

                // Tabs are rebuilt so the highlight moves to the new selection before that
                // material's chart is drawn.
                refreshMaterialNameSelect();
                if (materialList.size() > 0) {
                    OrderConsumptionResponse.MaterialModel bean = materialList.get(selectedIndex);
                    if (isBarChart) {
                        NormalChartData barChartData = getBarChartData(bean);
                        setChartDataResponse(barChartData);
                    } else {
                        NormalChartData lineChartData = getLineChartData(bean);
                        setChartDataResponse(lineChartData);
                    }
                }
                break;
        }
    }

    /**
     * 设置柱状图数据
     */
    private void setBarChartData(NormalChartData data) {
        // Draws the bar chart. Each series becomes one BarDataSet with one bar per label. Missing
        // or unparsable values become 0. The Y maximum is 8% above the largest bar or limit line,
        // or 100 when that largest value is 0 or less.
        if (!isBarChart) {
            return;
        }
        if (data == null || data.getList() == null) {
            return;
        }
        // Starts from the highest limit line. It is -1 when there are no indicators, so the bar
        // values decide the scale.
        float maxY = updateIndicatroLine(chartBar.getAxisLeft(), data.getIndicatorList());

        chartBar.clear();

        // The bar path reads the label count from data.getDateList() without a null check.
        chartDataCount = data.getDateList().size();

        // No orders means the chart is left cleared.
        if (chartDataCount == 0) {
            return;
        }
        int chartDataCount = this.chartDataCount;
        float barSpace = 0.03f;
        float barWidth = 0.2f;

        // Few orders get thinner bars. For example, 3 orders give barSpace 0.01 + 2 × 0.005 = 0.02
        // and barWidth 3 × 0.05 = 0.15. From 5 orders on, the defaults 0.03 and 0.2 apply.
        if (chartDataCount <= 4) {
            barSpace = 0.01f + (chartDataCount - 1) * 0.005f;
            barWidth = chartDataCount * 0.05f;
        }

        List<IBarDataSet> dataSets = new ArrayList<>();


        for (int i = 0; i < data.getList().size(); i++) {
            NormalChartData.BarChartData barData = data.getList().get(i);
            ArrayList<BarEntry> entries = new ArrayList<>();

            List<NormalChartData.BarChartItem> olds = barData.getDataList();

            // One entry per label. A series shorter than the label list is padded with zero-height
            // bars so all series align.
            for (int j = 0; j < mTimeList.size(); ++j) {
                if (olds.size() <= j) {
                    entries.add(new BarEntry(j, 0f));
                } else {
                    float value = 0f;
                    try {
                        // A value that does not parse as a float, such as the "-" placeholder, is
                        // drawn as 0.
                        value = Float.valueOf(olds.get(j).getData());
                    } catch (NumberFormatException e) {
                    }
                    if (maxY < value) {
                        maxY = value;
                    }
                    entries.add(new BarEntry(j, value));
                }
            }

            // The data-set label is the series index as text, so the sets can be matched by index
            // later.
            BarDataSet set = new BarDataSet(entries, String.valueOf(i));
            ChartUtil.setBarSetStyle(set, colorIds[i % colorIds.length]);
            dataSets.add(set);
        }

        BarData barData = new BarData(dataSets);
        barData.setHighlightEnabled(true);

        barData.setDrawValues(false);

        // Example: a largest value of 50 gives an axis maximum of 54. When nothing is above zero,
        // the axis uses 0 to 100.
        if (maxY > 0) {
            chartBar.getAxisLeft().setAxisMaximum(maxY + (maxY * 0.08f));
        } else {
            chartBar.getAxisLeft().setAxisMaximum(100f);
        }

        // fitScreen resets any earlier zoom before the new minimum zoom is applied.
        chartBar.fitScreen();
        boolean isNullLimitLine = isLimitLineNull(data);
        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isNullLimitLine);

        barData.setBarWidth(barWidth);
        // Minimum X zoom is orders × barWidth, 20% more when limit lines exist. For example, 10
        // orders give 10 × 0.2 = 2, or 2.4 with limit lines.
        chartBar.setScaleMinima(chartDataCount * barWidth * (isNullLimitLine ? 1f : 1.2f), 1f);
        // getBarChartData builds a single series, so this screen takes the else branch. The
        // grouped branch handles several series per order.
        if (dataSets.size() > 1) {//多组柱状图
            float groupSpace = barSpace;
            // x-axis limit
            chartBar.getXAxis().setAxisMinimum(0);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(true);

            if (isHourTime) {
                barWidth = barWidth / 1.5f;
            }

            // The group space passed to groupBars is 1 minus all bar widths and spaces, so with
            // the width set on barData each group spans exactly one x unit. For example, 2 series
            // with width 0.2 and space 0.03: 1 - (0.06 + 0.4) = 0.54, and 2 × 0.23 + 0.54 = 1.
            float groupSpaceWidth = groupSpace * (dataSets.size());
            float barSpaceWidth = barWidth * (dataSets.size());
            float startX = 0;
            float endX = 1 - (groupSpaceWidth + barSpaceWidth);

            chartBar.setData(barData);
            chartBar.groupBars(startX, endX, barSpace);
        } else {
            // A single series spans -0.5 to the order count, so the bar at x = 0 is not cut at the
            // left edge.
            chartBar.getXAxis().setAxisMinimum(-0.5f);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(false);
            chartBar.setData(barData);
        }

        L.debug("dfjoqeoifjqpweif---chartDataCount:" + chartDataCount);
    }

    /**
     * 设置折线图数据
     */
    private void setLineChartData(NormalChartData data) {
        // Draws the line chart. A solid line comes from each series' real values and a dashed line
        // from predicted values when those run further. Missing, null or unparsable points use
        // MyLineChart.NULL_VALUE. The Y axis spans 0 to 8% above the highest point or limit line.
        if (isBarChart) {
            return;
        }
        if (data == null || data.getDataList() == null) {
            return;
        }
        // Returns -1 without indicators, so data values decide the maximum.
        float maxY = updateIndicatroLine(chartLine.getAxisLeft(), data.getIndicatorList());

        chartLine.clear();

        // One x label per order.
        chartLine.getXAxis().setLabelCount(mTimeList.size());

        List<NormalChartData.LineChartData> olds = data.getDataList();
        // Without a date list, chartDataCount keeps its previous value.
        if (data.getDateList() != null) {
            this.chartDataCount = data.getDateList().size();
        }


        chartLine.fitScreen();
        boolean isNullLimitLine = isLimitLineNull(data);
        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isNullLimitLine);
        // Minimum zoom of orders / 6, or orders / 5 with limit lines. For example, 30 orders give
        // 5 (or 6).
        chartLine.setScaleMinima(chartDataCount / (isNullLimitLine ? 6F : 5F), 1f);

        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < olds.size(); i++) {
            NormalChartData.LineChartData chartData = olds.get(i);
            List<String> dataChart = chartData.getRealDataList();
            // A series without real values adds no solid line.
            if (dataChart != null) {
                ArrayList<Entry> entries = new ArrayList<>();
                for (int j = 0; j < mTimeList.size(); ++j) {
                    // Points past the end of a series, and null points, get NULL_VALUE instead of
                    // a number.
                    if (dataChart.size() <= j) {
                        entries.add(new Entry(j, MyLineChart.NULL_VALUE));
                    } else {
                        if (dataChart.get(j) == null) {
                            entries.add(new Entry(j, MyLineChart.NULL_VALUE));
                        } else {
                            float value = 0f;
                            try {
                                value = Float.valueOf(dataChart.get(j));
                            } catch (NumberFormatException e) {
                                // An unparsable string such as "-" becomes NULL_VALUE.
                                value = MyLineChart.NULL_VALUE;
                            }
                            if (maxY < value) {
                                maxY = value;
                            }
                            entries.add(new Entry(j, value));
                        }
                    }
                }
                // This local LineDataSet hides the chartLine field inside the loop. The axis and
                // setData calls after the loop use the field.
                LineDataSet chartLine = new LineDataSet(entries, String.valueOf(i));
                ChartUtil.setLineChartEntryStyle(chartLine, colorIds[i % colorIds.length], false);
                chartLine.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
                chartLine.setHighlightLineWidth(1.5f);
                chartLine.setDrawHorizontalHighlightIndicator(false);
                dataSets.add(chartLine);
            }

            List<String> dataChartPred = chartData.getPredDataList();
            // A predicted line is drawn only when it has more points than the real one.
            // getLineChartData passes an empty predicted list, so this screen draws only the solid
            // line.
            if (dataChartPred == null || dataChartPred.size() <= dataChart.size()) {
                continue;
            }
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < mTimeList.size(); ++j) {
                if (dataChartPred.size() <= j) {
                    entries.add(new Entry(j, MyLineChart.NULL_VALUE));
                } else {
                    if (dataChartPred.get(j) == null) {
                        entries.add(new Entry(j + 0, MyLineChart.NULL_VALUE));
                    } else {
                        float value = 0f;
                        try {
                            value = Float.valueOf(dataChartPred.get(j));
                        } catch (NumberFormatException e) {
                            value = MyLineChart.NULL_VALUE;
                        }
                        if (maxY < value) {
                            maxY = value;
                        }
                        entries.add(new Entry(j, value));
                    }
                }
            }
            LineDataSet chartLine = new LineDataSet(entries, String.valueOf(i));
            ChartUtil.setLineChartEntryStyle(chartLine, colorIds[i % colorIds.length], false);
            // Predicted values are drawn dashed in the same colour as the series' real line.
            chartLine.enableDashedLine(15f, 15f, 0);// 虚线
            chartLine.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
            chartLine.setHighlightLineWidth(1.5f);
            chartLine.setDrawHorizontalHighlightIndicator(false);
            dataSets.add(chartLine);
        }
        // Same scaling as the bar chart: 8% headroom, or 0 to 100 when nothing is above zero.
        if (maxY > 0) {
            chartLine.getAxisLeft().setAxisMaximum(maxY + (maxY * 0.08f));
        } else {
            chartLine.getAxisLeft().setAxisMaximum(100f);
        }
        chartLine.getAxisLeft().setAxisMinimum(0f);

        LineData lineData = new LineData(dataSets);
        lineData.setHighlightEnabled(true);

        lineData.setDrawValues(false);

        // Line points sit on whole x positions, so labels are not centred between them.
        chartLine.getXAxis().setCenterAxisLabels(false);
        chartLine.setData(lineData);
    }

    /**
     * Shows the legend list, or hides it when the list is empty. A new adapter is built when
     * setChartDataResponse has set it to null. Otherwise the existing one gets the list through
     * setNewData.
     */
    public void updateDescription(List<DataItemResponse.EnergyDataItem> descList) {
        if (descList == null || descList.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
            return;
        }

        recyclerChartDesc.setVisibility(View.VISIBLE);
        if (chartDescAdapter == null) {
            // Each row shows the name with its unit in brackets. In bar mode it has a coloured
            // square, in line mode an icon, both chosen by row position. Unchecked rows get the
            // base colour or the grey icon.
            chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, descList) {
                @Override
                protected void convert(BaseViewHolder helper, DataItemResponse.EnergyDataItem item) {
                    int position = helper.getLayoutPosition();

                    TextView textView = helper.getView(R.id.text);
                    ShapeableImageView shape = helper.getView(R.id.shape);
                    ImageView iv = helper.getView(R.id.iv);

                    textView.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    if (item.isChecked()) {
                        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
                    } else {
                        textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }
                    if (isBarChart) {
                        shape.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                        shape.setBackgroundColor(Utils.getColor(item.isChecked() ? colorIds[position % colorIds.length] : R.color.colorActivityBase));
                    } else {
                        shape.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                        iv.setImageResource(item.isChecked() ? lineShapeIdArray[position % lineShapeIdArray.length] : R.drawable.layerlist_real_time_gray_ic);
                    }
                }

                @Override
                public int getItemCount() {
                    // The count is read from the list passed to updateDescription, which here is
                    // the descList field.
                    return descList.size();
                }
            };
            chartDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a legend row only hides the value panel.
                    layoutOpeDialog.setVisibility(View.GONE);
                }
            });

            recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerChartDesc.setAdapter(chartDescAdapter);

        } else {
            // Reached only if the adapter survived, which setChartDataResponse prevents by nulling
            // it first.
            chartDescAdapter.setNewData(descList);
        }
    }

    /**
     * 获取产品的柱状图数据
     */
    private NormalChartData getBarChartData(OrderConsumptionResponse.MaterialModel bean) {
        // Converts one material into bar-chart data. Labels are the order codes and there is
        // exactly one series, with one value per order. Null values become "-" through
        // Utils.getStr's fallback, and setBarChartData draws "-" as 0.
        NormalChartData chartData = new NormalChartData();

        List<String> dateList = new ArrayList<>();
        // A material without data gives empty labels and an empty series, which setBarChartData
        // treats as nothing to draw.
        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                OrderConsumptionResponse.MaterialDataModel modelData = bean.data.get(i);
                dateList.add(Utils.getStr(modelData.marketOrderCode));
            }
        }
        chartData.setDateList(dateList);

        List<NormalChartData.BarChartData> barChartDataList = new ArrayList<>();

        NormalChartData.BarChartData barChartData = new NormalChartData.BarChartData();
        List<NormalChartData.BarChartItem> barChartItemList = new ArrayList<>();
        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                OrderConsumptionResponse.MaterialDataModel modelData = bean.data.get(i);
                NormalChartData.BarChartItem barChartItem = new NormalChartData.BarChartItem();
                barChartItem.setData(Utils.getStr(modelData.value, "-"));
                barChartItemList.add(barChartItem);
            }
        }
        barChartData.setDataList(barChartItemList);

        barChartDataList.add(barChartData);
        chartData.setList(barChartDataList);

        return chartData;
    }


    /**
     * 获取产品的折线图数据
     */
    private NormalChartData getLineChartData(OrderConsumptionResponse.MaterialModel bean) {
        // Converts one material into line-chart data: labels are the order codes, plus one series
        // with one real value per order and an empty predicted list.
        NormalChartData normalChartData = new NormalChartData();

        List<String> dateList = new ArrayList<>();
        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                OrderConsumptionResponse.MaterialDataModel modelData = bean.data.get(i);
                dateList.add(Utils.getStr(modelData.marketOrderCode));
            }
        }
        normalChartData.setDateList(dateList);

        List<NormalChartData.LineChartData> dataList = new ArrayList<>();
        NormalChartData.LineChartData lineChartData = new NormalChartData.LineChartData();
        List<String> realDataList = new ArrayList<>();
        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                OrderConsumptionResponse.MaterialDataModel modelData = bean.data.get(i);
                // Null values become "-" through Utils.getStr's fallback, and setLineChartData
                // draws "-" as a gap (NULL_VALUE).
                realDataList.add(Utils.getStr(modelData.value, "-"));
            }
        }
        lineChartData.setRealDataList(realDataList);
        List<String> predDataList = new ArrayList<>();
        lineChartData.setPredDataList(predDataList);
        lineChartData.setDataName("示例公司-空调用电(kWh)");
        dataList.add(lineChartData);
        normalChartData.setDataList(dataList);

        return normalChartData;
    }

    /**
     * Rebuilds the dashed limit lines on an axis from the indicators. Line i's colour is chosen by
     * indicator index. The method returns the largest indicator number found, as a starting Y
     * maximum for the chart setters: -1 with no indicators, 0 when none has a positive value.
     */
    private float updateIndicatroLine(YAxis axis, List<NormalChartData.Indicator> indts) {
        // Old lines and their texts are cleared first, so repeated calls never stack duplicates.
        mTextContainer.clear();
        axis.removeAllLimitLines();
        if (indts == null || indts.size() == 0) {
            mTextContainer.clearAndNotify();
            return -1f;
        }

        // Starts at 0, so negative indicator values never lower the returned maximum below 0.
        float value = 0f;
        for (int i = 0; i < indts.size(); ++i) {
            NormalChartData.Indicator indt = indts.get(i);
            List<NormalChartData.IndicatorLine> list = indt.getDataId();
            if (list == null) {
                continue;
            }
            for (NormalChartData.IndicatorLine line : list) {
                float lineValue = 0f;
                try {
                    // An unparsable indicator number is still drawn, at 0.
                    lineValue = Float.valueOf(line.getIndicatorNum());
                } catch (Exception e) {

                }
                if (value < lineValue) {
                    value = lineValue;
                }
                MyLimitLine ll = new MyLimitLine(lineValue);
                ll.setLableEnable(false);
                ll.setLineWidth(0.7f);
                ll.setLineColor(Utils.getColor(colorIds[i % colorIds.length]));
                // The label stores the type name and the raw number joined by the literal text
                // "CompareSplit". Built-in label drawing is turned off just above.
                ll.setLabel(line.getIndicatorTypeName() + "CompareSplit" + line.getIndicatorNum());
                ll.enableDashedLine(10f, 10f, 0);
                ll.setTextColor(Utils.getColor(R.color.colorTextSecond));
                ll.setTextSize(11);

                ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

                axis.addLimitLine(ll);
            }
        }
        // If the indicator lists held no lines at all, the text container is told it is empty.
        if (axis.getLimitLines() == null || axis.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }

        return value;
    }

    /**
     * 是否无限值线
     */
    private boolean isLimitLineNull(NormalChartData data) {
        // True when no indicator carries a non-empty line list. Both chart setters then use their
        // tighter minimum zoom.
        if (data == null || data.getIndicatorList() == null || data.getIndicatorList().size() == 0) {
            return true;
        }
        for (NormalChartData.Indicator indt : data.getIndicatorList()) {
            List<NormalChartData.IndicatorLine> list = indt.getDataId();
            if (list != null && list.size() > 0) {
                return false;
            }
        }
        return true;
    }

    private void showHideChartItem(int index, boolean checked) {
        if (isBarChart) {
            updateIndicatroLine(chartBar.getAxisLeft(), mChartData.getIndicatorList());
            List<IBarDataSet> iBarDataSets = chartBar.getBarData().getDataSets();
            for (IBarDataSet iBarDataSet : iBarDataSets) {
                if (String.valueOf(index).equals(iBarDataSet.getLabel())) {
                    iBarDataSet.setVisible(checked);
                }
            }
            chartBar.invalidate();
        } else {
            updateIndicatroLine(chartLine.getAxisLeft(), mChartData.getIndicatorList());
            List<ILineDataSet> iBarDataSets = chartLine.getLineData().getDataSets();
            for (ILineDataSet iBarDataSet : iBarDataSets) {
                if (String.valueOf(index).equals(iBarDataSet.getLabel())) {
                    iBarDataSet.setVisible(checked);
                }
            }
            chartLine.invalidate();
        }
    }


}
