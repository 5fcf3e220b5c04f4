package com.soldalio.patrol;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.PlanDetailActivity;
import com.soldalio.ui.activity.WorkOrderActivity;
import com.soldalio.ui.activity.WorkOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(1, items(a, R.id.recycler_work_ticket));
        assertEquals(1, items(a, R.id.recycler_device));
        assertEquals(1, items(a, R.id.recycler_defect));

        tap(row(a, R.id.recycler_work_task, 0));
        Intent task = started(a);
        assertEquals(PlanDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("22", task.getStringExtra("mType"));
        assertEquals("ep1", task.getStringExtra("planId"));

        tap(a.findViewById(R.id.bt_upload));
        assertEquals(str(R.string.tips_please_select_work_result, R.string.tips_please_select_work_result_en), toast());
        assertFalse(a.isFinishing());

        // the final states of the dictionary: Completed / Not completed
        ViewGroup results = a.findViewById(R.id.flowlayout_workresult);
        AppTestSupport.until(() -> results.getChildCount() == 2, 5);
        View completed = results.getChildAt(0);
        tap(completed);
        tap(a.findViewById(R.id.bt_upload));
        AppTestSupport.until(a::isFinishing, 5);
    }

    @Test
    public void defectAuditSendsThePickedAuditorsWithTheResult() throws Exception {
        WorkOrderInfoActivity a = start(WorkOrderInfoActivity.class, "patrolPlanId", "wo2", "patrolName", "Air compressor defect elimination");
        AppTestSupport.until(() -> items(a, R.id.recycler_defect) == 1, 10);
        auditOn(a);
        pickAuditor(a);
        ViewGroup results = a.findViewById(R.id.flowlayout_workresult);
        AppTestSupport.until(() -> results.getChildCount() == 2, 5);
        tap(results.getChildAt(0));
        tap(a.findViewById(R.id.bt_upload));
        AppTestSupport.until(a::isFinishing, 5);
        assertTrue(audits().contains("\"auditUserIds\":\"u11\""));
    }
}
