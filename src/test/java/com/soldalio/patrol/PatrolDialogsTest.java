/*
 * Opens each patrol dialog from its screen and checks that its confirm button refuses incomplete
 * input. The newest dialog is taken from ShadowDialog right after the tap that shows it, so no
 * other dialog may open in between. Lists inside a dialog are not laid out by the activity, so
 * dialogRow measures and lays out the list before asking for a row's view, as row does for an
 * activity's lists.
 */
package com.soldalio.patrol;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.PatrolDeviceActivity;
import com.soldalio.ui.activity.PatrolPlanActivity;
import com.soldalio.ui.activity.WorkOrderManagement.WorkOrderReportActivity;
import com.soldalio.ui.view.mycalendar.MyCalendarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The patrol dialogs: skip reason, defect register, list filter with its calendar, report time. */
@RunWith(RobolectricTestRunner.class)
public class PatrolDialogsTest extends PatrolTestBase {

    /**
     * Lays the dialog's list out 720 wide and up to 2000 high; without this the list has no view
     * holders, and the lookup returns null, which throws on itemView. A row that does not fit
     * within that height gets no holder either.
     */
    private static View dialogRow(Dialog d, int id, int pos) {
        RecyclerView r = d.findViewById(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 720, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    private PatrolDeviceActivity device() {
        PatrolDeviceActivity a = start(PatrolDeviceActivity.class, "clickDeviceId", "2001", "clickDeviceName", "Device", "patrolPlanId", "pp2", "collectWay", "01");
        AppTestSupport.until(() -> items(a, R.id.recycler) == 2, 10);
        // The extra idle lets the screen settle after its two parts appear, before the skip and
        // register buttons are tapped.
        AppTestSupport.idle(1);
        return a;
    }

    @Test
    public void skippingADeviceNeedsAReasonAndOtherNeedsAText() {
        PatrolDeviceActivity a = device();
        tap(a.findViewById(R.id.tv_can_not_patrol));
        Dialog d = ShadowDialog.getLatestDialog();
        // Three reasons are offered; row 2 is the one that asks for a text.
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_reason)).getAdapter().getItemCount());
        tap(d.findViewById(R.id.bt_ensure));
        assertEquals(str(R.string.please_select_reason, R.string.please_select_reason_en), toast());

        // Picking row 2 shows the free-text field, which is still empty, so the next confirm is
        // refused with a different prompt.
        tap(dialogRow(d, R.id.rv_reason, 2));
        assertTrue(shown(d.findViewById(R.id.et_other_reason)));
        tap(d.findViewById(R.id.bt_ensure));
        assertEquals(str(R.string.please_input_desc, R.string.please_input_desc_en), toast());

        ((EditText) d.findViewById(R.id.et_other_reason)).setText("Area fenced off for painting");
        tap(d.findViewById(R.id.bt_ensure));
        // With a reason and its text, the confirm ends the device screen.
        AppTestSupport.until(a::isFinishing, 5);
    }

    @Test
    public void defectRegisterChecksTheNatureFirst() {
        PatrolDeviceActivity a = device();
        tap(row(a, R.id.recycler, 0).findViewById(R.id.bt_defect_register));
        Dialog d = ShadowDialog.getLatestDialog();
        // The register dialog comes filled with the part of the row it was opened from.
        assertEquals("Motor", ((android.widget.TextView) d.findViewById(R.id.spinner_device_part)).getText().toString());
        tap(d.findViewById(R.id.bt_submit));
        assertEquals(str(R.string.tips_please_select_defect_nature, R.string.tips_please_select_defect_nature_en), toast());
        // The refused submit keeps the dialog open.
        assertTrue(d.isShowing());
    }

    @Test
    public void listFilterShowsTheLabelsAndOpensTheCalendar() {
        PatrolPlanActivity a = start(PatrolPlanActivity.class, "title", "Finished", "pageType", "TYPE_FINISH_PATROL");
        AppTestSupport.until(() -> items(a, R.id.recycler) == 2, 10);
        // The toolbar's right button opens the filter panel of the list.
        tap(a.findViewById(R.id.ibt_toolbar_right));
        assertTrue(shown(a.findViewById(R.id.type_select_root)));
        // "all" first, then the three patrol types of the dictionary
        assertEquals(4, items(a, R.id.rv_patrol_type_select));
        tap(a.findViewById(R.id.tv_start_time));
        // The calendar must be both the newest dialog and showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyCalendarDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void modifyTimeStaysOpenUntilBothTimesArePicked() {
        WorkOrderReportActivity a = start(WorkOrderReportActivity.class, "orgId", "12", "workOrderId", "w1001");
        AppTestSupport.until(() -> items(a, R.id.rc_list) == 3, 10);
        AppTestSupport.idle(1);
        // Row 1 is the running step, the one that offers modify time.
        tap(row(a, R.id.rc_list, 1).findViewById(R.id.tvTitleModifyTime));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.modify_time, R.string.modify_time_en), ((android.widget.TextView) d.findViewById(R.id.tv_title)).getText().toString());
        tap(d.findViewById(R.id.bt_ensure));
        // Confirming before any times are picked keeps the dialog open; cancel closes it.
        assertTrue(d.isShowing());
        tap(d.findViewById(R.id.bt_cancel));
        assertFalse(d.isShowing());
    }
}
