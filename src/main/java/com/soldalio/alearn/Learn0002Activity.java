/*
 * Demo screen for NormalOptionPickViewHelper. Three TextViews each get a picker: one for a month,
 * one for a year and one for a year-month-day triple; a fourth view opens an edit dialog. onCreate
 * binds the views, sets placeholder text, then runs demo1 to demo3. Each demo builds its option
 * lists, shows the first option as the initial text, and configures a helper with the click view,
 * a selection callback, a title and the data before calling init. The callback turns the picked
 * indices back into list entries and writes the text to the same view.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.ui.dialog.CreditEditDialog;
import com.soldalio.ui.view.NormalOptionPickViewHelper;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Learn0002Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opens the CreditEditDialog in onClick; it is the only view that has the activity registered
     * as its click listener.
     */
    private TextView tv_credit_edit_dialog;

    /**
     * Target of demo1; the placeholder text set in onCreate is overwritten there by the first
     * month.
     */
    private TextView et_month;
    /**
     * These two get a hint in onCreate, but demo2 and demo3 then set real text, which hides the
     * hint.
     */
    private TextView et_year;
    private TextView et_day_month_year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0002);

        tv_credit_edit_dialog = (TextView) findViewById(R.id.tv_credit_edit_dialog);
        tv_credit_edit_dialog.setOnClickListener(this);

        et_month = (TextView) findViewById(R.id.et_month);
        // setText here, unlike setHint on the two views below, puts real text in the field, and
        // demo1 replaces it right away.
        et_month.setText(Utils.getStrByLanguage(R.string.please_input,R.string.please_input_en));

        et_year = (TextView) findViewById(R.id.et_year);
        et_year.setHint(Utils.getStrByLanguage(R.string.please_input,R.string.please_input_en));

        et_day_month_year = (TextView) findViewById(R.id.et_day_month_year);
        et_day_month_year.setHint(Utils.getStrByLanguage(R.string.please_input,R.string.please_input_en));

        // The views must be looked up before these run, because each demo writes to one of them.
        demo1();
        demo2();
        demo3();
    }

    private void demo1() {
        List<NormalOptionPickViewHelper.ViewData> monthList = getMonthList();
        // The initial display is the first entry, 01; monthList must be non-empty for get(0).
        NormalOptionPickViewHelper.ViewData monthData = monthList.get(0);
        et_month.setText(monthData.text);

        NormalOptionPickViewHelper optionPickViewHelper = new NormalOptionPickViewHelper(this);
        optionPickViewHelper.setClickView(et_month);
        // options1 is the picked index into monthList, the only level this single-column picker
        // uses; the inner class reads the monthList and et_month captured from demo1.
        optionPickViewHelper.setCallback(new NormalOptionPickViewHelper.OptionSelectCallback() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                NormalOptionPickViewHelper.ViewData monthData = monthList.get(options1);
                et_month.setText(String.valueOf(monthData.text));

            }
        });
        optionPickViewHelper.setCustomTitle(Utils.getStrByLanguage(R.string.month,R.string.month_en));
        optionPickViewHelper.setData(monthList);
        // init is called last, after the click view, callback, title and data are all set.
        optionPickViewHelper.init();

    }

    private void demo2() {
        // The year list runs from the current year through yearMax years later, so 15 gives 16
        // entries.
        List<NormalOptionPickViewHelper.ViewData> yearList = getYearList(15);
        NormalOptionPickViewHelper.ViewData monthData = yearList.get(0);
        et_year.setText(monthData.text);

        NormalOptionPickViewHelper optionPickViewHelper = new NormalOptionPickViewHelper(this);
        optionPickViewHelper.setClickView(et_year);
        optionPickViewHelper.setCallback(new NormalOptionPickViewHelper.OptionSelectCallback() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Logs all three indices, although only options1 is used for this one-level
                // picker.
                L.xylDebug("options1==" + options1);
                L.xylDebug("options2==" + options2);
                L.xylDebug("options3==" + options3);

                NormalOptionPickViewHelper.ViewData monthData = yearList.get(options1);
                et_year.setText(String.valueOf(monthData.text));

            }
        });
        optionPickViewHelper.setCustomTitle(Utils.getStrByLanguage(R.string.year,R.string.year_en));
        optionPickViewHelper.setData(yearList);
        optionPickViewHelper.init();

    }

    private void demo3() {
        // Builds the three columns separately. The initial text joins each list's first entry as
        // year-month-day; for example, Y-01-01 where Y is the current year.
        List<NormalOptionPickViewHelper.ViewData> dayList = getDayList();
        NormalOptionPickViewHelper.ViewData dayData = dayList.get(0);
        String dayText = dayData.text;

        List<NormalOptionPickViewHelper.ViewData> monthList = getMonthList();
        NormalOptionPickViewHelper.ViewData monthData = monthList.get(0);
        String monthText = monthData.text;

        List<NormalOptionPickViewHelper.ViewData> yearList = getYearList(15);
        NormalOptionPickViewHelper.ViewData yearData = yearList.get(0);
        String yearText = yearData.text;

        String dateStr = yearText + "-" + monthText + "-" + dayText;
        et_day_month_year.setText(dateStr);

        NormalOptionPickViewHelper optionPickViewHelper = new NormalOptionPickViewHelper(this);
        optionPickViewHelper.setClickView(et_day_month_year);
        // The indices follow the setData order below: options1 indexes years, options2 months and
        // options3 days. Reordering setData without updating these lookups would read the wrong
        // lists, or go out of range, since the lists differ in size (16, 12 and 20).
        optionPickViewHelper.setCallback(new NormalOptionPickViewHelper.OptionSelectCallback() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                L.xylDebug("options1==" + options1);
                L.xylDebug("options2==" + options2);
                L.xylDebug("options3==" + options3);

                String dayText = dayList.get(options3).text;
                String monthText = monthList.get(options2).text;
                String yearText = yearList.get(options1).text;

                String dateStr = yearText + "-" + monthText + "-" + dayText;
                et_day_month_year.setText(dateStr);
            }
        });
        // The title reuses the year string for this three-column picker.
        optionPickViewHelper.setCustomTitle(Utils.getStrByLanguage(R.string.year,R.string.year_en));
        optionPickViewHelper.setData(yearList,monthList,dayList);
        optionPickViewHelper.init();
    }

    /**
     * 1~20
     */
    private List<NormalOptionPickViewHelper.ViewData> getDayList() {
        // Fixed zero-padded labels 01 to 20, added in order so that each entry's index is its
        // value minus one.
        List<NormalOptionPickViewHelper.ViewData> dataList = new ArrayList<>();
        NormalOptionPickViewHelper.ViewData viewData1 = new NormalOptionPickViewHelper.ViewData("01");
        dataList.add(viewData1);
        NormalOptionPickViewHelper.ViewData viewData2 = new NormalOptionPickViewHelper.ViewData("02");
        dataList.add(viewData2);
        NormalOptionPickViewHelper.ViewData viewData3 = new NormalOptionPickViewHelper.ViewData("03");
        dataList.add(viewData3);
        NormalOptionPickViewHelper.ViewData viewData4 = new NormalOptionPickViewHelper.ViewData("04");
        dataList.add(viewData4);
        NormalOptionPickViewHelper.ViewData viewData5 = new NormalOptionPickViewHelper.ViewData("05");
        dataList.add(viewData5);
        NormalOptionPickViewHelper.ViewData viewData6 = new NormalOptionPickViewHelper.ViewData("06");
        dataList.add(viewData6);
        NormalOptionPickViewHelper.ViewData viewData7 = new NormalOptionPickViewHelper.ViewData("07");
        dataList.add(viewData7);
        NormalOptionPickViewHelper.ViewData viewData8 = new NormalOptionPickViewHelper.ViewData("08");
        dataList.add(viewData8);
        NormalOptionPickViewHelper.ViewData viewData9 = new NormalOptionPickViewHelper.ViewData("09");
        dataList.add(viewData9);
        NormalOptionPickViewHelper.ViewData viewData10 = new NormalOptionPickViewHelper.ViewData("10");
        dataList.add(viewData10);
        NormalOptionPickViewHelper.ViewData viewData11 = new NormalOptionPickViewHelper.ViewData("11");
        dataList.add(viewData11);
        NormalOptionPickViewHelper.ViewData viewData12 = new NormalOptionPickViewHelper.ViewData("12");
        dataList.add(viewData12);
        NormalOptionPickViewHelper.ViewData viewData13 = new NormalOptionPickViewHelper.ViewData("13");
        dataList.add(viewData13);
        NormalOptionPickViewHelper.ViewData viewData14 = new NormalOptionPickViewHelper.ViewData("14");
        dataList.add(viewData14);
        NormalOptionPickViewHelper.ViewData viewData15 = new NormalOptionPickViewHelper.ViewData("15");
        dataList.add(viewData15);
        NormalOptionPickViewHelper.ViewData viewData16 = new NormalOptionPickViewHelper.ViewData("16");
        dataList.add(viewData16);
        NormalOptionPickViewHelper.ViewData viewData17 = new NormalOptionPickViewHelper.ViewData("17");
        dataList.add(viewData17);
        NormalOptionPickViewHelper.ViewData viewData18 = new NormalOptionPickViewHelper.ViewData("18");
        dataList.add(viewData18);
        NormalOptionPickViewHelper.ViewData viewData19 = new NormalOptionPickViewHelper.ViewData("19");
        dataList.add(viewData19);
        NormalOptionPickViewHelper.ViewData viewData20 = new NormalOptionPickViewHelper.ViewData("20");
        dataList.add(viewData20);
        return dataList;
    }

    /**
     * 1~12
     */
    private List<NormalOptionPickViewHelper.ViewData> getMonthList() {
        // Zero-padded labels 01 to 12, added in order, so index i holds month i + 1.
        List<NormalOptionPickViewHelper.ViewData> dataList = new ArrayList<>();
        NormalOptionPickViewHelper.ViewData viewData1 = new NormalOptionPickViewHelper.ViewData("01");
        dataList.add(viewData1);
        NormalOptionPickViewHelper.ViewData viewData2 = new NormalOptionPickViewHelper.ViewData("02");
        dataList.add(viewData2);
        NormalOptionPickViewHelper.ViewData viewData3 = new NormalOptionPickViewHelper.ViewData("03");
        dataList.add(viewData3);
        NormalOptionPickViewHelper.ViewData viewData4 = new NormalOptionPickViewHelper.ViewData("04");
        dataList.add(viewData4);
        NormalOptionPickViewHelper.ViewData viewData5 = new NormalOptionPickViewHelper.ViewData("05");
        dataList.add(viewData5);
        NormalOptionPickViewHelper.ViewData viewData6 = new NormalOptionPickViewHelper.ViewData("06");
        dataList.add(viewData6);
        NormalOptionPickViewHelper.ViewData viewData7 = new NormalOptionPickViewHelper.ViewData("07");
        dataList.add(viewData7);
        NormalOptionPickViewHelper.ViewData viewData8 = new NormalOptionPickViewHelper.ViewData("08");
        dataList.add(viewData8);
        NormalOptionPickViewHelper.ViewData viewData9 = new NormalOptionPickViewHelper.ViewData("09");
        dataList.add(viewData9);
        NormalOptionPickViewHelper.ViewData viewData10 = new NormalOptionPickViewHelper.ViewData("10");
        dataList.add(viewData10);
        NormalOptionPickViewHelper.ViewData viewData11 = new NormalOptionPickViewHelper.ViewData("11");
        dataList.add(viewData11);
        NormalOptionPickViewHelper.ViewData viewData12 = new NormalOptionPickViewHelper.ViewData("12");
        dataList.add(viewData12);
        return dataList;
    }

    private List<NormalOptionPickViewHelper.ViewData> getYearList(int yearMax) {
        List<NormalOptionPickViewHelper.ViewData> dataList = new ArrayList<>();
        // Uses the device's current year in the default time zone at the time of the call.
        Calendar calendarNow = Calendar.getInstance();
        int year = calendarNow.get(Calendar.YEAR);
        // The + 1 makes the end inclusive. A yearMax of 15 gives the current year through the
        // current year plus 15, a yearMax of 0 gives only the current year, and a negative yearMax
        // gives an empty list, on which the callers' get(0) would throw.
        for (int i = year; i < year + yearMax + 1; i++) {
            NormalOptionPickViewHelper.ViewData viewData1 = new NormalOptionPickViewHelper.ViewData(String.valueOf(i));
            dataList.add(viewData1);
        }
        return dataList;
    }

    @Override
    public void onClick(View v) {
        // Only tv_credit_edit_dialog has this activity as its listener, so it is the single case.
        switch (v.getId()) {
            case R.id.tv_credit_edit_dialog:
                CreditEditDialog creditEditDialog = new CreditEditDialog(this);
                // Both callbacks are empty, so the entered values are discarded.
                creditEditDialog.setDialogClickListener(new CreditEditDialog.ClickListener() {
                    @Override
                    public void onEnsure(String deviceName, String equipmentCode, String modelName, String waringName) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                creditEditDialog.show();
                break;
        }
    }
}
