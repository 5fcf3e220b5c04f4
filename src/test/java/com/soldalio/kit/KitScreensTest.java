/*
 * Drives whole activities, dialogs and custom views of the app under Robolectric, taps them as a
 * user would and checks what comes back: callback values, toasts, view text, loaded web content
 * and saved files. Most tests run the looper with idle() after showing a dialog, so its
 * RecyclerView has real child rows before getChildAt is used. Small helpers build TreeModel nodes,
 * tap a calendar day by its label and read an EasyTable cell. Each test builds its own host or
 * activity, so no state passes from one test to the next.
 */
package com.soldalio.kit;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.model.common.TreeModel;
import com.soldalio.ui.activity.PhotoViewActivity;
import com.soldalio.ui.activity.WebViewActivity;
import com.soldalio.ui.dialog.NormalBottomMultiSelectDialog;
import com.soldalio.ui.dialog.NormalBottomSelectDialog;
import com.soldalio.ui.dialog.OrgSelectDialog;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.mycalendar.ItemDateDay;
import com.soldalio.ui.view.mycalendar.MyCalendarDialog;
import com.soldalio.ui.view.treeview.NodeHelper;
import com.soldalio.ui.viewinterface.INormalMultiSelectCallback;
import com.soldalio.ui.viewinterface.INormalSelectCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import static com.soldalio.kit.KitHelp.find;
import static com.soldalio.kit.KitHelp.host;
import static com.soldalio.kit.KitHelp.idle;
import static com.soldalio.kit.KitHelp.str;
import static com.soldalio.kit.KitHelp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer, the web page, the bottom select dialogs, the org and tree selectors, the calendar and the table. */
@RunWith(RobolectricTestRunner.class)
public class KitScreensTest {

    @Rule
    public final AppTestSupport support = new AppTestSupport();

    /**
     * The application context is used for the files, the granted permissions and the intents that
     * start the pages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoViewerShowsAPictureAndSavesIt() throws Exception {
        // The picture is an empty 60 by 40 PNG; its file name comes back as the name of the saved
        // copy checked below.
        File pic = new File(app.getFilesDir(), "meter.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both storage permissions are granted before the page starts, because the test expects
        // the save to go through without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, PhotoViewActivity.class).putExtra("picUrl", pic.getAbsolutePath());
        PhotoViewActivity page = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        PhotoView photo = page.findViewById(R.id.photoview);
        // The picture loads asynchronously, so the test polls until a bitmap drawable is set
        // rather than checking at once.
        AppTestSupport.until(() -> photo.getDrawable() instanceof BitmapDrawable, 10);
        TextView save = page.findViewById(R.id.tv_save);
        assertEquals(str(R.string.save, R.string.save_en), save.getText().toString());
        save.performClick();
        assertEquals(str(R.string.tips_save_pic_success, R.string.tips_save_pic_success_en), toast());
        // The saved copy is expected in the external "pic" files directory, under the same name as
        // the source.
        assertTrue(new File(app.getExternalFilesDir("pic"), "meter.png").exists());
        idle(); // lets ButterKnife take clicks again
    }

    @Test
    public void photoViewerWithoutAPictureSaysSo() {
        // With no "picUrl" extra, loading fails with a toast, and a later save fails as well.
        PhotoViewActivity page = Robolectric.buildActivity(PhotoViewActivity.class).setup().get();
        assertEquals(str(R.string.tips_load_faild, R.string.tips_load_faild_en), toast());
        page.findViewById(R.id.tv_save).performClick();
        assertEquals(str(R.string.tips_save_pic_faild, R.string.tips_save_pic_faild_en), toast());
        idle();
    }

    @Test
    public void webPageShowsItsTitleAndContentOrUrl() {
        // With a title and HTML content, the page loads that markup as data, and the assertion
        // checks it arrives unchanged.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("title", "用户协议").putExtra("htmlContent", "<p>条款</p>");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("<p>条款</p>", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        // With only a URL extra, the page loads the URL itself.
        intent = new Intent(app, WebViewActivity.class).putExtra("webviewUrl", "http://127.0.0.1/help.html");
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/help.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void bottomSelectDialogReportsThePickedRowOrTheDelete() {
        AppCompatActivity host = host();
        // This holds the reported position in slot 0 and the reported data in slot 1; an array is
        // used so the anonymous callback can write to it.
        Object[] picked = new Object[2];
        INormalSelectCallback callback = new INormalSelectCallback() {
            @Override
            public void selectPos(int pos, Object data) {
                picked[0] = pos;
                picked[1] = data;
            }

            @Override
            public void cancel() {
            }
        };
        // The third constructor argument is handed back as the data of every pick, which is why
        // "industry" is expected rather than the row text.
        NormalBottomSelectDialog dialog = new NormalBottomSelectDialog(host, R.style.BottomDialog, "industry")
                .setSeleListData(Arrays.asList("能源", "制造", "建筑")).setCallback(callback);
        dialog.show();
        idle();
        RecyclerView rows = dialog.findViewById(R.id.recycler);
        assertEquals("制造", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1, "industry"), Arrays.asList(picked));
        // Picking a row also closes the dialog.
        assertFalse(dialog.isShowing());

        // In delete mode no list is given, and the delete button reports position -1.
        NormalBottomSelectDialog delete = new NormalBottomSelectDialog(host).setDeleteMode(true).setCallback(callback);
        delete.show();
        idle();
        delete.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(-1, picked[0]);
    }

    @Test
    public void bottomMultiSelectDialogReportsTheToggledRowsOnClosing() {
        // Each report is copied, so what is recorded is fixed at the moment of the call.
        List<List<Integer>> reported = new ArrayList<>();
        NormalBottomMultiSelectDialog dialog = new NormalBottomMultiSelectDialog(host())
                .setSeleListData(Arrays.asList("1号机", "2号机", "3号机")).setSelectPos(null)
                .setCallback(new INormalMultiSelectCallback() {
                    @Override
                    public void selectPos(List<Integer> pos, Object data) {
                        reported.add(new ArrayList<>(pos));
                    }

                    @Override
                    public void cancel() {
                    }
                });
        dialog.show();
        idle();
        RecyclerView rows = dialog.findViewById(R.id.recycler);
        rows.getChildAt(2).performClick();
        idle(); // the list redraws between two taps
        rows.getChildAt(0).performClick();
        dialog.dismiss();
        idle();
        // Exactly one report is expected, made when the dialog closes, and it holds only index 2.
        assertEquals(Collections.singletonList(Collections.singletonList(2)), reported);
    }

    /**
     * Builds an org node from numeric ids, with a parent of 0 for the root. Flag 1 marks an org
     * the user may open and 0 one they may not, as the tree selector test relies on.
     */
    private static TreeModel org(int id, int parent, String name, int flag) {
        TreeModel model = new TreeModel().setNodeIds(id, parent);
        model.setId(String.valueOf(id));
        model.setOrgName(name);
        model.setFlag(flag);
        return model;
    }

