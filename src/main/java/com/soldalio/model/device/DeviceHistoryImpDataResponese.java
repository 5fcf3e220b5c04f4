/*
 * Holds the waveform answer for a key device in one of two shapes, with x labels, x unit and y
 * header shared by both. A reader checks resolvingWay first, then reads either the three parallel
 * lists of DeviceWaveData or the per-point WaveDataModel list. Nothing in this class fills either
 * container, and there are no setters, so the unused shape is simply null.
 */
package com.soldalio.model.device;

import java.util.List;

/**
 * Waveform data of a key device. With resolvingWay "1" the values come as three parallel lists in
 * deviceWaveData, otherwise as one WaveDataModel per x value in dataList.
 */
public class DeviceHistoryImpDataResponese {
    /**
     * Held as text, so only the exact string "1" selects deviceWaveData; 1 with spaces or any
     * other value falls through to dataList.
     */
    private String resolvingWay;
    /**
     * Entry i labels point i, whether that point is entry i of each DeviceWaveData list or element
     * i of dataList.
     */
    private List<String> xlist;
    private String xunit;
    private String yheader;
    private DeviceWaveData deviceWaveData;
    private List<WaveDataModel> dataList;

    public String getResolvingWay() {
        return resolvingWay;
    }

    public List<String> getXlist() {
        return xlist;
    }

    public String getXunit() {
        return xunit;
    }

    public String getYheader() {
        return yheader;
    }

    public DeviceWaveData getDeviceWaveData() {
        return deviceWaveData;
    }

    public List<WaveDataModel> getDataList() {
        return dataList;
    }

    /**
     * X, Y and Z values as three lists indexed like xlist.
     */
    public static class DeviceWaveData {
        /**
         * Entry i of x, y and z together with xlist entry i form one point. Lists of unequal
         * length leave some points without all three values, so readers should bound loops by the
         * shortest list.
         */
        private List<String> x;
        private List<String> y;
        private List<String> z;

        public List<String> getX() {
            return x;
        }

        public List<String> getY() {
            return y;
        }

        public List<String> getZ() {
            return z;
        }
    }

    /**
     * X, Y and Z values of one point.
     */
    public static class WaveDataModel {
        private String x;
        private String y;
        private String z;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getZ() {
            return z;
        }
    }
}
