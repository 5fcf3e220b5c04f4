/*
 * Response whose payload is one cost result: totals for the basic, collection, electricity and
 * factor-standard parts, a rule id, a cost unit and three record flags, all as strings. No field
 * has a default, so each getter returns null until set. Any arithmetic on these values must parse
 * them first, because the accessors do no conversion or checking.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

public class CalculateCostInfoResponse extends BaseResponse<CalculateCostInfoResponse.Data> {

    public static class Data {
        /**
         * Cost figures stay as strings, so their format and precision are exactly what was set.
         */
        private String basicCountCost;
        private String collectionCountCost;
        /**
         * Plain string id. This class does not look it up or check it against anything.
         */
        private String costRuleId;
        private String costUnit;
        private String elecCountCost;
        private String factorStandardCountCost;
        /**
         * Three companion strings whose names pair with the basic, collection and factor-standard
         * costs. The shown code gives them no fixed values and never compares them.
         */
        private String recordBasicIsCount;
        private String recordCollectionIsCount;
        private String recordFactorStandardIsCount;

        public String getCollectionCountCost() {
            return collectionCountCost;
        }

        public void setCollectionCountCost(String collectionCountCost) {
            this.collectionCountCost = collectionCountCost;
        }

        public String getCostUnit() {
            return costUnit;
        }

        public void setCostUnit(String costUnit) {
            this.costUnit = costUnit;
        }

        public String getRecordBasicIsCount() {
            return recordBasicIsCount;
        }

        public void setRecordBasicIsCount(String recordBasicIsCount) {
            this.recordBasicIsCount = recordBasicIsCount;
        }

        public String getBasicCountCost() {
            return basicCountCost;
        }

        public void setBasicCountCost(String basicCountCost) {
            this.basicCountCost = basicCountCost;
        }

        public String getElecCountCost() {
            return elecCountCost;
        }

        public void setElecCountCost(String elecCountCost) {
            this.elecCountCost = elecCountCost;
        }

        public String getCostRuleId() {
            return costRuleId;
        }

        public void setCostRuleId(String costRuleId) {
            this.costRuleId = costRuleId;
        }

        public String getRecordFactorStandardIsCount() {
            return recordFactorStandardIsCount;
        }

        public void setRecordFactorStandardIsCount(String recordFactorStandardIsCount) {
            this.recordFactorStandardIsCount = recordFactorStandardIsCount;
        }

        public String getRecordCollectionIsCount() {
            return recordCollectionIsCount;
        }

        public void setRecordCollectionIsCount(String recordCollectionIsCount) {
            this.recordCollectionIsCount = recordCollectionIsCount;
        }

        public String getFactorStandardCountCost() {
            return factorStandardCountCost;
        }

        public void setFactorStandardCountCost(String factorStandardCountCost) {
            this.factorStandardCountCost = factorStandardCountCost;
        }
    }
}
