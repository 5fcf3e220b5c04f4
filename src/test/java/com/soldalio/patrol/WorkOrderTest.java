/*
 * Covers the maintenance work orders: the to-do list leading to order wo2, the order's tasks,
 * tickets, devices and defects with its result buttons, and a full submit with a defect audit. The
 * result buttons are added to a flow layout after the screen loads, so the tests wait for its two
 * children before tapping one. The audit test first changes the defects, registering one and
 * deleting the one that was there, and then checks in the recorded request that only the new
 * defect was sent with the picked auditor.
 */
package com.soldalio.patrol;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.PlanDetailActivity;
import com.soldalio.ui.activity.WorkOrderActivity;
import com.soldalio.ui.activity.WorkOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Work orders: the to-do list, one order's tasks, tickets, devices and defects, and its result. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends PatrolTestBase {

    @Test
    public void toDoListOpensTheWorkOrder() {
        WorkOrderActivity a = start(WorkOrderActivity.class, "title", "To-do", "pageType", "TYPE_TO_DO_WORK_ORDER");
        AppTestSupport.until(() -> items(a, R.id.recycler) == 2, 10);
        // Row 1 is the defect elimination order, wo2, in the order the list was loaded.
        assertEquals("Air compressor defect elimination", text(row(a, R.id.recycler, 1), R.id.tv_name));
        tap(row(a, R.id.recycler, 1));
        Intent next = started(a);
        assertEquals(WorkOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wo2", next.getStringExtra("patrolPlanId"));
    }

    @Test
    public void workOrderShowsItsPartsAndNeedsAResultBeforeSubmitting() {
        WorkOrderInfoActivity a = start(WorkOrderInfoActivity.class, "patrolPlanId", "wo2", "patrolName", "Air compressor defect elimination");
        AppTestSupport.until(() -> items(a, R.id.recycler_work_task) == 2, 10);
        assertEquals("Shanghai Plant", text(a, R.id.tv_org_name));
        // One ticket, one device and one defect are expected once the tasks have loaded.
        assertEquals(1, items(a, R.id.recycler_work_ticket));
        assertEquals(1, items(a, R.id.recycler_device));
        assertEquals(1, items(a, R.id.recycler_defect));

        // Task row 0 opens the plan detail with the same mType and planId pair that DefectTest
        // starts PlanDetailActivity with.
        tap(row(a, R.id.recycler_work_task, 0));
        Intent task = started(a);
        assertEquals(PlanDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("22", task.getStringExtra("mType"));
        assertEquals("ep1", task.getStringExtra("planId"));

        tap(a.findViewById(R.id.bt_upload));
        // No result is picked yet, so the submit is refused and the screen stays open.
        assertEquals(str(R.string.tips_please_select_work_result, R.string.tips_please_select_work_result_en), toast());
        assertFalse(a.isFinishing());

        // the final states of the dictionary: Completed / Not completed
        ViewGroup results = a.findViewById(R.id.flowlayout_workresult);
        AppTestSupport.until(() -> results.getChildCount() == 2, 5);
        // Picking the first result is enough for the next submit to finish the screen.
        View completed = results.getChildAt(0);
        tap(completed);
        tap(a.findViewById(R.id.bt_upload));
        AppTestSupport.until(a::isFinishing, 5);
    }

    @Test
    public void defectAuditSendsThePickedAuditorsWithTheResult() throws Exception {
        WorkOrderInfoActivity a = start(WorkOrderInfoActivity.class, "patrolPlanId", "wo2", "patrolName", "Air compressor defect elimination");
        AppTestSupport.until(() -> items(a, R.id.recycler_defect) == 1, 10);
        ViewGroup results = a.findViewById(R.id.flowlayout_workresult);
        AppTestSupport.until(() -> results.getChildCount() == 2, 5);

        // register a defect on the order's device, then delete the one that was there
        tap(row(a, R.id.recycler_device, 0));
        // Tapping the device row opens the register dialog; choose then picks the first entry of
        // each drop-down.
        Dialog register = ShadowDialog.getLatestDialog();
        choose(register, R.id.spinner_device_part, 0);
        choose(register, R.id.spinner_defect_nature, 0);
        choose(register, R.id.spinner_defect_classify, 0);
        ((EditText) register.findViewById(R.id.et_defect_content)).setText("Loose drive belt");
        tap(register.findViewById(R.id.bt_submit));
        // The new defect joins the list, making two, before the old one is removed.
        AppTestSupport.until(() -> items(a, R.id.recycler_defect) == 2, 10);
        // Row 0 is the defect that was there before; its delete takes effect only after the
        // confirm dialog's ensure.
        tap(row(a, R.id.recycler_defect, 0).findViewById(R.id.bt_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ensure));
        AppTestSupport.until(() -> items(a, R.id.recycler_defect) == 1, 10);

        auditOn(a);
        pickAuditor(a);
        // The result is picked after the audit is set up, just before the submit.
        tap(results.getChildAt(0));
        tap(a.findViewById(R.id.bt_upload));
        AppTestSupport.until(a::isFinishing, 5);
        String sent = audits();
        // the new defect under the id the server gave it, and not the deleted d1
        assertTrue(sent, sent.contains("{\"id\":\"1\",\"orgId\":\"11\",\"defectName\":\"Loose drive belt\",\"auditUserIds\":\"u11\"}"));
        assertFalse(sent, sent.contains("\"id\":\"d1\""));
    }
}
