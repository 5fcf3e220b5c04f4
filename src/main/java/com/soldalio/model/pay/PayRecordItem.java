/*
 * Holds one payment as read-only strings: name, value, time, who paid, from where and how, plus
 * the currency code and name.
 */
package com.soldalio.model.pay;

/**
 * One payment record. unit is a currency code ("40" puts the unit name before the amount) and
 * unitName the currency shown.
 */
public class PayRecordItem {
    private String recordName;
    /**
     * recordValue is a string, so the amount is shown as received and must be parsed before any
     * arithmetic.
     */
    private String recordValue;
    private String time;
    private String payPerson;
    private String paySource;
    private String payWay;
    /**
     * unit is a String, not a number, so checks against "40" must compare strings by value.
     */
    private String unit;
    private String unitName;

    public String getRecordName() {
        return recordName;
    }

    public String getRecordValue() {
        return recordValue;
    }

    public String getTime() {
        return time;
    }

    public String getPayPerson() {
        return payPerson;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitName() {
        return unitName;
    }
}
