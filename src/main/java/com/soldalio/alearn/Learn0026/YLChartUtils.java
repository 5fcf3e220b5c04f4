/*
 * Turns pooled value strings into y-axis tick labels and the value step between ticks.
 * calculateYTitleIn optionally adds a zero, removes duplicates in order, drops "" and "-", pads
 * the result to at least two values, chooses a row count limited by the distinct values and by 7,
 * and spaces the ticks evenly from max down to min. With the decreasing flag it also makes sure a
 * 0.00 tick exists and sorts the ticks high to low. The returned step is what the activity divides
 * bar values by.
 */
package com.soldalio.alearn.Learn0026;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class YLChartUtils {

    /***
     * 有序去重
     */
    public static List<String> getUniqueNumInArray(List<String> valuesAll){
        List<String> list = new ArrayList<>();
        list.addAll(valuesAll);

        // LinkedHashSet keeps the first occurrence of each string in its original order.
        LinkedHashSet<String> set = new LinkedHashSet<>(list);
        ArrayList<String> listWithoutDuplicates = new ArrayList<>(set);

        return listWithoutDuplicates;

    }

    /***
     * 过滤“”和“-”字符串
     */
    public static List<String> filterInArray(List<String> valuesAll){
        List<String> list = new ArrayList<>();
        list.addAll(valuesAll);

        // remove(Object) drops one equal entry per matching original entry, so every "" and "-" is
        // removed.
        for(int i=0; i<valuesAll.size(); i++){
            String temp  = valuesAll.get(i);
            if("".equals(temp) || "-".equals(temp)){
                list.remove(temp);
            }
        }
        return list;

    }


    /***
     * 查找最大、最小
     */
    public static List<String> getMaxMinValue(List<String> valuesAll){
        // Both start at "0", so zero always lies within the returned range. Every entry must parse
        // as a float.
        String maxValue = "0";
        String minValue = "0";
        for(int i=0; i<valuesAll.size(); i++){
            String mmd = valuesAll.get(i);
            if (Float.valueOf(maxValue) < Float.valueOf(mmd)) {
                maxValue = mmd;
            }
            if (Float.valueOf(minValue) >  Float.valueOf(mmd)) {
                minValue = mmd;
            }
        }

        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(maxValue)){
            list.add(maxValue);
        }
        if(!TextUtils.isEmpty(minValue)){
            list.add(minValue);
        }
        return list;


    }

    /***
     * 计算Y轴刻度
     * @param valuesAll 所有数值
     * @param rowCount   总几行
     * @param isDecreasing 是否补0并降序
     */
    public static YLChartModel calculateYTitleIn(List<String> valuesAll, int rowCount , boolean isDecreasing){
        YLChartModel  model= new YLChartModel();
        List<String> list = new ArrayList<>();
        list.addAll(valuesAll);

        if(isDecreasing){
            list.add("0");
        }

        //有序去重
        list = getUniqueNumInArray(list);

        //过滤“”和“-”字符串
        list = filterInArray(list);

        if(list.size() <= 1){//只剩一个值时，补充值保证至少两个

            // Example: if only "0" remains, "0.5" is added. If only "40" remains, "0" and "60.0"
            // are added.
            String tem = list.get(0);
            if(Float.valueOf(tem) < 1e-6 && Float.valueOf(tem) > -1e-6){
                list.add("0.5") ;
            }else{
                list.add("0") ;
                list.add(""+Float.valueOf(tem) * 1.5) ;
            }

        }

        List<String> maxMinList = getMaxMinValue(list);
        Float max = Float.valueOf(maxMinList.get(0));
        Float min = Float.valueOf(maxMinList.get(1));
        int count = rowCount;
        // Example: a rowCount of 6 with 10 distinct values gives 6 rows; a rowCount of 2 or less
        // uses the number of distinct values instead. The result is then capped at 7.
        if(count > 2 ){//当传过来的值是大于2行的时候
            if(count >= list.size()){//不超过去重后的数值个数
                count = list.size();
            }
        }else{
            count = list.size();
        }
        if(count >7 ){//最多是7行
            count = 7;
        }

        Float kedu = 0.5f;//每行刻度
        if(count >=2 ){
            // Example: max 120, min 0 and five rows give a step of 30, which yields the ticks
            // 120.00, 90.00, 60.00, 30.00 and 0.00.
            kedu = (max-min)/(count-1);
        }else{
            kedu = (max-min);
        }

        //生成count个刻度值
        List<String> yTitleList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            yTitleList.add(String.format(Locale.US, "%.2f", (max)-kedu*i));
        }

        if(isDecreasing){
            boolean isContainZero = false;
            for (int i = 0; i < yTitleList.size(); i++) {
                String tem = yTitleList.get(i);
                // A zero tick is detected with a small tolerance, so a value like "-0.00" also
                // counts as zero.
                if(Float.valueOf(tem) < 1e-6 &&Float.valueOf(tem) > -1e-6){
                    isContainZero = true;
                }

            }

            if(!isContainZero){
                yTitleList.add("0.00");
            }

            //降序
            yTitleList = descendingArray(yTitleList);
        }

        model.setyTitleList(yTitleList);
        model.setUnit(kedu);

        return model;

    }

    /**
     * 数字降序
     */
    private static List<String> descendingArray(List<String> arr) {
        // Bubble sort by float value, which moves smaller values toward the end.
        String array[] = arr.toArray(new String[0]);
        int len = array.length;
        for (int i = 0; i < len - 1; i++) {
            //在第i轮中从头到尾比较，并换位，value小的在后面
            for (int j = 0; j < len - i - 1; j++) {
                if (Float.valueOf(array[j]) < Float.valueOf(array[j + 1])) {
                    String temp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                }
            }
        }
        // Arrays.asList returns a fixed-size list backed by the array.
        return Arrays.asList(array);
    }



    public static class YLChartModel {
        private List<String> yTitleList;
        private Float unit;

        public List<String> getyTitleList() {
            return yTitleList;
        }

        public void setyTitleList(List<String> yTitleList) {
            this.yTitleList = yTitleList;
        }

        public Float getUnit() {
            return unit;
        }

        public void setUnit(Float unit) {
            this.unit = unit;
        }
    }
}
