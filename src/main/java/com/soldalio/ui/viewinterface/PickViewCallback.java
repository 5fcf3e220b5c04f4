package com.soldalio.ui.viewinterface;

public interface PickViewCallback {
    /**
     * One callback serves both ends of the range, and isStart tells which one timeStr sets.
     */
    void setHelperTimeStr(boolean isStart, String timeStr, boolean isManualEntry);
}
