/*
 * Wraps in BaseResponse a Data page whose records are daily maximum demand readings. Each Record
 * holds active, idle and apparent demand, each with its own unit. Every Record field has a setter,
 * so records can be built locally. Data has only setRecords and no getter, and the unit fields
 * have setters but no getters.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * Maximum demand records, one per day. Values and units are display strings.
 */
public class DemandInfoResponse extends BaseResponse<DemandInfoResponse.Data> {

    public static class Data {
        /**
         * Write-only within this class: setRecords replaces the list, and nothing here reads it
         * back.
         */
        private List<Record> records;

        public void setRecords(List<Record> records) {
            this.records = records;
        }
    }

    public static class Record {
        /**
         * The day of the reading as text; it is stored without parsing or a format check.
         */
        private String dateOccur;
        private String maxActiveDemand;
        /**
         * Each demand value has a matching unit field. Set them together, since nothing here
         * converts a value between units.
         */
        private String maxActiveDemandUnit;
        private String maxIdleDemand;
        private String maxIdleDemandUnit;
        private String maxApparentDemand;
        private String maxApparentDemandUnit;

        public String getDateOccur() {
            return dateOccur;
        }

        public void setDateOccur(String dateOccur) {
            this.dateOccur = dateOccur;
        }

        public String getMaxActiveDemand() {
            return maxActiveDemand;
        }

        public void setMaxActiveDemand(String maxActiveDemand) {
            this.maxActiveDemand = maxActiveDemand;
        }

        /**
         * Only a setter exists for each unit field; no getter reads it back.
         */
        public void setMaxActiveDemandUnit(String maxActiveDemandUnit) {
            this.maxActiveDemandUnit = maxActiveDemandUnit;
        }

        public String getMaxIdleDemand() {
            return maxIdleDemand;
        }

        public void setMaxIdleDemand(String maxIdleDemand) {
            this.maxIdleDemand = maxIdleDemand;
        }

        public void setMaxIdleDemandUnit(String maxIdleDemandUnit) {
            this.maxIdleDemandUnit = maxIdleDemandUnit;
        }

        public String getMaxApparentDemand() {
            return maxApparentDemand;
        }

        public void setMaxApparentDemand(String maxApparentDemand) {
            this.maxApparentDemand = maxApparentDemand;
        }

        public void setMaxApparentDemandUnit(String maxApparentDemandUnit) {
            this.maxApparentDemandUnit = maxApparentDemandUnit;
        }
    }
}
