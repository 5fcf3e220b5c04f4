/*
 * Tests the operation analysis screen of unit 1. open() starts it and waits until the merged table
 * has four rows. The tests then check the preset rule, the body tags and data item, the chart and
 * table, and the full-screen table hand-off. The last test adds a second body through the picker
 * dialog, after which the table is rebuilt.
 */
package com.soldalio.energy;

import android.content.Intent;
import android.view.ViewGroup;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.FullScreenOperationTableActivity;
import com.soldalio.ui.activity.OperateAnalysisActivity;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Operation analysis: rule, run bodies and data items of a unit, bar chart and merged table. */
@RunWith(RobolectricTestRunner.class)
public class OperateAnalysisTest extends EnergyTestBase {

    private OperateAnalysisActivity open() {
        OperateAnalysisActivity a = start(OperateAnalysisActivity.class, "orgId", "1");
        // Four table rows mean the rule, bodies and items have all loaded and the table was built
        // from them.
        AppTestSupport.until(() -> items(a, R.id.recycler_table) == 4, 8);
        AppTestSupport.idle(0.5);
        return a;
    }

    @Test
    public void firstRuleBodyAndItemGiveChartMessageAndTable() {
        OperateAnalysisActivity a = open();
        assertEquals("Shift operation", text(a, R.id.tv_curr_datatype_select));
        ViewGroup bodies = a.findViewById(R.id.flowlayout_operate_group);
        // There are two children: the picked body and a trailing tile whose add button opens the
        // body picker. After a pick, the new body sits before that tile, giving three.
        assertEquals(2, bodies.getChildCount());
        assertEquals("Production line A", text(tag(bodies, 0), R.id.tv_item_name));
        assertEquals(Utils.addBracket("Active energy", "kWh"), text(tag(a.findViewById(R.id.flowlayout_data_item), 0), R.id.tv_item_name));
        assertEquals("Production line A used the most energy in the period.", text(a, R.id.tv_msg));
        assertTrue(shown(a, R.id.chart_bar));
        // one series per body and item of the first date: both lines' active energy
        assertEquals(2, ((MyBarChart) a.findViewById(R.id.chart_bar)).getData().getDataSetCount());
        List<String> october = texts(row(a.findViewById(R.id.recycler_table), 1));
        assertTrue(october.toString(), october.containsAll(java.util.Arrays.asList("2026-10", "Production line A", "15210.4")));
    }

    @Test
    public void fullScreenTableGetsTheRowsAndTimeType() {
        OperateAnalysisActivity a = open();
        tap(a.findViewById(R.id.ibt_fullscreen));
        Intent full = started(a);
        assertEquals(FullScreenOperationTableActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("MONTH", full.getStringExtra("timeType"));
        // The full-screen activity is built from the captured intent, so it reads the rows from
        // its extras and shows the same four.
        FullScreenOperationTableActivity table = Robolectric.buildActivity(FullScreenOperationTableActivity.class, full).setup().get();
        assertEquals(4, items(table, R.id.recycler));
    }

    @Test
    public void bodyPickerAddsTheSecondLine() {
        OperateAnalysisActivity a = open();
        ViewGroup bodies = a.findViewById(R.id.flowlayout_operate_group);
        tap(tag(bodies, 1).findViewById(R.id.ibt_add));
        ViewGroup tags = dialog().findViewById(R.id.flowlayout_data_item);
        assertEquals(2, tags.getChildCount());
        // Clicking tag 1 selects the second line in the picker; the confirm tap then applies it.
        tags.getChildAt(1).performClick();
        tap(dialog().findViewById(R.id.bt_ensure));
        // After the pick the table is requested again and still has four rows, one per date.
        AppTestSupport.until(() -> items(a, R.id.recycler_table) == 4, 5);
        assertEquals(3, bodies.getChildCount());
        assertEquals("Production line B", text(tag(bodies, 1), R.id.tv_item_name));
    }
}
