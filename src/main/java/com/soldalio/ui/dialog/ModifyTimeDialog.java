/*
 * Shows a dialog for choosing a start and an end date-time. Its title, labels and button texts are
 * picked by Utils.getStrByLanguage from a pair of string resources. onCreate fills the views and
 * wires both buttons, then builds a TimePickViewHelper that is bound to the two time TextViews,
 * uses the shared minute-precision format and is capped by a one-month span. The ensure button
 * passes the two displayed strings to the ClickListener only when both differ from the placeholder
 * and the helper's interval check passes. Cancel notifies the listener and dismisses.
 */
package com.soldalio.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ModifyTimeDialog extends Dialog {

    /**
     * Optional; when it is null, both buttons still dismiss the dialog without notifying anyone.
     */
    private ClickListener mClickListener;

    /**
     * Handed to the picker helper in initTimePicker as its date format, so it sets the
     * minute-precision shape of the picked times.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private TextView tv_start_time_desc;
    private TextView tv_start_time;
    private TextView tv_end_time_desc;
    private TextView tv_end_time;
    private Button btCancel;
    private Button btEnsure;
    private Activity activity;
    /**
     * Assigned at the end of onCreate; the ensure handler dereferences it, which works because a
     * click can only arrive after onCreate has finished.
     */
    private TimePickViewHelper mTimePickViewHelper;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Only this
     * constructor and the one taking a ClickListener store it for the picker.
     */
    public ModifyTimeDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public ModifyTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public ModifyTimeDialog(Context context, String msg, ClickListener dialogClickListener) {
        super(context);
        this.mClickListener = dialogClickListener;
    }

    public ModifyTimeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ModifyTimeDialog(Context context, ClickListener dialogClickListener) {
        super(context);
        this.mClickListener = dialogClickListener;
        // The instanceof check leaves activity null for a non-Activity context, where the
        // single-argument constructor would throw ClassCastException.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_time);
        // Dims whatever lies behind the dialog to 30% and clears the window background, so only
        // the layout's own drawable shows.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.3f;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(Utils.getStrByLanguage(R.string.modify_time, R.string.modify_time_en));
        tv_start_time_desc = findViewById(R.id.tv_start_time_desc);
        tv_start_time_desc.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tv_start_time = findViewById(R.id.tv_start_time);
        // Both time views start with the please-select placeholder; the ensure handler compares
        // against the same language-dependent string to tell whether a time was picked.
        tv_start_time.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_end_time_desc = findViewById(R.id.tv_end_time_desc);
        tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_end_time.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btCancel.setText(Utils.getStrByLanguage(R.string.cancel, R.string.cancel_en));
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onCancel();
                }
                dismiss();
            }
        });
        btEnsure = (Button) findViewById(R.id.bt_ensure);
        btEnsure.setText(Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en));
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The times are read back from the views as trimmed text rather than kept as Date
                // objects, so the callback receives exactly what is displayed.
                String startTime = tv_start_time.getText().toString().trim();
                String endTime = tv_end_time.getText().toString().trim();
                // If either view is empty or still shows the placeholder, the click does nothing
                // and the dialog stays open.
                if (!TextUtils.isEmpty(startTime) && !Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en).equals(startTime)) {
                    if (!TextUtils.isEmpty(endTime) && !Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en).equals(endTime)) {
                        //校验开始时间和结束时间之间的间隔
                        if ((!mTimePickViewHelper.checkDateInterval(true))){
                            // Returning here keeps the dialog open and skips onEnsure, so the
                            // listener only ever sees a pair that passed the interval check.
                            return;
                        }
                        if (mClickListener != null) {
                            mClickListener.onEnsure(startTime, endTime);
                        }
                        dismiss();
                    }

                }

            }
        });
        // A tap outside the dialog closes it without calling onCancel.
        setCanceledOnTouchOutside(true);
        // Built last because the helper needs tv_start_time and tv_end_time, which are found
        // above; the six true flags are passed through to the helper unchanged.
        mTimePickViewHelper = initTimePicker(new boolean[]{true, true, true, true, true, true});
    }


    /**
     * Gives the helper empty initial dates, the shared format and no-op time and show/hide
     * callbacks, and makes each time view both a click target and a display target. The helper
     * must be initialised before its maximum interval is set.
     */
    private TimePickViewHelper initTimePicker(boolean[] checkedType) {
        TimePickViewHelper timePickerView = new TimePickViewHelper(activity, true);
        timePickerView.setNullInitDate();
        timePickerView.setSimpleDateFormat(simpleDateFormat);
        timePickerView.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
            }
        });
        timePickerView.setStartTimeClickView(tv_start_time);
        timePickerView.setEndTimeClickView(tv_end_time);
        timePickerView.setTextView(tv_start_time, tv_end_time);
        timePickerView.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
            }

            @Override
            public void timerHide() {
            }
        });
        timePickerView.initTimePicker(checkedType);
        // The span is computed once, when the picker is built, so it is the length of the calendar
        // month leading up to now; the second argument is passed as is.
        timePickerView.setMaxInterval(getOneMonthTimeInMillis(),2);
        return timePickerView;
    }

    /**
     * 获取一个月的时间差（毫秒值）
     */
    private long getOneMonthTimeInMillis() {

        // Truncates now to the whole hour, steps back one calendar month and returns the gap.
        // Example: on 15 March of a non-leap year the earlier point is 15 February, giving 28 ×
        // 86,400,000 = 2,419,200,000 ms. For a day that the previous month lacks, Calendar clamps
        // to that month's last day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        long afterTimeInMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -1);
        long beforeTimeInMillis = calendar.getTimeInMillis();
        return afterTimeInMillis - beforeTimeInMillis;
    }

    /**
     * Chainable; it replaces any listener that was given to a constructor.
     */
    public ModifyTimeDialog setDialogClickListener(ClickListener dialogClickListener) {
        this.mClickListener = dialogClickListener;
        return this;
    }

    public interface ClickListener {

        void onCancel();

        /**
         * Receives the trimmed display strings, start time first and end time second.
         */
        void onEnsure(String startTime, String endTime);
    }

    private boolean checkEditTextNull(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return true;
        } else {
            return false;
        }
    }
}
