/*
 * Models a response whose payload, through BaseResponse, is a list of real-time readings, each a
 * selectable grid item. Data keeps a reading's type, unit, coefficient and current value as
 * strings, and maps the grid's generic name, type and value accessors onto those fields.
 * updateData refreshes an entry in place from another one, which keeps the entry's selection and
 * display name. The analysisRule flag decides whether the grid sees a unit at all.
 */
package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class RealTimeDataResponse extends BaseResponse<List<RealTimeDataResponse.Data>> {

    /**
     * Most string fields start as empty strings. dataUnit, unitFirst, unitSecond, itemName and
     * rteqDizbList start as null.
     */
    public static class Data extends SelectableGridItem {
        private String id = "";
        private String dataFirstType = "";
        private String dataSecondType = "";
        private String coefficient = "";
        private String dataUnit;
        private String unitFirst;
        private String unitSecond;
        private String paramType = "";
        private String collectFrequency = "";
        private String currentValue = "";
        private String itemName;
        private String itemValue;
        private List<LinkedHashMap<String, String>> rteqDizbList;
        /**
         * Plain int flag. The only value the shown code tests is 1, which hides the unit in
         * getItemType.
         */
        private int analysisRule = 0;

        /**
         * Copies every field of data except itemName, itemValue and the inherited isSelected, so a
         * name set through setItemName and the selection flag survive a refresh. The list is
         * assigned by reference, so both entries share one list afterwards. A null data throws
         * NullPointerException on the first read.
         */
        public void updateData(Data data) {
            this.id = data.id;
            this.dataFirstType = data.dataFirstType;
            this.dataSecondType = data.dataSecondType;
            this.coefficient = data.coefficient;
            this.dataUnit = data.dataUnit;
            this.unitFirst = data.unitFirst;
            this.unitSecond = data.unitSecond;
            this.paramType = data.paramType;
            this.collectFrequency = data.collectFrequency;
            this.currentValue = data.currentValue;
            this.rteqDizbList = data.rteqDizbList;
            analysisRule = data.analysisRule;
        }

        public int getAnalysisRule() {
            return analysisRule;
        }

        public void setAnalysisRule(int analysisRule) {
            this.analysisRule = analysisRule;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDataFirstType() {
            return dataFirstType;
        }

        public void setDataFirstType(String dataFirstType) {
            this.dataFirstType = dataFirstType;
        }

        public String getDataSecondType() {
            return dataSecondType;
        }

        public void setDataSecondType(String dataSecondType) {
            this.dataSecondType = dataSecondType;
        }

        public String getCoefficient() {
            return coefficient;
        }

        public void setCoefficient(String coefficient) {
            this.coefficient = coefficient;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getUnitFirst() {
            return unitFirst;
        }

        public void setUnitFirst(String unitFirst) {
            this.unitFirst = unitFirst;
        }

        public String getUnitSecond() {
            return unitSecond;
        }

        public void setUnitSecond(String unitSecond) {
            this.unitSecond = unitSecond;
        }

        public String getParamType() {
            return paramType;
        }

        public void setParamType(String paramType) {
            this.paramType = paramType;
        }

        public String getCollectFrequency() {
            return collectFrequency;
        }

        public void setCollectFrequency(String collectFrequency) {
            this.collectFrequency = collectFrequency;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }

        public List<LinkedHashMap<String, String>> getRteqDizbList() {
            return rteqDizbList;
        }

        public void setRteqDizbList(List<LinkedHashMap<String, String>> rteqDizbList) {
            this.rteqDizbList = rteqDizbList;
        }

        @Override
        public String getItemType() {
            // With analysisRule 1 the grid type is always the empty string. With any other value,
            // for example 0 with dataUnit "kWh", it is "kWh".
            return analysisRule==1?"":dataUnit;
        }

        @Override
        public void setItemType(String itemType) {
            // Writes dataUnit, the same field getDataUnit reads, so the value only shows here
            // while analysisRule is not 1.
            this.dataUnit = itemType;
        }

        @Override
        public String getItemValue() {
            // The grid value and currentValue are one field, so setItemValue and setCurrentValue
            // overwrite each other.
            return currentValue;
        }

        @Override
        public void setItemValue(String itemValue) {
            this.currentValue = itemValue;
        }

        @Override
        public String getItemName() {
            return itemName;
        }

        @Override
        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
