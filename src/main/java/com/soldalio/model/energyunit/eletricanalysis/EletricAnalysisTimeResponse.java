/*
 * Turns a time-of-use cost analysis response into chart entries and per-column longest strings.
 * initData must run after parsing. It wraps each raw barData object in a TimeEletricCostChart that
 * holds the object's dataTime and the four costs found under the key named by that date, and it
 * scans the TimeEletricCostTable rows for the longest value under each serialized field. Units,
 * proposal, widths and titles are plain stored values.
 */
package com.soldalio.model.energyunit.eletricanalysis;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.soldalio.base.BaseResponse;
import com.soldalio.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EletricAnalysisTimeResponse extends BaseResponse<EletricAnalysisTimeResponse.Data> {

    public static class Data implements IDataMaxWidth {

        /**
         * Null until initData succeeds.
         */
        private List<TimeEletricCostChart> chartDataList;//不用返回转成我定义的
        private String proposal = "";//建议
        private List<JsonObject> barData = new ArrayList<>();
        private List<TimeEletricCostTable> dataList = new ArrayList<>();

        private String feeUnit;//费用单位
        private String amountUnit;//用电量单位

        /**
         * Unlike in the power factor response, this starts as null and stays null until initData
         * passes its empty check or the setter runs, so readers must handle null.
         */
        private Map<String, String> maxItemLengthStrMap;
        private int[] maxItemWidths;

        /**
         * Null until set; nothing here fills it.
         */
        private LinkedTreeMap<String, String> titleMap;

        /**
         * A null or empty barData returns false before the list or the map is touched; otherwise
         * both are rebuilt and true is returned.
         */
        @Override
        public boolean initData() {

            Gson gson = new Gson();

            List<JsonObject> barData = getBarData();
            if (barData == null || barData.size() == 0){
                return false;
            }

            chartDataList = new ArrayList<>();
            for (JsonObject jsonObject : barData){
                TimeEletricCostChart chart = new TimeEletricCostChart();
                String date = jsonObject.get("dataTime").getAsString();
                chart.setDataTime(date);

                // The value of dataTime is itself the key of the cost object. For
                // {"dataTime":"d1","d1":{"peakCost":"12"}} the chart gets dataTime d1, peakCost 12
                // and empty strings for the other three costs; a missing d1 member gives a null
                // chartItem.
                TimeEletricCostChart.ChartItem chartItem = gson.fromJson(jsonObject.get(date),TimeEletricCostChart.ChartItem.class);
                chart.setChartItem(chartItem);

                chartDataList.add(chart);
            }

            maxItemLengthStrMap = new HashMap<>();
            //遍历表格中内容的最大长度
            for (TimeEletricCostTable data : dataList){
                // Serialized with Gson's defaults, so the keys are the field names of
                // TimeEletricCostTable and null fields are skipped.
                JsonObject jsonObject = gson.toJsonTree(data).getAsJsonObject();
                Set<String> keys = jsonObject.keySet();
                for (String key : keys){
                    // getAsString works here because every serialized field of the row is a
                    // String.
                    String value = jsonObject.get(key).getAsString();
                    // A stored value that is not empty is kept unless a strictly longer value
                    // arrives, and an empty stored value is always overwritten. Example: zyfdd
                    // values "", "5" and "40" leave "40".
                    if (TextUtils.isEmpty(maxItemLengthStrMap.get(key)) || maxItemLengthStrMap.get(key) != null && value.length() > maxItemLengthStrMap.get(key).length()){
                        maxItemLengthStrMap.put(key, value);
                    }
                }
            }

            L.debug("EletricAnalysisResponse---test123---maxLengthStrMap:"+maxItemLengthStrMap);

            return true;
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

        @Override
        public Map<String, String> getMaxItemLengthStrMap() {
            return maxItemLengthStrMap;
        }
        @Override
        public void setMaxItemLengthStrMap(Map<String, String> maxItemLengthStrMap) {
            this.maxItemLengthStrMap = maxItemLengthStrMap;
        }
        @Override
        public int[] getMaxItemWidths() {
            return maxItemWidths;
        }
        @Override
        public void setMaxItemWidths(int[] maxItemWidths) {
            this.maxItemWidths = maxItemWidths;
        }
        @Override
        public LinkedTreeMap<String, String> getTitleMap() {
            return titleMap;
        }
        @Override
        public void setTitleMap(LinkedTreeMap<String, String> titleMap) {
            this.titleMap = titleMap;
        }
        public String getProposal() {
            return proposal;
        }
        public void setProposal(String proposal) {
            this.proposal = proposal;
        }
        public List<JsonObject> getBarData() {
            return barData;
        }
        public void setBarData(List<JsonObject> barData) {
            this.barData = barData;
        }
        public List<TimeEletricCostTable> getDataList() {
            return dataList;
        }
        public void setDataList(List<TimeEletricCostTable> dataList) {
            this.dataList = dataList;
        }

        public List<TimeEletricCostChart> getChartDataList() {
            return chartDataList;
        }
        public void setChartDataList(List<TimeEletricCostChart> chartDataList) {
            this.chartDataList = chartDataList;
        }
    }
}
