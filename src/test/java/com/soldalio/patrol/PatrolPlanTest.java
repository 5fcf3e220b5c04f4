/*
 * Robolectric tests that drive the patrol plan screens: each test starts an activity with intent
 * extras, waits with AppTestSupport.until until the asynchronous load fills a list or field, then
 * checks rows, visibility, toasts and the intent the screen starts. Plan pp2 is an executing plan
 * with two devices and one defect, and pp3 is a finished one. The fourth test calls ApiManager
 * directly to check that a workflow request keeps the workflow token.
 */
package com.soldalio.patrol;

import android.content.Intent;
import android.view.View;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.PatrolDeviceActivity;
import com.soldalio.ui.activity.PatrolPlanActivity;
import com.soldalio.ui.activity.PatrolPlanInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Patrol plans: the to-patrol list, a plan's detail with its devices, defects, audit and submit. */
@RunWith(RobolectricTestRunner.class)
public class PatrolPlanTest extends PatrolTestBase {

    @Test
    public void toPatrolListShowsThePlansAndConfirmingStartsOne() {
        // The pageType extra picks the to-patrol list; the wait then expects exactly two plans, of
        // which only the first is still to accept.
        PatrolPlanActivity a = start(PatrolPlanActivity.class, "title", "To patrol", "pageType", "TYPE_TO_PATROL");
        AppTestSupport.until(() -> items(a, R.id.recycler) == 2, 10);
        View first = row(a, R.id.recycler, 0);
        assertEquals("Shanghai Plant daily patrol", text(first, R.id.tv_name));
        assertEquals("Shanghai Plant", text(first, R.id.tv_org));
        // only the plan still to accept (status 02) offers confirm-execute
        assertTrue(shown(first.findViewById(R.id.bt_confirm_execute)));
        assertFalse(shown(row(a, R.id.recycler, 1).findViewById(R.id.bt_confirm_execute)));

        // Confirming works in place: the same first row's state label must change to the executing
        // text, with no new screen started.
        tap(first.findViewById(R.id.bt_confirm_execute));
        AppTestSupport.until(() -> str(R.string.executing, R.string.executing_en).equals(text(row(a, R.id.recycler, 0), R.id.tv_state)), 5);

        // Tapping the row itself, not its button, opens the plan detail carrying the plan id pp2
        // that the detail tests below also use.
        tap(row(a, R.id.recycler, 1));
        Intent next = started(a);
        assertEquals(PatrolPlanInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pp2", next.getStringExtra("patrolPlanId"));
    }

    @Test
    public void executingPlanShowsItsDevicesAndDefectsAndSubmits() {
        PatrolPlanInfoActivity a = start(PatrolPlanInfoActivity.class, "patrolPlanId", "pp2", "patrolName", "Air compressor room patrol");
        // Two device rows are the sign the detail has loaded; the defect list, place, status and
        // result are checked only after that.
        AppTestSupport.until(() -> items(a, R.id.recycler_device) == 2, 10);
        assertEquals("Shanghai Plant", text(a, R.id.tv_patrol_place));
        assertEquals("Executing", text(a, R.id.tv_patrol_current_status));
        assertEquals(1, items(a, R.id.recycler_defect));
        assertEquals(str(R.string.abnormal, R.string.abnormal_en), text(a, R.id.tv_patrol_result_state));
        // The upload button is offered here because pp2 is still executing; for the finished pp3
        // below it is hidden.
        assertTrue(shown(a.findViewById(R.id.bt_upload)));

        // The second device row passes its own device id 2001 together with the plan id, so the
        // device screen knows both.
        tap(row(a, R.id.recycler_device, 1));
        Intent device = started(a);
        assertEquals(PatrolDeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("2001", device.getStringExtra("clickDeviceId"));
        assertEquals("pp2", device.getStringExtra("patrolPlanId"));

        tap(a.findViewById(R.id.bt_upload));
        // Submitting finishes the activity, so the wait is on isFinishing, and the success toast
        // is read only after that.
        AppTestSupport.until(a::isFinishing, 5);
        assertEquals(str(R.string.tips_submit_success, R.string.tips_submit_success_en), toast());
    }

    @Test
    public void defectAuditNeedsAnAuditorAndSendsThePickedOnes() throws Exception {
        PatrolPlanInfoActivity a = start(PatrolPlanInfoActivity.class, "patrolPlanId", "pp2", "patrolName", "Air compressor room patrol");
        AppTestSupport.until(() -> items(a, R.id.recycler_defect) == 1, 10);
        // With the defect audit switched on, an upload without an auditor must be refused: a toast
        // appears and the screen stays open.
        auditOn(a);
        tap(a.findViewById(R.id.bt_upload));
        assertEquals(str(R.string.tips_please_add_auditor, R.string.tips_please_add_auditor_en), toast());
        assertFalse(a.isFinishing());

        pickAuditor(a);
        tap(a.findViewById(R.id.bt_upload));
        AppTestSupport.until(a::isFinishing, 5);
        // After an auditor is picked the upload goes through, and the captured audit request must
        // carry that auditor's id u11 in its auditUserIds field.
        assertTrue(audits().contains("\"auditUserIds\":\"u11\""));
    }

    @Test
    public void workflowQueryKeepsTheWorkflowTokenWhenAnAppRequestIsObtainedBeforeItGoesOut() {
        // the plan screen sets up the workflow gateway; its token differs from the app's own
        ApiManager.initFlowableRetrofit();
        Constants.Http.flowableToken = "token-admin";
        // The Single is only built here; the request goes out at blockingGet, after the app token
        // changes and ApiManager.getRequest runs, so a SUCCESS code shows that this later call did
        // not replace the workflow token the query was built with.
        Single<BaseResponse<HashMap<String, String>>> state = ApiManager.getFlowableRequest(true).queryFlowableAuditorState("proc-defect-1");
        Constants.Http.appToken = "token-of-the-app";
        ApiManager.getRequest();
        assertEquals("SUCCESS", state.blockingGet().getCode());
    }

    @Test
    public void finishedPlanIsReadOnly() {
        PatrolPlanInfoActivity a = start(PatrolPlanInfoActivity.class, "patrolPlanId", "pp3", "patrolName", "Shenzhen office weekly patrol");
        // A finished plan has no list count to wait on, so the record text filling in serves as
        // the sign that the detail has loaded.
        AppTestSupport.until(() -> "All devices normal".equals(text(a, R.id.et_patrol_record)), 10);
        assertFalse(shown(a.findViewById(R.id.bt_upload)));
        // Read-only means the upload button is hidden and the record field is disabled, while the
        // stored result and location are still shown.
        assertFalse(a.findViewById(R.id.et_patrol_record).isEnabled());
        assertEquals(str(R.string.normal, R.string.normal_en), text(a, R.id.tv_patrol_result_state));
        assertEquals("Shenzhen Office Park, Building A", text(a, R.id.tv_location));
    }
}
