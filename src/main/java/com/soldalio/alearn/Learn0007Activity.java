/*
 * Sets up two TimePickViewHelper pickers on one screen. onCreate fills the three label and value
 * pairs, then demo1 builds a single-value picker on tv_single_time and demo2 builds a start/end
 * picker on tv_start_time and tv_end_time. Each picker is configured through its setters before
 * initTimePicker, and its formatted strings are read after that call. Only the start/end picker is
 * kept, in mTimePickViewHelper; the one returned by initBaseTimePicker is not stored.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Learn0007Activity extends AppCompatActivity {

    private TextView tv_single_time;
    private TextView tv_single_time_desc;
    private TextView tv_start_time;
    private TextView tv_start_time_desc;
    private TextView tv_end_time;
    private TextView tv_end_time_desc;
    /**
     * Shared "yyyy-MM-dd HH:mm:ss" pattern handed to the start/end picker in initTimePicker.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TimePickViewHelper mTimePickViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0007);
        L.xylDebug("activity_learn0007");
        tv_single_time_desc = findViewById(R.id.tv_single_time_desc);
        tv_single_time_desc.setText(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        tv_single_time = findViewById(R.id.tv_single_time);
        tv_single_time.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_start_time_desc = findViewById(R.id.tv_start_time_desc);
        tv_start_time_desc.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_start_time.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_end_time_desc = findViewById(R.id.tv_end_time_desc);
        tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_end_time.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));

        demo1();
        demo2();
    }


    private void demo1() {
        // The returned helper is not kept.
        initBaseTimePicker();
    }


    protected TimePickViewHelper initBaseTimePicker() {
        // Built with false as the second argument, where the start/end picker in initTimePicker
        // passes true.
        TimePickViewHelper mBaseTimePickViewHelper = new TimePickViewHelper(this, false);
        mBaseTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {

                // Ignores the callback's arguments and reads the helper's own formatted string;
                // the anonymous class may read this local because it is never reassigned.
                String currSelectTimeStr = mBaseTimePickViewHelper.getDateStr();
                L.xylDebug("currSelectTimeStr==" + currSelectTimeStr);
            }
        });
        // tv_single_time is both the view that opens the picker, registered in the end-time slot,
        // and the view that shows the choice.
        mBaseTimePickViewHelper.setEndTimeClickView(tv_single_time);
        mBaseTimePickViewHelper.setTextView(tv_single_time);
        mBaseTimePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                L.xylDebug("timerShow");
            }

            @Override
            public void timerHide() {
                L.xylDebug("timerHide");
            }
        });
        // Today plus seven days, passed to setEndCalander; Calendar.add carries over month and
        // year, so from the 28th of a 30-day month it lands on the 5th of the next month, keeping
        // the current time of day.
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.add(Calendar.DATE, 7);
        mBaseTimePickViewHelper.setEndCalander(selectCalendar);

        // All six flags on, where demo2 turns on only the first three, for year-month-day.
        final boolean[] selectType = new boolean[]{true, true, true, true, true, true};
        mBaseTimePickViewHelper.initTimePicker(selectType);

        // The pattern must match the literal parsed below; if parsing throws, setDate is skipped
        // because it sits inside the try.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mBaseTimePickViewHelper.setSimpleDateFormat(sdf);
        Date date = null;
        try {
            date = sdf.parse("2011-09-01 18:34:12");
            mBaseTimePickViewHelper.setDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mBaseTimePickViewHelper.getDateStr();
        mBaseTimePickViewHelper.getStartDateStr();
        mBaseTimePickViewHelper.getEndDateStr();

        return mBaseTimePickViewHelper;
    }

    /**
     * Three true flags followed by three false ones give a date-only start/end picker.
     */
    private void demo2() {
        //年-月-日
        mTimePickViewHelper = initTimePicker(new boolean[]{true, true, true, false, false, false});
    }


    private TimePickViewHelper initTimePicker(boolean[] type) {
        // Configured for start and end at once: a separate click view for each, and both text
        // views passed to setTextView.
        TimePickViewHelper abCdTimePickViewHelper = new TimePickViewHelper(this, true);
        abCdTimePickViewHelper.setCheckDateInterval(true);
        abCdTimePickViewHelper.setSimpleDateFormat(simpleDateFormat);
        abCdTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
            }
        });

        abCdTimePickViewHelper.setStartTimeClickView(tv_start_time);
        abCdTimePickViewHelper.setEndTimeClickView(tv_end_time);
        abCdTimePickViewHelper.setTextView(tv_start_time, tv_end_time);
        abCdTimePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
            }

            @Override
            public void timerHide() {
            }
        });

        // initial interval of six days
        abCdTimePickViewHelper.setInitInterval(6L * 24 * 60 * 60 * 1000);

        // Runs after every setter above, including the initial interval; the three strings below
        // are read once the helper is initialized and are only logged.
        abCdTimePickViewHelper.initTimePicker(type);
        String dateStr = abCdTimePickViewHelper.getDateStr();
        String startDateStr = abCdTimePickViewHelper.getStartDateStr();
        String endDateStr = abCdTimePickViewHelper.getEndDateStr();
        L.xylDebug("dateStr==" + dateStr);
        L.xylDebug("startDateStr==" + startDateStr);
        L.xylDebug("endDateStr==" + endDateStr);
        return abCdTimePickViewHelper;
    }

}
