/*
 * Walks the production work-order screens of energy unit 12. The order list opens a report with
 * its workOrderId, a report step opens manual fill with its operationId, and the order consumption
 * totals lead to a layered tree. Each screen is started through start() of PatrolTestBase, and the
 * tests wait on a loaded count or text before asserting. node searches a view tree depth first for
 * a TextView by its text, since the tree labels are matched by their string resources.
 */
package com.soldalio.patrol;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.OrderConsumptionActivity;
import com.soldalio.ui.activity.OrderConsumptionLayerActivity;
import com.soldalio.ui.activity.SearchOrderActivity;
import com.soldalio.ui.activity.WorkOrderManagement.ManualFillReportActivity;
import com.soldalio.ui.activity.WorkOrderManagement.WorkOrderManagementActivity;
import com.soldalio.ui.activity.WorkOrderManagement.WorkOrderReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Production work orders of an energy unit: the list, the report steps, the manual fill, the order consumption. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends PatrolTestBase {

    @Test
    public void workOrdersOfTheUnitOpenTheirReport() {
        WorkOrderManagementActivity a = start(WorkOrderManagementActivity.class, "orgId", "12");
        AppTestSupport.until(() -> items(a, R.id.rc_list) == 2, 10);
        // Tapping row 0 only records an intent; the report screen is not built here, only its
        // target class and workOrderId are checked.
        tap(row(a, R.id.rc_list, 0));
        Intent next = started(a);
        assertEquals(WorkOrderReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w1001", next.getStringExtra("workOrderId"));
    }

    @Test
    public void reportStepsOfferStartEndAndManualFill() {
        // The report screen receives the same orgId and workOrderId the list passed for row 0.
        WorkOrderReportActivity a = start(WorkOrderReportActivity.class, "orgId", "12", "workOrderId", "w1001");
        AppTestSupport.until(() -> items(a, R.id.rc_list) == 3, 10);
        AppTestSupport.idle(1);
        assertEquals("Cutting(OP10)", text(row(a, R.id.rc_list, 0), R.id.tvTitle));
        // a finished step has no start/end button, a running one can end, a new one can start
        assertFalse(shown(row(a, R.id.rc_list, 0).findViewById(R.id.tvTitleBeginEnd)));
        assertEquals(str(R.string.end, R.string.end_en), text(row(a, R.id.rc_list, 1), R.id.tvTitleBeginEnd));
        View painting = row(a, R.id.rc_list, 2);
        assertEquals(str(R.string.begin, R.string.begin_en), text(painting, R.id.tvTitleBeginEnd));
        // tvTitleManual on the new Painting step opens manual fill with that step's operation id
        // o3.
        tap(painting.findViewById(R.id.tvTitleManual));
        Intent next = started(a);
        assertEquals(ManualFillReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o3", next.getStringExtra("operationId"));
    }

    @Test
    public void manualFillShowsTheSectionsOfTheStep() {
        ManualFillReportActivity a = start(ManualFillReportActivity.class, "workOrderId", "w1001", "operationId", "o3");
        AppTestSupport.until(() -> items(a, R.id.rc_list) == 2, 10);
        assertEquals(str(R.string.self_dosage, R.string.self_dosage_en), text(row(a, R.id.rc_list, 0), R.id.selfDosageTextView));
        AppTestSupport.idle(1);
        // The first row's switch starts on, and this tap turns it off before the other section is
        // changed.
        tap(row(a, R.id.rc_list, 0).findViewById(R.id.switch_update));
        // deleting a tag of the other section redraws the list; the switch turned off stays off
        tap(row(a, R.id.rc_list, 1).findViewById(R.id.ibt_delete));
        AppTestSupport.idle(1);
        assertFalse(((android.widget.Switch) row(a, R.id.rc_list, 0).findViewById(R.id.switch_update)).isChecked());
        assertEquals(str(R.string.no, R.string.no_en), text(row(a, R.id.rc_list, 0), R.id.tv_switch_state));
    }

    @Test
    public void orderConsumptionShowsTheTotals() {
        OrderConsumptionActivity a = start(OrderConsumptionActivity.class, "orgId", "12");
        // A total order count of 2 marks the load as finished before the consumption figure is
        // read.
        AppTestSupport.until(() -> "2".equals(text(a, R.id.tv_total_order_num)), 10);
        assertTrue(text(a, R.id.tv_order_consumption_num).startsWith("1820.6"));

        tap(a.findViewById(R.id.ll_total_order));
        Intent next = started(a);
        assertEquals(OrderConsumptionLayerActivity.class.getName(), next.getComponent().getClassName());
        // The layer screen is built from the recorded intent, so it gets whatever extras the
        // totals tap put in.
        OrderConsumptionLayerActivity layer = Robolectric.buildActivity(OrderConsumptionLayerActivity.class, next).setup().get();
        ViewGroup tree = layer.findViewById(R.id.order_layer_constraintLayout);
        AppTestSupport.until(() -> tree.getChildCount() > 0, 10);
        // a second tap on a material opens its work orders and their processes
        View material = (View) node(tree, str(R.string.material, R.string.material_en)).getParent();
        tap(material);
        tap(material);
        // node returns null until the process label is drawn, so the condition polls it for up to
        // 10.
        AppTestSupport.until(() -> node(tree, str(R.string.process, R.string.process_en)) != null, 10);
    }

    @Test
    public void orderConsumptionStartsOnTheLineChartAndSwitches() {
        OrderConsumptionActivity a = start(OrderConsumptionActivity.class, "orgId", "12");
        AppTestSupport.until(() -> "2".equals(text(a, R.id.tv_total_order_num)), 10);
        // Before any tap, rb_line is checked and the line chart is shown.
        assertEquals(R.id.rb_line, ((RadioGroup) a.findViewById(R.id.rg_switch)).getCheckedRadioButtonId());
        assertTrue(shown(a.findViewById(R.id.chart_line)));
        tap(a.findViewById(R.id.rb_bar));
        assertTrue(shown(a.findViewById(R.id.chart_bar)));
        assertFalse(shown(a.findViewById(R.id.chart_line)));
    }

    @Test
    public void refreshAfterTheBarChartReturnsToTheLineChartAndItsButton() {
        OrderConsumptionActivity a = start(OrderConsumptionActivity.class, "orgId", "12");
        AppTestSupport.until(() -> "2".equals(text(a, R.id.tv_total_order_num)), 10);
        tap(a.findViewById(R.id.rb_bar));
        assertTrue(shown(a.findViewById(R.id.chart_bar)));
        ((SmartRefreshLayout) a.findViewById(R.id.layout_refresh)).autoRefresh();
        // After autoRefresh, the reload brings back the line chart and re-checks rb_line. Tapping
        // bar again must still switch, showing the radio state and charts stay in step.
        AppTestSupport.until(() -> shown(a.findViewById(R.id.chart_line)), 10);
        assertEquals(R.id.rb_line, ((RadioGroup) a.findViewById(R.id.rg_switch)).getCheckedRadioButtonId());
        tap(a.findViewById(R.id.rb_bar));
        assertTrue(shown(a.findViewById(R.id.chart_bar)));
    }

    /** The TextView under root that shows this text, or null. */
    private static TextView node(View root, String text) {
        // The root is tested before its children, and children are visited in index order, so the
        // first match in depth-first pre-order wins. A view that is not a ViewGroup and does not
        // match skips the loop and gives null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = node(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void searchFindsWorkOrdersOfTheUnit() {
        SearchOrderActivity a = start(SearchOrderActivity.class, "orgId", "12");
        EditText input = a.findViewById(R.id.et_content);
        input.setText("WO-2025");
        // setText alone starts nothing. onEditorAction hands IME_ACTION_SEARCH to the field's
        // editor action listener, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.until(() -> items(a, R.id.recycler) == 2, 10);
    }
}
