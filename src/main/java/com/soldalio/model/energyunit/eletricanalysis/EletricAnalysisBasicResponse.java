/*
 * Response payload in which Data receives raw barData JSON objects and typed table rows, and
 * initData derives two results from them. It turns each barData object into a
 * BasicEletricCostChart. It also scans all table rows to keep, per column key, the longest string
 * seen, exposed through the IDataMaxWidth getters along with maxItemWidths and titleMap. initData
 * must run after the fields are populated, and chartDataList stays null until a call succeeds.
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

public class EletricAnalysisBasicResponse extends BaseResponse<EletricAnalysisBasicResponse.Data> {

    public static class Data implements IDataMaxWidth {
        /**
         * Only stored and returned through the IDataMaxWidth accessors; nothing in this class
         * computes it.
         */
        private int[] maxItemWidths;
        private String proposal = "";
        /**
         * Each entry must hold a "dataTime" string whose value is itself the key of the ChartItem
         * object in the same entry.
         */
        private List<JsonObject> barData = new ArrayList<>();
        private List<BasicEletricCostTable> dataList = new ArrayList<>();


        private List<BasicEletricCostChart> chartDataList;
        private Map<String, String> maxItemLengthStrMap = new HashMap<>();
        /**
         * LinkedTreeMap keeps insertion order, so titles come back in the order they were put.
         */
        private LinkedTreeMap<String, String> titleMap = new LinkedTreeMap<>();
        private String basicCapacityUnit;
        private String capacityUnit;
        private String arjbdfUnit;
        private String axjbdfUnit;
        private String demandUnit;

        @Override
        public boolean initData() {
            Gson gson = new Gson();
            List<JsonObject> barData = getBarData();
            if (barData == null || barData.size() == 0) {
                return false;
            }
            chartDataList = new ArrayList<>();
            for (JsonObject item : barData) {
                BasicEletricCostChart basicEletricCostChart = new BasicEletricCostChart();
                // Two-step lookup: the value of "dataTime" names the sibling key to read. Example:
                // {"dataTime":"m1","m1":{"capacityBasicPrice":"5"}} yields dataTime "m1" with
                // capacityBasicPrice "5" and demandBasicPrice "". A missing "dataTime" key throws
                // NullPointerException, and a missing sibling key makes Gson return a null
                // ChartItem.
                String dataTime = item.get("dataTime").getAsString();
                basicEletricCostChart.setDataTime(dataTime);
                BasicEletricCostChart.ChartItem object = gson.fromJson(item.get(dataTime), BasicEletricCostChart.ChartItem.class);
                basicEletricCostChart.setChartItem(object);
                chartDataList.add(basicEletricCostChart);
            }

            // Rebuilt from scratch on each successful call, replacing any map set through
            // setMaxItemLengthStrMap.
            maxItemLengthStrMap = new HashMap<>();
            for (BasicEletricCostTable item : getDataList()) {
                JsonObject jsonObject = gson.toJsonTree(item).getAsJsonObject();
                for (String key : jsonObject.keySet()) {
                    // getAsString works here because every BasicEletricCostTable field is a
                    // string, so each tree value is a string primitive.
                    String value = jsonObject.get(key).getAsString();
                    // Keeps the longest value per key. On equal length the earlier row wins
                    // because of <=, and an empty stored value is always replaced. Example:
                    // proDate values "ab", "abcd", "wxyz" leave "abcd".
                    if (!TextUtils.isEmpty(maxItemLengthStrMap.get(key))
                            && value.length() <= maxItemLengthStrMap.get(key).length())
                        continue;
                    maxItemLengthStrMap.put(key, value);
                }
            }

            L.debug("EletricAnalysisResponse---chartDataList:" + chartDataList);
            return true;
        }

        @Override
        public Map<String, String> getMaxItemLengthStrMap() {
            return maxItemLengthStrMap;
        }

        @Override
        public void setMaxItemLengthStrMap(Map<String, String> maxItemLengthStrMap) {
            this.maxItemLengthStrMap = maxItemLengthStrMap;
        }

        public String getDemandUnit() {
            return demandUnit;
        }

        public void setDemandUnit(String demandUnit) {
            this.demandUnit = demandUnit;
        }

        public String getAxjbdfUnit() {
            return axjbdfUnit;
        }

        public void setAxjbdfUnit(String axjbdfUnit) {
            this.axjbdfUnit = axjbdfUnit;
        }

        public String getArjbdfUnit() {
            return arjbdfUnit;
        }

        public void setArjbdfUnit(String arjbdfUnit) {
            this.arjbdfUnit = arjbdfUnit;
        }

        public String getCapacityUnit() {
            return capacityUnit;
        }

        public void setCapacityUnit(String capacityUnit) {
            this.capacityUnit = capacityUnit;
        }

        public String getBasicCapacityUnit() {
            return basicCapacityUnit;
        }

        public void setBasicCapacityUnit(String basicCapacityUnit) {
            this.basicCapacityUnit = basicCapacityUnit;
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

        public List<BasicEletricCostTable> getDataList() {
            return dataList;
        }

        public void setDataList(List<BasicEletricCostTable> dataList) {
            this.dataList = dataList;
        }

        public List<BasicEletricCostChart> getChartDataList() {
            return chartDataList;
        }

        public void setChartDataList(List<BasicEletricCostChart> chartDataList) {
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
