/*
 * One row of the power factor table. Gson fills it from dataList, and the response's initData
 * serializes it again to find each column's longest text. Every field is a String, which that step
 * relies on because it reads each serialized value with getAsString.
 */
package com.soldalio.model.energyunit.eletricanalysis;

public class PowerFactorTable {

    /**
     * The empty-string defaults matter. Gson leaves keys absent from the JSON at these values, and
     * its serializer keeps them, so all nine field names appear as keys in the longest-string map.
     * A field set to null by an explicit JSON null drops out of that map.
     */
    private String proDate = "";//日期
    private String countStartDate = "";//开始日期
    private String countEndDate = "";//结束日期
    private String glyss = "";//功率因数
    private String factorStandard = "";//功率因数标准
    private String zygdd = "";
    private String wgsum = "";//无功
    private String rewardsPunishmentNum = "";//奖惩基数
    private String factorStandardCountCost = "";//标准计费量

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

    public String getFactorStandardCountCost() {
        return factorStandardCountCost;
    }

    public void setFactorStandardCountCost(String factorStandardCountCost) {
        this.factorStandardCountCost = factorStandardCountCost;
    }

    public String getRewardsPunishmentNum() {
        return rewardsPunishmentNum;
    }

    public void setRewardsPunishmentNum(String rewardsPunishmentNum) {
        this.rewardsPunishmentNum = rewardsPunishmentNum;
    }

    public String getWgsum() {
        return wgsum;
    }

    public void setWgsum(String wgsum) {
        this.wgsum = wgsum;
    }

    public String getProDate() {
        return proDate;
    }
    public void setProDate(String proDate) {
        this.proDate = proDate;
    }
    public String getZygdd() {
        return zygdd;
    }
    public void setZygdd(String zygdd) {
        this.zygdd = zygdd;
    }
    public String getGlyss() {
        return glyss;
    }
    public void setGlyss(String glyss) {
        this.glyss = glyss;
    }
    public String getFactorStandard() {
        return factorStandard;
    }
    public void setFactorStandard(String factorStandard) {
        this.factorStandard = factorStandard;
    }
}
