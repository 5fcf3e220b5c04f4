/*
 * Connects the views of the share-result screen to fields of a ShareResultActivity, and routes
 * clicks from four views to its onViewClick method, using Butterknife helpers. The constructor
 * looks up each view by id under one root and stores it in the activity. It also attaches
 * debouncing click listeners to four views and keeps references to those four here. unbind must
 * come after construction and only once: it nulls the activity's fields, detaches the four
 * listeners, then lets the base binding clear its own state.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

/**
 * Each instance binds one activity, and the base binding receives the same target and root before
 * any field here is set.
 */
public class ShareResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind, so a second unbind call fails instead of
   * running twice.
   */
  private ShareResultActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity field layoutFlowSelect points at the
   * same view.
   */
  private View layoutSecondSelectView;

  /**
   * Same role for layout_top_select_content, which the activity also holds as topSelectLayout.
   */
  private View layoutTopSelectContentView;

  /**
   * The toolbar button and layout_first_select have no activity field, so these references are the
   * only way unbind reaches them.
   */
  private View ibtToolbarLeftView;

  private View layoutFirstSelectView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window; the content view must already be set, or the first required lookup throws.
   */
  public ShareResultActivity_ViewBinding(ShareResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareResultActivity_ViewBinding(final ShareResultActivity target, View source) {
    // The base class binds first, so its views are in place before this subclass adds its own.
    super(target, source);

    this.target = target;

    // Reused for each view that gets a listener, because the listener is attached after the lookup
    // and cast.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the given type, and the quoted text names the field in that message; a layout missing
    // tv_time_type_desc stops construction here.
    target.tv_time_type_desc = Utils.findRequiredViewAsType(source, R.id.tv_time_type_desc, "field 'tv_time_type_desc'", TextView.class);
    target.tv_operate_rule_desc = Utils.findRequiredViewAsType(source, R.id.tv_operate_rule_desc, "field 'tv_operate_rule_desc'", TextView.class);
    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_settle_start_time_title = Utils.findRequiredViewAsType(source, R.id.tv_settle_start_time_title, "field 'tv_settle_start_time_title'", TextView.class);
    target.tv_settle_end_time_title = Utils.findRequiredViewAsType(source, R.id.tv_settle_end_time_title, "field 'tv_settle_end_time_title'", TextView.class);
    target.tvCurrDataTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_datatype_select, "field 'tvCurrDataTypeSelect'", TextView.class);
    target.tvCurrTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_time_select, "field 'tvCurrTimeSelect'", TextView.class);
    target.layoutTopTypeSelect = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTopTypeSelect'", ConstraintLayout.class);
    // Looked up untyped first because the same view both fills a field and takes a listener; the
    // description names both uses, so an error message points to either one.
    view = Utils.findRequiredView(source, R.id.layout_second_select, "field 'layoutFlowSelect' and method 'onViewClick'");
    target.layoutFlowSelect = Utils.castView(view, R.id.layout_second_select, "field 'layoutFlowSelect'", ConstraintLayout.class);
    layoutSecondSelectView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a double tap reaches onViewClick once. The anonymous class captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_top_select_content, "field 'topSelectLayout' and method 'onViewClick'");
    target.topSelectLayout = Utils.castView(view, R.id.layout_top_select_content, "field 'topSelectLayout'", ConstraintLayout.class);
    layoutTopSelectContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivTimeTriangle = Utils.findRequiredViewAsType(source, R.id.iv_time_triangle, "field 'ivTimeTriangle'", ImageView.class);
    target.ivDataTypeTriangle = Utils.findRequiredViewAsType(source, R.id.iv_datatype_triangle, "field 'ivDataTypeTriangle'", ImageView.class);
    target.recyclerTypeList = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'recyclerTypeList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvTime'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", ViewGroup.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvTotalEnergyConsumption = Utils.findRequiredViewAsType(source, R.id.total_energy_consumption, "field 'tvTotalEnergyConsumption'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'tvTotalFee'", TextView.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", Group.class);
    target.tvTotalEnergyConsumptionTitle = Utils.findRequiredViewAsType(source, R.id.total_energy_consumption_title, "field 'tvTotalEnergyConsumptionTitle'", TextView.class);
    target.tvTotalFeeTitle = Utils.findRequiredViewAsType(source, R.id.total_fee_title, "field 'tvTotalFeeTitle'", TextView.class);
    target.tvSettleStartTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_start_time, "field 'tvSettleStartTime'", TextView.class);
    target.tvSettleEndTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_end_time, "field 'tvSettleEndTime'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", Flow.class);
    // Stored as a plain View, so no cast happens and a view of any type with this id is accepted.
    target.topDiviceLine = Utils.findRequiredView(source, R.id.device_line1, "field 'topDiviceLine'");
    // All four listeners call the same onViewClick with the clicked view, so that view is the only
    // thing that tells the sources apart.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    ibtToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_first_select, "method 'onViewClick'");
    layoutFirstSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareResultActivity target = this.target;
    // A second unbind on the same binding ends here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be freed while the activity object lives on; any later use of
    // them in the activity throws NullPointerException.
    target.tv_time_type_desc = null;
    target.tv_operate_rule_desc = null;
    target.tv_start_time_desc = null;
    target.tv_settle_start_time_title = null;
    target.tv_settle_end_time_title = null;
    target.tvCurrDataTypeSelect = null;
    target.tvCurrTimeSelect = null;
    target.layoutTopTypeSelect = null;
    target.layoutFlowSelect = null;
    target.topSelectLayout = null;
    target.ivTimeTriangle = null;
    target.ivDataTypeTriangle = null;
    target.recyclerTypeList = null;
    target.tvTime = null;
    target.layoutTime = null;
    target.recyclerContent = null;
    target.tvTotalEnergyConsumption = null;
    target.tvTotalFee = null;
    target.groupContent = null;
    target.tvTotalEnergyConsumptionTitle = null;
    target.tvTotalFeeTitle = null;
    target.tvSettleStartTime = null;
    target.tvSettleEndTime = null;
    target.flow = null;
    target.topDiviceLine = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // activity, and the stored view is then nulled as well.
    layoutSecondSelectView.setOnClickListener(null);
    layoutSecondSelectView = null;
    layoutTopSelectContentView.setOnClickListener(null);
    layoutTopSelectContentView = null;
    ibtToolbarLeftView.setOnClickListener(null);
    ibtToolbarLeftView = null;
    layoutFirstSelectView.setOnClickListener(null);
    layoutFirstSelectView = null;

    // Runs last, after this class's fields are cleared, so teardown reverses the constructor's
    // order.
    super.unbind();
  }
}
