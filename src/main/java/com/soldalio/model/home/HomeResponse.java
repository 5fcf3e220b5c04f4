/*
 * Models a response whose Data payload groups alarm counts, a pending count, platform channel and
 * device values, real-time readings and a list of consumption series, all carried as strings or
 * string maps. After the fields are filled, a caller runs Data.initData. It lifts the readings out
 * of the RealTimeData wrapper into realTimeDataList and turns each ConsumptionInfo's itemData list
 * into an ordered realCharDataMap. Those two derived fields stay null until initData runs.
 * initData also reverses each itemData list in place, so the raw list order changes as a side
 * effect.
 */
package com.soldalio.model.home;

import com.soldalio.base.BaseResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Typed over the nested Data class, which carries the payload.
 */
public class HomeResponse extends BaseResponse<HomeResponse.Data> {


    /**
     * Holds three counts as strings; each starts as an empty string, so a getter returns "" rather
     * than null unless a setter has stored null.
     */
    public static class AlarmInfoMap {
        private String channelOnLineNum = "";
        private String deviceOffLineNum = "";
        private String exceedTheTimeLimitDeviceNum = "";

        public String getChannelOnLineNum() {
            return channelOnLineNum;
        }

        public void setChannelOnLineNum(String channelOnLineNum) {
            this.channelOnLineNum = channelOnLineNum;
        }

        public String getDeviceOffLineNum() {
            return deviceOffLineNum;
        }

        public void setDeviceOffLineNum(String deviceOffLineNum) {
            this.deviceOffLineNum = deviceOffLineNum;
        }

        public String getExceedTheTimeLimitDeviceNum() {
            return exceedTheTimeLimitDeviceNum;
        }

        public void setExceedTheTimeLimitDeviceNum(String exceedTheTimeLimitDeviceNum) {
            this.exceedTheTimeLimitDeviceNum = exceedTheTimeLimitDeviceNum;
        }
    }

    /**
     * Unlike AlarmInfoMap, these two fields have no default and stay null until set.
     */
    public static class PlatFormMap {
        private String channel;
        private String device;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }
    }

    public static class ConsumptionInfo {
        /**
         * Raw series points: initData reads only one key and its value from each map, and it
         * reverses this list in place.
         */
        private List<HashMap<String, String>> itemData;
        /**
         * Derived from itemData by Data.initData; null until then, and setRealCharDataMap replaces
         * it outright.
         */
        private LinkedHashMap<String, String> realCharDataMap;
        private String unit = "";
        private String dayData = "";
        private String monthData = "";
        private String yearData = "";
        private String name = "";
        private String dataCode = "";

        public LinkedHashMap<String, String> getRealCharDataMap() {
            return realCharDataMap;
        }

        public void setRealCharDataMap(LinkedHashMap<String, String> realCharDataMap) {
            this.realCharDataMap = realCharDataMap;
        }

        public String getDayData() {
            return dayData;
        }

        public void setDayData(String dayData) {
            this.dayData = dayData;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMonthData() {
            return monthData;
        }

        public void setMonthData(String monthData) {
            this.monthData = monthData;
        }

        public String getYearData() {
            return yearData;
        }

        public void setYearData(String yearData) {
            this.yearData = yearData;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public List<HashMap<String, String>> getItemData() {
            return itemData;
        }

        public void setItemData(List<HashMap<String, String>> itemData) {
            this.itemData = itemData;
        }
    }

    /**
     * One reading; maxTime and maxValue have no default and can be null, while the other four
     * fields start as empty strings.
     */
    public static class RealTimeDataBean {
        private String maxTime;
        private String realValue = "";
        private String maxValue;
        private String dataName = "";
        private String dataUnit = "";
        private String dataIcon = "";

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(String maxTime) {
            this.maxTime = maxTime;
        }

        public String getRealValue() {
            return realValue;
        }

        public void setRealValue(String realValue) {
            this.realValue = realValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDataIcon() {
            return dataIcon;
        }

        public void setDataIcon(String dataIcon) {
            this.dataIcon = dataIcon;
        }
    }

    /**
     * Wrapper whose list Data.initData assigns by reference to Data.realTimeDataList.
     */
    public static class RealTimeData {
        private List<RealTimeDataBean> data;

        public List<RealTimeDataBean> getData() {
            return data;
        }

        public void setData(List<RealTimeDataBean> data) {
            this.data = data;
        }
    }

    public static class Data {
        private AlarmInfoMap alarmInfoMap;
        private String upcomingNum = "";
        private RealTimeData realTimeData;
        private List<ConsumptionInfo> consumptionMap;
        private PlatFormMap platFormMap;
        /**
         * Set by initData to the same list object as realTimeData's data, so a change through
         * either reference shows in both; stays null if realTimeData is null and no setter was
         * called.
         */
        private List<RealTimeDataBean> realTimeDataList;


        /**
         * Must run after the payload fields are filled. Running it again re-reads realTimeData and
         * rebuilds every realCharDataMap, but the second reversal flips each itemData list back to
         * its prior order first.
         */
        public void initData() {
            // When realTimeData is null, realTimeDataList keeps whatever it held before.
            if (realTimeData != null)
                realTimeDataList = realTimeData.getData();
            initCharData();
        }

        private void initCharData() {
            // A null or empty consumptionMap leaves every realCharDataMap untouched.
            if (consumptionMap == null || consumptionMap.size() == 0) return;
            for (ConsumptionInfo consumptionInfo : consumptionMap) {
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                List<HashMap<String, String>> itemData = consumptionInfo.getItemData();
                // Reverses the list itself rather than a copy, so getItemData afterwards returns
                // the flipped order; for itemData [{a=1}, {b=2}] the map is built as {b=2, a=1}.
                Collections.reverse(itemData);
                for (HashMap<String, String> hashMap : itemData) {
                    // Only the first key the map's iterator yields is used; any further entries in
                    // that map are skipped.
                    String key = hashMap.keySet().iterator().next();
                    // A key already present from an earlier item keeps its first position in the
                    // LinkedHashMap but takes the later value.
                    linkedHashMap.put(key, hashMap.get(key));
                }
                consumptionInfo.setRealCharDataMap(linkedHashMap);
            }
        }

        public List<RealTimeDataBean> getRealTimeDataList() {
            return realTimeDataList;
        }

        public void setRealTimeDataList(List<RealTimeDataBean> realTimeDataList) {
            this.realTimeDataList = realTimeDataList;
        }

        public AlarmInfoMap getAlarmInfoMap() {
            return alarmInfoMap;
        }

        public void setAlarmInfoMap(AlarmInfoMap alarmInfoMap) {
            this.alarmInfoMap = alarmInfoMap;
        }

        public String getUpcomingNum() {
            return upcomingNum;
        }

        public void setUpcomingNum(String upcomingNum) {
            this.upcomingNum = upcomingNum;
        }

        public RealTimeData getRealTimeData() {
            return realTimeData;
        }

        public void setRealTimeData(RealTimeData realTimeData) {
            this.realTimeData = realTimeData;
        }

        public List<ConsumptionInfo> getConsumptionMap() {
            return consumptionMap;
        }

        public void setConsumptionMap(List<ConsumptionInfo> consumptionMap) {
            this.consumptionMap = consumptionMap;
        }

        public PlatFormMap getPlatFormMap() {
            return platFormMap;
        }

        public void setPlatFormMap(PlatFormMap platFormMap) {
            this.platFormMap = platFormMap;
        }
    }
}
