/*
 * Wires an AlarmLimitFragment's views into its fields and sends clicks to it. The constructor
 * looks up each view by resource id under the given root, casts it to the field's type and stores
 * it on the fragment. It also attaches debouncing click listeners that all call the fragment's
 * onViewClick. The five clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners later. unbind must run once, after the constructor; it clears every
 * fragment field it set and the stored views, and a second call throws.
 */
package com.soldalio.ui.fragment.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AlarmLimitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private AlarmLimitFragment target;

  /**
   * Kept for each clickable view so unbind can remove the listener added to it; the fragment field
   * holding the same view is cleared separately.
   */
  private View btConfirmAllView;

  private View layoutStartTimeView;

  private View layoutEndTimeView;

  private View layoutFirstSelectView;

  private View layoutSecondSelectView;

  /**
   * source is the root searched by id and target receives the views. Any missing id, or a view of
   * the wrong type, throws at once with the quoted field text in the message, so the layout must
   * contain every id below.
   */
  public AlarmLimitFragment_ViewBinding(final AlarmLimitFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a listener.
    View view;
    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    // Looked up untyped first so the same view object can be cast for the field and also kept here
    // for detaching its listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm_all, "field 'bt_confirm_all' and method 'onViewClick'");
    target.bt_confirm_all = Utils.castView(view, R.id.bt_confirm_all, "field 'bt_confirm_all'", AppCompatButton.class);
    btConfirmAllView = view;
    // Debounced listener that drops rapid repeat taps. All five clickable views call the same
    // onViewClick, so the fragment must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layoutConfirmAll = Utils.findRequiredViewAsType(source, R.id.layout_confirm_all, "field 'layoutConfirmAll'", ConstraintLayout.class);
    // The swipe_refresh id is bound to layoutRefresh; ids and field names don't always match, so
    // change them together as pairs.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onViewClick'");
    target.layoutStartTime = Utils.castView(view, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    layoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onViewClick'");
    target.layoutEndTime = Utils.castView(view, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.recyclerAlarmList = Utils.findRequiredViewAsType(source, R.id.recycler_alarm_list, "field 'recyclerAlarmList'", RecyclerView.class);
    // layout_top_warp is bound to layoutTopSelectSwitch but gets no listener here, so any click
    // handling for it must be set up by the fragment itself.
    target.layoutTopSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_top_warp, "field 'layoutTopSelectSwitch'", ViewGroup.class);
    target.tvTopSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvTopSelectDesc'", TextView.class);
    target.tvTopCurrSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvTopCurrSelectOrg'", TextView.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.ivTopTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTopTriangle'", ImageView.class);
    target.selectDialog_org = Utils.findRequiredViewAsType(source, R.id.select_dialog_in_page, "field 'selectDialog_org'", SelectTreeDialogInPageNew.class);
    target.layoutParamSelect = Utils.findRequiredViewAsType(source, R.id.layout_param_select, "field 'layoutParamSelect'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_first_select, "field 'layoutFirstSelectSwitch' and method 'onViewClick'");
    target.layoutFirstSelectSwitch = Utils.castView(view, R.id.layout_first_select, "field 'layoutFirstSelectSwitch'", ViewGroup.class);
    layoutFirstSelectView = view;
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
    // The third select area, unlike the first two, gets no click listener here.
    target.layoutThirdSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_third_select, "field 'layoutThirdSelectSwitch'", ViewGroup.class);
    target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'tvThirdTitle'", TextView.class);
    target.tvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'tvThirdValue'", TextView.class);
    target.ivThirdTriangle = Utils.findRequiredViewAsType(source, R.id.iv_third_triangle, "field 'ivThirdTriangle'", ImageView.class);
    target.selectDialog_third = Utils.findRequiredViewAsType(source, R.id.select_dialog_third, "field 'selectDialog_third'", SelectDialogInPage.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the clears below still reach the fragment.
    AlarmLimitFragment target = this.target;
    // A second unbind fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so they can be released along with the
    // layout.
    target.tv_start_time_desc = null;
    target.tv_end_time_desc = null;
    target.bt_confirm_all = null;
    target.layoutConfirmAll = null;
    target.layoutRefresh = null;
    target.layoutStartTime = null;
    target.layoutEndTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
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
    target.tvThirdTitle = null;
    target.tvThirdValue = null;
    target.ivThirdTriangle = null;
    target.selectDialog_third = null;

    // Detaching listeners stops clicks reaching the fragment after unbind; each stored view is
    // non-null here because the constructor either set all five or threw.
    btConfirmAllView.setOnClickListener(null);
    btConfirmAllView = null;
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    layoutFirstSelectView.setOnClickListener(null);
    layoutFirstSelectView = null;
    layoutSecondSelectView.setOnClickListener(null);
    layoutSecondSelectView = null;
  }
}
