/*
 * Holds one chart point's values as strings. ChartInfoItem.getEntry reads consume, limit and
 * excess for bars, and kpi for lines.
 */
package com.soldalio.model.energyunit.execute;

public class YValue {

    private String consume;
    private String cycleEnd;
    private String cycleStart;
    private String excess;
    private String kpi;
    private String limit;

    private String readd;

    /**
     * Checks only cycleEnd, excess, limit and kpi. A value with only consume, cycleStart or readd
     * set still counts as null, and getEntry then returns no point for it.
     */
    public boolean isNull() {
        return cycleEnd == null && excess == null && limit == null && kpi == null;
    }

    public String getCycleEnd() {
        return cycleEnd;
    }

    public void setCycleEnd(String cycleEnd) {
        this.cycleEnd = cycleEnd;
    }

    public String getExcess() {
        return excess;
    }

    public void setExcess(String excess) {
        this.excess = excess;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCycleStart() {
        return cycleStart;
    }

    public void setCycleStart(String cycleStart) {
        this.cycleStart = cycleStart;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getReadd() {
        return readd;
    }

    public void setReadd(String readd) {
        this.readd = readd;
    }

    public String getKpi() {
        return kpi;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }
}
