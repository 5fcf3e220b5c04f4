/*
 * Holds the data for a payment plan table: a charge type, column titles, PayPlanData rows and
 * per-column maximum widths, each set and read through plain accessors.
 */
package com.soldalio.model.pay;

import java.util.List;

/**
 *
 * 账单信息
 */
public class PayInfoTable {
    /**
     * Starts as "01" until setCurrChargeType replaces it.
     */
    private String currChargeType = "01";
    // 每一行每一列数据的最大宽度
    private int[] maxItemWidths;

    private List<String> titleList;
    private List<PayPlanData> dataList;

    public String getCurrChargeType() {
        return currChargeType;
    }

    public void setCurrChargeType(String currChargeType) {
        this.currChargeType = currChargeType;
    }

    public int[] getMaxItemWidths() {
        return maxItemWidths;
    }

    public void setMaxItemWidths(int[] maxItemWidths) {
        this.maxItemWidths = maxItemWidths;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public List<PayPlanData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PayPlanData> dataList) {
        this.dataList = dataList;
    }
}
