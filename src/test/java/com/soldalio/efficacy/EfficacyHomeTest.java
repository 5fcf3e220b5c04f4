/*
 * Tests the efficacy home of an energy unit, its help dialog, the first entry of its function grid
 * and the electricity cost report list, all signed in through EfficacyTestBase. Home tests wait on
 * the total fee 132540.60 before reading other figures, because the screen fills its fields after
 * setup. Navigation is checked only through the started intent, by its target class and extras.
 * One test clears the token to show that the home then shows its no-data view instead of its
 * content.
 */
package com.soldalio.efficacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.ForecastReportDetailActivity;
import com.soldalio.ui.activity.efficacy.EfficacyAnalysisActivity;
import com.soldalio.ui.activity.efficacy.ElectricityCostReportActivity;
import com.soldalio.ui.activity.efficacy.FeeDetailActivity;
import com.soldalio.ui.activity.efficacy.PFAnalysisActivity;
import com.soldalio.ui.dialog.EvaluateQuestionDialog;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The efficacy home, its help dialog, its function grid and the cost report list. */
@RunWith(RobolectricTestRunner.class)
public class EfficacyHomeTest extends EfficacyTestBase {

    @Test
    public void homeShowsScoreCostPotentialAndOpensFeeDetail() {
        EfficacyAnalysisActivity a = start(EfficacyAnalysisActivity.class, "orgId", "11");
        untilText(a, R.id.tv_fee_value, "132540.60");
        assertEquals("Shanghai Plant", text(a, R.id.tv_org));
        assertEquals("Electricity, two-part tariff 10 kV", text(a, R.id.tv_fee_type));
        assertEquals("186420", text(a, R.id.tv_consumption_value));
        assertEquals("8650.00", text(a, R.id.tv_potential_value));
        assertEquals("Good", text(a, R.id.tv_score_advice));
        RecyclerView funcs = a.findViewById(R.id.recycler_func);
        // The function grid must have six entries, and position 0 is the one that opens the fee
        // detail.
        assertEquals(6, funcs.getAdapter().getItemCount());

        AppTestSupport.idle(0.5);
        // findViewHolderForAdapterPosition needs the grid bound, hence the idle before it. The
        // started fee detail must carry the same orgId and the month shown at the top of the home.
        funcs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(a);
        assertEquals(FeeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("orgId"));
        assertEquals(text(a, R.id.tv_time_top), next.getStringExtra("time"));
    }

    @Test
    public void homeOfAUnitWithoutCostRulesStillShowsItsCost() {
        // Unit 12 has no cost rules, yet its fee still appears, and the unit cost label starts
        // with the price string chosen for the current language.
        EfficacyAnalysisActivity a = start(EfficacyAnalysisActivity.class, "orgId", "12");
        untilText(a, R.id.tv_fee_value, "132540.60");
        assertTrue(text(a, R.id.tv_cost_unit_desc).startsWith(Utils.getStrByLanguage(R.string.price, R.string.price_en)));
    }

    @Test
    public void helpShowsTheScoreTipsWithoutMarkup() {
        EfficacyAnalysisActivity a = start(EfficacyAnalysisActivity.class, "orgId", "11");
        untilText(a, R.id.tv_fee_value, "132540.60");
        // The help icon opens an EvaluateQuestionDialog, taken as the latest dialog, whose text
        // must have its span markup stripped.
        a.findViewById(R.id.iv_help).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof EvaluateQuestionDialog);
        String content = ((TextView) d.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.startsWith("The score weighs unit cost, load rate"));
        assertFalse(content.contains("<span"));
    }

    @Test
    public void helpShowsATipWithALessThanSignBeforeItsMarkup() {
        EfficacyAnalysisActivity a = start(EfficacyAnalysisActivity.class, "orgId", "11");
        // The dialog is built directly with content that has a bare less-than sign before a span.
        // The expected text keeps the sign in the 40% rule and drops only the tags, so the sign is
        // not taken as the start of markup.
        EvaluateQuestionDialog d = new EvaluateQuestionDialog(a);
        d.setContent("A load rate < 40% is <span style=\"color:#008EFF\">low</span>.\n");
        d.show();
        String content = ((TextView) d.findViewById(R.id.tv_content)).getText().toString();
        assertEquals("A load rate < 40% is low.\n", content);
    }

    @Test
    public void signedOutHomeShowsNoData() {
        // Both the in-memory token and the stored loginToken are cleared, undoing what the base
        // @Before set, so the home loads as signed out.
        com.soldalio.app.App.token = "";
        com.blankj.utilcode.util.SPStaticUtils.remove("loginToken");
        EfficacyAnalysisActivity a = start(EfficacyAnalysisActivity.class, "orgId", "11");
        AppTestSupport.until(() -> a.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE, 10);
        assertEquals(View.GONE, a.findViewById(R.id.scrollview).getVisibility());
    }

    @Test
    public void backReturnsTheSelectedMonth() {
        PFAnalysisActivity a = start(PFAnalysisActivity.class, "orgId", "11", "time", "2026-09");
        assertEquals("2026-09", text(a, R.id.tv_time_top));
        // Back must finish with RESULT_OK and return the month the screen was started with, here
        // 2026-09.
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2026-09", shadowOf(a).getResultIntent().getStringExtra("time"));
    }

    @Test
    public void costReportListsReportsAndOpensOne() {
        ElectricityCostReportActivity a = start(ElectricityCostReportActivity.class, "orgId", "11");
        RecyclerView list = a.findViewById(R.id.rc_list);
        // Waits for three reports in the adapter and also for a laid-out child, since
        // getChildAt(0) needs one.
        AppTestSupport.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0, 10);
        View first = list.getChildAt(0);
        assertEquals("2026-11 Electricity cost report", ((TextView) first.findViewById(R.id.tvTitle_report)).getText().toString());
        assertEquals("132540.60", ((TextView) first.findViewById(R.id.total_fee_value)).getText().toString());
        first.findViewById(R.id.bt_check_report).performClick();
        Intent next = nextStarted(a);
        assertEquals(ForecastReportDetailActivity.class.getName(), next.getComponent().getClassName());
        // The report opens in ForecastReportDetailActivity with a webviewUrl ending in the English
        // November report path.
        assertTrue(next.getStringExtra("webviewUrl").endsWith("/energy-service-ucenter/report/cost-2026-11-en.pdf"));
    }
}
