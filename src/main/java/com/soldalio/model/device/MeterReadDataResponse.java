/*
 * Holds a list of meter readings as the payload of BaseResponse and implements IDataMaxWidth so
 * table code can size columns. initData walks the readings and keeps, per column key, the longest
 * text seen, storing the string itself rather than a length; the width array and title map are
 * only stored here for other code to fill and read. Each Data is a selectable grid item whose item
 * type is its unit, and its MeterData holds the four displayed values.
 */
package com.soldalio.model.device;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.eletricanalysis.IDataMaxWidth;
import com.soldalio.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeterReadDataResponse extends BaseResponse<List<MeterReadDataResponse.Data>> implements IDataMaxWidth {
    /**
     * Keys are the fixed names dataName, startNum, endNum and accumulateNum; values are sample
     * strings, not numbers.
     */
    private Map<String, String> maxItemLengthStrMap = new HashMap<>();
    private int[] maxItemWidths;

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
    public boolean initData() {
        List<Data> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            return false;
        }

        // The map is not cleared first, so calling initData again, or after
        // setMaxItemLengthStrMap, keeps any longer string from before.
        for (Data data : dataList) {
            // Each Data needs a non-null meterReading, and startNum, endNum and accumulateNum need
            // to be non-null, because their lengths are read directly.
            String dataName = Utils.addBracket(data.getMeterReading().getDataName(), data.getDataUnit());
            String startNum = data.getMeterReading().getStartNum();
            String endNum = data.getMeterReading().getEndNum();
            String accNum = data.getMeterReading().getAccumulateNum();

            // An empty or missing entry always takes the new string; otherwise only a strictly
            // longer one replaces it, so on ties the first wins. Example: startNum "12.5", then
            // "100.25", then "999.99" leaves "100.25".
            if (TextUtils.isEmpty(maxItemLengthStrMap.get("dataName")) || dataName.length() > maxItemLengthStrMap.get("dataName").length()) {
                maxItemLengthStrMap.put("dataName", dataName);
            }
            if (TextUtils.isEmpty(maxItemLengthStrMap.get("startNum")) || startNum.length() > maxItemLengthStrMap.get("startNum").length()) {
                maxItemLengthStrMap.put("startNum", startNum);
            }
            if (TextUtils.isEmpty(maxItemLengthStrMap.get("endNum")) || endNum.length() > maxItemLengthStrMap.get("endNum").length()) {
                maxItemLengthStrMap.put("endNum", endNum);
            }
            if (TextUtils.isEmpty(maxItemLengthStrMap.get("accumulateNum")) || accNum.length() > maxItemLengthStrMap.get("accumulateNum").length()) {
                maxItemLengthStrMap.put("accumulateNum", accNum);
            }
        }
        return true;
    }

    /**
     * Gson's LinkedTreeMap keeps insertion order, so titles come back in the order they were put.
     */
    private LinkedTreeMap<String, String> titleMap = new LinkedTreeMap<>();
    @Override
    public LinkedTreeMap<String, String> getTitleMap() {
        return titleMap;
    }

    @Override
    public void setTitleMap(LinkedTreeMap<String, String> titleMap) {
        this.titleMap = titleMap;
    }

    /**
     * All string fields start as "", so a Data built without input returns empty strings, but
     * meterReading starts null.
     */
    public static class Data extends SelectableGridItem{
        private String id = "";
        private String dataFirstType = "";
        private String dataSecondType = "";
        private String coefficient = "";
        private String unitFirst = "";
        private String unitSecond = "";

        /**
         * Doubles as the grid item type and as the unit bracketed onto dataName in initData.
         */
        private String dataUnit="";

        private String paramType = "";
        private String collectFrequency = "";
        private MeterData meterReading;

        private String itemName="";
        private String itemValue="";

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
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

        public MeterData getMeterReading() {
            return meterReading;
        }

        public void setMeterReading(MeterData meterReading) {
            this.meterReading = meterReading;
        }

        /**
         * Aliases dataUnit, so setItemType changes the unit initData adds to the data name.
         */
        @Override
        public String getItemType() {
            return dataUnit;
        }

        @Override
        public void setItemType(String itemType) {
            dataUnit=itemType;
        }

        @Override
        public String getItemValue() {
            return itemName;
        }

        @Override
        public void setItemValue(String itemValue) {
            this.itemName=itemValue;
        }

        @Override
        public String getItemName() {
            return itemName;
        }

        @Override
        public void setItemName(String itemName) {
            this.itemName=itemName;
        }
    }

    /**
     * Four display values for one reading, each defaulting to "" so initData's length checks work
     * on a fresh instance.
     */
    public static class MeterData {
        private String dataName = "", startNum = "", endNum = "", accumulateNum = "";

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getStartNum() {
            return startNum;
        }

        public void setStartNum(String startNum) {
            this.startNum = startNum;
        }

        public String getEndNum() {
            return endNum;
        }

        public void setEndNum(String endNum) {
            this.endNum = endNum;
        }

        public String getAccumulateNum() {
            return accumulateNum;
        }

        public void setAccumulateNum(String accumulateNum) {
            this.accumulateNum = accumulateNum;
        }
    }
}
