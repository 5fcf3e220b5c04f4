/*
 * Wraps an MPAndroidChart chart and feeds it series built from an IChartData source. Each
 * constructor calls initChart, which for non-pie charts installs an X-axis label formatter and a
 * value-selection listener, then runs the subclass initChartView. setData later wraps the source
 * in ChartData, caches the X labels and series, marks multi-value series, rebuilds the legend and
 * hands off to the subclass setChartData. The axis formatter, the popup content and the legend all
 * read the shared mXDataList, mDataList and mSelectPosSet, and the popup only appears once
 * setLayoutChartPop has supplied a ChartPop.
 */
package com.soldalio.ui.view.chart.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ChartHelper<T extends Chart> {
    private static final String TAG = "ChartHelper---";

    /**
     * Resource ids for series that carry no colors of their own, picked by series index modulo 5,
     * so a sixth series reuses green; getPopValueList and setChartDescData use the same rule so
     * popup and legend colors match.
     */
    public static int[] chartColorIds = {R.color.colorBarChartGreen, R.color.colorBarChartPurple,
            R.color.colorBarChartBlue,R.color.colorBarChartYellow,R.color.colorBarChartRed};

    /**
     * Resolved color ints in the same order as chartColorIds, computed once when the class is
     * initialized; getColorsBySize cycles through them.
     */
    public static int[] chartColors = {Utils.getColor(R.color.colorBarChartGreen),Utils.getColor(R.color.colorBarChartPurple),
            Utils.getColor(R.color.colorBarChartBlue), Utils.getColor(R.color.colorBarChartYellow) ,
            Utils.getColor(R.color.colorBarChartRed)};

    protected T mChart;

    protected ChartData mChartData;

    protected SubValuesRule mSubValuesRule;

    /**
     * When non-null, only X positions in this set get a label and every other position shows an
     * empty string; null means every label is shown.
     */
    private Set<Integer> showXPosSet;

    protected boolean isYEnable = true;
    protected boolean isLineStroke = false;//折线是否空心点
    protected boolean isFitScreen;

    protected boolean isMutiEntryValue;

    protected boolean highlightEnable = true;

    protected ChartDescPackage mChartDescPackage;//图表底部说明
    protected boolean showValue;//柱状体上显示数字

    protected int xShowCount = 5;//最多显示多少个

    protected List<ChartDataSet> mDataList;
    protected List<String> mXDataList = new ArrayList<>();
    protected List<ChartDesc> mDescList = new ArrayList<>();
    protected List<ChartDesc> mChartDialogValueList = new ArrayList<>();

    private BaseQuickAdapter mChartDialogAdapter;

    /**
     * Indices of the series listed in the popup. With a ChartDescPackage this is the package's own
     * set instance, so setChartDescData clears and refills a set the package also holds.
     */
    protected HashSet<Integer> mSelectPosSet = new HashSet<>();//选中的数据

    /**
     * Both stay null until setLayoutChartPop is called; until then the selection listener returns
     * at once and no popup is shown.
     */
    ChartPop mChartPop;
    ViewGroup popContainer;

    RecyclerView recyclerChartDesc;


    public ChartHelper(T chart) {
        mChart = chart;
        initChart();
    }

    public ChartHelper(T chart, RecyclerView recyclerChartDesc) {
        mChart = chart;
        this.recyclerChartDesc = recyclerChartDesc;
        initChart();
    }

    /**
     * Takes selectPosSet by reference from the package, so helper and package share one selection
     * set.
     */
    public ChartHelper(T chart, ChartDescPackage chartDescPackage) {
        mChart = chart;
        mChartDescPackage = chartDescPackage;
        mSelectPosSet = mChartDescPackage.selectPosSet;
        initChart();
    }

    /**
     * A null source is ignored and the previous data stays on the chart. Without a package every
     * series index is added to the selection here; with a package setChartDescData resets it
     * instead. checkMutiValueState must run before setChartData because subclasses read
     * isMutiValues and mutiValueSize.
     */
    public void setData(IChartData enviData) {
        if (enviData == null) {
            return;
        }
        mChartData = new ChartData(enviData);
        mXDataList = mChartData.getChartXDataList();
        mDataList = mChartData.getChartDataList();
        if (mChartDescPackage == null && mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                mSelectPosSet.add(i);
            }
        }

        // X labels are already replaced at this point, but with no series list the legend and
        // chart are not rebuilt.
        if (mDataList == null) {
            return;
        }

        checkMutiValueState(mDataList);
        L.i(TAG + "mDataList.size:" + mDataList.size());
        if (mXDataList != null) {
            L.i(TAG + "mLineTimeList.size:" + mXDataList.size());
        }

        setChartDescData();
        setChartData();
    }

    /**
     * A series counts as multi-value when any entry has a non-null values array; mutiValueSize is
     * raised to the longest such array, e.g. entries of length 2 and 3 give 3. isMutiValues is
     * reset on each call, mutiValueSize is only ever raised.
     */
    private void checkMutiValueState(List<ChartDataSet> dataList) {//检查柱状数据是否有多个值的情况
        for (ChartDataSet dataSet : dataList) {
            dataSet.isMutiValues = false;
            Map<String, ChartEntry> map = dataSet.dataMap;
            if (map != null && map.size() > 0) {
                Collection<ChartEntry> entries = map.values();
                for (ChartEntry entry : entries) {
                    if (entry != null) {
                        if (entry.values != null) {
                            dataSet.isMutiValues = true;
                            if (dataSet.mutiValueSize < entry.values.length) {
                                dataSet.mutiValueSize = entry.values.length;
                            }
                        }
                    }
                }
            }
        }
    }

    public void setLayoutChartPop(ChartPop popLayoutChart) {
        mChartPop = popLayoutChart;
    }

    /**
     * Also hands the pop to the description package when one exists.
     */
    public void setLayoutChartPop(ChartPop popLayoutChart, ViewGroup container) {
        mChartPop = popLayoutChart;
        popContainer = container;
        if (mChartDescPackage != null) {
            mChartDescPackage.setChartPop(popLayoutChart);
        }
    }

    protected abstract void setChartData();

    protected void setChartData(List<String> lineTimeList) {

    }


    /**
     * Pie charts have no X axis, so they get neither label formatter nor selection listener.
     * initChartView runs inside the base constructor, before subclass field initializers have
     * executed.
     */
    private void initChart() {
        if (!(mChart instanceof PieChart)) {
            initXValueFormatter(mChart.getXAxis());
            initSelectListener();
        }
        initChartView();
    }

    /**
     * Reads mXDataList at draw time, so a later setData changes labels without reinstalling the
     * formatter.
     */
    private void initXValueFormatter(XAxis xAxis) {//图表 X轴 坐标值 显示的格式
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are truncated to a list index, e.g. 2.7 shows label 2; negative or
                // out-of-range positions get an empty label.
                int pos = (int) value;
                if (pos >= 0 && mXDataList != null && mXDataList.size() > pos) {
                    if (showXPosSet != null) {
                        if (showXPosSet.contains(pos)) {
                            return mXDataList.get(pos);
                        } else {
                            return "";
                        }
                    } else {
                        return mXDataList.get(pos);
                    }
                } else
                    return "";
            }
        });
    }

    protected abstract void initChartView();

    private void initSelectListener() {
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                if (mChartPop == null) {
                    return;
                }
                mChartPop.setParentContainer(popContainer);
                // Must run before the popup is filled so that, when one ChartPop serves several
                // charts, the previous chart loses its highlight.
                clearOldChartHightLight(mChartPop);
                // Entry X equals the label index because subclasses build entries with X set to
                // the position in mXDataList.
                int index = (int) entry.getX();
                List<ChartDesc> list = getPopValueList(index);
                // No displayable value hides the popup instead of showing an empty list.
                if (list == null || list.size() == 0) {
                    mChartPop.setVisibility(View.GONE);
                    return;
                } else {
                    setChartDialogAdapter(list);
                }
                mChartPop.setVisibility(View.VISIBLE);
                if (mChartPop.tvItem != null && index >= 0 && mXDataList != null && mXDataList.size() > index) {
                    mChartPop.tvItem.setText(mXDataList.get(index));
                }
            }

            @Override
            public void onNothingSelected() {
                if (mChartPop == null) {
                    return;
                }
                mChartPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * parentChart records which chart last used the shared pop; switching to another chart clears
     * that chart's highlight with highlightValue(null) so only one chart shows a selection.
     */
    private void clearOldChartHightLight(ChartPop chartPop) {
        if (chartPop == null) {
            return;
        }
        if (chartPop.parentChart == null) {
            chartPop.parentChart = mChart;
        } else if (chartPop.parentChart != mChart) {
            chartPop.parentChart.highlightValue(null);
            chartPop.parentChart = mChart;
        }
    }

    /**
     * For X position pos, looks up each selected series' entry by the label string at pos and
     * builds a line such as "Temp : 21" colored like the series. Returns null when pos is beyond
     * the labels, or when every found value is empty or "-", which makes the listener hide the
     * popup. Entries are keyed by label, so duplicate labels share one entry.
     */
    protected List<ChartDesc> getPopValueList(int pos) {//展示弹出框显示的内容
        if (mXDataList != null && mXDataList.size() > pos && mDataList != null) {
            List<ChartDesc> list = new ArrayList<>();
            boolean empty = true;
            for (int i = 0; i < mDataList.size(); i++) {
                if (mSelectPosSet.contains(i)) {
                    ChartDataSet set = mDataList.get(i);
                    if (set != null) {
                        Map<String, ChartEntry> dataMap = set.dataMap;
                        ChartEntry entry = dataMap == null ? null : dataMap.get(mXDataList.get(pos));
                        if (entry != null) {
                            if (!TextUtils.isEmpty(entry.value) && !"-".equals(entry.value)) {
                                empty = false;
                            }
                            String showValue = entry.value;
                            if (!TextUtils.isEmpty(set.desc)) {
                                showValue = set.desc + " : " + showValue;
                            }
                            int colorId;
                            if (set.colors == null) {
                                colorId = chartColorIds[i % chartColorIds.length];
                            } else {
                                colorId = set.colors[0];
                            }
                            ChartDesc chartDesc = new ChartDesc(showValue, colorId).setIsLine(set.isLine);
                            list.add(chartDesc);
                        }
                    }
                }
            }
            if(empty){
                return null;
            }
            return list;
        }
        return null;
    }

    /**
     * Copies the list into mChartDialogValueList and builds a fresh adapter on every selection.
     * Expects mChartPop to be set, which the listener checks before calling.
     */
    private void setChartDialogAdapter(List<ChartDesc> list) {
        if (list == null) {
            return;
        }
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(list);

        mChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc_list, mChartDialogValueList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc desc) {
                helper.setText(R.id.text, desc.name);
                IndicatorIcon bgIcon = (IndicatorIcon) helper.getView(R.id.indicator);
                bgIcon.setLine(desc.isLine);
                // Indicator is drawn hollow only for line series and only when isLineStroke is on.
                bgIcon.setStroke(desc.isLine && isLineStroke);
                bgIcon.setColor(Utils.getColor(desc.resId));
            }
        };
        mChartPop.recycler.setLayoutManager(new LinearLayoutManager(App.context));
        mChartPop.recycler.setAdapter(mChartDialogAdapter);
    }


    /**
     * Does nothing without a package or with no series. Otherwise resets the selection to all
     * series and rebuilds one legend entry per series in series order before passing them to the
     * package.
     */
    protected void setChartDescData() {
        if (mChartDescPackage == null || mDataList == null || mDataList.size() == 0) {
            return;
        }
        mSelectPosSet.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            mSelectPosSet.add(i);
        }
        mDescList.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            ChartDataSet set = mDataList.get(i);
            int colorId;
            if (set.colors == null) {
                colorId = chartColorIds[i % chartColorIds.length];
            } else {
                colorId = set.colors[0];
            }
            mDescList.add(new ChartDesc(set.desc, colorId).setIsLine(set.isLine));
        }
        L.i(TAG + "mDescList.size:" + mDescList.size());

        mChartDescPackage.updateChartDescription(mDescList);

    }

    /**
     * The formatter picks up the new set on the next redraw.
     */
    public void updateShowXPosSet(int count, int showCount) {
        showXPosSet = ChartUtil.getXShowPosSet(count, showCount);
    }


    public void setFitScreen(boolean isFitScreen) {
        this.isFitScreen = isFitScreen;
    }

    public void setXShowCount(int xShowCount) {
        this.xShowCount = xShowCount;
    }

    /**
     * Disabling hides both left and right axes on bar and line charts; passing true only sets the
     * flag and does not re-enable axes.
     */
    public void setYEnable(boolean YEnable) {
        isYEnable = YEnable;
        if (!YEnable) {
            if (mChart instanceof BarLineChartBase) {
                L.debug("dofijqowieuroccccc-----");
                YAxis yAxis = ((BarLineChartBase) mChart).getAxisLeft();
                ((BarLineChartBase) mChart).getAxisRight().setEnabled(false);
                yAxis.setEnabled(false);
            }
        }
    }

    /**
     * Cycles the palette, e.g. size 7 gives green, purple, blue, yellow, red, green, purple.
     */
    public int[] getColorsBySize(int size) {
        int[] colors = new int[size];
        for (int i = 0; i < size; i++) {
            colors[i] = chartColors[i % chartColors.length];
        }
        return colors;
    }

    public void setLineStroke(boolean lineStroke) {
        isLineStroke = lineStroke;
    }

    public static abstract class SubValuesRule {
        public abstract float getValue(ChartEntry entry, int entryPos);
    }

    public SubValuesRule getmSubValuesRule() {
        return mSubValuesRule;
    }

    public void setSubValuesRule(SubValuesRule subValuesRule) {
        this.mSubValuesRule = subValuesRule;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public void setHighlightEnable(boolean highlightEnable) {
        this.highlightEnable = highlightEnable;
    }


    /**
     * Estimates how far X must be zoomed for all labels to fit: measures the longest label at text
     * size 13 in a throwaway TextView, multiplies by the label count and divides by
     * Constants.screenWidth. Example: 20 labels of 60 px on a 1080 px screen give 1200 / 1080 ≈
     * 1.11. Returns 1 with no labels or only empty ones; the result can be below 1.
     */
    public float getMinScaleX() {
        if (mXDataList == null || mXDataList.size() == 0) {
            return 1f;
        }
        TextView dummy = new TextView(App.context);
        dummy.setTextSize(13);
        String longest = getLongestStr(mXDataList);
        if (TextUtils.isEmpty(longest)) {
            return 1f;
        }
        int[] textWidthAndHeight = Utils.getTextWidthAndHeight(dummy, longest);
        int strWidth = textWidthAndHeight[0];
        float extScale = mXDataList.size() * strWidth;
        L.i(TAG + "getMinScaleX---longest:" + longest);
        L.i(TAG + "getMinScaleX---width:" + strWidth);
        L.i(TAG + "getMinScaleX---scale:" + extScale);
        extScale = extScale / Constants.screenWidth;
        L.i(TAG + "getMinScaleX---scale:" + extScale);
        return extScale;
    }

    /**
     * Uses a strict comparison, so among equally long labels the first one wins.
     */
    public String getLongestStr(List<String> xData) {
        if (xData == null || xData.size() == 0) {
            return "";
        }
        String longest = "";
        for (String str : xData) {
            if(longest.length()<str.length()) {
                longest = str;
            }
        }
        return longest;
    }
}
