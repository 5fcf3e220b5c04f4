/*
 * Groups data for a paged history view: viewpagerDataList holds one inner list of
 * RealTimeDataResponse.Data per outer entry, alongside two separate lists of time strings.
 * Accessors neither copy nor check, so callers share the lists they pass.
 */
package com.soldalio.model.device;

import java.util.List;

public class DeviceHistoryDataPackage {
    private List<List<RealTimeDataResponse.Data>> viewpagerDataList;
    private List<String> timeListComplete;
    private List<String> timeListRecent;

    public List<List<RealTimeDataResponse.Data>> getViewpagerDataList() {
        return viewpagerDataList;
    }

    public void setViewpagerDataList(List<List<RealTimeDataResponse.Data>> viewpagerDataList) {
        this.viewpagerDataList = viewpagerDataList;
    }

    public List<String> getTimeListComplete() {
        return timeListComplete;
    }

    public void setTimeListComplete(List<String> timeListComplete) {
        this.timeListComplete = timeListComplete;
    }

    public List<String> getTimeListRecent() {
        return timeListRecent;
    }

    public void setTimeListRecent(List<String> timeListRecent) {
        this.timeListRecent = timeListRecent;
    }
}
