/*
 * Turns a power factor analysis response into chart entries and per-column longest strings. Data
 * arrives with barData, a list of raw JSON objects, and dataList, typed table rows. initData must
 * run after parsing, because only it fills chartDataList and maxItemLengthStrMap. For each bar
 * object it reads the dataTime string and uses that same string as the key of the nested object
 * that holds pf and glysMonth. For the table it keeps the longest value seen under each serialized
 * field name; widths and titles are only stored values that setters fill.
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

public class EletricAnalysisPowerFactorResponse extends BaseResponse<EletricAnalysisPowerFactorResponse.Data>{

    public static class Data implements IDataMaxWidth{

        private String proposal = "";//建议
        private List<JsonObject> barData = new ArrayList<>();

        private List<PowerFactorTable> dataList = new ArrayList<>();

        /**
         * Stays null until initData succeeds; a null or empty barData leaves it null.
         */
        private List<PowerFactorChart> chartDataList;//不用返回转成我定义的

        private String wgsumUint;//无功合计单位
        private String zygddUint;//平均电价单位
        private String toAdjustTheElectricityBillUnit;//调整电费单位

        /**
         * Replaced with a fresh map on every successful initData, so a map passed to the setter
         * before then is discarded.
         */
        private Map<String, String> maxItemLengthStrMap = new HashMap<>();
        /**
         * Never computed here; null until setMaxItemWidths is called.
         */
        private int[] maxItemWidths;

        /**
         * Starts empty and changes only through the setter; nothing in this class fills it.
         */
        private LinkedTreeMap<String, String> titleMap = new LinkedTreeMap<>();

        /**
         * Returns false and changes nothing when barData is null or empty; otherwise it rebuilds
         * both derived structures from scratch and returns true. One Gson instance serves both the
         * parsing and the serialization.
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
                PowerFactorChart chart = new PowerFactorChart();
                // Each bar object needs a string dataTime key, and its value names the sibling
                // member to parse: {"dataTime":"d1","d1":{"pf":"0.92"}} gives a chart with
                // dataTime d1, pf 0.92 and an empty glysMonth.
                String date = jsonObject.get("dataTime").getAsString();
                chart.setDataTime(date);

                // If no member has that key, the element passed to Gson is null, Gson returns
                // null, and the chart keeps a null chartItem.
                PowerFactorChart.ChartItem chartItem = gson.fromJson(jsonObject.get(date), PowerFactorChart.ChartItem.class);
                chart.setChartItem(chartItem);

                chartDataList.add(chart);
            }

            maxItemLengthStrMap = new HashMap<>();
            //遍历表格中内容的最大长度
            for (PowerFactorTable data : dataList){
                // Gson omits null fields by default, so only non-null row fields become keys; the
                // "" defaults in PowerFactorTable keep every column present unless the server sent
                // an explicit null.
                JsonObject jsonObject = gson.toJsonTree(data).getAsJsonObject();
                Set<String> keys = jsonObject.keySet();
                for (String key : keys){
                    String value = jsonObject.get(key).getAsString();
                    // && binds tighter than ||, so a missing or empty stored value is always
                    // replaced, and otherwise only a strictly longer value wins, which means ties
                    // keep the first. Example: glyss values "0.9", "0.95" and "1.00" store "0.9",
                    // then "0.95" (4 > 3), and keep "0.95" against "1.00".
                    if (TextUtils.isEmpty(maxItemLengthStrMap.get(key)) || maxItemLengthStrMap.get(key) != null && value.length() > maxItemLengthStrMap.get(key).length()){
                        maxItemLengthStrMap.put(key, value);
                    }
                }
            }

            L.debug("EletricAnalysisResponse---chartDataList:"+chartDataList);

            return true;
        }

        public String getWgsumUint() {
            return wgsumUint;
        }
        public void setWgsumUint(String wgsumUint) {
            this.wgsumUint = wgsumUint;
        }
        public String getZygddUint() {
            return zygddUint;
        }
        public void setZygddUint(String zygddUint) {
            this.zygddUint = zygddUint;
        }
        public String getToAdjustTheElectricityBillUnit() {
            return toAdjustTheElectricityBillUnit;
        }
        public void setToAdjustTheElectricityBillUnit(String toAdjustTheElectricityBillUnit) {
            this.toAdjustTheElectricityBillUnit = toAdjustTheElectricityBillUnit;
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
        public List<PowerFactorTable> getDataList() {
            return dataList;
        }
        public void setDataList(List<PowerFactorTable> dataList) {
            this.dataList = dataList;
        }
        public List<PowerFactorChart> getChartDataList() {
            return chartDataList;
        }
        public void setChartDataList(List<PowerFactorChart> chartDataList) {
            this.chartDataList = chartDataList;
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
    }
}
