/*
 * Binds PayFragmentNew's page title, four buttons and two user-detail text views to the inflated
 * layout, and routes clicks on each button to onViewClick. The fields are valid only between the
 * constructor and unbind. unbind may run once: it nulls the fields and detaches the four
 * listeners.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class PayFragmentNew_ViewBinding implements Unbinder {
  private PayFragmentNew target;

  /**
   * Kept so unbind can remove the click listeners; the same views are also stored in the
   * fragment's Button fields.
   */
  private View btGotoPayClick;

  private View btBillClick;

  private View btConsumptionCostClick;

  private View btAnalysisClick;

  public PayFragmentNew_ViewBinding(final PayFragmentNew target, View source) {
    this.target = target;

    View view;
    target.tv_page_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_page_title'", TextView.class);
    // Each button is looked up once and serves both as a field and as a click source. castView
    // fails if the view under that id is not a Button, and the description names both the field
    // and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.bt_goto_pay, "field 'bt_goto_pay' and method 'onViewClick'");
    target.bt_goto_pay = Utils.castView(view, R.id.bt_goto_pay, "field 'bt_goto_pay'", Button.class);
    btGotoPayClick = view;
    // The listener holds the fragment through the captured target until unbind removes it.
    // Debouncing drops a repeat tap that arrives before the previous click's re-enable step has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bill, "field 'bt_bill' and method 'onViewClick'");
    target.bt_bill = Utils.castView(view, R.id.bt_bill, "field 'bt_bill'", Button.class);
    btBillClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_consumption_cost, "field 'bt_consumption_cost' and method 'onViewClick'");
    target.bt_consumption_cost = Utils.castView(view, R.id.bt_consumption_cost, "field 'bt_consumption_cost'", Button.class);
    btConsumptionCostClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_analysis, "field 'bt_analysis' and method 'onViewClick'");
    target.bt_analysis = Utils.castView(view, R.id.bt_analysis, "field 'bt_analysis'", Button.class);
    btAnalysisClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind throw instead of touching the views twice.
    PayFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_page_title = null;
    target.bt_goto_pay = null;
    target.bt_bill = null;
    target.bt_consumption_cost = null;
    target.bt_analysis = null;
    target.tvName = null;
    target.tvPhoneNum = null;

    btGotoPayClick.setOnClickListener(null);
    btGotoPayClick = null;
    btBillClick.setOnClickListener(null);
    btBillClick = null;
    btConsumptionCostClick.setOnClickListener(null);
    btConsumptionCostClick = null;
    btAnalysisClick.setOnClickListener(null);
    btAnalysisClick = null;
  }
}
