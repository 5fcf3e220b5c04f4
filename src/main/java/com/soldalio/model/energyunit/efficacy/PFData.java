/*
 * Holds a serializable result bundle: lists of string values (pfList, normpfList, dateList), a
 * list of PFTable rows, unit labels, one Advice and one Fee, all reached through plain getters and
 * setters. Every value, numbers and dates included, is kept as a String, so any formatting or
 * parsing happens where these objects are filled or read. Setters store the given reference and
 * getters return it, so lists are shared with the caller rather than copied. Any field that is
 * never set stays null.
 */
package com.soldalio.model.energyunit.efficacy;

import java.io.Serializable;
import java.util.List;

/**
 * PFData and its three nested classes all implement Serializable without declaring
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or renaming
 * a field changes that value, and instances serialized earlier then fail to read back. The lists
 * serialize only if the List implementations put into them are themselves serializable, as
 * ArrayList is.
 */
public class PFData implements Serializable {
    /**
     * pfList, normpfList and dateList are independent lists; nothing here checks that they have
     * the same length or that index i in one matches index i in another.
     */
    private List<String> pfList;
    private List<String> normpfList;
    /**
     * There is one string per PFData here, unlike the per-row wgsum in PFTable; nothing links the
     * two except the name.
     */
    private String wgsumUint;
    private List<PFTable> dataList;
    private String zygddUint;
    private String toAdjustTheElectricityBillUnit;//调整电费单位
    private Advice jydata;//建议
    private List<String> dateList;//月份按时间区间

    public Advice getJydata() {
        return jydata;
    }

    public void setJydata(Advice jydata) {
        this.jydata = jydata;
    }

    public String getWgsumUint() {
        return wgsumUint;
    }

    public void setWgsumUint(String wgsumUint) {
        this.wgsumUint = wgsumUint;
    }

    public List<String> getPfList() {
        return pfList;
    }

    public void setPfList(List<String> pfList) {
        this.pfList = pfList;
    }

    public List<String> getNormpfList() {
        return normpfList;
    }

    public void setNormpfList(List<String> normpfList) {
        this.normpfList = normpfList;
    }

    public List<PFTable> getDataList() {
        return dataList;
    }

    public void setDataList(List<PFTable> dataList) {
        this.dataList = dataList;
    }

    public String getZygddUint() {
        return zygddUint;
    }

    public void setZygddUint(String zygddUint) {
        this.zygddUint = zygddUint;
    }

    public String getToAdjustTheElectricityBillUnit() {
        return toAdjustTheElectricityBillUnit;
    }

    public void setToAdjustTheElectricityBillUnit(String toAdjustTheElectricityBillUnit) {
        this.toAdjustTheElectricityBillUnit = toAdjustTheElectricityBillUnit;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public Fee getLtdata() {
        return ltdata;
    }

    public void setLtdata(Fee ltdata) {
        this.ltdata = ltdata;
    }

    /**
     * ltdata is declared below its accessors but behaves like the other fields: it is null until
     * setLtdata is called, and it holds a single Fee rather than a list.
     */
    private Fee ltdata;

    /**
     * Fee is a static nested class, so it can be created and serialized without a PFData. Its
     * factorStandardCountCost and feeDecreaseStrength share names with PFTable fields, but they
     * are separate strings that are not kept in step with any row.
     */
    public static class Fee implements Serializable {
        private String recordFactorStandard;
        private String col;
        private String realityPowerFactor;
        private String factorStandardCountCost;
        private String feeDecreaseStrength;

        public String getRecordFactorStandard() {
            return recordFactorStandard;
        }

        public void setRecordFactorStandard(String recordFactorStandard) {
            this.recordFactorStandard = recordFactorStandard;
        }

        public String getRealityPowerFactor() {
            return realityPowerFactor;
        }

        public void setRealityPowerFactor(String realityPowerFactor) {
            this.realityPowerFactor = realityPowerFactor;
        }

        public String getCol() {
            return col;
        }

        public void setCol(String col) {
            this.col = col;
        }

        public String getFactorStandardCountCost() {
            return factorStandardCountCost;
        }

        public void setFactorStandardCountCost(String factorStandardCountCost) {
            this.factorStandardCountCost = factorStandardCountCost;
        }

        public String getFeeDecreaseStrength() {
            return feeDecreaseStrength;
        }

        public void setFeeDecreaseStrength(String feeDecreaseStrength) {
            this.feeDecreaseStrength = feeDecreaseStrength;
        }
    }

    /**
     * Advice holds just two strings, pf and jy; as a static nested class it needs no enclosing
     * PFData.
     */
    public static class Advice implements Serializable {
        private String pf;
        private String jy;

        public String getPf() {
            return pf;
        }

        public void setPf(String pf) {
            this.pf = pf;
        }

        public String getJy() {
            return jy;
        }

        public void setJy(String jy) {
            this.jy = jy;
        }
    }

    /**
     * PFTable is one row of dataList, and each field is a preformatted String. countStartDate and
     * countEndDate are therefore never compared or ordered here, and an empty or missing value
     * stays exactly as given.
     */
    public static class PFTable implements Serializable {
        private String countStartDate;//统计时间开始
        private String countEndDate;//统计时间结束
        private String factorStandard;//功率因素标准
        private String rewardsPunishmentNum;//奖罚点数
        private String factorStandardCountCost;//按功率因素标准计算电费(元)
        private String feeDecreaseStrength;//调整后的电费金额
        private String proDate;//日期
        private String wgsum;//无功功率
        private String zygdd;//有功电度
        private String glyss;//功率因数

        public String getCountStartDate() {
            return countStartDate;
        }

        public void setCountStartDate(String countStartDate) {
            this.countStartDate = countStartDate;
        }

        public String getProDate() {
            return proDate;
        }

        public void setProDate(String proDate) {
            this.proDate = proDate;
        }

        public String getWgsum() {
            return wgsum;
        }

        public void setWgsum(String wgsum) {
            this.wgsum = wgsum;
        }

        public String getZygdd() {
            return zygdd;
        }

        public void setZygdd(String zygdd) {
            this.zygdd = zygdd;
        }

        public String getRewardsPunishmentNum() {
            return rewardsPunishmentNum;
        }

        public void setRewardsPunishmentNum(String rewardsPunishmentNum) {
            this.rewardsPunishmentNum = rewardsPunishmentNum;
        }

        public String getGlyss() {
            return glyss;
        }

        public void setGlyss(String glyss) {
            this.glyss = glyss;
        }

        public String getCountEndDate() {
            return countEndDate;
        }

        public void setCountEndDate(String countEndDate) {
            this.countEndDate = countEndDate;
        }

        public String getFactorStandard() {
            return factorStandard;
        }

        public void setFactorStandard(String factorStandard) {
            this.factorStandard = factorStandard;
        }

        public String getFactorStandardCountCost() {
            return factorStandardCountCost;
        }

        public void setFactorStandardCountCost(String factorStandardCountCost) {
            this.factorStandardCountCost = factorStandardCountCost;
        }

        public String getFeeDecreaseStrength() {
            return feeDecreaseStrength;
        }

        public void setFeeDecreaseStrength(String feeDecreaseStrength) {
            this.feeDecreaseStrength = feeDecreaseStrength;
        }
    }
}
