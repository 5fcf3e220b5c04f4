/*
 * Checks five efficacy analysis screens under Robolectric. Each is started with orgId 11 and month
 * 2026-11, and each test waits on one loaded value before reading the other views. Full-screen
 * buttons go through openFull: it taps the button, asserts that the recorded intent names the
 * expected class, then starts that class from the same intent so its table can be compared with
 * the source screen's. The last test calls YLChartUtils.calculateYTitleIn directly to check axis
 * labels.
 */
package com.soldalio.efficacy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.alearn.Learn0026.YLChartUtils;
import com.soldalio.ui.activity.efficacy.CapacityAnalysisActivity;
import com.soldalio.ui.activity.efficacy.LoadAnalysisActivity;
import com.soldalio.ui.activity.efficacy.LossAnalysisActivity;
import com.soldalio.ui.activity.efficacy.PFAnalysisActivity;
import com.soldalio.ui.activity.efficacy.TimeAnalysisActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenCapacityAnalysisFormActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenCapacityAnalysisTableActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenPowerForceFormActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenTimeCostFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Power factor, loss, load, time-of-use and capacity analyses with their full-screen tables. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest extends EfficacyTestBase {

    /**
     * Counts the direct children of the view with this id. It throws ClassCastException if that
     * view is not a ViewGroup.
     */
    private static int rows(android.app.Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    /**
     * basic_ele_content_layout holds one ViewGroup per column, each listing TextViews top to
     * bottom. For example, cell(t, 2, 1) is the second text of the third column.
     */
    private static String cell(android.app.Activity a, int column, int row) {
        ViewGroup c = (ViewGroup) ((ViewGroup) a.findViewById(R.id.basic_ele_content_layout)).getChildAt(column);
        return ((android.widget.TextView) c.getChildAt(row)).getText().toString();
    }

    /**
     * Idles half a second before the tap so the button's screen has settled. The generic T lets
     * callers keep the concrete activity type that start returns.
     */
    private static <T extends android.app.Activity> T openFull(android.app.Activity from, int button, Class<T> cls) {
        AppTestSupport.idle(0.5);
        from.findViewById(button).performClick();
        Intent full = nextStarted(from);
        assertEquals(cls.getName(), full.getComponent().getClassName());
        return start(cls, full);
    }

    @Test
    public void powerFactorShowsGaugeAdviceAndTable() {
        // start takes the activity class followed by extra key/value pairs in order.
        PFAnalysisActivity a = start(PFAnalysisActivity.class, "orgId", "11", "time", "2026-11");
        untilText(a, R.id.tv_pf_value, "0.93");
        assertEquals("-1325.40", text(a, R.id.tv_fee_value));
        assertTrue(text(a, R.id.tv_advice).startsWith("This month's power factor is 0.93, above"));
        // The full-screen form below must show the same seven children as this time table.
        assertEquals(7, rows(a, R.id.time_layout));
        FullScreenPowerForceFormActivity f = openFull(a, R.id.ibt_fullscreen, FullScreenPowerForceFormActivity.class);
        assertEquals(7, rows(f, R.id.time_layout));
    }

    @Test
    public void powerFactorRangeOverAYearShowsNoData() throws Exception {
        PFAnalysisActivity a = start(PFAnalysisActivity.class, "orgId", "11", "time", "2026-11");
        untilText(a, R.id.tv_pf_value, "0.93");
        // mTimeHelper is read by reflection and fed a start month in 2024. Against the end month
        // 2026-11, that range is longer than a year, so the chart shows its no-data view and the
        // table container is gone.
        pickMonth(field(a, "mTimeHelper"), a.findViewById(R.id.layout_start_time), 2024, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nodata_in_chart).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tableList_constraintLayout).getVisibility());
    }

    @Test
    public void lossShowsTotalsAndChanges() {
        LossAnalysisActivity a = start(LossAnalysisActivity.class, "orgId", "11", "time", "2026-11");
        // The actual total is the last of the loss figures to be awaited; the other texts are read
        // at once after it appears.
        untilText(a, R.id.tv_actual_total, "186420kWh");
        assertEquals("3810kWh", text(a, R.id.tv_actual_loss));
        assertEquals("3355kWh", text(a, R.id.tv_theory_loss));
        assertEquals("2000", text(a, R.id.tv_rate_capacity_value));
        assertTrue(text(a, R.id.tv_consum_table_actual_hb).contains("190"));
    }

    @Test
    public void loadShowsDayCurveFiguresAndDistribution() {
        LoadAnalysisActivity a = start(LoadAnalysisActivity.class, "orgId", "11", "time", "2026-11");
        TableLayout dist = a.findViewById(R.id.tablelayout_load_distribution);
        // Polls row 1, column 0 of the distribution table for up to 10 until it reads 2026-11.
        // Each poll walks the rows again, so it sees rows added after the first check.
        AppTestSupport.until(() -> "2026-11".equals(((TextView) ((TableRow) dist.getChildAt(1)).getChildAt(0)).getText().toString()), 10);
        assertEquals("Day", text(a, R.id.tv_time_type));
        assertTrue(text(a, R.id.tv_load_factor_desc).contains("Shanghai Plant"));
        TableLayout item = a.findViewById(R.id.tablelayout_data_item);
        AppTestSupport.until(() -> ((TextView) ((TableRow) item.getChildAt(0)).getChildAt(1)).getText().toString().contains("472"), 10);
    }

    @Test
    public void timeOfUseShowsBillsPotentialAndFullScreenList() {
        TimeAnalysisActivity a = start(TimeAnalysisActivity.class, "orgId", "11", "time", "2026-11");
        // Both counts are checked in one condition, so neither is read before the other has been
        // filled.
        AppTestSupport.until(() -> rows(a, R.id.time_layout) == 7 && rows(a, R.id.barAllSectionLinearLayout) == 6, 10);
        AppTestSupport.until(() -> text(a, R.id.tv_max).contains("790kWh"), 10);
        FullScreenTimeCostFormActivity f = openFull(a, R.id.ibt_fullscreen, FullScreenTimeCostFormActivity.class);
        assertEquals(7, rows(f, R.id.time_layout));

        // tv_demand_analysis switches to the demand page within the same activity. Its figures
        // arrive later, so untilText waits for the value before the advice is read.
        a.findViewById(R.id.tv_demand_analysis).performClick();
        untilText(a, R.id.tv_maxJFQL_value, "5120.60");
        assertTrue(text(a, R.id.tv_advice_simple).startsWith("Shanghai Plant has room to cut costs"));
    }

    @Test
    public void capacityShowsBasicChargeThenDemandPages() {
        CapacityAnalysisActivity a = start(CapacityAnalysisActivity.class, "orgId", "11", "time", "2026-11");
        untilText(a, R.id.tv_basic_bill_value, "44080.00");
        assertTrue(text(a, R.id.tv_basic_hb_value).endsWith("4.5%"));
        // The basic charge table has eight children, and the full-screen table opened from it must
        // have the same count.
        AppTestSupport.until(() -> rows(a, R.id.basic_ele_time_layout) == 8, 10);
        FullScreenCapacityAnalysisTableActivity t = openFull(a, R.id.basic_ele_ibt_fullscreen, FullScreenCapacityAnalysisTableActivity.class);
        assertEquals(8, rows(t, R.id.basic_ele_time_layout));
        assertEquals("2000", cell(t, 2, 1));
        // The header of column 3 is compared with the string resource rather than a literal, and
        // only as a prefix, so any text after it is not checked.
        assertTrue(cell(t, 3, 0).startsWith(t.getString(R.string.unit_price_of_capacity0_en)));
        assertTrue(cell(t, 8, 0).startsWith("Basic Charge by Demand"));

        a.findViewById(R.id.tv_demand_analysis).performClick();
        untilText(a, R.id.tvDayLineDeviceName, "1# Incoming Line");
        // The demand data holds two incoming lines. Next page moves from 1# to 2#, and the page
        // label reads 2/2.
        a.findViewById(R.id.tv_next_page).performClick();
        assertEquals("2# Incoming Line", text(a, R.id.tvDayLineDeviceName));
        assertEquals("2/2", text(a, R.id.tv_current_page));
        // the declaration advice is a request of its own, answered in any order with the chart's
        AppTestSupport.until(() -> text(a, R.id.tv_declaration_advice1).startsWith("Declared demand 1200 kW"), 10);
        AppTestSupport.until(() -> rows(a, R.id.max_demand_time_layout) == 7, 10);
        FullScreenCapacityAnalysisFormActivity f = openFull(a, R.id.max_demand_ibt_fullscreen, FullScreenCapacityAnalysisFormActivity.class);
        assertEquals(7, rows(f, R.id.max_demand_time_layout));
    }

    @Test
    public void chartScaleKeepsZeroInsideTheRange() {
        // Expected labels for values 40 and 100 run from the top value down to 0.00, with 50.00
        // between. For -20 and 60 they step by the unit 40 (60, 20, -20) with 0.00 added, so zero
        // stays on the axis even when it is not a step.
        assertEquals(Arrays.asList("100.00", "50.00", "0.00"),
                YLChartUtils.calculateYTitleIn(Arrays.asList("40", "100"), 6, true).getyTitleList());
        YLChartUtils.YLChartModel m = YLChartUtils.calculateYTitleIn(Arrays.asList("-20", "60"), 3, true);
        assertEquals(Arrays.asList("60.00", "20.00", "0.00", "-20.00"), m.getyTitleList());
        assertEquals(40f, m.getUnit(), 0.001f);
    }
}
