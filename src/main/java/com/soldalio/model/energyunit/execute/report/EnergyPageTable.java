/*
 * Holds one data item's report figures as strings: its code, name and unit; current and previous
 * limits; consumption and kpi with their changes; and daily average and maximum consumption with
 * the maximum's time. EnergyPage.getTableItemList reads the name, the unit, the three current
 * values and the three daily ones into one table column. No value is parsed or checked here.
 */
package com.soldalio.model.energyunit.execute.report;

public class EnergyPageTable {
    /**
     * Plain bean: setters store and getters return the string as given, null included.
     */
    private String dataCode;
    private String dataName;
    private String dataUnitName;
    /**
     * Consumption and kpi each have current, last and change fields; limit has only current and
     * last.
     */
    private String currentLimit;
    private String lastLimit;
    private String currentConsume;
    private String lastConsume;
    private String consumeChange;
    private String currentKpi;
    private String lastKpi;
    private String kpiChange;
    /**
     * The three daily fields fill the last three cells of an EnergyPage column: average, maximum
     * and its time.
     */
    private String avgDayConsume;
    private String maxDayConsume;
    /**
     * Passed to the table as is, so its format is whatever the payload carries.
     */
    private String maxDayConsumeTime;

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataUnitName() {
        return dataUnitName;
    }

    public void setDataUnitName(String dataUnitName) {
        this.dataUnitName = dataUnitName;
    }

    public String getCurrentLimit() {
        return currentLimit;
    }

    public void setCurrentLimit(String currentLimit) {
        this.currentLimit = currentLimit;
    }

    public String getLastLimit() {
        return lastLimit;
    }

    public void setLastLimit(String lastLimit) {
        this.lastLimit = lastLimit;
    }

    public String getCurrentConsume() {
        return currentConsume;
    }

    public void setCurrentConsume(String currentConsume) {
        this.currentConsume = currentConsume;
    }

    public String getLastConsume() {
        return lastConsume;
    }

    public void setLastConsume(String lastConsume) {
        this.lastConsume = lastConsume;
    }

    public String getConsumeChange() {
        return consumeChange;
    }

    public void setConsumeChange(String consumeChange) {
        this.consumeChange = consumeChange;
    }

    public String getCurrentKpi() {
        return currentKpi;
    }

    public void setCurrentKpi(String currentKpi) {
        this.currentKpi = currentKpi;
    }

    public String getLastKpi() {
        return lastKpi;
    }

    public void setLastKpi(String lastKpi) {
        this.lastKpi = lastKpi;
    }

    public String getKpiChange() {
        return kpiChange;
    }

    public void setKpiChange(String kpiChange) {
        this.kpiChange = kpiChange;
    }

    public String getAvgDayConsume() {
        return avgDayConsume;
    }

    public void setAvgDayConsume(String avgDayConsume) {
        this.avgDayConsume = avgDayConsume;
    }

    public String getMaxDayConsume() {
        return maxDayConsume;
    }

    public void setMaxDayConsume(String maxDayConsume) {
        this.maxDayConsume = maxDayConsume;
    }

    public String getMaxDayConsumeTime() {
        return maxDayConsumeTime;
    }

    public void setMaxDayConsumeTime(String maxDayConsumeTime) {
        this.maxDayConsumeTime = maxDayConsumeTime;
    }
}
