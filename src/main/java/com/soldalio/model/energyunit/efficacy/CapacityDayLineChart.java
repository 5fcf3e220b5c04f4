/*
 * Holds the day view of demand: time gives the shared x labels, each DayLineData a device's curve,
 * and checkMap the check demand line drawn against them. Every series pairs with time by index.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

/**
 * Daily demand curves: one DayLineData per device, the check demand series (checkMap) and the time
 * labels. Values are unparsed strings, one per label.
 */
public class CapacityDayLineChart {
    private String name;
    private List<String> time;
    private List<DayLineData> data;
    /**
     * A single series rather than a list. It is null when absent, so check it before drawing.
     */
    private CheckMap checkMap;

    public String getName() {
        return name;
    }

    public List<String> getTime() {
        return time;
    }

    public List<DayLineData> getData() {
        return data;
    }

    public CheckMap getCheckMap() {
        return checkMap;
    }

    public static class DayLineData {
        private String deviceName;
        /**
         * Parse each entry before plotting, and handle empty or non-numeric entries.
         */
        private List<String> values;

        public String getDeviceName() {
            return deviceName;
        }

        public List<String> getValues() {
            return values;
        }
    }

    public static class CheckMap {
        private String name;
        private List<String> values;

        public String getName() {
            return name;
        }

        public List<String> getValues() {
            return values;
        }
    }
}
