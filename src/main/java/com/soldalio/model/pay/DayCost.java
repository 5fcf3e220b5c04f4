/*
 * Models a cost summary: a total sum, a unit and a list of per-day entries. Each DayCostInfo keeps
 * its figures as strings, a chart-visibility flag, and a short date that getSimpleDate derives
 * from the full date on first request and then caches.
 */
package com.soldalio.model.pay;

import android.text.TextUtils;

import java.util.List;

public class DayCost {

    /**
     * sum and unit are stored as given; nothing here checks that sum matches the entries in data.
     */
    private String sum;
    private String unit;
    private List<DayCostInfo> data;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public List<DayCostInfo> getData() {
        return data;
    }

    public void setData(List<DayCostInfo> data) {
        this.data = data;
    }

    /**
     * One day's entry; apart from the chart flag and the cached short date, every field is a
     * string passed through unchanged.
     */
    public static class DayCostInfo {

        private String date;
        private String peakValue;
        private String peakPercent;
        private String flatValue;
        private String valleyValue;
        private String sharpValue;
        private String sharpPercent;
        private String valleyPercent;
        private String value;
        private String flatPercent;
        private String deepValleyValue;
        private String deepValleyPercent;
        /**
         * Starts false and changes only through setChartShow; the isChartShow/setChartShow pair
         * exposes it as the bean property chartShow.
         */
        private boolean isChartShow;
        /**
         * Null until set or derived; once non-empty, it takes precedence over date.
         */
        private String simpleDate;

        public boolean isChartShow() {
            return isChartShow;
        }

        public void setChartShow(boolean chartShow) {
            isChartShow = chartShow;
        }

        /**
         * Returns a stored non-empty value first; otherwise, if date has more than five
         * characters, drops its first five and caches the rest, so a date shaped YYYY-MM-DD gives
         * MM-DD. A null date or one of five characters or fewer leaves simpleDate as it was, so
         * the result is then null or empty. Because the value is cached, a later setDate does not
         * change it unless setSimpleDate is called with null or an empty string first.
         */
        public String getSimpleDate() {
            if (!TextUtils.isEmpty(simpleDate)) {
                return simpleDate;
            }
            if (!TextUtils.isEmpty(date) && date.length() > 5) {
                simpleDate = date.substring(5);
            }
            return simpleDate;
        }

        public void setSimpleDate(String simpleDate) {
            this.simpleDate = simpleDate;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPeakValue() {
            return peakValue;
        }

        public void setPeakValue(String peakValue) {
            this.peakValue = peakValue;
        }

        public String getPeakPercent() {
            return peakPercent;
        }

        public void setPeakPercent(String peakPercent) {
            this.peakPercent = peakPercent;
        }

        public String getFlatValue() {
            return flatValue;
        }

        public void setFlatValue(String flatValue) {
            this.flatValue = flatValue;
        }

        public String getValleyValue() {
            return valleyValue;
        }

        public void setValleyValue(String valleyValue) {
            this.valleyValue = valleyValue;
        }

        public String getSharpValue() {
            return sharpValue;
        }

        public void setSharpValue(String sharpValue) {
            this.sharpValue = sharpValue;
        }

        public String getSharpPercent() {
            return sharpPercent;
        }

        public void setSharpPercent(String sharpPercent) {
            this.sharpPercent = sharpPercent;
        }

        public String getValleyPercent() {
            return valleyPercent;
        }

        public void setValleyPercent(String valleyPercent) {
            this.valleyPercent = valleyPercent;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFlatPercent() {
            return flatPercent;
        }

        public void setFlatPercent(String flatPercent) {
            this.flatPercent = flatPercent;
        }

        public String getDeepValleyValue() {
            return deepValleyValue;
        }

        public void setDeepValleyValue(String deepValleyValue) {
            this.deepValleyValue = deepValleyValue;
        }

        public String getDeepValleyPercent() {
            return deepValleyPercent;
        }

        public void setDeepValleyPercent(String deepValleyPercent) {
            this.deepValleyPercent = deepValleyPercent;
        }
    }
}
