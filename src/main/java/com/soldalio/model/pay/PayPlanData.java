/*
 * Holds one read-only row of a price table, every cell a string; cells that are not sent stay
 * null.
 */
package com.soldalio.model.pay;

/**
 * One row of a billing plan's price table: a description, step values (first to third), a
 * region, and the time-of-use prices.
 */
public class PayPlanData {
    private String desc;
    /**
     * first, second and third keep the step values in order, and each column is read through its
     * own getter.
     */
    private String first;
    private String second;
    private String third;
    private String region;
    /**
     * Time-of-use prices from sharp down to deep valley, one string each, kept as received.
     */
    private String sharpPrice;
    private String peakPrice;
    private String flatPrice;
    private String valleyPrice;
    private String deepValleyPrice;

    public String getDesc() {
        return desc;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getRegion() {
        return region;
    }

    public String getSharpPrice() {
        return sharpPrice;
    }

    public String getPeakPrice() {
        return peakPrice;
    }

    public String getFlatPrice() {
        return flatPrice;
    }

    public String getValleyPrice() {
        return valleyPrice;
    }

    public String getDeepValleyPrice() {
        return deepValleyPrice;
    }
}
