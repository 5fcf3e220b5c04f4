/*
 * Tests the energy-unit tab inside the main screen. openTab() stores a two-entry menu list in
 * shared preferences, builds MainActivity, and finds the EnergyUnitFragment among the attached
 * fragments. It then waits until the electricity figure and five event rows have loaded. main is
 * kept in a field because started intents and the toolbar star belong to the activity, not to the
 * fragment's view. The tests read the loaded figures, follow the function grid and "more" buttons,
 * follow the unit, and change the item the rank chart uses.
 */
package com.soldalio.energy;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.EnergyExecuteActivity;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.StatisticAnalysisActivity;
import com.soldalio.ui.fragment.EnergyUnitFragment;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The energy-unit tab of the main screen: the first org of the tree with the sections its skin config names. */
@RunWith(RobolectricTestRunner.class)
public class EnergyUnitTabTest extends EnergyTestBase {

    private MainActivity main;

    /**
     * Opens the main screen as after a sign-in whose menu starts with the energy tab; returns the
     * tab's view once the figures are in.
     */
    private View openTab() {
        // The menu list is stored before MainActivity is built, so the screen finds it when it
        // starts. The entries' values are used as they stand.
        SPStaticUtils.put("kAppMenuList", "[{\"menuUrl\":\"03\"},{\"menuUrl\":\"05\"}]");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no EnergyUnitFragment is attached, tab stays null and the wait below fails on a
            // null root.
            if (f instanceof EnergyUnitFragment) tab = f.getView();
        }
        // The view is copied into an effectively final local so the lambda can capture it.
        View root = tab;
        AppTestSupport.until(() -> "128450.6".equals(text(root, R.id.tv_elec_value)) && items(root, R.id.recycler_event_list) == 5, 10);
        AppTestSupport.idle(1);
        return root;
    }

    @Test
    public void tabShowsTheUnitsFiguresFromTheServer() {
        View tab = openTab();
        assertEquals("Soldalio Energy Group", text(tab, R.id.tv_curr_select));
        assertEquals(Utils.addBracket("Water", "t"), text(tab, R.id.tv_water_desc));
        assertEquals("1875.2", text(tab, R.id.tv_gas_value));
        assertEquals("101240.50", text(tab, R.id.tv_value_curr_select));
        assertEquals(2, items(tab, R.id.recycler_operate_chart_desc));
        assertEquals(Utils.addBracket("Active energy", "kWh"), text(tab, R.id.tv_rank_select_item));
        assertEquals(2, ((MyBarChart) tab.findViewById(R.id.barchart_rank)).getData().getEntryCount());
        // startsWith is used because the count is followed by further text in the same view.
        assertTrue(text(tab, R.id.tv_event_count).startsWith("14"));
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) tab.findViewById(R.id.viewpager_attr)).getAdapter().getItemCount());
        // the last two cost reports of the list the server sends (newest first), in reverse
        assertEquals(2, items(tab, R.id.electricity_cost_report_rc_list));
        RecyclerView reports = tab.findViewById(R.id.electricity_cost_report_rc_list);
        List<String> first = texts(reports.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.toString(), first.contains("2026-09 Electricity cost report"));
    }

    @Test
    public void functionGridAndMoreButtonsOpenTheirScreensForTheUnit() {
        View tab = openTab();
        RecyclerView grid = tab.findViewById(R.id.recycler_fun);
        // The grid has seven entries; position 2 opens plan execution for the current unit, with
        // its id and name.
        assertEquals(7, grid.getAdapter().getItemCount());
        tap(grid.findViewHolderForAdapterPosition(2).itemView);
        Intent next = started(main);
        assertEquals(EnergyExecuteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orgId"));
        assertEquals("Soldalio Energy Group", next.getStringExtra("orgName"));

        tap(tab.findViewById(R.id.bt_more_statistic));
        next = started(main);
        assertEquals(StatisticAnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orgId"));
    }

    @Test
    public void starFollowsTheUnit() {
        openTab();
        // The star sits in the activity's toolbar, so it is found through main rather than through
        // the tab view.
        tap(main.findViewById(R.id.ibt_toolbar_right));
        // Following counts as done once the success toast appears, in the text of the current
        // language.
        AppTestSupport.until(() -> Utils.getStrByLanguage(R.string.tips_follow_success, R.string.tips_follow_success_en).equals(toast()), 5);
    }

    @Test
    public void rankPickerAsksForTheChosenItem() {
        View tab = openTab();
        tap(tab.findViewById(R.id.tv_rank_select_item));
        android.app.Dialog picker = dialog();
        // the water group is the second unit; its only tag is the item to rank by
        tag(row(picker.findViewById(R.id.recycler_list), 1).findViewById(R.id.flowlayout_data_item), 0).performClick();
        tap(picker.findViewById(R.id.bt_ensure));
        // The first bar's value rising above 2210 is the sign that the water data has replaced the
        // active-energy data in the chart.
        AppTestSupport.until(() -> ((MyBarChart) tab.findViewById(R.id.barchart_rank)).getData().getDataSetByIndex(0).getEntryForIndex(0).getY() > 2210f, 5);
        assertEquals(Utils.addBracket("Water", "t"), text(tab, R.id.tv_rank_select_item));
    }
}
