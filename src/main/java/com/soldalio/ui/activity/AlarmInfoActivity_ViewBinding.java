/*
 * Wires AlarmInfoActivity's views and click handlers to the layout under a source view, and undoes
 * that wiring again. The constructor looks up each required view by id and assigns it to the
 * matching field on the activity. It then attaches debouncing click listeners to the confirm
 * button and the toolbar's left button, and both forward to the activity's onViewClick. unbind
 * must run at most once after construction: it nulls every field set here, removes both listeners,
 * and then lets the base binding release its own views.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.chart.MyLineChart;

public class AlarmInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AlarmInfoActivity target;

  /**
   * Kept apart from target.btConfirm because unbind nulls the activity field before removing the
   * listener, so this is the reference it still has.
   */
  private View btConfirmClickView;

  /**
   * The toolbar left button has no field on the activity, so this is its only reference and the
   * only way unbind can reach it.
   */
  private View toolbarLeftView;

  public AlarmInfoActivity_ViewBinding(AlarmInfoActivity target) {
    // Binds against the window's decor view, so every id lookup searches the whole window content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmInfoActivity_ViewBinding(final AlarmInfoActivity target, View source) {
    // The base binding binds first, and unbind calls the base last, so the two are torn down in
    // reverse order.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing under source or the view is not
    // of the given type; the quoted string names the field in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.tvTitle_device_name = Utils.findRequiredViewAsType(source, R.id.tvTitle_device_name, "field 'tvTitle_device_name'", TextView.class);
    target.tvTitle_org = Utils.findRequiredViewAsType(source, R.id.tvTitle_org, "field 'tvTitle_org'", TextView.class);
    target.tvTitle_alarm_location = Utils.findRequiredViewAsType(source, R.id.tvTitle_alarm_location, "field 'tvTitle_alarm_location'", TextView.class);
    target.tvTitle_alarm_level = Utils.findRequiredViewAsType(source, R.id.tvTitle_alarm_level, "field 'tvTitle_alarm_level'", TextView.class);
    target.tv_timeof_alarm1 = Utils.findRequiredViewAsType(source, R.id.tv_timeof_alarm1, "field 'tv_timeof_alarm1'", TextView.class);
    target.tv_time_of_recovery = Utils.findRequiredViewAsType(source, R.id.tv_time_of_recovery, "field 'tv_time_of_recovery'", TextView.class);
    target.tvTitle_alarm_duration = Utils.findRequiredViewAsType(source, R.id.tvTitle_alarm_duration, "field 'tvTitle_alarm_duration'", TextView.class);
    target.tv_reason_title = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tv_reason_title'", TextView.class);
    target.dataItemName = Utils.findRequiredViewAsType(source, R.id.tv_data_item_name, "field 'dataItemName'", TextView.class);
    target.tvAlarmStatus = Utils.findRequiredViewAsType(source, R.id.tv_switch_state, "field 'tvAlarmStatus'", TextView.class);
    target.tvLevelData = Utils.findRequiredViewAsType(source, R.id.tv_level_data, "field 'tvLevelData'", TextView.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", ViewGroup.class);
    // The chart must actually be a MyLineChart in the layout, otherwise the mismatch fails here at
    // bind time rather than later at first use.
    target.chartLine = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chartLine'", MyLineChart.class);
    target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'mTextContainer'", TextContainer.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrgName'", TextView.class);
    target.tvAlarmPosition = Utils.findRequiredViewAsType(source, R.id.tv_alarm_position, "field 'tvAlarmPosition'", TextView.class);
    target.tvAlarmLevel = Utils.findRequiredViewAsType(source, R.id.tv_alarm_level, "field 'tvAlarmLevel'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvAlarmRecoverTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_recover_time, "field 'tvAlarmRecoverTime'", TextView.class);
    target.tvAlarmDuration = Utils.findRequiredViewAsType(source, R.id.tv_alarm_duration, "field 'tvAlarmDuration'", TextView.class);
    target.layoutAlarmReason = Utils.findRequiredViewAsType(source, R.id.layout_alarm_reason, "field 'layoutAlarmReason'", LinearLayout.class);
    target.tvAlarmReason = Utils.findRequiredViewAsType(source, R.id.tv_alarm_reason, "field 'tvAlarmReason'", TextView.class);
    View view;
    // The confirm view is looked up once and serves both as the typed field and as the click
    // target; the description names both uses for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    btConfirmClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the first
    // one, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the click handler is bound here; no activity field receives this view.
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
    AlarmInfoActivity target = this.target;
    // After the first unbind target is null, so a repeated call fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvTitle_device_name = null;
    target.tvTitle_org = null;
    target.tvTitle_alarm_location = null;
    target.tvTitle_alarm_level = null;
    target.tv_timeof_alarm1 = null;
    target.tv_time_of_recovery = null;
    target.tvTitle_alarm_duration = null;
    target.tv_reason_title = null;
    target.dataItemName = null;
    target.tvAlarmStatus = null;
    target.tvLevelData = null;
    target.layoutChart = null;
    target.chartLine = null;
    target.mTextContainer = null;
    target.tvDeviceName = null;
    target.tvOrgName = null;
    target.tvAlarmPosition = null;
    target.tvAlarmLevel = null;
    target.tvAlarmTime = null;
    target.tvAlarmRecoverTime = null;
    target.tvAlarmDuration = null;
    target.layoutAlarmReason = null;
    target.tvAlarmReason = null;
    target.btConfirm = null;

    // The anonymous listeners capture the final target, so removing them drops their reference to
    // the activity even if the views outlive it.
    btConfirmClickView.setOnClickListener(null);
    btConfirmClickView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    // Called last so the base class clears its bindings after this subclass's, the reverse of
    // construction.
    super.unbind();
  }
}
