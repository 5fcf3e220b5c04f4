/*
 * One row of the time-of-use cost table. Gson parses it from dataList, and the time response's
 * initData serializes it back, turning each of its eleven String fields into a column key that
 * holds the longest value seen.
 */
package com.soldalio.model.energyunit.eletricanalysis;

public class TimeEletricCostTable {

    /**
     * The "" defaults keep every field present when Gson serializes the row, because null fields
     * are omitted. They also give getAsString a value for fields the server leaves out.
     */
    private String sharpCost = "";//尖费用
    private String zyjdd = "";//尖电度
    private String proDate = "";//日期
    private String valleyCost = "";//谷费用
    private String flatCost = "";//平费用
    private String zyfdd = "";//平电度
    private String zyvdd = "";//谷电度
    private String zypdd = "";//峰电度
    private String peakCost = "";//峰费用

    /**
     * These two fields sit in the same object as the cost and amount columns, so they also get
     * entries in the longest-string map.
     */
    private String countStartDate = "";//开始日期
    private String countEndDate = "";//结束日期

    public String getCountStartDate() {
        return countStartDate;
    }

    public void setCountStartDate(String countStartDate) {
        this.countStartDate = countStartDate;
    }

    public String getCountEndDate() {
        return countEndDate;
    }

    public void setCountEndDate(String countEndDate) {
        this.countEndDate = countEndDate;
    }

    public String getSharpCost() {
        return sharpCost;
    }
    public void setSharpCost(String sharpCost) {
        this.sharpCost = sharpCost;
    }
    public String getZyjdd() {
        return zyjdd;
    }
    public void setZyjdd(String zyjdd) {
        this.zyjdd = zyjdd;
    }
    public String getProDate() {
        return proDate;
    }
    public void setProDate(String proDate) {
        this.proDate = proDate;
    }
    public String getValleyCost() {
        return valleyCost;
    }
    public void setValleyCost(String valleyCost) {
        this.valleyCost = valleyCost;
    }
    public String getFlatCost() {
        return flatCost;
    }
    public void setFlatCost(String flatCost) {
        this.flatCost = flatCost;
    }
    public String getZyfdd() {
        return zyfdd;
    }
    public void setZyfdd(String zyfdd) {
        this.zyfdd = zyfdd;
    }
    public String getZyvdd() {
        return zyvdd;
    }
    public void setZyvdd(String zyvdd) {
        this.zyvdd = zyvdd;
    }
    public String getZypdd() {
        return zypdd;
    }
    public void setZypdd(String zypdd) {
        this.zypdd = zypdd;
    }
    public String getPeakCost() {
        return peakCost;
    }
    public void setPeakCost(String peakCost) {
        this.peakCost = peakCost;
    }
}
