/*
 * Holds the chart series and table rows of a sharing statistic, and turns the series into stacked
 * values for drawing. ChartInfo.refreshDataShow builds dataShowList from dataSet, adding each
 * point to the nearest earlier running total of the same sign at that position. It then reverses
 * the list so the last series comes first.
 */
package com.soldalio.model.energyunit.statistic;

import android.text.TextUtils;

import com.soldalio.constant.Constants;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SharingChartData {

    //曲线数据
    public ChartInfo chart;
    //表格数据
    public List<TableInfo> table;

    public static class ChartInfo {
        public List<String> xlist;
        public List<ChartDataInfo> dataSet;
        public List<ChartDataInfo> dataShowList;

        /**
         * Rebuilds dataShowList on every call; a null or empty dataSet leaves it empty. Each
         * series must have at least as many points as every series after it, since later series
         * read earlier ones by position. Example at one position with values 3, -2, 5: 3 stays 3,
         * -2 finds no earlier negative and stays -2, 5 skips -2 and becomes 8.0; reversed, the
         * order is 8.0, -2, 3.
         */
        public void refreshDataShow() {
            dataShowList = new ArrayList<>();
            if (dataSet == null || dataSet.size() == 0) {
                return;
            }
            for (int i = 0; i < dataSet.size(); i++) {
                //正负值分别叠加之前的数据
                ChartDataInfo model = dataSet.get(i);
                ChartDataInfo newModel = new ChartDataInfo();
                // The first series shares its source list unchanged; later ones get a new list.
                newModel.ylist = model.ylist;
                newModel.shareTypeName = model.shareTypeName;
                dataShowList.add(newModel);
                if (i != 0) {
                    List<String> tempList = new ArrayList<>();
                    for (int j = 0; j < newModel.ylist.size(); j++) {
                        String nowValue = Utils.getStr(newModel.ylist.get(j));
                        if (isNegativeValue(nowValue)) {
                            //开始找之前的负值
                            String beforeValue = findBeforeNegativeValue(i, j);
                            if (!TextUtils.isEmpty(beforeValue)) {
                                nowValue = addTwoValue(nowValue, beforeValue);
                            }
                        } else {
                            if (!Constants.NULL.equals(nowValue)) {
                                String beforeValue = findBeforePositiveValue(i, j);
                                if (!TextUtils.isEmpty(beforeValue)) {
                                    nowValue = addTwoValue(nowValue, beforeValue);
                                }
                            }
                        }
                        tempList.add(nowValue);
                    }
                    newModel.ylist = tempList;
                }
            }
            Collections.reverse(dataShowList);
        }

        private String findBeforeNegativeValue(int index, int position) {
            for (int i = index - 1; i >= 0; i--) {
                String value = dataShowList.get(i).ylist.get(position);
                if (isNegativeValue(value)) {
                    return value;
                }
            }
            return "";
        }

        private String findBeforePositiveValue(int index, int position) {
            for (int i = index - 1; i >= 0; i--) {
                String value = dataShowList.get(i).ylist.get(position);
                boolean flag = isNegativeValue(value) || Constants.NULL.equals(value);
                if (!flag) {
                    return value;
                }
            }
            return "";
        }

        /**
         * A lone "-" has length 1, so it does not count as negative.
         */
        private boolean isNegativeValue(String value) {
            return value != null && value.length() >= 2 && value.contains("-");
        }

        /**
         * 给定两个字符串数字，处理相加的问题
         */
        private String addTwoValue(String one, String two) {
            // A bare "-" counts as zero; any other text that is not a number makes Float.valueOf
            // throw NumberFormatException.
            float f1 = !"-".equals(one) ? Float.valueOf(one) : 0.0f;
            float f2 = !"-".equals(two) ? Float.valueOf(two) : 0.0f;
            return String.valueOf((Float.valueOf(f1)) + Float.valueOf(f2));
        }

    }

    public static class TableInfo {
        public String energyUnitId;
        public String energyUnitName;
        public String dataCode;
        public String dataName;
        public String date;
        public String value;
        public String unit;
        public String total;
        public String shareType;
        public String shareTypeName;
        public String shareRuleName;
        public String energyUnitSort;
        public String dataSort;
    }

    public static class ChartDataInfo {
        public String energyUnitId;
        public String energyUnitName;
        public String dataCode;
        public String dataName;
        public String shareType;
        public String shareTypeName;
        public List<String> ylist;
        public String unit;
        public String energyUnitSort;
        public String dataSort;
    }


}
