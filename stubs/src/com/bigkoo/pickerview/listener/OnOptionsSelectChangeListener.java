// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.listener;

/** Told the indices each time a person scrolls an option column. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
