/*
 * Signs in, opens the main screen and finds its home fragment, then checks the figures, the
 * section order from the server, the organisation picker, the health pie and the links the tab
 * opens. openHome fills the main, root and home fields, which every test and scan rely on. scan
 * runs the scanner round trip: a camera tap, a scanner activity given the code, and its result
 * passed back to the fragment. It then reads which service the tab started.
 */
package com.soldalio.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.service.PCScanService;
import com.soldalio.service.QRCodeScanService;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.usercenter.AlarmCenterActivity;
import com.soldalio.ui.activity.usercenter.MyCollectionActivity;
import com.soldalio.ui.fragment.HomeFragment;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen: the organisation's overview in the server's section order, and its links. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestBase {

    /**
     * Filled by openHome; scan needs it for the toolbar.
     */
    private MainActivity main;
    private View root;
    /**
     * The home tab fragment; scan hands it the scanner's result directly.
     */
    private HomeFragment home;

    /** The main screen as LoginActivity opens it after admin signed in, its home tab loaded. */
    private void openHome() {
        // AppTestSupport.signIn supplies the intent LoginActivity would start the main screen
        // with.
        main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.signIn()).setup().get();
        // When several fragments are HomeFragment, the last one found wins; with none, home stays
        // null and the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        root = home.getView();
        // Waits up to 10 for three figures, each coming from a different load, so the tests start
        // on a fully loaded tab.
        AppTestSupport.until(() -> "12".equals(text(root, R.id.tv_channel_total_num)) && "3".equals(text(root, R.id.tv_collect_device_total_num))
                && shows(root, "1286.4"), 10);
    }

    @Test
    public void homeShowsTheFirstOrganisationInTheServersOrder() {
        openHome();
        assertEquals("Soldalio Energy Group", text(root, R.id.tv_curr_select));
        assertEquals("2", text(root, R.id.tv_offline_num));
        assertEquals("3", text(root, R.id.tv_collect_device_total_num));
        assertEquals("0", text(root, R.id.tv_device_important_stop_num));
        // The alarm count may arrive later than the other figures and can carry more text after
        // the number, hence startsWith.
        AppTestSupport.until(() -> text(root, R.id.tv_over_limit_alarm_num).startsWith("3"), 10);
        assertTrue(shows(root, "Active power"));
        assertTrue(shows(root, "1286.4"));
        ViewGroup sections = root.findViewById(R.id.ll_home_root);
        // The section ids are taken in child order, and comparing them as Arrays.toString strings
        // gives a readable failure.
        int[] ids = new int[sections.getChildCount()];
        for (int i = 0; i < ids.length; i++) ids[i] = sections.getChildAt(i).getId();
        assertEquals(Arrays.toString(new int[]{R.id.home_layout_live_data, R.id.home_layout_live_alarm, R.id.home_layout_energy,
                R.id.home_layout_device_info, R.id.home_layout_channel_info, R.id.home_layout_health_analysis,
                R.id.home_layout_smart_alarm, R.id.home_layout_my_focus}), Arrays.toString(ids));
    }

    @Test
    public void pickedOrganisationShowsItsOwnFigures() {
        openHome();
        // Tapping the top bar opens the organisation tree.
        tap(root.findViewById(R.id.layout_top_warp));
        assertTrue(shown(root.findViewById(R.id.layout_tree_list)));
        ListView tree = root.findViewById(R.id.id_tree);
        // Position 1 is the second tree row, Shanghai Plant, whose energy figure is 842.7.
        tree.performItemClick(null, 1, 1);
        AppTestSupport.until(() -> shows(root, "842.7"), 5);
        assertEquals("Shanghai Plant", text(root, R.id.tv_curr_select));
        assertFalse(shown(root.findViewById(R.id.layout_tree_list)));
        tap(root.findViewById(R.id.layout_top_warp));
        // Position 2 has no energy data, so the no-data text replaces the chart pager.
        tree.performItemClick(null, 2, 2);
        AppTestSupport.until(() -> shown(root.findViewById(R.id.tv_energy_nodata)), 5);
        assertFalse(shown(root.findViewById(R.id.viewpager)));
    }

    @Test
    public void healthPieShowsOnlyTheRunStatesTheServerSends() {
        openHome();
        tap(root.findViewById(R.id.layout_top_warp));
        ((ListView) root.findViewById(R.id.id_tree)).performItemClick(null, 2, 2);
        PieChart pie = root.findViewById(R.id.pie_chart_health);
        // Shenzhen Office Park has no stopped devices: running and standby only
        AppTestSupport.until(() -> pie.getData() != null && pie.getData().getDataSet().getEntryCount() == 2, 5);
        assertTrue(shown(pie));
    }

    @Test
    public void linksOpenMyFocusAlarmsAndTheDeviceTab() {
        openHome();
        tap(root.findViewById(R.id.iv_home_device));
        Intent open = nextStarted();
        assertEquals(MyCollectionActivity.class.getName(), open.getComponent().getClassName());
        // "01" opens collected devices, and "02" below opens energy units.
        assertEquals("01", open.getStringExtra("collectionType"));
        tap(root.findViewById(R.id.tv_energy_unit));
        assertEquals("02", nextStarted().getStringExtra("collectionType"));
        tap(root.findViewById(R.id.ll_smart_alarm_num));
        open = nextStarted();
        assertEquals(AlarmCenterActivity.class.getName(), open.getComponent().getClassName());
        // Alarm type 1 is sent together with the current organisation's id "1".
        assertEquals(1, open.getIntExtra("alarmType", -1));
        assertEquals("1", open.getStringExtra("orgId"));
        tap(root.findViewById(R.id.home_device_info_manual_device));
        // The device info link switches the main screen to the device tab, hiding the home tab.
        assertFalse(root.isShown());
    }

    /** The scanner stand-in answers the code it is handed; its answer goes back to the home tab. */
    private Intent scan(String code) {
        // The camera permission is granted up front, so the tap opens the scanner without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main.getIbtToobarRight());
        Intent capture = nextStarted();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The scanner is built from a copy of the started intent with the code to return added as
        // scan_text.
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(capture).putExtra("scan_text", code)).setup().get();
        // the tab's own request code (11) for the scanner
        home.onActivityResult(11, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent service;
        // Skips UpdateService starts, which are not what the scan triggers.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service.getComponent().getClassName().endsWith("UpdateService"));
        return service;
    }

    @Test
    public void scannedCodeGoesToTheLoginOrTheDeviceService() {
        openHome();
        // A "kp1004" code goes to PCScanService as type 2 with its full text.
        Intent pc = scan("kp1004-7f3a9c21");
        assertEquals(PCScanService.class.getName(), pc.getComponent().getClassName());
        assertEquals(2, pc.getIntExtra("qrCodeType", 0));
        assertEquals("kp1004-7f3a9c21", pc.getStringExtra("qrCodeContent"));
        // Any other code, here "2001", goes to QRCodeScanService.
        Intent device = scan("2001");
        assertEquals(QRCodeScanService.class.getName(), device.getComponent().getClassName());
        assertEquals("2001", device.getStringExtra("qrCodeContent"));
    }
}
