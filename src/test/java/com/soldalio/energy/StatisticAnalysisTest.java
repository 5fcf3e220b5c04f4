/*
 * Exercises StatisticAnalysisActivity for org 1. open() starts the activity and waits until the
 * period table holds six rows, so each test begins from a loaded monthly view. The tests then read
 * the data-item flow layout, chart entries and table rows, switch chart type, follow the
 * full-screen table intent, and pick an item through the add dialog. start, items, tag, tap,
 * dialog, row, text, texts and shown are inherited from EnergyTestBase.
 */
package com.soldalio.energy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.FullScreenStasticTableActivity;
import com.soldalio.ui.activity.StatisticAnalysisActivity;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Statistic analysis of a unit: time type, data items, line/bar chart and the period table. */
@RunWith(RobolectricTestRunner.class)
public class StatisticAnalysisTest extends EnergyTestBase {

    /**
     * Waits up to 8 for six table rows, then idles half a second more before any test reads views.
     */
    private StatisticAnalysisActivity open() {
        StatisticAnalysisActivity a = start(StatisticAnalysisActivity.class, "orgId", "1");
        AppTestSupport.until(() -> items(a, R.id.recycler_table) == 6, 8);
        AppTestSupport.idle(0.5);
        return a;
    }

    @Test
    public void showsTheFirstItemsMonthlyLineAndTable() {
        StatisticAnalysisActivity a = open();
        assertEquals("Month", text(a, R.id.tv_curr_time_select));
        View flow = a.findViewById(R.id.flowlayout_data_item);
        // The flow holds two children: the picked item at index 0, and at index 1 the child whose
        // ibt_add button opens the item dialog.
        assertEquals(2, ((ViewGroup) flow).getChildCount());
        assertEquals(Utils.addBracket("Active energy", "kWh"), text(tag(flow, 0), R.id.tv_item_name));
        MyLineChart line = a.findViewById(R.id.chart_line);
        assertTrue(shown(a, R.id.chart_line));
        // Six chart entries match the six monthly rows of the table.
        assertEquals(6, line.getData().getEntryCount());
        RecyclerView table = a.findViewById(R.id.recycler_table);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row. containsAll
        // ignores order and extra texts, and passing first as the message prints every text if the
        // check fails.
        List<String> first = texts(table.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("2026-07", "Active energy(kWh)", "118230.5", "109820.1")));
    }

    @Test
    public void barSwitchAndFullScreenTable() {
        StatisticAnalysisActivity a = open();
        // The chart switch is polled because chart_bar appears only after the tap takes effect.
        tap(a.findViewById(R.id.rb_bar));
        AppTestSupport.until(() -> shown(a, R.id.chart_bar), 5);
        assertFalse(shown(a, R.id.chart_line));
        assertEquals(6, ((MyBarChart) a.findViewById(R.id.chart_bar)).getData().getEntryCount());

        tap(a.findViewById(R.id.ibt_fullscreen));
        Intent full = started(a);
        assertEquals(FullScreenStasticTableActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen intent carries the table rows as a Serializable list under intentData,
        // and the full-screen list shows the same six.
        assertEquals(6, ((List<?>) full.getSerializableExtra("intentData")).size());
        FullScreenStasticTableActivity table = Robolectric.buildActivity(FullScreenStasticTableActivity.class, full).setup().get();
        assertEquals(6, items(table, R.id.recycler));
        // On the full-screen table, iv_fullscreen finishes the activity instead of opening
        // anything.
        tap(table.findViewById(R.id.iv_fullscreen));
        assertTrue(table.isFinishing());
    }

    @Test
    public void pickingAnItemOfAnotherUnitReplacesTheSelection() {
        StatisticAnalysisActivity a = open();
        ViewGroup flow = a.findViewById(R.id.flowlayout_data_item);
        tap(tag(flow, 1).findViewById(R.id.ibt_add));
        // Reactive energy (kvarh) does not share the unit of the picked Active energy (kWh), so
        // picking it drops the earlier pick.
        View electricity = row(dialog().findViewById(R.id.recycler_list), 0);
        tag(electricity.findViewById(R.id.flowlayout_data_item), 1).performClick();
        // bt_ensure confirms the dialog. The idle that follows lets the flow redraw before its
        // children are counted.
        tap(dialog().findViewById(R.id.bt_ensure));
        AppTestSupport.idle(1);
        assertEquals(2, flow.getChildCount());
        assertEquals(Utils.addBracket("Reactive energy", "kvarh"), text(tag(flow, 0), R.id.tv_item_name));
        // Its answer holds two series, the later one a month longer: each shared date is one row.
        AppTestSupport.until(() -> items(a, R.id.recycler_table) != 6, 8);
        AppTestSupport.idle(0.5);
        assertEquals(2, items(a, R.id.recycler_table));
    }
}
