/*
 * Demo screen for date handling with Calendar, Date and SimpleDateFormat. onCreate sets the layout
 * and runs demo1 then demo2, whose results only go to the debug log or to standard output. demo1
 * sets a fixed moment on a Calendar, reads its fields back, then shifts it by a month and by an
 * hour. demo2 formats the current time and parses a fixed string with the same pattern.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.utils.L;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Learn0004Activity extends AppCompatActivity {
    private TextView tv_startTime;
    private TextView tv_endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0004);

        demo1();
        demo2();

    }

    private void demo1() {
        Calendar calendar = Calendar.getInstance();

        // The month argument is zero-based, so 7 is the eighth month; set leaves seconds and
        // milliseconds at the current time's values.
        calendar.set(2023, 7, 6, 14, 30);

        int yearNow = calendar.get(Calendar.YEAR);

        int monthNow = calendar.get(Calendar.MONTH); // (0-11)
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        L.xylDebug("year==" + yearNow);
        L.xylDebug("month==" + day);
        L.xylDebug("hour==" + hour);
        L.xylDebug("minute==" + minute);

        // 加1个月
        calendar.add(Calendar.MONTH, 1);

        // 减1小时
        calendar.add(Calendar.HOUR_OF_DAY, -1);
    }

    private void demo2() {
        Date dateNow = new Date();
        // HH is the 24-hour hour and MM the month, while mm is minutes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = formatter.format(dateNow);
        L.xylDebug("strDate==" + strDate);

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStringPre = "2023-06-24 10:30:00";
        try {
            // The string is parsed in the default time zone; a string that does not match the
            // pattern throws ParseException, which is caught and printed below.
            Date date = sdf.parse(dateStringPre);
            System.out.println(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
