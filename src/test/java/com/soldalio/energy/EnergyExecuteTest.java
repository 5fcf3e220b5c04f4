/*
 * Drives the energy execution screen and its check report under Robolectric, with each test signed
 * in as admin by the base class. open() starts the screen for unit 1, waits (bounded by 8) until
 * the chart list holds one row, and then idles so that late layout settles. Every execution test
 * starts from that state. The report tests build the report activity directly from report(), which
 * rebuilds the extras that the execution screen's report button sends: plan id, date type, time
 * range and unit id list. Both halves of the file therefore check one hand-off contract from its
 * two ends.
 */
package com.soldalio.energy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.EnergyExecuteActivity;
import com.soldalio.ui.activity.EnergyExecuteReportActivity;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Energy execution: plan charts of a unit and its check report. */
@RunWith(RobolectricTestRunner.class)
public class EnergyExecuteTest extends EnergyTestBase {

    private EnergyExecuteActivity open() {
        EnergyExecuteActivity a = start(EnergyExecuteActivity.class, "orgId", "1", "orgName", "Soldalio Energy Group");
        // The first plan charts exactly one row, so this count is also the signal that the plan
        // data has arrived and the screen has been built from it.
        AppTestSupport.until(() -> items(a, R.id.recycler_chart) == 1, 8);
        AppTestSupport.idle(0.5);
        return a;
    }

    @Test
    public void firstPlanChartsTheUnitsItemsAndOpensTheReport() {
        EnergyExecuteActivity a = open();
        assertEquals("Soldalio Energy Group", text(a, R.id.tv_curr_select));
        assertEquals("2026 monthly energy plan", text(a, R.id.tv_plan_name));
        // both data items are picked, then the add tile
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.flowlayout_data_item)).getChildCount());
        assertEquals("Soldalio Energy Group", text(row(a.findViewById(R.id.recycler_chart), 0), R.id.tv_title));
        // single cycle: the report button instead of a start time
        assertTrue(shown(a, R.id.bt_check_report));
        assertFalse(shown(a, R.id.layout_start_time));

        // The report intent carries the unit's own id first and then two more ids. assertEquals on
        // lists compares order, so a reordered orgIdList fails this test.
        tap(a.findViewById(R.id.bt_check_report));
        Intent report = started(a);
        assertEquals(EnergyExecuteReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("p1", report.getStringExtra("planId"));
        assertEquals("MONTH", report.getStringExtra("dateType"));
        assertEquals(Arrays.asList("1", "11", "12"), report.getStringArrayListExtra("orgIdList"));
    }

    @Test
    public void yearPlanHidesCycleAndTimeRows() {
        EnergyExecuteActivity a = open();
        tap(a.findViewById(R.id.layout_plan_name));
        // Row 1 of the plan-name picker is the annual plan in the order the plans are served, so
        // the index depends on that order.
        pickRow(a.findViewById(R.id.select_dialog_plan_name), 1);
        AppTestSupport.idle(1);
        assertEquals("2026 annual energy plan", text(a, R.id.tv_plan_name));
        assertFalse(shown(a, R.id.layout_cycle_type));
        assertFalse(shown(a, R.id.layout_time));
    }

    @Test
    public void weekPlanGetsAWeekPickerFromTheUnitsRule() {
        EnergyExecuteActivity a = open();
        // The end-time text under the monthly plan is kept so the wait below can tell when the
        // week plan's rule has replaced it.
        String monthText = text(a, R.id.tv_end_time);
        tap(a.findViewById(R.id.layout_plan_name));
        pickRow(a.findViewById(R.id.select_dialog_plan_name), 2);
        AppTestSupport.until(() -> !monthText.equals(text(a, R.id.tv_end_time)), 5);
        // The pattern accepts a week number in the fifties after the year. The text is also passed
        // as the message, so a failure shows the actual value.
        assertTrue(text(a, R.id.tv_end_time), text(a, R.id.tv_end_time).matches("2026-5\\d"));
    }

    @Test
    public void reportShowsEverySectionOfThePlansMonth() {
        EnergyExecuteReportActivity a = Robolectric.buildActivity(EnergyExecuteReportActivity.class,
                report("MONTH")).setup().get();
        // The wait needs both loss and demand. The daily test below shows demand is absent for
        // DAY, so this wait only suits the monthly date type.
        AppTestSupport.until(() -> shown(a, R.id.layout_loss) && shown(a, R.id.layout_demand), 8);
        AppTestSupport.idle(1);
        // The title format is chosen by app language and then filled with the unit name and the
        // start time given by report().
        String title = LanguageManager.isEnglish() ? Utils.getString(R.string.report_of_energy_title_en) : Utils.getString(R.string.report_of_energy_title);
        assertEquals(String.format(title, "Soldalio Energy Group", "2026-12"), text(a, R.id.tv_title));
        for (int id : new int[]{R.id.layout_energy_data, R.id.layout_run, R.id.layout_efficient, R.id.layout_time, R.id.layout_load}) {
            assertTrue(shown(a, id));
        }
        // The pager has two pages; only the first one is read below.
        assertEquals(2, ((ViewPager2) a.findViewById(R.id.viewpager)).getAdapter().getItemCount());
        assertEquals(1, items(a, R.id.recycler_run));
        assertTrue(text(a, R.id.tv_advice_load).contains("Transformer T1"));
        assertEquals("2", text(a, R.id.tv_total_loss));
        // the first page compares each item with the last period
        View page = ((RecyclerView) ((ViewPager2) a.findViewById(R.id.viewpager)).getChildAt(0)).getChildAt(0);
        assertEquals(2, items(page, R.id.recycler_advice));
        // the KPI change is a fraction: -0.022 reads 2.2 %
        String advice = text(row(page.findViewById(R.id.recycler_advice), 0), R.id.tv);
        assertTrue(advice, advice.endsWith(Utils.getStrByLanguage(R.string.reduce, R.string.reduce_en) + "2.2%."));
    }

    @Test
    public void dailyReportAsksNoDemand() {
        EnergyExecuteReportActivity a = Robolectric.buildActivity(EnergyExecuteReportActivity.class,
                report("DAY")).setup().get();
        AppTestSupport.until(() -> shown(a, R.id.layout_loss), 8);
        AppTestSupport.idle(1);
        // For DAY the wait above was on loss alone, since demand never becomes visible.
        assertFalse(shown(a, R.id.layout_demand));
    }

    /** The extras EnergyExecuteActivity's report button gives. */
    private static Intent report(String dateType) {
        // Start and end name the same month. orgIdList goes in through putStringArrayListExtra,
        // which takes an ArrayList, hence the copy of the fixed-size Arrays.asList list.
        return intent(EnergyExecuteReportActivity.class, "orgName", "Soldalio Energy Group", "orgId", "1", "planId", "p1",
                "dateType", dateType, "startTime", "2026-12", "endTime", "2026-12")
                .putStringArrayListExtra("orgIdList", new java.util.ArrayList<>(Arrays.asList("1", "11", "12")));
    }
}
