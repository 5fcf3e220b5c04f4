// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the confirmed index in each of the (up to three) option columns. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
