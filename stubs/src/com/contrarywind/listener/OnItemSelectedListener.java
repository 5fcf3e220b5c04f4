// Stand-in for Android-PickerView's wheel view (not served here): written from the app's calls.
package com.contrarywind.listener;

/** Told the index of the item a person scrolled a wheel to. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
