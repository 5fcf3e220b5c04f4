/*
 * Robolectric tests of the consumption cost and consumption analysis screens. fromList opens a
 * list screen, taps its first device and returns the started intent, so the detail screen can be
 * opened as the list would open it. The cost detail has a month page and a day page in a
 * ViewPager2, and the analysis detail draws this year against last year as a bar or line chart.
 * Device 1001 has full data, 1002 has this year's data only up to May, and 1003 has none.
 */
package com.soldalio.pay;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.model.pay.PayBill;
import com.soldalio.ui.activity.pay.ConsumptionAnalysisInfoActivity;
import com.soldalio.ui.activity.pay.ConsumptionAnalysisListActivity;
import com.soldalio.ui.activity.pay.ConsumptionCostInfoActivity;
import com.soldalio.ui.activity.pay.ConsumptionCostListActivity;
import com.soldalio.ui.activity.pay.ExpenseBillInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Consumption cost (month and day pages of a device) and consumption analysis (two-year trend). */
@RunWith(RobolectricTestRunner.class)
public class CostAndAnalysisTest extends PayTestBase {

    /**
     * The list must show EM-1001 before row 0 is clicked, and the started intent must name the
     * expected detail class and device id 1001; that intent is returned for the caller to open.
     */
    private static Intent fromList(Class<? extends android.app.Activity> listClass, Class<?> infoClass) {
        android.app.Activity list = open(listClass, intent(listClass));
        assertTrue(shows(list, "EM-1001"));
        clickRow(list.getWindow().getDecorView(), R.id.recycler_device, 0);
        Intent started = nextStarted();
        assertEquals(infoClass.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("clickDeviceId"));
        return started;
    }

