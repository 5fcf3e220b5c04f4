/*
 * Connects AlarmIntelligenceDetailActivity's label, value and confirm-button fields to views found
 * under a source view. Clicks on the confirm and toolbar-left views reach the activity's
 * onViewClick through debouncing listeners. unbind is the one-time inverse: it nulls each field
 * set here, detaches both listeners, and then hands off to the base binding; a second unbind
 * throws IllegalStateException.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class AlarmIntelligenceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which nulls it; the next unbind checks for that null.
   */
  private AlarmIntelligenceDetailActivity target;

  /**
   * Own reference to the confirm view, so its listener can still be removed after target.btConfirm
   * has been set to null.
   */
  private View btConfirmClickView;

  /**
   * The toolbar-left view is bound only for clicks, so this field is its sole reference for
   * unbind.
   */
  private View toolbarLeftView;

  public AlarmIntelligenceDetailActivity_ViewBinding(AlarmIntelligenceDetailActivity target) {
    // Uses the decor view as the search root, which covers the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmIntelligenceDetailActivity_ViewBinding(final AlarmIntelligenceDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or wrong view type throws at bind time with the quoted field name in the
    // message, so the layout ids and the activity's field declarations must match.
    target.tvTitle_device_name = Utils.findRequiredViewAsType(source, R.id.tvTitle_device_name, "field 'tvTitle_device_name'", TextView.class);
    target.tvTitle_signal_name = Utils.findRequiredViewAsType(source, R.id.tvTitle_signal_name, "field 'tvTitle_signal_name'", TextView.class);
    target.tvTitle_org = Utils.findRequiredViewAsType(source, R.id.tvTitle_org, "field 'tvTitle_org'", TextView.class);
    target.tvTitle_signalType = Utils.findRequiredViewAsType(source, R.id.tvTitle_signalType, "field 'tvTitle_signalType'", TextView.class);
    target.tvTitle_signal_status = Utils.findRequiredViewAsType(source, R.id.tvTitle_signal_status, "field 'tvTitle_signal_status'", TextView.class);
    target.tv_switch_result = Utils.findRequiredViewAsType(source, R.id.tv_switch_result, "field 'tv_switch_result'", TextView.class);
    target.tv_timeof_alarm = Utils.findRequiredViewAsType(source, R.id.tv_timeof_alarm, "field 'tv_timeof_alarm'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvSignalName = Utils.findRequiredViewAsType(source, R.id.tv_signal_name, "field 'tvSignalName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrgName'", TextView.class);
    target.tvSignalType = Utils.findRequiredViewAsType(source, R.id.tv_signal_type, "field 'tvSignalType'", TextView.class);
    target.tvSignalStatus = Utils.findRequiredViewAsType(source, R.id.tv_signal_status, "field 'tvSignalStatus'", TextView.class);
    target.tvAlarmDisplacementCause = Utils.findRequiredViewAsType(source, R.id.tv_alarm_displacement_cause, "field 'tvAlarmDisplacementCause'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    View view;
    // A single lookup feeds both the btConfirm field and its click listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    btConfirmClickView = view;
    // Debouncing means a quick double tap on confirm calls onViewClick once, so the tap starts one
    // confirm request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmIntelligenceDetailActivity target = this.target;
    // A repeated unbind throws here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle_device_name = null;
    target.tvTitle_signal_name = null;
    target.tvTitle_org = null;
    target.tvTitle_signalType = null;
    target.tvTitle_signal_status = null;
    target.tv_switch_result = null;
    target.tv_timeof_alarm = null;
    target.tvDeviceName = null;
    target.tvSignalName = null;
    target.tvOrgName = null;
    target.tvSignalType = null;
    target.tvSignalStatus = null;
    target.tvAlarmDisplacementCause = null;
    target.tvAlarmTime = null;
    target.btConfirm = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    btConfirmClickView.setOnClickListener(null);
    btConfirmClickView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    // The base binding is released last, mirroring the super call made first in the constructor.
    super.unbind();
  }
}
