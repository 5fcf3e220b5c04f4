/*
 * Carries time-of-use cost data for a chart and a list of the cost kinds present.
 * updateElecTypeSet inspects the first JFPGConsumption row and records which of five cost kinds
 * are present, as codes "1" to "5". DataMap pairs a list of date labels with a BarChartData of up
 * to five parallel value series. In makeChartDataList it turns each non-null series into a
 * ChartDataSet whose entries are keyed by x-axis label. The outer class and both nested classes
 * implement Serializable.
 */
package com.soldalio.model.energyunit.efficacy;

import com.soldalio.R;
import com.soldalio.model.common.JFPGConsumption;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeRangeConsum implements Serializable {

    /**
     * Unit strings are kept as received. This outer feeUnit is separate from DataMap.feeUnit, and
     * only DataMap.feeUnit goes into the chart labels.
     */
    private String amountUnit;
    private String feeUnit;
    private DataMap dataMap;
    private List<JFPGConsumption> dataList;
    /**
     * Filled by updateElecTypeSet or directly through setTypeList; it is null until one of them
     * runs.
     */
    private List<String> typeList;

    public DataMap getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public List<JFPGConsumption> getDataList() {
        return dataList;
    }

    public void setDataList(List<JFPGConsumption> dataList) {
        this.dataList = dataList;
    }

    public String getFeeUnit() {
        return feeUnit;
    }

    public void setFeeUnit(String feeUnit) {
        this.feeUnit = feeUnit;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    /**
     * Replaces typeList with a fresh list on every call, so earlier entries never survive. Only
     * dataList.get(0) is inspected: a cost kind counts as present when its getter returns
     * non-null, whatever later rows hold. Example: a first row with peak and valley costs set and
     * the others null gives ["2", "4"]. A null or empty dataList gives an empty list, not null.
     */
    public void updateElecTypeSet() {
        typeList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0 ) {
            JFPGConsumption consumption = dataList.get(0);
            if (consumption.getSharpCost() != null) {
                typeList.add("1");
            }
            if (consumption.getPeakCost() != null) {
                typeList.add("2");
            }
            if (consumption.getFlatCost() != null) {
                typeList.add("3");
            }
            if (consumption.getValleyCost() != null) {
                typeList.add("4");
            }
            if (consumption.getDeepCost() != null) {
                typeList.add("5");
            }
        }
    }

    /**
     * Source for a date-indexed series chart: dates supplies the x-axis labels and dfs supplies
     * the y values for each label position.
     */
    public static class DataMap implements Serializable, IChartData {
        private List<String> dates;
        private BarChartData dfs;
        /**
         * Used only to suffix each series label through Utils.addBracket. Set it with setFeeUnit
         * before building chart data, since it has no getter and nothing else here assigns it.
         */
        private String feeUnit;

        public BarChartData getDfs() {
            return dfs;
        }

        public void setDfs(BarChartData dfs) {
            this.dfs = dfs;
        }

        public List<String> getDates() {
            return dates;
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }

        @Override
        public List<ChartDataSet> makeChartDataList(List<String> X_axis_value_list) {
            if (X_axis_value_list == null || dfs == null) {
                return null;
            }
            List<ChartDataSet> lineChartDataSets = new ArrayList<>();
            ChartDataSet jdfsChartDataSet = null, fdfsChartDataSet = null, pdfsChartDataSet = null, gdfsChartDataSet = null, sgdfsChartDataSet = null;
            if (dfs.jdfs != null) {
                // 以X轴上的个数确认Y轴个数
                jdfsChartDataSet = new ChartDataSet();
                jdfsChartDataSet.desc = Utils.addBracket(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en), feeUnit);
                jdfsChartDataSet.colors = new int[]{ChartUtil.pieChartColors[0]};
                jdfsChartDataSet.dataMap = new HashMap<>();
                lineChartDataSets.add(jdfsChartDataSet);
            }
            if (dfs.fdfs != null) {
                fdfsChartDataSet = new ChartDataSet();
                fdfsChartDataSet.desc = Utils.addBracket(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en), feeUnit);
                fdfsChartDataSet.colors = new int[]{ChartUtil.pieChartColors[1]};
                fdfsChartDataSet.dataMap = new HashMap<>();
                lineChartDataSets.add(fdfsChartDataSet);
            }
            if (dfs.pdfs != null) {
                pdfsChartDataSet = new ChartDataSet();
                pdfsChartDataSet.desc = Utils.addBracket(Utils.getStrByLanguage(R.string.electric_cost_ping0, R.string.electric_cost_ping0_en), feeUnit);
                pdfsChartDataSet.colors = new int[]{ChartUtil.pieChartColors[2]};
                pdfsChartDataSet.dataMap = new HashMap<>();
                lineChartDataSets.add(pdfsChartDataSet);
            }
            if (dfs.gdfs != null) {
                gdfsChartDataSet = new ChartDataSet();
                gdfsChartDataSet.desc = Utils.addBracket(Utils.getStrByLanguage(R.string.electric_cost_gu0, R.string.electric_cost_gu0_en), feeUnit);
                gdfsChartDataSet.colors = new int[]{ChartUtil.pieChartColors[3]};
                gdfsChartDataSet.dataMap = new HashMap<>();
                lineChartDataSets.add(gdfsChartDataSet);
            }

            if (dfs.sgdfs != null) {
                sgdfsChartDataSet = new ChartDataSet();
                sgdfsChartDataSet.desc = Utils.addBracket(Utils.getStrByLanguage(R.string.electric_cost_deep_valley, R.string.electric_cost_deep_valley_en), feeUnit);
                sgdfsChartDataSet.colors  =  new int[] {ChartUtil.pieChartColors[4]};
                sgdfsChartDataSet.dataMap = new HashMap<>();
                lineChartDataSets.add(sgdfsChartDataSet);
            }

            // Values line up by position: label i maps to series value i. Each non-null series
            // must hold at least as many values as X_axis_value_list, or List.get throws
            // IndexOutOfBoundsException; values beyond the label count are ignored. Because
            // dataMap is a HashMap keyed by label, a repeated label overwrites the earlier entry,
            // so labels ["a", "a"] with jdfs ["1", "2"] keep only "2".
            for (int i = 0; i < X_axis_value_list.size(); i++) {
                if (jdfsChartDataSet != null)
                    jdfsChartDataSet.dataMap.put(X_axis_value_list.get(i), new ChartEntry(dfs.jdfs.get(i)));
                if (fdfsChartDataSet != null)
                    fdfsChartDataSet.dataMap.put(X_axis_value_list.get(i), new ChartEntry(dfs.fdfs.get(i)));
                if (pdfsChartDataSet != null)
                    pdfsChartDataSet.dataMap.put(X_axis_value_list.get(i), new ChartEntry(dfs.pdfs.get(i)));
                if (gdfsChartDataSet != null)
                    gdfsChartDataSet.dataMap.put(X_axis_value_list.get(i), new ChartEntry(dfs.gdfs.get(i)));
                if (sgdfsChartDataSet != null)
                    sgdfsChartDataSet.dataMap.put(X_axis_value_list.get(i), new ChartEntry(dfs.sgdfs.get(i)));
            }
            return lineChartDataSets;
        }

        @Override
        public List<String> makeChartXDataList() {
            return dates;
        }

        public void setFeeUnit(String feeUnit) {
            this.feeUnit = feeUnit;
        }
    }

    /**
     * Five parallel value lists, one string per x-axis position. A null list leaves that series
     * out of the chart. A non-null list must be at least as long as the label list passed to
     * makeChartDataList.
     */
    public static class BarChartData implements Serializable {
        private List<String> jdfs;
        private List<String> fdfs;
        private List<String> pdfs;
        private List<String> gdfs;
        private List<String> sgdfs;

        public List<String> getJdfs() {
            return jdfs;
        }

        public void setJdfs(List<String> jdfs) {
            this.jdfs = jdfs;
        }

        public List<String> getFdfs() {
            return fdfs;
        }

        public void setFdfs(List<String> fdfs) {
            this.fdfs = fdfs;
        }

        public List<String> getPdfs() {
            return pdfs;
        }

        public void setPdfs(List<String> pdfs) {
            this.pdfs = pdfs;
        }

        public List<String> getGdfs() {
            return gdfs;
        }

        public void setGdfs(List<String> gdfs) {
            this.gdfs = gdfs;
        }

        public List<String> getSgdfs() {
            return sgdfs;
        }

        public void setSgdfs(List<String> sgdfs) {
            this.sgdfs = sgdfs;
        }
    }
}