    @Test
    public void orgSelectDialogDrillsDownAndReturnsThePath() {
        TreeModel root = org(1, 0, "总部", 1);
        // The list shows the root's two children, while the breadcrumb path starts with the root
        // itself.
        root.setChildren(new ArrayList<>(Arrays.asList(org(2, 1, "一车间", 1), org(3, 1, "二车间", 1))));
        String[] result = new String[2];
        OrgSelectDialog dialog = new OrgSelectDialog(host(), new ArrayList<>(Collections.singletonList(root)),
                (orgInfo, orgId) -> {
                    result[0] = orgInfo;
                    result[1] = orgId;
                });
        dialog.show();
        idle();
        RecyclerView orgs = dialog.findViewById(R.id.rc_org_list);
        RecyclerView path = dialog.findViewById(R.id.rc_org_select_title);
        assertEquals(2, orgs.getAdapter().getItemCount());
        assertEquals("总部", ((TextView) path.getChildAt(0).findViewById(R.id.tv_org_name)).getText().toString());
        // Picking the second child (id 3) and confirming returns the names joined by ">" and the
        // ids joined by ",", from the root down.
        orgs.getChildAt(1).performClick();
        dialog.findViewById(R.id.bt_ensure).performClick();
        assertEquals("总部>二车间", result[0]);
        assertEquals("1,3", result[1]);
    }

