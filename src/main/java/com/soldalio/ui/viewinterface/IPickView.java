/*
 * Date-range picker contract: two validation checks, one of which takes a toast flag, plus the
 * start and end dates as strings.
 */
package com.soldalio.ui.viewinterface;

public interface IPickView {
    boolean checkDateInterval();
    boolean checkDateInterval(boolean showToast);
    String getStartDateStr();
    String getEndDateStr();
}
