/*
 * Covers four screens reached from a unit: the event history list, the attribute history table,
 * the energy report host with its report fragment, and the report viewer. Each test starts its
 * screen with the extras its caller would pass, waits on list counts where data loads, and then
 * compares texts row by row. The viewer test builds its report link from the rule's local server
 * port, so both the loaded page and the hand-off intent point at that server.
 */
package com.soldalio.energy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.AttributeHistoryActivity;
import com.soldalio.ui.activity.EnergyReportActivity;
import com.soldalio.ui.activity.EventHistoryActivity;
import com.soldalio.ui.activity.ForecastReportDetailActivity;
import com.soldalio.ui.fragment.deviceinfo.ReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event and attribute history, the energy report host and the report viewer. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndReportTest extends EnergyTestBase {

    @Test
    public void eventHistoryListsTheUnitsEvents() {
        EventHistoryActivity a = start(EventHistoryActivity.class, "orgId", "1");
        AppTestSupport.until(() -> items(a, R.id.recycler) == 8, 5);
        AppTestSupport.idle(0.5);
        RecyclerView list = a.findViewById(R.id.recycler);
        List<String> first = texts(list.findViewHolderForAdapterPosition(0).itemView);
        // texts() walks the row depth first, giving title, detail and time in that order. A layout
        // change that moves these views changes this string.
        assertEquals("[Over-limit alarm, Active power of Transformer T1 exceeded 800 kW, 2026-12-13 14:32:10]", first.toString());
    }

    @Test
    public void rangeLongerThanAMonthAsksNothing() {
        EventHistoryActivity a = start(EventHistoryActivity.class, "orgId", "1");
        AppTestSupport.until(() -> items(a, R.id.recycler) == 8, 5);
        tap(a.findViewById(R.id.layout_start_time));
        // Moving the start date's month wheel back two rows makes the range longer than a month.
        // The screen then clears the list and shows its no-data view instead of asking the server.
        pickDate(1, -2);
        assertFalse(shown(a, R.id.recycler));
        assertTrue(shown(a, R.id.tv_nodata));
    }

    @Test
    public void attributeHistoryShowsTheFirstDevicesTable() {
        AttributeHistoryActivity a = start(AttributeHistoryActivity.class, "orgId", "1", "title", "Transformer T1",
                "modelId", "m-transformer", "propertyType", "01");
        AppTestSupport.until(() -> items(a, R.id.recycler) == 4, 5);
        assertEquals("Transformer T1", text(a, R.id.tv_toolbar_title));
        assertEquals("Transformer T1", text(a, R.id.tv_curr_device));
        RecyclerView table = a.findViewById(R.id.recycler);
        AppTestSupport.idle(0.5);
        // Row 0 is the header; its title strip holds the column names.
        assertEquals("[Time, Oil temperature, Load rate]", texts(table.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_title)).toString());
        // Row 3 is the last of the four rows. Its content strip holds the time and then one value
        // per column.
        assertEquals("[2026-12-14 08:00, high, 81 %]", texts(table.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layout_content)).toString());
    }

    @Test
    public void energyReportHostsTheReportOfTheUnit() {
        EnergyReportActivity a = start(EnergyReportActivity.class, "orgId", "11", "orgName", "Shanghai Plant");
        AppTestSupport.idle(1);
        assertEquals("Shanghai Plant", text(a, R.id.tv_toolbar_title));
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The fragment's orgId field is read directly to check that the unit id from the extras
        // reached the hosted report.
        assertEquals("11", ((ReportFragment) f).orgId);
    }

    @Test
    public void reportViewerShowsAndHandsOnTheReport() {
        String url = "http://127.0.0.1:" + app.port() + "/energy-service-ucenter/report/elec-2026-11.pdf";
        ForecastReportDetailActivity a = start(ForecastReportDetailActivity.class, "title", "Electricity cost report 2026-11", "webviewUrl", url);
        assertEquals("Electricity cost report 2026-11", text(a, R.id.tv_toolbar_title));
        WebView web = a.findViewById(R.id.webview);
        // The viewer does not load the link itself. It loads a local asset page and passes the
        // report link as that page's query.
        assertEquals("file:///android_asset/pdf.html?" + url, shadowOf(web).getLastLoadedUrl());
        tap(a.findViewById(R.id.ibt_toolbar_right));
        Intent view = started(a);
        // The toolbar's right button hands the same link on through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(url), view.getData());
    }
}
