/*
 * Robolectric tests that open DeviceInfoActivity the way the device list does, through the
 * DeviceTests helpers, and check each tab against what the test server answers. Each test starts
 * signed in, waits for the device info to arrive, then switches tabs by index and reads visible
 * texts, chart entries and started intents. Screens started from a tab are caught from the shadow
 * application's started intents and built from that same intent, so what the tab passed in its
 * extras is what gets checked. One test runs against a server of its own with a replaced
 * dictionary and stops it when done.
 */
package com.soldalio.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.ui.activity.DeviceHealthInfoActivity;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.activity.ForecastReportDetailActivity;
import com.soldalio.ui.activity.PhotoViewActivity;
import com.soldalio.ui.activity.FullScreenChartActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenReportFormActivity;
import com.soldalio.ui.fragment.deviceinfo.RealTimeDataFragment;
import com.soldalio.ui.fragment.deviceinfo.TrendAnalysisFragment;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import standin.server.StandInServer;

import static com.soldalio.device.DeviceTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device-info screen and its tabs, as the device list opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceInfoTest {
    /**
     * AppTestSupport is applied as a JUnit rule around every test here.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void setUp() {
        // Every test starts with the policy agreed and the admin token stored, as
        // DeviceTests.signedIn sets them.
        signedIn();
    }

    /**
     * Returns the next intent the app started, or null when there is none. Each call consumes one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void clickRow(Activity a, int recyclerId, int row) {
        RecyclerView list = a.findViewById(recyclerId);
        // The list is measured and laid out at 1080 by 1920 pixels so that its first rows exist as
        // children before one is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // row counts attached children, which match adapter positions while the list sits at its
        // top.
        list.getChildAt(row).performClick();
    }

    @Test
    public void collectedMeterShowsItsTabsAndRealTimeValues() {
        // Device 1001 is opened as a non-key device. The idle lets the real-time request answer
        // before texts are read.
        DeviceInfoActivity a = openDevice("1001", false);
        AppTestSupport.idle(2);
        assertTrue(shows(a, "1# Main Incoming Meter"));
        for (String tab : new String[]{"Real-time data", "History data", "Meter reading", "Alarms", "Report", "Basic Info"}) {
            assertTrue(tab, shows(a, tab));
        }
        // This meter has no waveform tab; the sensor test checks that one is present there.
        assertFalse(shows(a, "Waveform analysis"));
        assertTrue(shows(a, "Phase A voltage"));
        // each point of the chart is the item's value at that time
        ILineDataSet voltage = ((MyLineChart) a.findViewById(R.id.chart)).getData().getDataSets().get(0);
        assertEquals("Phase A voltage", voltage.getLabel());
        assertEquals(231.2f, voltage.getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void realTimePageShowsTheSameDeviceAfterTheScreenIsRebuilt() {
        ActivityController<DeviceInfoActivity> screen = Robolectric.buildActivity(DeviceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class).putExtra("key_device_id", "1001")).setup();
        AppTestSupport.idle(2);
        // recreate() destroys the activity and rebuilds it from the same intent, so the real-time
        // page has to load again for the same device in the rebuilt screen.
        DeviceInfoActivity a = screen.recreate().get(); // as on rotation
        // This waits for the rebuilt page's answer instead of using a fixed idle.
        AppTestSupport.until(() -> shows(a, "Phase A voltage"), 5);
        ILineDataSet voltage = ((MyLineChart) a.findViewById(R.id.chart)).getData().getDataSets().get(0);
        assertEquals(231.2f, voltage.getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void realTimeFrequencyCanBeAnyOfThreeTheServerOffers() throws Exception {
        // This server's frequency dictionary holds exactly three entries, and the third one is
        // picked below.
        StandInServer server = serverWithDictionary("T_DIC_ACQUISITIONFREQUENCY", "01", "Second", "02", "Minute", "03", "Hour");
        try {
            DeviceInfoActivity a = openDevice("1001", false);
            AppTestSupport.idle(2);
            View realTime = null;
            // The real-time page's view is found by fragment type among the activity's fragments.
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof RealTimeDataFragment) realTime = f.getView();
            }
            // Tapping the top bar opens the frequency list, and child 2 is the third offered
            // frequency.
            realTime.findViewById(R.id.layout_top_warp).performClick();
            RecyclerView list = realTime.findViewById(R.id.lv_select);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(2).performClick();
            assertEquals("Hour level", ((TextView) realTime.findViewById(R.id.tv_curr_select)).getText().toString());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void historyMeterReadingReportAndBasicInfoTabsShowTheServersData() {
        DeviceInfoActivity a = openDevice("1001", false);
        // Tab 1 is history data. Its fullscreen button has to start FullScreenChartActivity.
        tab(a, 1);
        a.findViewById(R.id.iv_fullscreen).performClick();
        Intent chart = nextStarted();
        assertEquals(FullScreenChartActivity.class.getName(), chart.getComponent().getClassName());
        // The chart screen is built from the caught intent, so what it shows depends on the extras
        // the tab put in.
        Activity big = Robolectric.buildActivity(FullScreenChartActivity.class, chart).setup().get();
        assertTrue(shows(big, "Phase A voltage"));
        AppTestSupport.idle(0.5);
        // Tabs 2, 4 and 5 are meter reading, report and basic info, following the tab order
        // checked in the first test.
        tab(a, 2);
        assertTrue(shows(a, "152.2"));
        tab(a, 4);
        assertTrue(shows(a, "2025-06-12"));
        assertTrue(shows(a, "Valley"));
        a.findViewById(R.id.ibt_fullscreen).performClick();
        Intent full = nextStarted();
        assertEquals(FullScreenReportFormActivity.class.getName(), full.getComponent().getClassName());
        Activity table = Robolectric.buildActivity(FullScreenReportFormActivity.class, full).setup().get();
        assertTrue(shows(table, "2025-06-18"));
        tab(a, 5);
        assertTrue(shows(a, "Atlas Copco"));
        // the rows the screen builds itself are named in the app's language too
        assertTrue(shows(a, Utils.getStrByLanguage(R.string.energy_unit, R.string.energy_unit_en) + "："));
        assertFalse(shows(a, "null："));
    }

    @Test
    public void historyTableKeepsARecordWithoutAReading() {
        DeviceInfoActivity a = openDevice("1001", false);
        tab(a, 1);
        // the 09:10 record has no voltage reading: its row stays, its cell shows "--"
        AppTestSupport.until(() -> shows(a, "2025-06-18 09:10:00") && shows(a, "230.4"), 5);
        List<String> shown = texts(a);
        // texts lists views in layout order, so the text right after the time cell is that
        // record's voltage cell.
        assertEquals("--", shown.get(shown.indexOf("2025-06-18 09:10:00") + 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ledgerPictureOpensInTheViewerAndSaves() {
        DeviceInfoActivity a = openDevice("1001", false);
        tab(a, 5);
        RecyclerView ledger = a.findViewById(R.id.recyclerview_taizhang);
        ledger.measure(0, 0);
        ledger.layout(0, 0, 1080, 1920);
        // Child 3 of the ledger list holds the picture row; tapping its iv_pic opens the viewer.
        ledger.getChildAt(3).findViewById(R.id.iv_pic).performClick();
        Intent photo = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photo).setup().get();
        AppTestSupport.until(() -> ((ImageView) viewer.findViewById(R.id.photoview)).getDrawable() instanceof BitmapDrawable, 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.tv_save).performClick();
        assertTrue(new File(viewer.getExternalFilesDir("pic"), "nameplate.png").exists());
    }

    @Test
    public void sensorHasWaveformAndTrendTabsButNoBasicInfo() {
        // Device 1004 is a sensor, so its tab set differs from the meter's: tab 4 here holds the
        // trend items.
        DeviceInfoActivity a = openDevice("1004", false);
        assertTrue(shows(a, "Waveform analysis"));
        assertTrue(shows(a, "Trend analysis"));
        assertFalse(shows(a, "Basic Info"));
        tab(a, 3);
        assertTrue(shows(a, "2025-06-18 08:00:00"));
        tab(a, 4);
        assertTrue(shows(a, "Velocity RMS"));
    }

    @Test
    public void trendTabShownAgainChartsTheWeekItHighlights() {
        DeviceInfoActivity a = openDevice("1004", false);
        tab(a, 4);
        View trend = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrendAnalysisFragment) trend = f.getView();
        }
        MyLineChart chart = trend.findViewById(R.id.chart);
        // The month range charts five points, against seven for a week, so the entry count tells
        // the two ranges apart.
        trend.findViewById(R.id.tv_month).performClick();
        AppTestSupport.idle(1);
        assertEquals(5, chart.getData().getDataSets().get(0).getEntryCount());
        // away and back: the tab reloads its tables and goes back to one week
        tab(a, 3);
        tab(a, 4);
        assertTrue(trend.findViewById(R.id.tv_week).isSelected());
        assertEquals(7, chart.getData().getDataSets().get(0).getEntryCount());
    }

    @Test
    public void keyDeviceShowsHealthHistoryAndForecastReports() {
        // Device 2001 is opened as a key device, which brings the forecast-report tab and the
        // health status.
        DeviceInfoActivity a = openDevice("2001", true);
        AppTestSupport.idle(2);
        assertTrue(shows(a, "1# Air Compressor Unit"));
        assertTrue(shows(a, "Forecast reports"));
        assertTrue(shows(a, "Healthy"));

        tab(a, 1);
        assertTrue(shows(a, "2025-06-16 08:00:00"));
        // The tapped history row has to pass its own time on as monitoringTime.
        clickRow(a, R.id.rv_history_data, 2);
        Intent health = nextStarted();
        assertEquals(DeviceHealthInfoActivity.class.getName(), health.getComponent().getClassName());
        assertEquals("2025-06-16 08:00:00", health.getStringExtra("monitoringTime"));
        Activity info = Robolectric.buildActivity(DeviceHealthInfoActivity.class, health).setup().get();
        AppTestSupport.until(() -> shows(info, "Healthy"), 5);

        // This lets the health screen settle before the device screen switches tabs again.
        AppTestSupport.idle(0.5);
        tab(a, 2);
        assertTrue(shows(a, "2025-05 Air compressor health forecast"));
        // The tapped report has to carry its name as the title and a URL ending in the report's
        // file path, which ForecastReportFragment appends to the server base.
        clickRow(a, R.id.rv_forecast_report, 0);
        Intent report = nextStarted();
        assertEquals(ForecastReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2025-05 Air compressor health forecast", report.getStringExtra("title"));
        assertTrue(report.getStringExtra("webviewUrl").endsWith("/files/reports/forecast-2025-05.pdf"));
    }

    @Test
    public void starTogglesTheCollectionAndBackReturnsIt() {
        DeviceInfoActivity a = openDevice("1002", false);
        // The toolbar star toggles the device's collection.
        a.findViewById(R.id.ibt_toolbar_right).performClick();
        AppTestSupport.idle(1);
        // Back hands the device, with its changed collection status, to the caller through the
        // result intent.
        a.onBackPressed();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("1", ((DeviceListResponse.Device) result.getSerializableExtra("clickDevice")).getCollectionStatus());
    }

    @Test
    public void unknownDeviceShowsTheNoDataTip() {
        // An id the server knows no device for leaves the pager without an adapter and shows the
        // no-data tip, which openDevice also waits for.
        DeviceInfoActivity a = openDevice("9999", false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(null, ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.viewpager)).getAdapter());
    }
}
