/*
 * Wraps a bottom-sheet options picker of up to three columns that opens when a chosen view is
 * clicked. The constructor builds and styles the picker once through init. setCustomTitle and
 * setData only store values, and the click listener reads them at click time, so they must be
 * called before the click to take effect. Each click loads the stored title and lists into the
 * picker, resets the selection to the first row of every column and shows it. Confirming a choice
 * passes the three selected indices to the OptionSelectCallback, if one is set.
 */
package com.soldalio.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.L;

import java.util.List;

/**
 * 最多三级联动的选项弹框
 */
public class NormalOptionPickViewHelper {

    /**
     * Runs on every click of the view passed to setClickView, so the picker shows the title and
     * lists stored at that moment rather than at setup time.
     */
    private View.OnClickListener onEndTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null or empty title leaves the picker's current title text unchanged.
            if (!TextUtils.isEmpty(mTitleText)) {
                mPickerView.setTitleText(mTitleText);
            }
            mPickerView.setNPicker(mData1, mData2, mData3);
            // Resetting to 0,0,0 means a previous selection is not kept between openings.
            mPickerView.setSelectOptions(0, 0, 0);
            mPickerView.show();
        }
    };

    private OptionsPickerView mPickerView;
    private Context mContext;
    private OptionSelectCallback mCallback;
    private List<? extends IPickerViewData> mData1;
    private List<? extends IPickerViewData> mData2;
    private List<? extends IPickerViewData> mData3;
    private String mTitleText;

    public NormalOptionPickViewHelper(Context context) {
        mContext = context;
        init();
    }

    public void init() {
        // Builds a fresh picker and replaces mPickerView, so calling this public method again
        // discards the previous picker. Colors come from App.context resources, not from mContext.
        OptionsPickerBuilder pvCustomTime = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                L.debug("WeekPickViewHelper----onOptionsSelect---options1::" + options1);
                // Without a callback the confirmed indices are only logged and then dropped.
                if (mCallback != null) {
                    mCallback.onOptionsSelect(options1, options2, options3);
                }
            }
        }).setCancelColor(App.context.getResources().getColor(R.color.colorTextSecond))
                .setSubmitColor(App.context.getResources().getColor(R.color.colorThemeHighted))
                .setTitleColor(App.context.getResources().getColor(R.color.colorTextFirst))
                .setTitleBgColor(App.context.getResources().getColor(R.color.colorWhite))
                .setTextColorCenter(App.context.getResources().getColor(R.color.colorTextFirst))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setContentTextSize(13)
                .isDialog(true)
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true);
        pvCustomTime.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                L.debug("WeekPickViewHelper----onOptionsSelectChanged---options1::" + options1);
            }
        });

        mPickerView = pvCustomTime.build();
        mPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        // Draws the title in fake bold by changing the TextView's paint rather than its typeface.
        TextView titleView = (TextView) mPickerView.findViewById(R.id.tvTitle);
        titleView.getPaint().setFakeBoldText(true);

        Dialog dialog = mPickerView.getDialog();
        // The full-width, bottom-anchored layout and the window settings are applied only when the
        // picker exposes a dialog.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins let the container span the full width of the dialog.
            params.leftMargin = 0;
            params.rightMargin = 0;
            mPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Dims the content behind the dialog by 0.3 on a 0-to-1 scale.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    public void setClickView(View view) {
        view.setOnClickListener(onEndTimeClickListener);
    }


    public void setCustomTitle(String text) {
        mTitleText = text;
    }

    public void setCallback(OptionSelectCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Replaces only the first list. Second and third lists set by an earlier call stay in place
     * and are shown too.
     */
    public void setData(List<? extends IPickerViewData> data1) {
        mData1 = data1;
    }

    public void setData(List<? extends IPickerViewData> data1, List<? extends IPickerViewData> data2) {
        mData1 = data1;
        mData2 = data2;
    }

    public void setData(List<? extends IPickerViewData> data1, List<? extends IPickerViewData> data2, List<? extends IPickerViewData> data3) {
        mData1 = data1;
        mData2 = data2;
        mData3 = data3;
    }


    public interface OptionSelectCallback {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    /**
     * Minimal IPickerViewData that shows its text field as the row label.
     */
    public static class ViewData implements IPickerViewData {
        public String text;

        public ViewData(String text) {
            this.text = text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

}
