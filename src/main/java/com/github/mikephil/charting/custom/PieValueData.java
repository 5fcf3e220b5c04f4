/*
 * Holds the text for one pie-chart value entry: a description, an optional value and a percentage,
 * a flag marking the entry as having no data, and two layout switches. Each constructor fills a
 * different subset of fields, and any field it skips stays null or keeps its default.
 */
package com.github.mikephil.charting.custom;

public class PieValueData {
    public String desc;
    public String value;
    public String percent;
    public boolean isNullData;
    public boolean showColon = true; // 是否显示冒号
    public boolean newLine = true; // 是否另起一行

    public PieValueData(String desc, String percent, boolean isNullData) {
        this.desc = desc;
        this.percent = percent;
        this.isNullData = isNullData;
    }

    public PieValueData(String desc, boolean isNullData) {
        this.desc = desc;
        this.percent = percent;
        this.isNullData = isNullData;
    }

    public PieValueData(String desc, String value, String percent, boolean isNullData) {
        this.desc = desc;
        this.value = value;
        this.percent = percent;
        this.isNullData = isNullData;
    }

    /**
     * The only constructor that sets showColon; value stays null.
     */
    public PieValueData(String desc, String percent, boolean isNullData, boolean showColon, boolean newLine) {
        this.desc = desc;
        this.percent = percent;
        this.isNullData = isNullData;
        this.showColon = showColon;
        this.newLine = newLine;
    }

    /**
     * Sets value and newLine but leaves showColon at its default of true.
     */
    public PieValueData(String desc, String value, String percent, boolean isNullData, boolean newLine) {
        this.desc = desc;
        this.value = value;
        this.percent = percent;
        this.isNullData = isNullData;
        this.newLine = newLine;
    }
}
