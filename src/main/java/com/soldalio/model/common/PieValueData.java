/*
 * Text data for one pie-chart entry: a description, a value, a percent and an empty-data flag,
 * plus two layout flags that default to a two-line display with a colon.
 */
package com.soldalio.model.common;

public class PieValueData {
    public String desc;
    public String value;
    public String percent;
    public boolean isNullData;
    public boolean newLine = true; //两行
    public boolean showColon = true;

    public PieValueData(String desc, String value, String percent, boolean isNullData) {
        this.desc = desc;
        this.value = value;
        this.percent = percent;
        this.isNullData = isNullData;
    }

    /**
     * value stays null with this constructor, and showColon and newLine keep their true defaults.
     */
    public PieValueData(String desc, String percent, boolean isNullData) {
        this.desc = desc;
        this.percent = percent;
        this.isNullData = isNullData;
    }

    public PieValueData(String desc, String percent, boolean isNullData, boolean showColon, boolean newLine) {
        this.desc = desc;
        this.percent = percent;
        this.isNullData = isNullData;
        this.showColon = showColon;
        this.newLine = newLine;
    }

    /**
     * With this constructor both percent and value end up null, so only desc and isNullData carry
     * data.
     */
    public PieValueData(String desc, boolean isNullData) {
        this.desc = desc;
        this.percent = percent;
        this.isNullData = isNullData;
    }
}
