// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.listener;

/** Told when the picker closes, by confirm, cancel or back; o is the picker view. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
