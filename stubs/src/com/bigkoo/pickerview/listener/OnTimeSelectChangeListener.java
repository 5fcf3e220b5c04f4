// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the date each time a person scrolls a time column. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