    @Test
    public void treeSelectorPicksAnOrgTheUserMayOpen() {
        AppCompatActivity host = host();
        TreeModel root = org(1, 0, "总部", 1), shop = org(2, 1, "一车间", 1), lab = org(3, 1, "实验室", 0);
        // The flat nodes are sorted by NodeHelper before use; all three then show as rows.
        LinkedList<TreeModel> tree = new LinkedList<>(NodeHelper.sortNodes(new ArrayList<>(Arrays.asList(root, shop, lab))));
        TextView current = new TextView(host);
        SelectTreeDialogInPageNew selector = new SelectTreeDialogInPageNew(host);
        LinearLayout page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(current);
        page.addView(selector);
        host.setContentView(page);
        TreeModel[] picked = new TreeModel[1];
        selector.setTextView(current).setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
            @Override
            public void notifyNewData(TreeModel data, int position) {
                picked[0] = data;
            }

            @Override
            public void onVisiableChanged(boolean visible) {
            }
        });
        // Setting the data already puts the root's name into the linked text view before anything
        // is tapped.
        selector.setListData(tree, false, true);
        assertEquals("总部", current.getText().toString());
        selector.show();
        idle();
        RecyclerView rows = selector.findViewById(R.id.recycler_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 2 is the flag-0 lab, so only the no-permission toast appears and the callback is
        // never called.
        rows.getChildAt(2).performClick();
        assertEquals(app.getString(R.string.no_permission_about_this_org), toast());
        assertNull(picked[0]);
        // Row 1 is accepted: the callback gets the very same node, the text view takes its name
        // and the selector hides.
        rows.getChildAt(1).performClick();
        assertSame(shop, picked[0]);
        assertEquals("一车间", current.getText().toString());
        assertFalse(selector.isShowing());
    }

    /**
     * The grid also shows days of the neighbouring months with the same labels, so only a cell of
     * the current month may match. The cell's view is found through the layout manager by its
     * adapter position. If no such day is found, the test fails.
     */
    private static void tapDay(RecyclerView days, String day) {
        List<?> cells = ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
        for (int i = 0; i < cells.size(); i++) {
            ItemDateDay cell = (ItemDateDay) cells.get(i);
            if (cell.isCurMonth() && day.equals(cell.getLabelDay())) {
                days.getLayoutManager().findViewByPosition(i).performClick();
                idle(); // the grid redraws between two taps
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void calendarDialogReturnsTheTappedRange() {
        MyCalendarDialog dialog = new MyCalendarDialog(host());
        // An empty two-slot array starts the calendar with no range selected.
        dialog.setSelectDate(new Date[2]);
        String[] range = new String[2];
        dialog.setOnCalendarOperateListener((start, end, startDate, endDate) -> {
            range[0] = start;
            range[1] = end;
        });
        dialog.show();
        idle();
        // The previous-page button moves one month back, so the month expected below is built as
        // now minus one month.
        dialog.findViewById(R.id.iv_pre_page).performClick();
        idle();
        RecyclerView days = dialog.findViewById(R.id.rv_calendar_day);
        // In the expected result, tapping the 3rd after the 12th restarts the range at the earlier
        // day, and the 20th then closes it.
        tapDay(days, "12");
        tapDay(days, "3");
        tapDay(days, "20");
        idle();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The day part is zero padded, so a tap on "3" is reported as the month prefix followed by
        // "03".
        String month = new SimpleDateFormat("yyyy-MM-").format(lastMonth.getTime());
        assertEquals(Arrays.asList(month + "03", month + "20"), Arrays.asList(range));
        assertFalse(dialog.isShowing());
    }

    /**
     * Each table row is a LinearLayout child of the table, and a cell's text is taken from the
     * first TextView inside it.
     */
    private static String cell(EasyTable table, int row, int col) {
        View cell = ((LinearLayout) table.getChildAt(row)).getChildAt(col);
        return find(cell, TextView.class).get(0).getText().toString();
    }

    @Test
    public void tableShowsTitlesAndValuesAndADashWhereNoneCame() {
        EasyTable table = new EasyTable(host());
        // With two columns, the third title "占比" has no cell and does not show; the row titles
        // fill column 0 from row 1.
        table.setTableCount(3, 2);
        table.setSimpleTitles(Arrays.asList("时段", "电量", "占比"));
        table.setSecondTitles(Arrays.asList("峰", "谷", "平"));
        List<EasyTable.IEasyTableData> peak = Collections.singletonList(() -> "120");
        table.setData(Collections.singletonList(peak));
        // Only one value came, for the first data row, so the second data row shows "-" in its
        // value cell.
        assertEquals(Arrays.asList("时段", "电量", "峰", "120", "谷", "-"),
                Arrays.asList(cell(table, 0, 0), cell(table, 0, 1), cell(table, 1, 0), cell(table, 1, 1), cell(table, 2, 0), cell(table, 2, 1)));
    }
}
