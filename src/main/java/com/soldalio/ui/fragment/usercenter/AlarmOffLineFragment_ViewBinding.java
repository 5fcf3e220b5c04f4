/*
 * Binds an AlarmOffLineFragment's views into its fields and sends taps on five views to its
 * onViewClick through debouncing listeners. The constructor finds each view by id under the given
 * root and casts it to the field type, failing at once if any id is absent or of another type. The
 * start-time, end-time and confirm views get only a listener and no fragment field, so they are
 * kept only here for unbind. unbind clears every field that was set and detaches the five
 * listeners; it may run only once.
 */
package com.soldalio.ui.fragment.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AlarmOffLineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private AlarmOffLineFragment target;

  private View layoutFirstSelectView;

  private View layoutSecondSelectView;

  /**
   * This view and the next two have no field on the fragment; these references are the only way
   * unbind can detach their listeners.
   */
  private View layoutStartTimeView;

  private View layoutEndTimeView;

  private View btConfirmAllView;

  /**
   * Field lookups come first, then the listener-only views. A throw partway through leaves the
   * fields assigned so far set on the fragment.
   */
  public AlarmOffLineFragment_ViewBinding(final AlarmOffLineFragment target, View source) {
    this.target = target;

    View view;
    target.layoutConfirmAll = Utils.findRequiredViewAsType(source, R.id.layout_confirm_all, "field 'layoutConfirmAll'", ConstraintLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.recyclerAlarmList = Utils.findRequiredViewAsType(source, R.id.recycler_alarm_list, "field 'recyclerAlarmList'", RecyclerView.class);
    target.layoutTopSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_top_warp, "field 'layoutTopSelectSwitch'", ViewGroup.class);
    target.tvTopSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvTopSelectDesc'", TextView.class);
    target.tvTopCurrSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvTopCurrSelectOrg'", TextView.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.ivTopTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTopTriangle'", ImageView.class);
    target.selectDialog_org = Utils.findRequiredViewAsType(source, R.id.select_dialog_in_page, "field 'selectDialog_org'", SelectTreeDialogInPageNew.class);
    target.layoutParamSelect = Utils.findRequiredViewAsType(source, R.id.layout_param_select, "field 'layoutParamSelect'", ConstraintLayout.class);
    // Found untyped so the same object serves both the fragment field and the reference kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_first_select, "field 'layoutFirstSelectSwitch' and method 'onViewClick'");
    target.layoutFirstSelectSwitch = Utils.castView(view, R.id.layout_first_select, "field 'layoutFirstSelectSwitch'", ViewGroup.class);
    layoutFirstSelectView = view;
    // Shared handler: onViewClick must branch on v's id, since five views reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'tvFirstTitle'", TextView.class);
    target.tvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'tvFirstValue'", TextView.class);
    target.ivFirstTriangle = Utils.findRequiredViewAsType(source, R.id.iv_first_triangle, "field 'ivFirstTriangle'", ImageView.class);
    target.selectDialog_first = Utils.findRequiredViewAsType(source, R.id.select_dialog_first, "field 'selectDialog_first'", SelectDialogInPage.class);
    view = Utils.findRequiredView(source, R.id.layout_second_select, "field 'layoutSecondSelectSwitch' and method 'onViewClick'");
    target.layoutSecondSelectSwitch = Utils.castView(view, R.id.layout_second_select, "field 'layoutSecondSelectSwitch'", ViewGroup.class);
    layoutSecondSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.tvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'tvSecondValue'", TextView.class);
    target.ivSecondTriangle = Utils.findRequiredViewAsType(source, R.id.iv_second_triangle, "field 'ivSecondTriangle'", ImageView.class);
    target.selectDialog_second = Utils.findRequiredViewAsType(source, R.id.select_dialog_second, "field 'selectDialog_second'", SelectDialogInPage.class);
    // Only the third select container is bound; unlike the AlarmLimitFragment binding, no third
    // title, value, triangle or dialog is looked up.
    target.layoutThirdSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_third_select, "field 'layoutThirdSelectSwitch'", ViewGroup.class);
    // The quoted text names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onViewClick'");
    layoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onViewClick'");
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_all, "method 'onViewClick'");
    btConfirmAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy keeps the fragment reachable after this.target is nulled below.
    AlarmOffLineFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so they can be released with the layout.
    target.layoutConfirmAll = null;
    target.layoutRefresh = null;
    target.recyclerAlarmList = null;
    target.layoutTopSelectSwitch = null;
    target.tvTopSelectDesc = null;
    target.tvTopCurrSelectOrg = null;
    target.ivSelectIcon = null;
    target.ivTopTriangle = null;
    target.selectDialog_org = null;
    target.layoutParamSelect = null;
    target.layoutFirstSelectSwitch = null;
    target.tvFirstTitle = null;
    target.tvFirstValue = null;
    target.ivFirstTriangle = null;
    target.selectDialog_first = null;
    target.layoutSecondSelectSwitch = null;
    target.tvSecondTitle = null;
    target.tvSecondValue = null;
    target.ivSecondTriangle = null;
    target.selectDialog_second = null;
    target.layoutThirdSelectSwitch = null;

    // All five stored views are non-null here because the constructor either stored every one of
    // them or threw; detaching stops taps reaching the fragment after unbind.
    layoutFirstSelectView.setOnClickListener(null);
    layoutFirstSelectView = null;
    layoutSecondSelectView.setOnClickListener(null);
    layoutSecondSelectView = null;
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    btConfirmAllView.setOnClickListener(null);
    btConfirmAllView = null;
  }
}
