/*
 * Serves as a container for RTValueData; the outer class has no fields or methods of its own.
 */
package com.soldalio.model.device;

/**
 * Graph data of an important device. Only its nested RTValueData is used.
 */
public class ImportDeviceGraphData {

    /**
     * A real-time value with its name and unit. outLimit is true when the value is over a limit.
     */
    public static class RTValueData {
        private String dataName;
        private String dataValue;
        private String dataUnit;
        /**
         * Primitive boolean, so a missing flag reads as false. The flag arrives ready-made,
         * because nothing here compares dataValue against any limit.
         */
        private boolean outLimit;

        public String getDataName() {
            return dataName;
        }

        public String getDataValue() {
            return dataValue;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public boolean isOutLimit() {
            return outLimit;
        }
    }
}
