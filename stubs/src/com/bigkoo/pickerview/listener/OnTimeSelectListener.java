// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the confirmed date. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
