/*
 * Tests the apportionment screen. open() starts it for unit 1 and waits until the time strip has
 * four columns. The tests then check the legend, the two-series bar chart, the five table columns
 * and the full-screen form. They also check that a failed chart request leaves the no-data view
 * showing and hides the table.
 */
package com.soldalio.energy;

import android.content.Intent;
import android.view.ViewGroup;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.constant.Constants;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.SharingAnalysisActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenSharingAnalysisFormActivity;
import com.soldalio.ui.view.chart.MyBarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Apportionment of a unit's energy: own use and shared use, chart and table. */
@RunWith(RobolectricTestRunner.class)
public class SharingAnalysisTest extends EnergyTestBase {

    private SharingAnalysisActivity open() {
        SharingAnalysisActivity a = start(SharingAnalysisActivity.class, "orgId", "1", "orgName", "Soldalio Energy Group");
        ViewGroup times = a.findViewById(R.id.time_layout);
        // Four time columns mean the table has been filled from the loaded data.
        AppTestSupport.until(() -> times.getChildCount() == 4, 8);
        AppTestSupport.idle(0.5);
        return a;
    }

    @Test
    public void showsOwnAndSharedUseByMonth() {
        SharingAnalysisActivity a = open();
        assertEquals(2, items(a, R.id.recycler_chart_desc));
        // Each legend row joins the unit, the item with its measurement unit, and the kind of use
        // with dashes.
        assertEquals("Soldalio Energy Group-Active energy(kWh)-Own use", texts(row(a.findViewById(R.id.recycler_chart_desc), 0)).get(0));
        assertEquals(2, ((MyBarChart) a.findViewById(R.id.chart_bar)).getData().getDataSetCount());
        // unit, category, rule, detail and total columns
        assertEquals(5, ((ViewGroup) a.findViewById(R.id.right_content_layout)).getChildCount());
        assertTrue(texts(a.findViewById(R.id.right_content_layout)).contains("By floor area"));

        tap(a.findViewById(R.id.ibt_fullscreen));
        Intent full = started(a);
        assertEquals(FullScreenSharingAnalysisFormActivity.class.getName(), full.getComponent().getClassName());
        // The form is built from the captured intent and shows the same four time columns.
        FullScreenSharingAnalysisFormActivity form = Robolectric.buildActivity(FullScreenSharingAnalysisFormActivity.class, full).setup().get();
        assertEquals(4, ((ViewGroup) form.findViewById(R.id.time_layout)).getChildCount());
    }

    @Test
    public void failedChartRequestShowsNoData() {
        SharingAnalysisActivity a = open();
        // the server becomes unreachable, then the user changes the time type
        Constants.Http.baseUrl = "http://127.0.0.1:1/energy-service-ucenter/";
        // ApiManager is initialised again after the base URL changes. The request that follows the
        // time-type pick is expected to fail, and the screen then shows no data.
        ApiManager.initRetrofit();
        tap(a.findViewById(R.id.layout_type_click_view));
        // Picking row 3 of the time-type list changes the type and starts a new chart request.
        pickRow(a.findViewById(R.id.select_dialog), 3);
        AppTestSupport.until(() -> shown(a, R.id.noDataTextView), 5);
        assertFalse(shown(a, R.id.tableList_constraintLayout));
    }
}
