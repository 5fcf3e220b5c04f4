/*
 * Pairs one date list with several value series for the trend chart. Value i of each series
 * belongs to dateList entry i.
 */
package com.soldalio.model.device;

import java.util.List;

/**
 * Trend chart data: the shared x-axis dates and one value list per selected data item, in the
 * order of the selected items.
 */
public class TrendDataResponse {
    private List<String> dateList;
    /**
     * Position in this list follows the order of the selected items, so reordering the selection
     * changes which item each entry describes.
     */
    private List<TrendDataEntity> dataList;

    public List<String> getDateList() {
        return dateList;
    }

    public List<TrendDataEntity> getDataList() {
        return dataList;
    }

    /**
     * Values of one data item, one per date, as strings.
     */
    public static class TrendDataEntity {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
