/*
 * Connects an AlarmEnergyFragment's view fields to the views of an inflated layout and sends
 * clicks on five of those views to the fragment's onViewClick. The constructor does every lookup
 * at once: each id is found under source, cast to the field's type and stored on the fragment, and
 * the five clickable views are also kept in this object. unbind must run at most once, after the
 * constructor; it clears all 32 fragment fields and detaches the five listeners, so the fragment
 * stops holding views of a discarded layout.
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

public class AlarmEnergyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AlarmEnergyFragment target;

  /**
   * Views that received a click listener are kept here so unbind can detach the same instances,
   * since the fragment's own fields are already null at that point.
   */
  private View clickBtConfirmAll;

  private View clickLayoutStartTime;

  private View clickLayoutEndTime;

  private View clickLayoutFirstSelect;

  private View clickLayoutSecondSelect;

  /**
   * Every lookup is required: if an id is absent under source, or the view is not of the expected
   * class, ButterKnife's Utils throws IllegalStateException with the quoted description. So the
   * layout must contain all listed ids, and this must run after inflation and before the fragment
   * reads any bound field.
   */
  public AlarmEnergyFragment_ViewBinding(AlarmEnergyFragment target, View source) {
    this.target = target;

    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    View view;
    // The description names both the field and the handler so a failed lookup reports which
    // binding needed the view. The raw View is kept for the listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_confirm_all, "field 'bt_confirm_all' and method 'onViewClick'");
    target.bt_confirm_all = Utils.castView(view, R.id.bt_confirm_all, "field 'bt_confirm_all'", AppCompatButton.class);
    clickBtConfirmAll = view;
    // DebouncingOnClickListener ignores a click while an earlier debounced click is still waiting
    // to be re-enabled on the main thread, so a fast double tap reaches onViewClick once. The
    // listener uses the constructor's target parameter, not the field, so it keeps calling the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layoutConfirmAll = Utils.findRequiredViewAsType(source, R.id.layout_confirm_all, "field 'layoutConfirmAll'", ConstraintLayout.class);
    // The view with id swipe_refresh is stored in layoutRefresh. If that view is not a
    // SmartRefreshLayout, the type check here throws.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onViewClick'");
    target.layoutStartTime = Utils.castView(view, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    clickLayoutStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onViewClick'");
    target.layoutEndTime = Utils.castView(view, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
    clickLayoutEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.recyclerAlarmList = Utils.findRequiredViewAsType(source, R.id.recycler_alarm_list, "field 'recyclerAlarmList'", RecyclerView.class);
    // Id layout_top_warp is bound to layoutTopSelectSwitch. This binding gives it no click
    // listener.
    target.layoutTopSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_top_warp, "field 'layoutTopSelectSwitch'", ViewGroup.class);
    target.tvTopSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvTopSelectDesc'", TextView.class);
    target.tvTopCurrSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvTopCurrSelectOrg'", TextView.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.ivTopTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTopTriangle'", ImageView.class);
    // selectDialog_org must be a SelectTreeDialogInPageNew, while the first, second and third
    // dialogs must be SelectDialogInPage. A mismatch in the layout throws at this point.
    target.selectDialog_org = Utils.findRequiredViewAsType(source, R.id.select_dialog_in_page, "field 'selectDialog_org'", SelectTreeDialogInPageNew.class);
    target.layoutParamSelect = Utils.findRequiredViewAsType(source, R.id.layout_param_select, "field 'layoutParamSelect'", ConstraintLayout.class);
    // All five clickable views share onViewClick, so the fragment has to tell them apart by the
    // View it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.layout_first_select, "field 'layoutFirstSelectSwitch' and method 'onViewClick'");
    target.layoutFirstSelectSwitch = Utils.castView(view, R.id.layout_first_select, "field 'layoutFirstSelectSwitch'", ViewGroup.class);
    clickLayoutFirstSelect = view;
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
    clickLayoutSecondSelect = view;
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
    // The third selector's container is bound like the first two, but this binding attaches no
    // listener to it.
    target.layoutThirdSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_third_select, "field 'layoutThirdSelectSwitch'", ViewGroup.class);
    target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'tvThirdTitle'", TextView.class);
    target.tvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'tvThirdValue'", TextView.class);
    target.ivThirdTriangle = Utils.findRequiredViewAsType(source, R.id.iv_third_triangle, "field 'ivThirdTriangle'", ImageView.class);
    target.selectDialog_third = Utils.findRequiredViewAsType(source, R.id.select_dialog_third, "field 'selectDialog_third'", SelectDialogInPage.class);
  }

  /**
   * Reads and clears target first, so a second call finds null and throws IllegalStateException
   * instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    AlarmEnergyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without keeping it
    // reachable. Any fragment code that reads these fields after unbind gets null.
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

    // Removing each listener drops the anonymous listener objects, which reference the fragment,
    // from the views. The stored view is then released as well.
    clickBtConfirmAll.setOnClickListener(null);
    clickBtConfirmAll = null;
    clickLayoutStartTime.setOnClickListener(null);
    clickLayoutStartTime = null;
    clickLayoutEndTime.setOnClickListener(null);
    clickLayoutEndTime = null;
    clickLayoutFirstSelect.setOnClickListener(null);
    clickLayoutFirstSelect = null;
    clickLayoutSecondSelect.setOnClickListener(null);
    clickLayoutSecondSelect = null;
  }
}
