/*
 * Holds one page of sampling times for the waveform time picker: records are the entries on this
 * page, and total is the count over all pages.
 */
package com.soldalio.model.device;

import java.util.List;

/**
 * One page of waveform sampling times of a key device.
 */
public class DeviceTimeDataResponse {
    private List<TimeRecordsEntity> records;
    /**
     * Integer, not int, so an absent total stays null and must be checked before unboxing.
     */
    private Integer total;

    public List<TimeRecordsEntity> getRecords() {
        return records;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * A sampling time with its id. selected is local state for the time picker.
     */
    public static class TimeRecordsEntity {
        private String date;
        private String dateId;
        /**
         * False on every new record, so a picker must restore the choice after each reload.
         */
        private boolean selected;

        public String getDate() {
            return date;
        }

        public String getDateId() {
            return dateId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
