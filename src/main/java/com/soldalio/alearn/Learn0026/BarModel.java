/*
 * Plain holder that pairs a bar's value, kept as a string, with a color resource id, each field
 * having a getter and setter.
 */
package com.soldalio.alearn.Learn0026;

public class BarModel {

    private String barValue;
    private Integer colorId;

    public String getBarValue() {
        return barValue;
    }

    public void setBarValue(String barValue) {
        this.barValue = barValue;
    }

    public Integer getColorId() {
        return colorId;
    }

    public void setColorId(Integer colorId) {
        this.colorId = colorId;
    }
}
