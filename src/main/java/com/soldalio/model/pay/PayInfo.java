/*
 * Holds the pay details of one device as read-only strings and turns the price table into a
 * PayInfoTable on request. titleList and dataList have no getters, so setTableData is their only
 * way out. It must be called once the object is filled and before getPayInfoTable is read;
 * otherwise that getter returns null.
 */
package com.soldalio.model.pay;

import java.util.List;

/**
 * Pay details of a device: customer, device and account state, the billing plan and its price
 * table. The server sends the table as titleList and dataList; setTableData packs them with the
 * billing type into payInfoTable, which stays null until then.
 */
public class PayInfo {
    private String deviceName;
    private String deviceType;
    private String deviceNum;
    private String customerName;
    private String customerPhone;
    private String clientLocation;
    private String locationStatus;
    private String accountBalance;
    private String amountState;
    private String billingType;
    private String planName;
    private String subsidy;
    private String state;
    private String totalConsumption;
    private String dataUnit;
    private String unit;
    private String unitName;
    private String onOffState;
    private String onOffStateCode;
    private String onlineState;
    private String onlineStateName;
    /**
     * Column titles; no getter, so they are reached only through payInfoTable.
     */
    private List<String> titleList;
    /**
     * Table rows, one PayPlanData each; no getter either.
     */
    private List<PayPlanData> dataList;
    /**
     * Each setTableData call replaces this with a new table, so a caller holding the old table
     * keeps its old reference.
     */
    private PayInfoTable payInfoTable;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getClientLocation() {
        return clientLocation;
    }

    public String getLocationStatus() {
        return locationStatus;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAmountState() {
        return amountState;
    }

    public String getBillingType() {
        return billingType;
    }

    public String getPlanName() {
        return planName;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getState() {
        return state;
    }

    public String getTotalConsumption() {
        return totalConsumption;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getOnOffState() {
        return onOffState;
    }

    public String getOnOffStateCode() {
        return onOffStateCode;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public String getOnlineStateName() {
        return onlineStateName;
    }

    public PayInfoTable getPayInfoTable() {
        return payInfoTable;
    }

    /**
     * Builds payInfoTable from billingType, titleList and dataList. The lists are shared, not
     * copied, and the column widths are left unset.
     */
    public void setTableData() {
        // A fresh table on every call makes a repeated call cost only the allocation.
        payInfoTable = new PayInfoTable();
        payInfoTable.setCurrChargeType(billingType);
        payInfoTable.setTitleList(titleList);
        // A null titleList or dataList passes through as null; nothing here substitutes empty
        // lists.
        payInfoTable.setDataList(dataList);
    }
}
