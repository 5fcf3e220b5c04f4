/*
 * Describes one load level of a LoadRateItem with eight string fields for score, display name,
 * code, value, colour and advice.
 */
package com.soldalio.model.energyunit.execute.report;

public class LoadStatus {
    private String score;
    private String showName;
    private String showCode;
    /**
     * The only field LoadRateData reads. An empty string becomes a dash in the table; otherwise
     * the text is shown with a day unit appended and is parsed to a float for the chart.
     */
    private String value;
    /**
     * Kept as a string; the chart colours come from fixed resources in LoadRateData, not from this
     * field.
     */
    private String showColor;
    private String advise;
    private String adviseStr;
    private String showNameStr;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShowColor() {
        return showColor;
    }

    public void setShowColor(String showColor) {
        this.showColor = showColor;
    }

    public String getAdvise() {
        return advise;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public String getAdviseStr() {
        return adviseStr;
    }

    public void setAdviseStr(String adviseStr) {
        this.adviseStr = adviseStr;
    }

    public String getShowNameStr() {
        return showNameStr;
    }

    public void setShowNameStr(String showNameStr) {
        this.showNameStr = showNameStr;
    }
}
