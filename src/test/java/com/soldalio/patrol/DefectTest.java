/*
 * Drives the defect screens in Robolectric: each test starts an activity with string extras, waits
 * for its data to appear, checks what the rows and fields show, then taps a view and checks the
 * intent the activity would start. The path from the list to the work order is checked in two
 * halves, because a tap only records the next intent; the test then starts the target activity
 * itself with the id that intent carried. The plan and ticket detail screens are each searched for
 * one expected item among their rows.
 */
package com.soldalio.patrol;

import android.content.Intent;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.PatrolDefectsInfoActivity;
import com.soldalio.ui.activity.PlanDetailActivity;
import com.soldalio.ui.activity.TaskDetailActivity;
import com.soldalio.ui.activity.UnEliminateDefectsListActivity;
import com.soldalio.ui.activity.WorkOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Defects: the list, one defect's detail and its work order; a plan's items. */
@RunWith(RobolectricTestRunner.class)
public class DefectTest extends PatrolTestBase {

    @Test
    public void defectListOpensTheDefectAndItsWorkOrder() {
        UnEliminateDefectsListActivity list = start(UnEliminateDefectsListActivity.class, "title", "Not eliminated", "pageType", "TYPE_NOT_ELIMINATED_DEFECTS");
        // Waits for exactly two rows so that the row lookups below address a filled list.
        AppTestSupport.until(() -> items(list, R.id.recycler) == 2, 10);
        assertEquals("Motor(Mechanical)", text(row(list, R.id.recycler, 0), R.id.tv_defects_info));
        tap(row(list, R.id.recycler, 0));
        // started only reads the intent the tap recorded and launches nothing, so the detail
        // screen is started by hand next with the same id.
        Intent next = started(list);
        assertEquals(PatrolDefectsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the defect id under the extra key patrolPlanId, the same key the
        // work order screen is given below.
        assertEquals("d1", next.getStringExtra("patrolPlanId"));

        PatrolDefectsInfoActivity info = start(PatrolDefectsInfoActivity.class, "patrolPlanId", "d1");
        AppTestSupport.until(() -> "Oil seepage at the motor bearing".equals(text(info, R.id.tv_defects_content)), 10);
        assertEquals("Not eliminated", text(info, R.id.tv_defects_status));
        assertEquals("General", text(info, R.id.tv_defects_properties));
        // The work order row and the toolbar arrow in the next test must both lead to the same
        // order, wo2.
        tap(info.findViewById(R.id.ll_defects_work_order));
        next = started(info);
        assertEquals(WorkOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wo2", next.getStringExtra("patrolPlanId"));
    }

    @Test
    public void defectArrowOpensItsWorkOrder() {
        PatrolDefectsInfoActivity info = start(PatrolDefectsInfoActivity.class, "patrolPlanId", "d1");
        AppTestSupport.until(() -> "Oil seepage at the motor bearing".equals(text(info, R.id.tv_defects_content)), 10);
        tap(info.findViewById(R.id.ibt_right));
        Intent next = started(info);
        assertEquals(WorkOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wo2", next.getStringExtra("patrolPlanId"));
    }

    @Test
    public void experimentPlanListsItsItems() {
        PlanDetailActivity a = start(PlanDetailActivity.class, "mType", "22", "planId", "ep1", "title", "Compressor insulation test");
        AppTestSupport.until(() -> items(a, R.id.recycler) > 0, 10);
        boolean found = false;
        // The rows are searched rather than indexed, so the test holds whatever the order or
        // number of items; items is read again on each pass.
        for (int i = 0; i < items(a, R.id.recycler); i++) {
            found |= "Insulation resistance".equals(text(row(a, R.id.recycler, i), R.id.tv_content));
        }
        assertTrue(found);
        assertEquals("Compressor insulation test", text(a, R.id.tv_toolbar_title));
    }

    @Test
    public void maintenanceTicketListsItsItems() {
        // Mirrors the plan test above on the ticket screen, but checks only that one item is
        // present and not the title.
        TaskDetailActivity a = start(TaskDetailActivity.class, "mType", "33", "planId", "mp1", "title", "Compressor overhaul");
        AppTestSupport.until(() -> items(a, R.id.recycler) > 0, 10);
        boolean found = false;
        for (int i = 0; i < items(a, R.id.recycler); i++) {
            found |= "Minor overhaul".equals(text(row(a, R.id.recycler, i), R.id.tv_content));
        }
        assertTrue(found);
    }
}
