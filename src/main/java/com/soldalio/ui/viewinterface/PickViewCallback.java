package com.soldalio.ui.viewinterface;

public interface PickViewCallback {
    /**
     * One callback serves both ends of the range. intervalValid is the result of the helper's
     * interval check and timeStr is the text just set for the picked end. The week and season
     * helpers always pass false as flag.
     */
    void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag);
}
