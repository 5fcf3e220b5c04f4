/*
 * Generic form of the analysis response: the chart element type K is found at run time by
 * reflection, and T is the table row type. Data is an inner class, so each instance belongs to an
 * enclosing response whose runtime class supplies K. initData parses each barData entry straight
 * into a K, without the dataTime wrapper that the other responses build.
 */
package com.soldalio.model.energyunit.eletricanalysis;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldalio.base.BaseResponse;
import com.soldalio.utils.L;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class EletricAnalysisResponse<K, T> extends BaseResponse<EletricAnalysisResponse.Data> {

    public class Data{

        private List<K> chartDataList;//不用返回转成我定义的
        private String proposal = "";//建议
        private List<JsonObject> barData = new ArrayList<>();
        private List<T> dataList = new ArrayList<>();

        /**
         * Resolved from the first type argument of the enclosing object's generic superclass. This
         * gives K only when the runtime class directly extends EletricAnalysisResponse with
         * concrete arguments, for example an anonymous subclass. The cast throws
         * ClassCastException if that superclass is not parameterized.
         */
        Class<K> kClass;

        public Data(){
            kClass = (Class)((ParameterizedType)EletricAnalysisResponse.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];//数组类型，需要[0]获得第一个元素
            L.debug("EletricAnalysisResponse.Data---kClass:"+kClass.getName());
        }

        /**
         * Resolves kClass again, then returns false when barData is null or empty and leaves
         * chartDataList as it was. Otherwise the dataTime value of each bar object names the
         * nested member to parse as K. A missing member adds a null element, so the list length
         * always equals barData's size.
         */
        public boolean initData() {

            kClass = (Class)((ParameterizedType)EletricAnalysisResponse.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];//数组类型，需要[0]获得第一个元素

            L.debug("EletricAnalysisResponse.initData---kClass:"+kClass.getName());

            Gson gson = new Gson();

            List<JsonObject> barData = getBarData();
            if (barData == null || barData.size() == 0){
                return false;
            }

            chartDataList = new ArrayList<>();
            L.debug("EletricAnalysisResponse---kClass:"+kClass.getName());
            for (JsonObject jsonObject : barData){
                String date = jsonObject.get("dataTime").getAsString();
                K k = gson.fromJson(jsonObject.get(date), kClass);
                L.debug("EletricAnalysisResponse---k:"+(k == null ? null : k.getClass().getName()));
                chartDataList.add(k);
            }

            return true;
        }

        public List<K> getChartDataList() {
            return chartDataList;
        }

        public void setChartDataList(List<K> chartDataList) {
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

        public List<T> getDataList() {
            return dataList;
        }

        public void setDataList(List<T> dataList) {
            this.dataList = dataList;
        }
    }
}