    @Test
    public void costPagesShowTheYearsMonthsAndTheLastDays() {
        ConsumptionCostInfoActivity info = open(ConsumptionCostInfoActivity.class, fromList(ConsumptionCostListActivity.class, ConsumptionCostInfoActivity.class));
        assertTrue(shows(info, "1# Main Incoming Meter"));
        // The month page shows the device name, and these three figures are checked before the
        // pager is moved.
        assertTrue(shows(info, "19946.59"));
        assertTrue(shows(info, "27657.5"));
        assertTrue(shows(info, "2851.9"));

        ((ViewPager2) info.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppTestSupport.idle(2);
        assertTrue(shows(info, "2026-12-12"));
        RecyclerView days = info.findViewById(R.id.recylcer_detail);
        // The 7-day view gives 1 header + 7 days + 1 total = 9 rows; rb_30 switches to 30 days, so
        // 1 + 30 + 1 = 32.
        assertEquals(9, days.getAdapter().getItemCount()); // header, 7 days, total
        info.findViewById(R.id.rb_30).performClick();
        AppTestSupport.idle(2);
        assertEquals(32, days.getAdapter().getItemCount());

        info.findViewById(R.id.layout_goto_bill).performClick();
        Intent bill = nextStarted();
        assertEquals(ExpenseBillInfoActivity.class.getName(), bill.getComponent().getClassName());
        // The bill link passes a serialized PayBill that carries the same device id.
        PayBill b = (PayBill) bill.getSerializableExtra("clickDevice");
        assertEquals("1001", b.getDeviceId());
        assertEquals(-1, b.getCurrYear()); // the bill page then takes this year and month
    }

    @Test
    public void costPagesShowTheSameDeviceAfterTheScreenIsRebuilt() {
        // The activity is built through an ActivityController rather than open so that recreate
        // can be called on it; the device extras are given directly instead of coming from the
        // list.
        ActivityController<ConsumptionCostInfoActivity> screen = Robolectric.buildActivity(ConsumptionCostInfoActivity.class,
                intent(ConsumptionCostInfoActivity.class).putExtra("clickDeviceId", "1001").putExtra("clickDeviceName", "1# Main Incoming Meter")).setup();
        ((ViewPager2) screen.get().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppTestSupport.idle(2);
        // After the rebuild, the month page must still show device 1001's figure.
        screen.recreate(); // as on rotation
        AppTestSupport.idle(2);
        assertTrue(shows(screen.get(), "19946.59"));
        ((ViewPager2) screen.get().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppTestSupport.idle(2);
        assertTrue(shows(screen.get(), "2026-12-12"));
    }

    @Test
    public void deviceWithoutCostDataShowsNoData() {
        ConsumptionCostInfoActivity info = open(ConsumptionCostInfoActivity.class,
                intent(ConsumptionCostInfoActivity.class).putExtra("clickDeviceId", "1003").putExtra("clickDeviceName", "Office Water Meter"));
        // Device 1003 has no cost data, and both the month page and the day page must show the
        // no-data text.
        assertTrue(shows(info, "No data"));
        ((ViewPager2) info.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppTestSupport.idle(2);
        assertTrue(shows(info, "No data"));
    }

    @Test
    public void analysisShowsBothYearsAndSwitchesToTheLineChart() {
        ConsumptionAnalysisInfoActivity info = open(ConsumptionAnalysisInfoActivity.class, fromList(ConsumptionAnalysisListActivity.class, ConsumptionAnalysisInfoActivity.class));
        // The legend shows the current year 2026 beside the previous year 2025, with the unit kWh
        // taken from the device's data.
        assertEquals("2026", text(info.getWindow().getDecorView(), R.id.tv_curr_year));
        assertEquals("2025", text(info.getWindow().getDecorView(), R.id.tv_last_year));
        assertEquals("kWh", text(info.getWindow().getDecorView(), R.id.tv_unit));
        assertEquals(View.GONE, info.findViewById(R.id.tv_page_nodata).getVisibility());
        // Switching to the line chart shows chart_line and hides both the bar chart and the bar
        // chart's description group.
        info.findViewById(R.id.rb_line).performClick();
        AppTestSupport.idle(2);
        assertEquals(View.VISIBLE, info.findViewById(R.id.chart_line).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.chart_bar).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.group_barchart_desc).getVisibility());
    }

    @Test
    public void lastYearsBarOfAMonthNotYetInThisYearShowsOnlyLastYear() {
        ConsumptionAnalysisInfoActivity info = open(ConsumptionAnalysisInfoActivity.class,
                intent(ConsumptionAnalysisInfoActivity.class).putExtra("clickDeviceId", "1002").putExtra("clickDeviceName", "Air Compressor Motor Meter"));
        BarChart chart = info.findViewById(R.id.chart_bar);
        // The bar data is filled asynchronously, so the test waits for it before reading entries.
        AppTestSupport.until(() -> chart.getBarData() != null, 10);
        // September: last year has it, this year's data ends in May
        BarEntry september = chart.getBarData().getDataSetByIndex(0).getEntryForIndex(8);
        // Passing true to highlightValue calls the listener as a user tap would, so the chart's
        // marker view is filled for that bar.
        chart.highlightValue(new Highlight(september.getX(), september.getY(), 0), true);
        View marker = (View) chart.getMarker();
        assertEquals("5104.9", text(marker, R.id.tv_value_1));
        // The marker shows last year's 5104.9 in the first value and a dash in the second, because
        // this year has no September value yet.
        assertEquals("-", text(marker, R.id.tv_value_2));
    }

    @Test
    public void analysisOfADeviceWithoutDataShowsNoData() {
        ConsumptionAnalysisInfoActivity info = open(ConsumptionAnalysisInfoActivity.class,
                intent(ConsumptionAnalysisInfoActivity.class).putExtra("clickDeviceId", "1003").putExtra("clickDeviceName", "Office Water Meter"));
        // For device 1003 the no-data view is visible, the opposite of the GONE state checked for
        // device 1001 above.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_page_nodata).getVisibility());
    }
}
