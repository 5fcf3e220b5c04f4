// Stand-in for Android-PickerView's wheel view (not served here): written from the app's calls.
package com.contrarywind.interfaces;

/** An item that tells the picker the text to show for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
