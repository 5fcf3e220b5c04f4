/*
 * Plain data holder for a loss-analysis result, with no logic. It holds capacity details as
 * strings plus three nested datasets. A Pie holds theory against actual totals. A Line holds
 * parallel theory and actual series over dates. A BarTable holds comparison values and a list of
 * dated Bar entries. Every value is a string or a list of strings, and any field not set is null,
 * so callers parse numbers and check for null before charting.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

public class LossAnalysisData {
    /**
     * kva, ratedCapacity, num and model are kept as strings; their units are held separately in
     * amountUnit and capacityUnit.
     */
    private String kva;
    private String ratedCapacity;
    private String num;
    private String model;
    /**
     * Shown next to amounts; a display has to join value and unit itself, because no field here
     * holds them combined.
     */
    private String amountUnit;
    private String capacityUnit;
    /**
     * The numbered names don't tell the content, but the types do: dataMap1 is the Pie, dataMap2
     * the Line and dataMap3 the BarTable.
     */
    private Pie dataMap1;
    private Line dataMap2;
    private BarTable dataMap3;

    public String getKva() {
        return kva;
    }

    public void setKva(String kva) {
        this.kva = kva;
    }

    public String getRatedCapacity() {
        return ratedCapacity;
    }

    public void setRatedCapacity(String ratedCapacity) {
        this.ratedCapacity = ratedCapacity;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    public Pie getDataMap1() {
        return dataMap1;
    }

    public void setDataMap1(Pie dataMap1) {
        this.dataMap1 = dataMap1;
    }

    public Line getDataMap2() {
        return dataMap2;
    }

    public void setDataMap2(Line dataMap2) {
        this.dataMap2 = dataMap2;
    }

    public BarTable getDataMap3() {
        return dataMap3;
    }

    public void setDataMap3(BarTable dataMap3) {
        this.dataMap3 = dataMap3;
    }

    /**
     * Totals in two parts, theory and actual, each as a value and a percent, plus an overall
     * total; percents such as "40" and "60" are strings and must be parsed before they can be
     * summed or drawn.
     */
    public static class Pie {
        private String theoryPercent;
        private String theoryValue;
        private String actualPercent;
        private String actualValue;
        /**
         * The total is stored as given, not worked out from theoryValue and actualValue; nothing
         * here checks that they add up.
         */
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTheoryValue() {
            return theoryValue;
        }

        public void setTheoryValue(String theoryValue) {
            this.theoryValue = theoryValue;
        }

        public String getTheoryPercent() {
            return theoryPercent;
        }

        public void setTheoryPercent(String theoryPercent) {
            this.theoryPercent = theoryPercent;
        }

        public String getActualValue() {
            return actualValue;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public String getActualPercent() {
            return actualPercent;
        }

        public void setActualPercent(String actualPercent) {
            this.actualPercent = actualPercent;
        }
    }

    /**
     * The three lists are read in parallel by index (theoryList[i], actualList[i] and dateList[i]
     * describe one point), and the class itself does not check that their lengths match.
     */
    public static class Line {
        private List<String> theoryList;
        private List<String> actualList;
        /**
         * Each date labels the point at the same index in the two value lists.
         */
        private List<String> dateList;

        public List<String> getActualList() {
            return actualList;
        }

        public void setActualList(List<String> actualList) {
            this.actualList = actualList;
        }

        public List<String> getTheoryList() {
            return theoryList;
        }

        public void setTheoryList(List<String> theoryList) {
            this.theoryList = theoryList;
        }

        public List<String> getDateList() {
            return dateList;
        }

        public void setDateList(List<String> dateList) {
            this.dateList = dateList;
        }
    }

    /**
     * One dated entry of the bar list, holding theory and actual each as a value and a percent,
     * all as strings.
     */
    public static class Bar {
        private String theoryPercent;
        private String actualValue;
        private String theoryValue;
        private String actualPercent;
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTheoryPercent() {
            return theoryPercent;
        }

        public void setTheoryPercent(String theoryPercent) {
            this.theoryPercent = theoryPercent;
        }

        public String getActualValue() {
            return actualValue;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public String getTheoryValue() {
            return theoryValue;
        }

        public void setTheoryValue(String theoryValue) {
            this.theoryValue = theoryValue;
        }

        public String getActualPercent() {
            return actualPercent;
        }

        public void setActualPercent(String actualPercent) {
            this.actualPercent = actualPercent;
        }
    }

    /**
     * Summary of comparison values in TB and HB pairs for both actual and theory, each as a value
     * and a percent, plus the per-date Bar entries.
     */
    public static class BarTable {
        private String actualTBValue;
        private String actualTBPercent;
        private String actualHBValue;
        private String actualHBPercent;
        private String theoryTBValue;
        private String theoryTBPercent;
        private String theoryHBValue;
        private String theoryHBPercent;

        /**
         * One Bar per date; null until set, so check for null before iterating.
         */
        private List<Bar> dataList;

        public String getActualTBValue() {
            return actualTBValue;
        }

        public void setActualTBValue(String actualTBValue) {
            this.actualTBValue = actualTBValue;
        }

        public String getActualTBPercent() {
            return actualTBPercent;
        }

        public void setActualTBPercent(String actualTBPercent) {
            this.actualTBPercent = actualTBPercent;
        }

        public String getActualHBValue() {
            return actualHBValue;
        }

        public void setActualHBValue(String actualHBValue) {
            this.actualHBValue = actualHBValue;
        }

        public String getActualHBPercent() {
            return actualHBPercent;
        }

        public void setActualHBPercent(String actualHBPercent) {
            this.actualHBPercent = actualHBPercent;
        }

        public String getTheoryHBValue() {
            return theoryHBValue;
        }

        public void setTheoryHBValue(String theoryHBValue) {
            this.theoryHBValue = theoryHBValue;
        }

        public String getTheoryHBPercent() {
            return theoryHBPercent;
        }

        public void setTheoryHBPercent(String theoryHBPercent) {
            this.theoryHBPercent = theoryHBPercent;
        }

        public String getTheoryTBValue() {
            return theoryTBValue;
        }

        public void setTheoryTBValue(String theoryTBValue) {
            this.theoryTBValue = theoryTBValue;
        }

        public String getTheoryTBPercent() {
            return theoryTBPercent;
        }

        public void setTheoryTBPercent(String theoryTBPercent) {
            this.theoryTBPercent = theoryTBPercent;
        }

        public List<Bar> getDataList() {
            return dataList;
        }

        public void setDataList(List<Bar> dataList) {
            this.dataList = dataList;
        }
    }
}
