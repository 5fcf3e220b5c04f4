// Stand-in for Android-PickerView's wheel view (not served here): written from the app's calls.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Arrays;
import java.util.List;

/**
 * One picker column: a list of item texts with a current item, scrolled by the person. Built on the
 * platform NumberPicker.
 */
public class WheelView extends NumberPicker {
    private String[] texts = new String[0];
    private String label = "";
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                // This fires on every value change NumberPicker reports, including each step of a
                // fling, whereas the library's wheel reports an item only once it has come to
                // rest.
                listener.onItemSelected(newVal);
            }
        });
    }

    /** The text shown for an item: getPickerViewText() for IPickerViewData, else toString(). */
    public static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            String s = ((IPickerViewData) item).getPickerViewText();
            return s == null ? "" : s;
        }
        return item == null ? "" : item.toString();
    }

    /** Replaces the items; the current item is kept when still in range, else clamped. */
    public void setItems(List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] next = new String[n];
        for (int i = 0; i < n; i++) {
            next[i] = textOf(items.get(i)) + label;
        }
        if (Arrays.equals(next, texts)) {
            return;
        }
        int keep = getCurrentItem();
        texts = next;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, n - 1));
        if (n > 0) {
            setDisplayedValues(texts);
        }
        setWrapSelectorWheel(false);
        setValue(Math.max(0, Math.min(keep, n - 1)));
    }

    /** Text put after every item, e.g. a unit. Applies from the next setItems. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setCurrentItem(int index) {
        if (texts.length > 0) {
            setValue(Math.max(0, Math.min(index, texts.length - 1)));
        }
    }

    public int getCurrentItem() {
        return texts.length == 0 ? 0 : getValue();
    }

    public int getItemsCount() {
        return texts.length;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text colour and size (sp) of the items; the platform allows this from Android 10. */
    public void setTextStyle(int color, float sizeSp) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    getResources().getDisplayMetrics()));
        }
    }
}
