/*
 * Turns one organization's chart payload into ChartDataSet objects for drawing. Each histogram
 * series becomes a stacked bar set with three values per x label, and each line series becomes a
 * single-value line set. Both kinds map x labels to ChartEntry points built by getEntry. Colors
 * come from colorMap by series name when it holds that name, otherwise from the series' position.
 * The x labels come from the caller or, when it passes null, from xlist.
 */
package com.soldalio.model.energyunit.execute;

import com.soldalio.R;
import com.soldalio.ui.view.chart.helper.ChartData;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartInfoItem implements IChartData {
    private String orgId;
    private String tableName;
    private List<String> xlist;
    private List<DataChartItem> histogram;
    private List<DataChartItem> line;

    /**
     * Maps a series name to an index into the ChartData color arrays. It is optional and set from
     * outside, and any index it holds must lie within those arrays.
     */
    private HashMap<String, Integer> colorMap;

    public void setColorMap(HashMap<String, Integer> colorMap) {
        this.colorMap = colorMap;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<String> getXlist() {
        return xlist;
    }

    public void setXlist(List<String> xlist) {
        this.xlist = xlist;
    }

    public List<DataChartItem> getHistogram() {
        return histogram;
    }

    public void setHistogram(List<DataChartItem> histogram) {
        this.histogram = histogram;
    }

    public List<DataChartItem> getLine() {
        return line;
    }

    public void setLine(List<DataChartItem> line) {
        this.line = line;
    }

    @Override
    public List<ChartDataSet> makeChartDataList(List<String> xValues) {
        // With no series at all the result is null rather than an empty list, so callers must
        // handle both.
        if (histogram == null && line == null) {
            return null;
        }

        // Each y value at position k is keyed by xValues.get(k), so a series' ylist must not be
        // longer than the x list. Extra x labels simply get no entry.
        if (xValues == null) {
            xValues = makeChartXDataList();
        }

        List<ChartDataSet> ret = new ArrayList<>();

        if (histogram != null) {
            for (int i = 0; i < histogram.size(); i++) {
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.isLine = false;
                chartDataSet.isMutiValues = true;
                // Three stacked parts per bar (consumption, remaining limit and excess) match the
                // three colors set below and the three-float array getEntry builds.
                chartDataSet.mutiValueSize = 3;
                if (LanguageManager.isEnglish()) {
                    chartDataSet.subDescs = new String[]{Utils.getString(R.string.consume_en), Utils.getString(R.string.limit_en), Utils.getString(R.string.excess_en), Utils.getString(R.string.kpi_en)};
                }else{
                    chartDataSet.subDescs = new String[]{Utils.getString(R.string.consume), Utils.getString(R.string.limit), Utils.getString(R.string.excess), Utils.getString(R.string.kpi)};
                }
                HashMap<String, ChartEntry> dataMap = new HashMap<>();
                chartDataSet.setDataMap(dataMap);
                DataChartItem dataChartItem = histogram.get(i);
                String dataName = dataChartItem.getDataName();
                // A mapped name keeps the same color wherever it appears; otherwise the series'
                // position picks it, e.g. the second unmapped histogram uses index 1.
                if (colorMap != null && colorMap.containsKey(dataName)) {
                    int index = colorMap.get(dataName);
                    chartDataSet.colors = new int[]{ChartData.mutiColorsBase[index], ChartData.mutiColorsSecond[index], ChartData.colorRedWarn};
                }else {
                    chartDataSet.colors = new int[]{ChartData.mutiColorsBase[i], ChartData.mutiColorsSecond[i], ChartData.colorRedWarn};
                }
                chartDataSet.setDesc(dataName);
                List<YValue> ylist = dataChartItem.getYlist();
                for (int index = 0; index < ylist.size(); index++) {
                    YValue value = ylist.get(index);
                    // getEntry returns null for a missing point, so the map can hold null under
                    // that x label.
                    dataMap.put(xValues.get(index), getEntry(value, false));
                }
                ret.add(chartDataSet);
            }
        }

        if (line != null) {
            for (int i = 0; i < line.size(); i++) {
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.isLine = true;
                chartDataSet.subDescs = new String[]{Utils.getStrByLanguage(R.string.kpi, R.string.kpi_en)};
                HashMap<String, ChartEntry> dataMap = new HashMap<>();
                chartDataSet.setDataMap(dataMap);
                DataChartItem dataChartItem = line.get(i);
                String dataName = dataChartItem.getDataName();
                if (colorMap != null && colorMap.containsKey(dataName)) {
                    int index = colorMap.get(dataName);
                    chartDataSet.colors = new int[]{ChartData.mutiColorsBase[index]};
                }else {
                    chartDataSet.colors = new int[]{ChartData.mutiColorsBase[i]};
                }
                chartDataSet.setDesc(dataName);
                List<YValue> ylist = dataChartItem.getYlist();
                for (int index = 0; index < ylist.size(); index++) {
                    YValue value = ylist.get(index);
                    dataMap.put(xValues.get(index), getEntry(value, true));
                }

                ret.add(chartDataSet);
            }
        }

        return ret;
    }

    /**
     * Builds one point: the kpi string for a line, or three floats for a bar. Returns null when
     * the value is absent or YValue.isNull is true.
     */
    private ChartEntry getEntry(YValue yValue, boolean line) {
        ChartEntry chartEntry = new ChartEntry();
        if (line) {
            if (yValue == null || yValue.isNull()) {
                chartEntry.value = "-";
                return null;
            }

            chartEntry.value = yValue.getKpi();
        } else {
            if (yValue == null || yValue.isNull()) {
                chartEntry.values = null;
                return null;
            }

            float consume = Utils.getFloat(yValue.getConsume());
            float limit = Utils.getFloat(yValue.getLimit());
            float excess = Utils.getFloat(yValue.getExcess());
            // Over the limit, the consumed part is zeroed and the bar shows the full limit plus
            // the excess: consume 120, limit 100, excess 20 gives {0, 100, 20}. Within the limit,
            // consume 80 and limit 100 give {80, 20, excess}. ConsumeSubValueRule later rebuilds
            // totals from these parts.
            if (consume > limit) {
                consume = 0;
            }
            chartEntry.values = new float[] {consume, consume > limit ? limit : limit - consume, excess};

        }

        return chartEntry;
    }

    @Override
    public List<String> makeChartXDataList() {
        return xlist;
    }
}
