package com.soldalio.model.energyunit.eletricanalysis;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

/**
 * Contract for table data that records the longest text in each column. initData returns false
 * when there are no chart points to build.
 */
public interface IDataMaxWidth {
    /**
     * 初始化数据
     * @return
     */
    boolean initData();
    /**
     * 获取表格每列中最长长度字符串
     * @return
     */
    Map<String, String> getMaxItemLengthStrMap();

    /**
     * 设置表格每列中最长长度字符串
     * @param maxItemLengthStrMap
     */
    void setMaxItemLengthStrMap(Map<String, String> maxItemLengthStrMap);

    /**
     * 获取表格每列中最大宽度
     * @return
     */
    int[] getMaxItemWidths();

    /**
     * 设置表格每列中最大宽度
     * @param maxItemWidths
     */
    void setMaxItemWidths(int[] maxItemWidths);

    /**
     * 获取表格标题
     * @return
     */
    LinkedTreeMap<String, String> getTitleMap();

    /**
     * 设置表格标题
     * @param titleMap
     */
    void setTitleMap(LinkedTreeMap<String, String> titleMap);
}
