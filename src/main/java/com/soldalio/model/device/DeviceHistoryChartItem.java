/*
 * readDate.get(i) is the date of data.get(i). Both lists hold Strings, so chart code must parse
 * the values, and the list instances must themselves be Serializable.
 */
package com.soldalio.model.device;

import java.io.Serializable;
import java.util.List;

/**
 * History values of one data item with their read dates, index for index. Serializable because
 * the list is handed to the full-screen chart as an Intent extra.
 */
public class DeviceHistoryChartItem implements Serializable {
    private List<String> readDate;
    private List<String> data;

    public List<String> getReadDate() {
        return readDate;
    }

    public List<String> getData() {
        return data;
    }
}
