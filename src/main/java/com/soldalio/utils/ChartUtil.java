/*
 * Applies shared MPAndroidChart styling to line, bar, horizontal bar and pie charts, and turns
 * real-time and trend responses into line data sets. The chart-level style methods build on one
 * another: the line and bar variants call initChartViewStyle first and then override a few axis
 * settings. The data-set style methods all end in setLineStyle. fillLineChartData and
 * fillLineChartDataNew trim each item's rows with getLastestDataByCount and convert them to
 * entries. With isNewData they build new sets into the caller's list; otherwise they overwrite
 * values in place. The caller must therefore keep that list and pass it back on every refresh.
 * Series colors cycle through lineChartColors by item index.
 */
package com.soldalio.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.device.RealTimeDataResponse;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.chart.PiePercentFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ChartUtil {
    ///初始化调用
    public static void initChartViewStyle(BarLineChartBase chartView){
        // A null view returns early, so callers may pass a chart that is not yet bound.
        if (chartView == null) return;
        chartView.setNoDataText("");
        chartView.getDescription().setEnabled(false); //关闭图表描述信息注释
        chartView.getLegend().setEnabled(false); //关闭图例注释
        chartView.setScaleEnabled(false); //禁止缩放
        chartView.setDragEnabled(true); //允许平移
        chartView.setDragYEnabled(false); //禁止Y轴方向拖拽
        chartView.setDoubleTapToZoomEnabled(false); //禁止双击缩放

        // The visible Y range is recomputed from the entries in view while the user pans
        // horizontally.
        chartView.setAutoScaleMinMaxEnabled(true);///自适应y轴数值      
        chartView.setBackgroundColor(Color.WHITE);  //设置背景色为白色
        chartView.setDrawGridBackground(false);  //设置不显示表格颜色
        chartView.getAxisRight().setEnabled(false);  //设置右边轴不显示
        //x轴参数设置
        XAxis x = chartView.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setAxisLineColor(App.context.getResources().getColor(R.color.colorDividerLine));//x轴线条颜色
        x.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond)); //字体颜色
        x.setYOffset(10f);  //设置横坐标值离坐标轴距离  魔法值
        // Leaves room below the chart for the X labels, which setYOffset moves 10 down from the
        // axis.
        chartView.setExtraBottomOffset(13f);  //向上偏移13dp

        x.setDrawGridLines(false);  //不绘制网格线
        // A step of 1 keeps X labels on whole indices, matching the integer x positions the entry
        // builders use.
        x.setGranularity(1f);
        //y参数
        YAxis y = chartView.getAxisLeft();
        y.setAxisLineColor(App.context.getResources().getColor(R.color.colorDividerLine));//设置Y轴线条颜色
        y.setGridColor(App.context.getResources().getColor(R.color.colorDividerLine)); //辅助网格线颜色
        y.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond)); //设置Y轴字体颜色
        y.setDrawGridLines(true);  //绘制辅助网格线
        y.setDrawZeroLine(false);
        // Forces exactly 7 evenly spaced labels from the axis minimum to its maximum.
        y.setLabelCount(7, true);
        // Bar charts keep this floor of 0; setLineChartViewStyle resets it so line charts can go
        // negative.
        y.setAxisMinimum(0f);

        //右边轴参数  隐藏
        YAxis yRight = chartView.getAxisRight();
        yRight.setAxisLineColor(App.context.getResources().getColor(R.color.colorDividerLine));//设置Y轴线条颜色
        yRight.setGridColor(App.context.getResources().getColor(R.color.colorDividerLine));//辅助网格线颜色
        yRight.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond)); //设置Y轴字体颜色
        yRight.setDrawGridLines(true);
        yRight.setDrawZeroLine(false); //不绘制零线

    }
    //折线图参数设置
    public static void setLineChartViewStyle(LineChart chartView){
        initChartViewStyle(chartView);
        // Removes the 0 minimum set by initChartViewStyle, so the left axis follows the data in
        // both directions.
        chartView.getAxisLeft().resetAxisMinimum();
        XAxis x = chartView.getXAxis();
        x.setLabelRotationAngle(-30f);
        // Half a unit of padding at each end keeps the first and last points off the chart edges.
        x.setSpaceMax(0.5f);
        x.setSpaceMin(0.5f);
    }

    //柱状图参数设置
    public static void setBarChartViewStyle(BarChart chart){
        initChartViewStyle(chart);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMinimum(0);
        chart.setFitBars(true);
    }


    /**
     * Hides the left value axis and shows the right one instead, starting at 0 with steps of 1 and
     * no grid lines. The extra right offset of 50 reserves space at that edge.
     */
    public static void initHorizontalBarChartView(HorizontalBarChart chart) {
        setBarChartViewStyle(chart);
        //x
        YAxis xAxisLeft = chart.getAxisLeft();
        xAxisLeft.setEnabled(false);

        //y轴
        chart.setExtraRightOffset(50);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(true);
        axisRight.setAxisMinimum(0);

        axisRight.setDrawGridLines(false);
        axisRight.setGranularity(1f);
    }

    ///单个线的参数设置
    public static void setLineChartEntryStyle(LineDataSet lineDataSet, int colorRes, boolean isLineChart) {
        // Takes a color resource id, resolves it to a color, then applies the same styling as the
        // real-color variant.
        int color = Utils.getColor(colorRes);
        setLineChartEntryStyleByRealColor(lineDataSet, color, isLineChart);
    }
    /**
     *
     * @param lineDataSet
     * @param color
     * @param isLineChart 折线图还是曲线图
     */
    public static void setLineChartEntryStyleByRealColor(LineDataSet lineDataSet,int color, boolean isLineChart){
        if (lineDataSet == null) return;
        // false selects a smoothed curve; an intensity of 0.1 keeps the curve close to the
        // straight segments.
        if (!isLineChart) {
            //曲线图，折线图不用曲线化
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置线条为曲线
            lineDataSet.setCubicIntensity(0.1f); //使线条更平滑
        }
        lineDataSet.setColor(color); //设置线条颜色
        lineDataSet.setCircleColor(color); //设置点的颜色
        //其他样式设置再单独写个方法
        setLineStyle(lineDataSet);
    }

    public static void setLineChartEntryStyle(LineDataSet lineDataSet, int colorRes) {
        int color = Utils.getColor(colorRes);
        setLineChartEntryStyleByRealColor(lineDataSet, color);
    }

    public static void setLineChartEntryStyleByRealColor(LineDataSet lineDataSet, int color) {
        // Passing false means the two-argument overloads always draw smoothed curves.
        setLineChartEntryStyleByRealColor(lineDataSet, color, false);
    }

    public static void setLineChartEntryStyleByIndex(LineDataSet lineDataSet, int index) {
        // The index wraps around the three-color palette, e.g. index 4 gives 4 % 3 = 1, the second
        // color; a negative index gives a negative remainder and fails.
        int color = Utils.getColor(lineChartColors[index % lineChartColors.length]);
        setLineChartEntryStyleByRealColor(lineDataSet, color, false);
    }

    public static void setBarChartEntryStyleByIndex(BarDataSet barDataSet, int index) {
        // Uses the line palette, so a bar set and a line set with the same index get the same
        // color.
        setBarSetStyle(barDataSet, lineChartColors[index % lineChartColors.length]);
    }

    /**
     * 折线线条一些样式
     * @param lineDataSet
     */
    public static void setChartLineStyleWithColor(LineDataSet lineDataSet, int color) {
        if (lineDataSet == null) return;
        lineDataSet.setColor(color); //设置线条颜色
        lineDataSet.setCircleColor(color); //设置点的颜色
        setLineStyle(lineDataSet);
    }

    /**
     * Highlighting is turned off, but its color, width and dash pattern are still set, so they
     * take effect if a caller enables highlighting on the set.
     */
    public static void setLineStyle(LineDataSet lineDataSet){
        if (lineDataSet == null) return;
        lineDataSet.setDrawValues(false); //曲线点上不显示数值
        lineDataSet.setHighlightEnabled(false); //设置是否可以高亮显示
        lineDataSet.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1.5f); //设置高亮线条宽度
        lineDataSet.setDrawIcons(false); //设置是否绘制图标
        lineDataSet.setLineWidth(1f); //设置线条宽度
        lineDataSet.setCircleRadius(3.0f); //设置数值点圆半径
        lineDataSet.setDrawCircleHole(false); //设置是否绘制空心圆点

        lineDataSet.setDrawCircles(true);  //数据点画圆
        lineDataSet.setValueTextSize(9f); //设置线条上数值的字体大小
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f); //高亮线被点击时虚线的长度，和空白区域的长度，最后一个默认设置0就好
    }



    /**
     * 填充线条数据,
     * @param isReverse  是否反向
     *
     * @param isNewData true：折线数据是新的，false：通过数据改变填充线数据
     */

    public static void fillLineChartDataNew(Chart lineChart, List<RealTimeDataResponse.Data> dataList, ArrayList<ILineDataSet> chartDataSets, boolean isNewData,
                                         int num,boolean isReverse) {
        // Builds one data set per item, with entry count equal to the item's trimmed row count.
        if (lineChart == null || dataList == null || chartDataSets == null) return;

        for (int i = 0; i < dataList.size(); i++) {
            RealTimeDataResponse.Data data = dataList.get(i);
            List<LinkedHashMap<String, String>> children = getLastestDataByCount(data, num, isReverse);
            // An item with no rows adds no set. Update mode then looks up set i by item index,
            // which matches only if no earlier item was skipped when the sets were built.
            if (children.size() == 0) continue;
            List<Entry> entryList = getEntryList(children, data);
            L.debug("fillLineChartData---isNewData:" + isNewData);
            if (isNewData) {
                //如果是新的数据 则创建折线数据集合
                LineDataSet chartDataSet = new LineDataSet(entryList, data.getItemName());
                // Color is chosen by item position, so the same item keeps its color across
                // rebuilds.
                setLineChartEntryStyle(chartDataSet, lineChartColors[i % lineChartColors.length]);
                chartDataSets.add(chartDataSet);
            } else {
                // With nothing built yet, an update stops without notifying or redrawing the
                // chart.
                if (chartDataSets.size() == 0) return;
                // An update proceeds only if the item still yields exactly num entries. For
                // example, with num 20 and only 15 rows, the method returns, and later items plus
                // the redraw are skipped.
                if (num != entryList.size()) {
                    return; //数据格式不一样不能进行数据更新
                }
                ((LineDataSet) chartDataSets.get(i)).setValues(entryList); //设置数据
            }
        }
        L.debug("fillLineChartData---isNewData2:" + isNewData);
        // The update branch edits the set objects held in chartDataSets, which are the same
        // objects handed to the chart here.
        if (isNewData) {
            //把dataSets放到图标中
            LineData chartData = new LineData(chartDataSets);
            //设置所有图标数据
            lineChart.setData(chartData);

        } else {
            if (lineChart.getData() != null) {
                lineChart.getData().notifyDataChanged(); //通知数据变化
            }
            //调用此方法后，才会动态的绘制，如果不使用此方法，则绘图无任何变化
            lineChart.notifyDataSetChanged(); //通知表格刷新

            //刷新图标
        }
        lineChart.invalidate();

    }


    public static void fillLineChartData(Chart lineChart, List<RealTimeDataResponse.Data> dataList, ArrayList<ILineDataSet> chartDataSets, boolean isNewData,
                                         int num, boolean isReverse) {

        if (lineChart == null || dataList == null || chartDataSets == null) return;
        // Offset is only advanced in update mode, where it walks the sets item by item in the
        // order they were built.
        int offset = 0; //当前项的第一个数据集在chartDataSets中的位置

        for (int i = 0; i < dataList.size(); i++) {
            RealTimeDataResponse.Data data = dataList.get(i);
            List<LinkedHashMap<String, String>> children = getLastestDataByCount(data, num, isReverse);
            if (children.size() == 0) continue;
            // Each item may yield several segments, split where values are missing. Each segment
            // becomes its own set with the item's label and color, so gaps are drawn as breaks.
            List<List<Entry>> entryList8 = getLineChartEntryList(children, data);
            L.debug("fillLineChartData---isNewData:" + isNewData);
            if (isNewData) {
                //如果是新的数据 则创建折线数据集合
                for (List<Entry> values : entryList8) {
                    LineDataSet chartDataSet = new LineDataSet(values, data.getItemName());
                    // Only a leading run of missing points can start a segment with a false tag.
                    // That segment holds placeholders only, so hiding it removes nothing real.
                    if (values.size() > 0 && !(boolean) values.get(0).getData()) {
                        chartDataSet.setVisible(false);
                    }
                    setLineChartEntryStyle(chartDataSet, lineChartColors[i % lineChartColors.length]);
                    chartDataSets.add(chartDataSet);
                }
            } else {
                L.debug("fillLineChartData---entryList8.size():" + entryList8.size());
                L.debug("fillLineChartData---chartDataSets.size():" + chartDataSets.size());
                if (chartDataSets.size() == 0) return;
                // An update is applied only when the item's number of segments matches the number
                // of existing sets built for that item. A gap appearing or closing changes that
                // count, and the refresh then stops without redrawing until rebuilt with isNewData.
                int count = 0;
                // Counts the consecutive sets from offset that carry this item's label.
                // String.valueOf lets a null label compare as text; neighbouring items with the
                // same name would be counted together.
                while (offset + count < chartDataSets.size()
                        && String.valueOf(chartDataSets.get(offset + count).getLabel()).equals(String.valueOf(data.getItemName()))) {
                    count++;
                }
                if (count != entryList8.size()) {
                    return; //数据格式不一样不能进行数据更新
                } else {
                    for (int j = 0; j < entryList8.size(); j++) {
                        List<Entry> values = entryList8.get(j);
                        //通过数据改变填充线数据
                        ((LineDataSet) chartDataSets.get(offset + j)).setValues(values); //设置数据
                    }
                    offset += count;
                }
            }
        }
        L.debug("fillLineChartData---isNewData2:" + isNewData);
        if (isNewData) {
            //把dataSets放到图标中
            LineData chartData = new LineData(chartDataSets);
            //设置所有图标数据
            lineChart.setData(chartData);
        } else {
            // Unlike fillLineChartDataNew there is no null check, so update mode requires an
            // earlier isNewData call to have set the chart's data.
            lineChart.getData().notifyDataChanged(); //通知数据变化
            //调用此方法后，才会动态的绘制，如果不使用此方法，则绘图无任何变化
            lineChart.notifyDataSetChanged(); //通知表格刷新
            //刷新图标
        }
        lineChart.invalidate();

    }



    //根据数量获取最新数据
    public static List<LinkedHashMap<String, String>> getLastestDataByCount(RealTimeDataResponse.Data data, int count,boolean isReverse) {
        // For 10 rows and count 3, the normal result is rows 7, 8, 9, and the reversed result is
        // rows 2, 1, 0. A count of 0 or less gives an empty list, and the result holds the
        // original map objects.
        List<LinkedHashMap<String, String>> result = new ArrayList<>();

        // Only the row list is checked; a null data argument is not.
        if (data.getRteqDizbList() == null) return result;

        List<LinkedHashMap<String, String>> children = data.getRteqDizbList();

        if (children.size() <= count) {
            result.addAll(children);
            if (isReverse) {
                Collections.reverse(result);
            }
        } else {
            //如果数据太多，只取count个：反向时取最前面的并倒序，否则取最后面的
            if (isReverse) {
                for (int i = count - 1; i >= 0; i--) {
                    result.add(children.get(i));
                }
            } else {
                for (int i = children.size() - count; i < children.size(); i++) {
                    result.add(children.get(i));
                }
            }
        }
        return result;
    }

    /**
     * 获取entryList
     * @param children
     * @param data
     * @return
     */
    public static List<Entry> getEntryList(List<LinkedHashMap<String, String>> children, RealTimeDataResponse.Data data) {
        // X is the row's position in the trimmed list, not a time. Every row adds exactly one
        // entry, so the entry count equals the row count, which the num check in
        // fillLineChartDataNew relies on.
        List<Entry> entryList8 = new ArrayList<>();
        //把值加进去
        for (int i = 0; i < children.size(); i++) {
            Entry entry;
            LinkedHashMap<String, String> map = children.get(i);
            if (map.containsKey(data.getDataSecondType())) {
                float v = 0;
                try {
                    // A key mapped to null or to non-numeric text throws here and is caught, so it
                    // gets NULL_VALUE like a missing key.
                    v = Float.valueOf(map.get(data.getDataSecondType()));
                    entry = new Entry(i, v);
                } catch (Exception e) {
                    entry = new Entry(i, Chart.NULL_VALUE);
                }
            } else {
                entry = new Entry(i, Chart.NULL_VALUE);
            }
            entryList8.add(entry);
        }
        L.debug("fillLineChartData---getLineChartEntryList---entryList8.size:" + entryList8.size());
    return entryList8;

}

    //填充趋势页 linechart
    public static void fillLineChartTrendData(MyLineChart lineChart, List<TrendDataTableResponse> tableList, TrendDataResponse entity) {
        // Existing values are cleared first, then the data is replaced with one set per table row.
        // Series i reads entity.getDataList().get(i), so the two lists must line up by index.
        if (lineChart == null || tableList == null || entity == null) return;
        if (lineChart.getData() != null) {
            LineData data = lineChart.getData();
            if (data.getDataSets() != null) {
                data.clearValues();
            }
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < tableList.size(); i++) {
            TrendDataTableResponse trendDataTableResponse = tableList.get(i);
            String itemName = trendDataTableResponse.getItemName();
            String unit = trendDataTableResponse.getUnit();

            List<String> dateList = entity.getDateList();

            List<Entry> values = new ArrayList<>();
            TrendDataResponse.TrendDataEntity trendDataEntity = null;
            // When the response has any series, it must have at least as many as tableList, or
            // get(i) fails.
            if (entity != null && entity.getDataList().size() > 0) {
                trendDataEntity = entity.getDataList().get(i);
            }
            if (dateList != null && dateList.size() > 0) {
                // Dates define the x positions 0..n-1. A non-empty series must hold at least one
                // value per date, and an empty series passes "-" for every date.
                for (int temp = 0; temp < dateList.size(); temp++) {
                    String yValue = "-";
                    if (trendDataEntity != null && trendDataEntity.getData().size() > 0) {
                        yValue = trendDataEntity.getData().get(temp);
                    }
                    float v = Utils.getFloatWithNullValue(yValue);
                    values.add(new Entry(temp, v));
                }
            }
            String s3 = Utils.addBracket(itemName, unit);

            LineDataSet set1;


            L.debug("fillLineChartData---isNewData:");
            set1 = new LineDataSet(values, itemName);
            setLineChartEntryStyle(set1, ChartUtil.lineChartColors[i % ChartUtil.lineChartColors.length]);
            // Overrides the circles turned on by setLineStyle, since trend lines are drawn without
            // point markers.
            set1.setDrawCircles(false); //数据点不画圆;
            dataSets.add(set1);
        }
        L.debug("fillLineChartData---isNewData2:");
        //把dataSets放到图标中
        LineData data = new LineData(dataSets);
        data.setHighlightEnabled(false);
        // Resets any zoom or pan before the new data is set, so the view starts at full width.
        lineChart.fitScreen();
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * Splits rows into segments of consecutive valid values. Real values are tagged true; missing
     * or unparsable values become y 0 tagged false. Tracing 5, missing, missing, 7, 8 gives result
     * [[5], [7, 8]]. The two placeholders go into a list that is never added, so they are dropped.
     * Leading gaps stay in the first list, giving e.g. [[0 false], [5]]. Empty input returns one
     * empty list.
     */
    public static List<List<Entry>> getLineChartEntryList(List<LinkedHashMap<String, String>> children,RealTimeDataResponse.Data data) {
        List<List<Entry>> result = new ArrayList<>();
        boolean lastPointIsNull = false;
        List<Entry> entities = new ArrayList<>();
        result.add(entities);
        Entry entry = null;
        for (int i = 0; i < children.size(); i++) {
            LinkedHashMap<String, String> next = children.get(i);
            if (next.containsKey(data.getDataSecondType())) {
                try {
                    float v = Float.valueOf(next.get(data.getDataSecondType()));
                    //上一个点没有数据时，新开一段折线
                    if (lastPointIsNull) {
                        entities = new ArrayList<>();
                        result.add(entities);
                        lastPointIsNull = false;
                    }
                    entry = new Entry(i, v);
                    entry.setData(true); //趋势图实心
                } catch (Exception e) {
                    //取不到值显示为0
                    //上一段有数据时，之后无数据的点放入不加入结果的新集合
                    if (lastPointIsNull == false && entities.size() != 0) {
                        entities = new ArrayList<>();
                    }
                    entry = new Entry(i, 0.0f);
                    entry.setData(false); //不确定有没有数据
                    lastPointIsNull = true;
                }
            } else {// 该类型在此条数据中不存在  说明没数
                if (lastPointIsNull == false && entities.size() != 0) {
                    entities = new ArrayList<>();
                }
                entry = new Entry(i, 0.0f);
                entry.setData(false); //不确定有没有数据
                lastPointIsNull = true;
            }
            entities.add(entry);
        }
        L.debug("fillLineChartData---getLineChartEntryList---lists.size:" + result.size());
        L.debug("fillLineChartData---getLineChartEntryList---entryList8.size:" + entities.size());
        return result;

    }



    ///设置柱状图
    public static void setBarChartEntryStyle(LineDataSet chartDataSet, int color){
        chartDataSet.setDrawValues(false); //曲线点上不显示数值
        chartDataSet.setHighlightEnabled(false); //设置是否可以高亮显示
        chartDataSet.setDrawIcons(false); //设置是否绘制图标
        chartDataSet.setColor(App.context.getResources().getColor(color)); //设置线条颜色
        chartDataSet.setCircleColor(App.context.getResources().getColor(color)); //设置点的颜色
        chartDataSet.setLineWidth(1f); //设置线条宽度
        chartDataSet.setCircleRadius(3.0f); //设置数值点圆半径
        chartDataSet.setDrawCircleHole(false); //设置是否绘制空心圆点
        chartDataSet.setValueTextSize(9f); //设置线条上数值的字体大小
        chartDataSet.enableDashedHighlightLine(10f, 5f, 0f); //高亮线被点击时虚线的长度，和空白区域的长度，最后一个默认设置0就好
    }

    ///设置饼状图
    public static void initPieChart(PieChart chartView){
        chartView.setNoDataText("");
        chartView.setDrawHoleEnabled(true);
        chartView.setRotationAngle(0);
        chartView.setHoleRadius(50);
        chartView.setDrawCenterText(false);
        chartView.setExtraOffsets(25, 5, 25, 5);
        chartView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent hole with a transparent-circle alpha of 0 lets the parent background show
        // through the ring.
        chartView.setHoleColor(Color.TRANSPARENT);
        chartView.setTransparentCircleAlpha(0);
        chartView.setRotationEnabled(false);
        // Slices receive raw values rather than percentages, and PiePercentFormatter below formats
        // them.
        chartView.setUsePercentValues(false);

        ///设置是否可以高亮显示
        chartView.setHighlightPerTapEnabled(false);
        //隐藏描述和图标和label
        chartView.getDescription().setEnabled(false);
        chartView.getLegend().setEnabled(false);
    }

    public static void setBarSetStyle(BarDataSet barDataSet, int color) {

        // Color is a resource id. Value text size and color are set, but values stay hidden unless
        // a caller turns them on.
        barDataSet.setColor(App.context.getResources().getColor(color));
        barDataSet.setHighLightAlpha(50); ///设置高亮区域透明度
        barDataSet.setHighLightColor(Utils.getColor(R.color.colorDarkBlue));
        barDataSet.setValueTextSize(11f);
        barDataSet.setValueTextColor(Utils.getColor(R.color.colorTextFirst));
        barDataSet.setDrawValues(false);
    }

    ///设置PieDataSet
    public static void setPieSetStyle(PieDataSet pieDataSet,Integer... color1){
        // Unboxes each value, so a null element throws.
        int[] color = new int[color1.length];
        for (int i=0;i<color1.length;i++){
            color[i] = color1[i].intValue();
        }
        setPieSetStyle(pieDataSet,color);
    }

    public static void setPieSetStyle(PieDataSet pieDataSet,int[] color) {
        // This library overload treats the ints as color resource ids and resolves them with the
        // context, repeating them when slices outnumber colors.
        pieDataSet.setColors(color,App.context);
        setPieSetStyle(pieDataSet);
    }

    public static void setPieSetStyle(PieDataSet pieDataSet, int color) {
        // Takes a single color resource id, so all slices share one color.
        pieDataSet.setColor(Utils.getColor(color));
        setPieSetStyle(pieDataSet);
    }

    public static void setPieSetStyle(PieDataSet pieDataSet) {
        pieDataSet.setSliceSpace(1f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setValueLinePart1OffsetPercentage(100f);//线开始位置
        pieDataSet.setValueLinePart1Length(.5f);
        pieDataSet.setValueLinePart2Length(.3f);
        pieDataSet.setUseValueColorForLine(true);///设置是否连接线跟对应的点是否相同颜色
        // Values sit outside the slices, joined by a two-part leader line drawn in the slice
        // color.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);///设置数值说明的位置
        pieDataSet.setValueFormatter(new PiePercentFormatter());
        pieDataSet.setValueTextSize(12f);
        pieDataSet.setValueTextColor(Utils.getColor(R.color.colorTextFirst));
    }

    ///总共多少，每页显示多少
    public static Set<Integer> getXShowPosSet(int total,int maxLabelCount){
        HashSet<Integer> result = new HashSet<>();
        if (total <= maxLabelCount){
            for (int i=0;i<total;i++){
                result.add(i);
            }
        }else{
            int pageCount = total/maxLabelCount;
            int remainder = total%maxLabelCount;
            if (remainder!=0){
                pageCount+=1;
            }
            result.add(0);
            int index = 0;
            for (int i=0;i<maxLabelCount;i++){
                index = index+pageCount;
                if (index >= total){
                    break;
                }
                result.add(index);
            }
        }
        return result;
    }


    ///柱状图数据
    public static BarEntry getBarEntry(int position,String value){
        float val = Utils.getFloatWithNullValue(value);
        BarEntry barEntry = new BarEntry(position,val);
        // A missing value becomes a zero-height bar tagged false, so code reading the tag can tell
        // it from a real 0.
        if (val == Chart.NULL_VALUE){
            barEntry.setY(0);
            barEntry.setData(false); //不绘制数据
        }
        return barEntry;
    }

    /**
     * Palettes hold color resource ids, not colors, and are indexed modulo their length; with
     * three line colors, series 1 and 4 match.
     */
    public static int[] lineChartColors = new int[]{R.color.colorIcBlue, R.color.colorIcYellow, R.color.colorIcGreen};
    public static int[] barChartColors = new int[]{R.color.colorBarChartGreen,R.color.colorBarChartPurple,R.color.colorBarChartBlue,R.color.colorBarChartYellow,R.color.colorBarChartE};
    public static int[] pieChartColors = new int[]{R.color.colorBarChartGreen,R.color.colorBarChartPurple,R.color.colorBarChartBlue,R.color.colorBarChartYellow,R.color.colorBarChartE};
}
