/*
 * Connects DeviceWarningFragment's view fields to views under source. Taps on the confirm-all
 * button, the four filter headers, the four bottom list containers and the start-time row all go
 * to the fragment's single onViewClick, which must tell them apart by the clicked view's id. The
 * constructor does every lookup eagerly. unbind clears the fields and then the ten listeners, and
 * may run only once. Each clickable view is also kept in a private field so unbind can detach its
 * listener independently of the fragment's fields.
 */
package com.soldalio.ui.fragment.deviceinfo;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceWarningFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private DeviceWarningFragment target;
  /**
   * The ten View fields below hold the same objects assigned to the fragment's clickable fields,
   * one per listener, so unbind can set each listener to null.
   */
  private View btConfirmAllView;
  private View layoutFirstSelectView;
  private View layoutSecondSelectView;
  private View layoutThirdSelectView;
  private View layoutFourthSelectView;
  /**
   * Bottom list containers, held for their listeners in the same first-to-fourth order as the
   * headers.
   */
  private View layoutBottomSelectListFirstView;
  private View layoutBottomSelectListSecondView;
  private View layoutBottomSelectListThirdView;
  private View layoutBottomSelectListFourthView;
  /**
   * The start-time row's view; there is no matching private field for the end-time row because it
   * gets no listener.
   */
  private View layoutStartTimeView;

  /**
   * Lookups run in the order written; the first missing id throws IllegalStateException with the
   * field description, leaving the fragment with only the fields set before it.
   */
  public DeviceWarningFragment_ViewBinding(final DeviceWarningFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once with findRequiredView, cast for the fragment
    // field, kept in a private field, then given a listener.
    View view;
    // The triangle icons and the start and end time texts get no listeners; only views whose
    // description also names method 'onViewClick' get one.
    target.ivFirstTriangle = Utils.findRequiredViewAsType(source, R.id.iv_first_triangle, "field 'ivFirstTriangle'", ImageView.class);
    target.ivSecondTriangle = Utils.findRequiredViewAsType(source, R.id.iv_second_triangle, "field 'ivSecondTriangle'", ImageView.class);
    target.ivThirdTriangle = Utils.findRequiredViewAsType(source, R.id.iv_third_triangle, "field 'ivThirdTriangle'", ImageView.class);
    target.ivFourthTriangle = Utils.findRequiredViewAsType(source, R.id.iv_fourth_triangle, "field 'ivFourthTriangle'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // castView throws IllegalStateException if the view is not an AppCompatButton, so changing the
    // layout's widget type breaks binding here.
    view = Utils.findRequiredView(source, R.id.bt_confirm_all, "field 'bt_confirm_all' and method 'onViewClick'");
    target.bt_confirm_all = Utils.castView(view, R.id.bt_confirm_all, "field 'bt_confirm_all'", AppCompatButton.class);
    btConfirmAllView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These are plain fields with no listener. They cover the labels, the titles for filters one,
    // three and four, and the four bottom lists; the second title is bound later as
    // tvCurrSecondTitle.
    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    target.tv_first_title = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'tv_first_title'", TextView.class);
    target.tv_third_title = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'tv_third_title'", TextView.class);
    target.tv_fourth_title = Utils.findRequiredViewAsType(source, R.id.tv_fourth_title, "field 'tv_fourth_title'", TextView.class);
    target.recyclerBottomSelectFirst = Utils.findRequiredViewAsType(source, R.id.recycler_bottom_select_first, "field 'recyclerBottomSelectFirst'", RecyclerView.class);
    target.recyclerBottomSelectSecond = Utils.findRequiredViewAsType(source, R.id.recycler_bottom_select_second, "field 'recyclerBottomSelectSecond'", RecyclerView.class);
    target.recyclerBottomSelectThird = Utils.findRequiredViewAsType(source, R.id.recycler_bottom_select_third, "field 'recyclerBottomSelectThird'", RecyclerView.class);
    target.recyclerBottomSelectFourth = Utils.findRequiredViewAsType(source, R.id.recycler_bottom_select_fourth, "field 'recyclerBottomSelectFourth'", RecyclerView.class);
    // The four filter headers are ViewGroup fields, and each tap goes to onViewClick, so the
    // fragment must branch on the clicked id for layout_first_select through layout_fourth_select.
    view = Utils.findRequiredView(source, R.id.layout_first_select, "field 'layoutFirstSelectSwitch' and method 'onViewClick'");
    target.layoutFirstSelectSwitch = Utils.castView(view, R.id.layout_first_select, "field 'layoutFirstSelectSwitch'", ViewGroup.class);
    layoutFirstSelectView = view;
    // Each anonymous listener captures the final target parameter, so it keeps the fragment
    // reachable until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_second_select, "field 'layoutSecondSelectSwitch' and method 'onViewClick'");
    target.layoutSecondSelectSwitch = Utils.castView(view, R.id.layout_second_select, "field 'layoutSecondSelectSwitch'", ViewGroup.class);
    layoutSecondSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_third_select, "field 'layoutThirdSelectSwitch' and method 'onViewClick'");
    target.layoutThirdSelectSwitch = Utils.castView(view, R.id.layout_third_select, "field 'layoutThirdSelectSwitch'", ViewGroup.class);
    layoutThirdSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fourth_select, "field 'layoutFourthSelectSwitch' and method 'onViewClick'");
    target.layoutFourthSelectSwitch = Utils.castView(view, R.id.layout_fourth_select, "field 'layoutFourthSelectSwitch'", ViewGroup.class);
    layoutFourthSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The four bottom list containers are bound as ConstraintLayout, so their views must be that
    // class or castView throws.
    view = Utils.findRequiredView(source, R.id.layout_bottom_select_list_first, "field 'layoutBottomSelectFirst' and method 'onViewClick'");
    target.layoutBottomSelectFirst = Utils.castView(view, R.id.layout_bottom_select_list_first, "field 'layoutBottomSelectFirst'", ConstraintLayout.class);
    layoutBottomSelectListFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_select_list_second, "field 'layoutBottomSelectSecond' and method 'onViewClick'");
    target.layoutBottomSelectSecond = Utils.castView(view, R.id.layout_bottom_select_list_second, "field 'layoutBottomSelectSecond'", ConstraintLayout.class);
    layoutBottomSelectListSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_select_list_third, "field 'layoutBottomSelectThird' and method 'onViewClick'");
    target.layoutBottomSelectThird = Utils.castView(view, R.id.layout_bottom_select_list_third, "field 'layoutBottomSelectThird'", ConstraintLayout.class);
    layoutBottomSelectListThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_select_list_fourth, "field 'layoutBottomSelectFourth' and method 'onViewClick'");
    target.layoutBottomSelectFourth = Utils.castView(view, R.id.layout_bottom_select_list_fourth, "field 'layoutBottomSelectFourth'", ConstraintLayout.class);
    layoutBottomSelectListFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Non-clickable fields for the parameter selectors, the current filter values, the divider,
    // the confirm-all container, the refresh layout and the alarm list.
    target.layoutParamSecondSelect = Utils.findRequiredViewAsType(source, R.id.layout_param_second_select, "field 'layoutParamSecondSelect'", ConstraintLayout.class);
    target.layoutParamSelect = Utils.findRequiredViewAsType(source, R.id.layout_param_select, "field 'layoutParamSelect'", ConstraintLayout.class);
    target.tvCurrFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'tvCurrFirstValue'", TextView.class);
    target.tvCurrSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvCurrSecondTitle'", TextView.class);
    target.tvCurrSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'tvCurrSecondValue'", TextView.class);
    target.tvCurrThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'tvCurrThirdValue'", TextView.class);
    target.tvCurrFourthValue = Utils.findRequiredViewAsType(source, R.id.tv_fourth_value, "field 'tvCurrFourthValue'", TextView.class);
    // divideLine is typed as plain View, so any widget with id filter_ver_divide_line1 binds.
    target.divideLine = Utils.findRequiredViewAsType(source, R.id.filter_ver_divide_line1, "field 'divideLine'", View.class);
    target.layoutConfirmAll = Utils.findRequiredViewAsType(source, R.id.layout_confirm_all, "field 'layoutConfirmAll'", ConstraintLayout.class);
    // layoutRefresh is the SmartRefreshLayout with id swipe_refresh; the id and the field name
    // differ, so search by id when changing the layout.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.recyclerAlarmList = Utils.findRequiredViewAsType(source, R.id.recycler_alarm_list, "field 'recyclerAlarmList'", RecyclerView.class);
    // Only the start-time row gets a listener, and layoutEndTime, bound next, is a plain field
    // with no click handling here.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onViewClick'");
    target.layoutStartTime = Utils.castView(view, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    layoutStartTimeView = view;
    // Like the other listeners, it passes the clicked view, so onViewClick sees
    // layout_start_time's view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The click id 2131297308 (0x7f09041c) of @OnClick matches no id here; it is left unbound.
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DeviceWarningFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no view references after its view is gone, and
    // code touching them after unbind sees null.
    target.ivFirstTriangle = null;
    target.ivSecondTriangle = null;
    target.ivThirdTriangle = null;
    target.ivFourthTriangle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.bt_confirm_all = null;
    target.tv_start_time_desc = null;
    target.tv_end_time_desc = null;
    target.tv_first_title = null;
    target.tv_third_title = null;
    target.tv_fourth_title = null;
    target.recyclerBottomSelectFirst = null;
    target.recyclerBottomSelectSecond = null;
    target.recyclerBottomSelectThird = null;
    target.recyclerBottomSelectFourth = null;
    target.layoutFirstSelectSwitch = null;
    target.layoutSecondSelectSwitch = null;
    target.layoutThirdSelectSwitch = null;
    target.layoutFourthSelectSwitch = null;
    target.layoutBottomSelectFirst = null;
    target.layoutBottomSelectSecond = null;
    target.layoutBottomSelectThird = null;
    target.layoutBottomSelectFourth = null;
    target.layoutParamSecondSelect = null;
    target.layoutParamSelect = null;
    target.tvCurrFirstValue = null;
    target.tvCurrSecondTitle = null;
    target.tvCurrSecondValue = null;
    target.tvCurrThirdValue = null;
    target.tvCurrFourthValue = null;
    target.divideLine = null;
    target.layoutConfirmAll = null;
    target.layoutRefresh = null;
    target.recyclerAlarmList = null;
    target.layoutStartTime = null;
    target.layoutEndTime = null;

    // Listeners are cleared through the private fields, not the fragment's, since those were just
    // nulled; each removal also drops that listener's reference to target.
    btConfirmAllView.setOnClickListener(null);
    btConfirmAllView = null;
    layoutFirstSelectView.setOnClickListener(null);
    layoutFirstSelectView = null;
    layoutSecondSelectView.setOnClickListener(null);
    layoutSecondSelectView = null;
    layoutThirdSelectView.setOnClickListener(null);
    layoutThirdSelectView = null;
    layoutFourthSelectView.setOnClickListener(null);
    layoutFourthSelectView = null;
    layoutBottomSelectListFirstView.setOnClickListener(null);
    layoutBottomSelectListFirstView = null;
    layoutBottomSelectListSecondView.setOnClickListener(null);
    layoutBottomSelectListSecondView = null;
    layoutBottomSelectListThirdView.setOnClickListener(null);
    layoutBottomSelectListThirdView = null;
    layoutBottomSelectListFourthView.setOnClickListener(null);
    layoutBottomSelectListFourthView = null;
    // The start-time listener is the last one cleared; the end-time row had none to clear.
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
  }
}
