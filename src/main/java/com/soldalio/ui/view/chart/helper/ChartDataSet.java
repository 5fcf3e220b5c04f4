/*
 * Describes one chart series: values keyed by x label, optional colors, a line-or-bar flag and
 * settings for multi-value (stacked) entries. Each series maps to one dataset and one legend row.
 */
package com.soldalio.ui.view.chart.helper;

import java.util.Map;

public class ChartDataSet {
    /**
     * Keys are x labels matched against the chart's x label list; labels absent here get a 0 bar
     * or no stacked bar.
     */
    public Map<String, ChartEntry> dataMap;
    // 如果需要指定颜色，在这里设置
    public int[] colors;
    public boolean isLine = false;//默认为统计图
    public String desc;
    public float value;
    public float secondValue;
    public String secondValueStr;
    public String[] subDescs;

    /**
     * 一个条目包含多个value值
     */
    public boolean isMutiValues = false;
    /**
     * Number of stack colors to generate when isMutiValues is set and colors is null.
     */
    public int mutiValueSize = 0;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Map<String, ChartEntry> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, ChartEntry> dataMap) {
        this.dataMap = dataMap;
    }

    public boolean isLine() {
        return isLine;
    }

    public void setLine(boolean line) {
        isLine = line;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = secondValue;
    }
}
