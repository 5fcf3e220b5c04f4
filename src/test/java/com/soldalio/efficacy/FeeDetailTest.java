/*
 * Tests the fee detail screen of unit 11 for 2026-11, its per-row operation cells, bill sharing,
 * the potential detail and their full-screen tables. openFeeDetail waits for the total fee and for
 * seven children in the time column before returning, so each test starts from a loaded table.
 * operation finds cells by position in the view tree, which ties the tests to the table's layout.
 * Dialog tests either click a row and wait for the dialog, or build a dialog directly to check its
 * empty or failed state.
 */
package com.soldalio.efficacy;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.ShareResultActivity;
import com.soldalio.ui.activity.efficacy.FeeDetailActivity;
import com.soldalio.ui.activity.efficacy.FeeDetailPotentialActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenFeeDetailFormActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenFeeDetailPotentialFormActivity;
import com.soldalio.ui.dialog.CheckCalculateResultDialog;
import com.soldalio.ui.dialog.CheckDemandInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fee detail, its cost breakdown dialog, bill sharing, the potential detail and their full-screen tables. */
@RunWith(RobolectricTestRunner.class)
public class FeeDetailTest extends EfficacyTestBase {

    private FeeDetailActivity openFeeDetail() {
        FeeDetailActivity a = start(FeeDetailActivity.class, "orgId", "11", "time", "2026-11");
        untilText(a, R.id.tv_fee_value, "132540.60");
        // Seven children in the time column: index 1 reads 2026-11 and index 6 reads 2026-06, so
        // child 0 is not a month and six months run from newest to oldest.
        AppTestSupport.until(() -> ((ViewGroup) a.findViewById(R.id.fee_detail_time_layout)).getChildCount() == 7, 10);
        AppTestSupport.idle(0.5);
        return a;
    }

    /** The operation cell (0 calculation, 1 share) of a table row. */
    private static View operation(FeeDetailActivity a, int row, int which) {
        ViewGroup content = a.findViewById(R.id.fee_detail_content_layout);
        // The operation column is the last child of the content layout, and data row r is its
        // child r + 1, leaving child 0 out. Inside a row, child 0 is the calculation cell and
        // child 1 the share cell.
        ViewGroup column = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return ((ViewGroup) column.getChildAt(row + 1)).getChildAt(which);
    }

    @Test
    public void feeDetailShowsTotalsPotentialAndCostBreakdown() {
        FeeDetailActivity a = openFeeDetail();
        assertEquals("0.93", text(a, R.id.tv_pf_value));
        assertEquals("-1325.40", text(a, R.id.tv_pf_fee_value));
        untilText(a, R.id.tv_potential_value, "8650.00");
        assertEquals("2204.00", text(a, R.id.tv_basic_cost_value));
        assertEquals("2026-11", ((TextView) ((ViewGroup) a.findViewById(R.id.fee_detail_time_layout)).getChildAt(1)).getText().toString());

        operation(a, 0, 0).performClick();
        // The calculation dialog appears after its request, so the latest dialog is polled until
        // it has that class, then idled briefly before its fields are read.
        AppTestSupport.until(() -> ShadowDialog.getLatestDialog() instanceof CheckCalculateResultDialog, 10);
        Dialog d = ShadowDialog.getLatestDialog();
        AppTestSupport.idle(0.3);
        assertEquals("118930.20", ((TextView) d.findViewById(R.id.tv_directory_electric_charge)).getText().toString());
        assertEquals("9715.80", ((TextView) d.findViewById(R.id.tv_basic_electric_charge)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.row_basic).getVisibility());
    }

    @Test
    public void shareCellOpensTheSharingResult() {
        FeeDetailActivity a = openFeeDetail();
        operation(a, 0, 1).performClick();
        Intent share = nextStarted(a);
        assertEquals(ShareResultActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("2026-11", share.getStringExtra("time"));
        // The share intent carries the row's month and the cost rule id of unit 11.
        assertEquals("cr-e11", share.getStringExtra("costRuleId"));

        // The sharing screen built from that intent must show the same total, a settlement start
        // on the first of the month, the billing cycle selector and three items.
        ShareResultActivity s = start(ShareResultActivity.class, share);
        untilText(s, R.id.total_fee, "132540.60");
        assertEquals("2026-11-01", text(s, R.id.tv_settle_start_time));
        assertEquals("Billing cycle", text(s, R.id.tv_curr_time_select));
        assertEquals(3, ((RecyclerView) s.findViewById(R.id.recycler_content)).getAdapter().getItemCount());
    }

    @Test
    public void feeTableOpensFullScreen() {
        FeeDetailActivity a = openFeeDetail();
        a.findViewById(R.id.fee_detail_ibt_fullscreen).performClick();
        Intent full = nextStarted(a);
        assertEquals(FullScreenFeeDetailFormActivity.class.getName(), full.getComponent().getClassName());
        FullScreenFeeDetailFormActivity f = start(FullScreenFeeDetailFormActivity.class, full);
        LinearLayout times = f.findViewById(R.id.fee_detail_time_layout);
        assertEquals(7, times.getChildCount());
        assertEquals("2026-06", ((TextView) times.getChildAt(6)).getText().toString());
    }

    @Test
    public void potentialDetailShowsTableAndItsFullScreen() {
        FeeDetailPotentialActivity a = start(FeeDetailPotentialActivity.class, "orgId", "11", "time", "2026-11");
        untilText(a, R.id.tv_potential_value, "8650.00");
        ViewGroup times = a.findViewById(R.id.time_layout);
        // The potential table has eight children in its time column and three in the right
        // content.
        AppTestSupport.until(() -> times.getChildCount() == 8, 10);
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.right_content_layout)).getChildCount());
        AppTestSupport.idle(0.5);
        a.findViewById(R.id.ibt_fullscreen).performClick();
        Intent full = nextStarted(a);
        assertEquals(FullScreenFeeDetailPotentialFormActivity.class.getName(), full.getComponent().getClassName());
        FullScreenFeeDetailPotentialFormActivity f = start(FullScreenFeeDetailPotentialFormActivity.class, full);
        assertEquals(8, ((ViewGroup) f.findViewById(R.id.time_layout)).getChildCount());
    }

    @Test
    public void failedCalculationShowsOnlyTheTitle() {
        FeeDetailActivity a = openFeeDetail();
        // A dialog shown with no calculation data stands for a failed calculation: both charge
        // rows stay hidden and only a non-empty title remains.
        new CheckCalculateResultDialog(a).show();
        Dialog d = ShadowDialog.getLatestDialog();
        AppTestSupport.idle(0.3);
        assertEquals(View.GONE, d.findViewById(R.id.row_directory).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.row_basic).getVisibility());
        assertTrue(((TextView) d.findViewById(R.id.tv_title)).getText().length() > 0);
    }

    @Test
    public void emptyDemandRecordsShowOneDashRow() {
        FeeDetailActivity a = start(FeeDetailActivity.class, "orgId", "11", "time", "2026-11");
        CheckDemandInfoDialog d = new CheckDemandInfoDialog(a);
        // An empty record list still yields one row, whose cell shows a dash.
        d.setData(new java.util.ArrayList<>());
        d.show();
        RecyclerView rows = d.findViewById(R.id.recycler);
        AppTestSupport.until(() -> rows.getChildCount() == 1, 5);
        assertEquals("-", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_yougong)).getText().toString());
        assertEquals("Demand Records", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
    }
}
