/*
 * Shows the same start/end text views as the week screen, driven by a SeasonPickViewHelper. demo1
 * builds or reuses the helper in initSeasonTimePicker, resets its pick view, registers the click
 * views again and logs the helper's start and end strings. Unlike the week screen, multi-date
 * stays on as the builder set it, and no first day of the week is set.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.viewinterface.PickViewCallback;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

public class Learn0009Activity extends AppCompatActivity {

    private TextView tv_start_time_desc;
    private TextView tv_start_time;
    private TextView tv_end_time_desc;
    private TextView tv_end_time;
    /**
     * Built on the first initSeasonTimePicker call and reused afterwards.
     */
    private SeasonPickViewHelper mSeasonTimeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0009);
        L.xylDebug("activity_learn0009");

        tv_start_time_desc = findViewById(R.id.tv_start_time_desc);
        tv_start_time_desc.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_start_time.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        tv_end_time_desc = findViewById(R.id.tv_end_time_desc);
        tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_end_time.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        demo1();
    }

    private void demo1() {
        //季节
        initSeasonTimePicker();
        // The chained calls rely on each setter returning the helper.
        mSeasonTimeHelper.setStartTimeClickView(tv_start_time).setEndTimeClickView(tv_end_time);
        String startDateStr = mSeasonTimeHelper.getStartDateStr();
        String endDateStr = mSeasonTimeHelper.getEndDateStr();
        L.xylDebug("startDateStr==" + startDateStr);
        L.xylDebug("endDateStr==" + endDateStr);
    }

    private void initSeasonTimePicker() {
        if (mSeasonTimeHelper == null) {
            // setIsMutiDate(true) is the only multi-date setting this screen makes.
            mSeasonTimeHelper = new SeasonPickViewHelper(this).setIsMutiDate(true).setCallback(new PickViewCallback() {
                @Override
                public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                }
            }).setTextView(tv_start_time, tv_end_time).setStartTimeClickView(tv_start_time).setEndTimeClickView(tv_end_time);
        }
        // Runs on every call, including when the helper already existed.
        mSeasonTimeHelper.resetPickView();
    }
}
