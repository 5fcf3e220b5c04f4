/*
 * Carries an operation analysis result: a flag and a list of OperateData entries. Each entry names
 * a run body with its id, rule id and run interval, and holds the EnergyItem values measured for
 * it.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

public class EnergyOperateResponse {

    private String flag;
    private List<OperateData> operationAnalysis;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<OperateData> getOperationAnalysis() {
        return operationAnalysis;
    }

    public void setOperationAnalysis(List<OperateData> operationAnalysis) {
        this.operationAnalysis = operationAnalysis;
    }

    /**
     * One analysed run body. Its fields are strings apart from the item list.
     */
    public static class OperateData {
        private String id;
        private String ruleId;
        private String runBodyName;
        private String runInterval;
        /**
         * Despite its name, this field holds a list of EnergyItem entries rather than a map.
         */
        private List<EnergyItem> map;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getRunBodyName() {
            return runBodyName;
        }

        public void setRunBodyName(String runBodyName) {
            this.runBodyName = runBodyName;
        }

        public String getRunInterval() {
            return runInterval;
        }

        public void setRunInterval(String runInterval) {
            this.runInterval = runInterval;
        }

        public List<EnergyItem> getMap() {
            return map;
        }

        public void setMap(List<EnergyItem> map) {
            this.map = map;
        }
    }

}
