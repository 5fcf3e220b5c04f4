/*
 * Response model whose payload is a list of Data entries. Each entry pairs a TotalData summary
 * with a list of Item rows and a four-slot int array for widths. These classes only hold values.
 * Nothing here fills maxItemWidth or derives the totals from the rows.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ShareResultResponse extends BaseResponse<List<ShareResultResponse.Data>> {

    public static class Data{
        private TotalData sumData;
        /**
         * Package-private rather than private, so code in the same package can reach it directly
         * as well as through the accessors.
         */
        List<Item> initList = new ArrayList<>();

        /**
         * Four slots that start at zero. No code here writes them, so they stay zero until
         * setMaxItemWidth is called or a caller changes the returned array.
         */
        private int[] maxItemWidth = new int[4];

        /**
         * Returns the live array rather than a copy, so writes by the caller show up here.
         */
        public int[] getMaxItemWidth() {
            return maxItemWidth;
        }

        public void setMaxItemWidth(int[] maxItemWidth) {
            this.maxItemWidth = maxItemWidth;
        }

        public TotalData getSumData() {
            return sumData;
        }

        public void setSumData(TotalData sumData) {
            this.sumData = sumData;
        }

        public List<Item> getInitList() {
            return initList;
        }

        public void setInitList(List<Item> initList) {
            this.initList = initList;
        }
    }

    /**
     * One row with an orgName and three string values. Each starts as "", so an unset field reads
     * as empty rather than null.
     */
    public static class Item{
        private String orgName = "";
        private String zygdd = "";
        private String backyl ="";
        private String backfy = "";

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getZygdd() {
            return zygdd;
        }

        public void setZygdd(String zygdd) {
            this.zygdd = zygdd;
        }

        public String getBackyl() {
            return backyl;
        }

        public void setBackyl(String backyl) {
            this.backyl = backyl;
        }

        public String getBackfy() {
            return backfy;
        }

        public void setBackfy(String backfy) {
            this.backfy = backfy;
        }
    }

    /**
     * Summary values for the whole result. Unlike the other fields, which start as "", costUnit
     * and energyConsumptionUnit have no default and stay null when never set.
     */
    public static class TotalData{
        private String countStartDate = ""; //统计开始日期
        private String countEndDate = ""; //统计结束日期
        private String costUnit; //费用单位
        private String energyConsumptionUnit; //用能单位
        private String orgName = "";
        private String zyl = ""; //总用量
        private String zfy = ""; //总费用
        private String energyConsumption = "";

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

        public String getCostUnit() {
            return costUnit;
        }

        public void setCostUnit(String costUnit) {
            this.costUnit = costUnit;
        }

        public String getEnergyConsumption() {
            return energyConsumption;
        }

        public void setEnergyConsumption(String energyConsumption) {
            this.energyConsumption = energyConsumption;
        }

        public String getEnergyConsumptionUnit() {
            return energyConsumptionUnit;
        }

        public void setEnergyConsumptionUnit(String energyConsumptionUnit) {
            this.energyConsumptionUnit = energyConsumptionUnit;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        /**
         * Returns "" unless a value was set, as with every string field here except the two unit
         * fields.
         */
        public String getZyl() {
            return zyl;
        }

        public void setZyl(String zyl) {
            this.zyl = zyl;
        }

        public String getZfy() {
            return zfy;
        }

        public void setZfy(String zfy) {
            this.zfy = zfy;
        }
    }
}
