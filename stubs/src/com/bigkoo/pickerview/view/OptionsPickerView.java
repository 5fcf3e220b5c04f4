// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configuration.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three option columns. setNPicker gives independent columns; setPicker gives linked ones
 * (the second column lists the children of the first column's item, and so on).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];
    private boolean linked;
    private List<T> list1, list2, list3;
    private List<List<T>> children2;
    private List<List<List<T>>> children3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = addWheel("");
            wheels[i].setOnItemSelectedListener(index -> onScrolled(column, index));
        }
        refresh();
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked = true;
        list1 = options1;
        children2 = options2;
        children3 = options3;
        refresh();
    }

    /** Three independent columns; a null or empty list hides its column. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked = false;
        list1 = options1;
        list2 = options2;
        list3 = options3;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], btnSubmit);
        }
    }

    private void onScrolled(int column, int index) {
        selected[column] = index;
        refresh();
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
        }
    }

    /** Loads each column's items (linked columns follow the column before) and clamps the choices. */
    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = itemsOf(i);
            int size = items == null ? 0 : items.size();
            // A null or empty column resets its choice to 0, so a setSelectOptions call made
            // before setPicker or setNPicker is lost in this stub. The library keeps such choices
            // in its options and applies them once the lists are set.
            selected[i] = size == 0 ? 0 : Math.max(0, Math.min(selected[i], size - 1));
            wheels[i].setItems(items);
            wheels[i].setVisibility(size > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            wheels[i].setCurrentItem(selected[i]);
        }
    }

    private List<?> itemsOf(int column) {
        if (!linked) {
            return column == 0 ? list1 : column == 1 ? list2 : list3;
        }
        if (column == 0) {
            return list1;
        }
        if (column == 1) {
            return children2 != null && selected[0] < children2.size() ? children2.get(selected[0]) : null;
        }
        if (children3 == null || selected[0] >= children3.size()) {
            return null;
        }
        List<List<T>> level = children3.get(selected[0]);
        return level != null && selected[1] < level.size() ? level.get(selected[1]) : null;
    }
}
