/*
 * Connects an AlarmIntelligenceFragment's view fields to an inflated layout and sends clicks on
 * five views to the fragment's onViewClick. The constructor looks up each id under source, checks
 * its type and assigns it to the fragment, while also keeping the clickable views locally. unbind,
 * allowed once, nulls the 28 bound fields and removes the five listeners. The third selector is
 * bound only as a container, with no text, icon or dialog fields and no listener.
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

public class AlarmIntelligenceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Cleared to null by unbind, so its null state marks this
   * binding as spent.
   */
  private AlarmIntelligenceFragment target;

  /**
   * Kept only so unbind can call setOnClickListener(null) on the exact view that got the listener.
   */
  private View clickBtConfirmAll;

  private View clickLayoutStartTime;

  private View clickLayoutEndTime;

  private View clickLayoutFirstSelect;

  private View clickLayoutSecondSelect;

  /**
   * Any id missing from source, or a view of the wrong class, makes ButterKnife's Utils throw
   * IllegalStateException naming the field. The whole binding fails rather than leaving some
   * fields null.
   */
  public AlarmIntelligenceFragment_ViewBinding(AlarmIntelligenceFragment target, View source) {
    this.target = target;

    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    View view;
    // Fetched as a plain View first because the same view serves two bindings: the cast result
    // goes to the field, and the raw view gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm_all, "field 'bt_confirm_all' and method 'onViewClick'");
    target.bt_confirm_all = Utils.castView(view, R.id.bt_confirm_all, "field 'bt_confirm_all'", AppCompatButton.class);
    clickBtConfirmAll = view;
    // Clicks are debounced across ButterKnife's debouncing listeners: once one fires, others are
    // ignored until a re-enable posted to the main thread runs. The handler calls the captured
    // target parameter directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layoutConfirmAll = Utils.findRequiredViewAsType(source, R.id.layout_confirm_all, "field 'layoutConfirmAll'", ConstraintLayout.class);
    // The layout id swipe_refresh is stored in the field layoutRefresh and must be a
    // SmartRefreshLayout.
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
    // layoutTopSelectSwitch is looked up by the id layout_top_warp. It is only stored, with no
    // click handling attached here.
    target.layoutTopSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_top_warp, "field 'layoutTopSelectSwitch'", ViewGroup.class);
    target.tvTopSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvTopSelectDesc'", TextView.class);
    target.tvTopCurrSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvTopCurrSelectOrg'", TextView.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.ivTopTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTopTriangle'", ImageView.class);
    // The dialog under select_dialog_in_page must be a SelectTreeDialogInPageNew. The first and
    // second dialogs below must be SelectDialogInPage.
    target.selectDialog_org = Utils.findRequiredViewAsType(source, R.id.select_dialog_in_page, "field 'selectDialog_org'", SelectTreeDialogInPageNew.class);
    target.layoutParamSelect = Utils.findRequiredViewAsType(source, R.id.layout_param_select, "field 'layoutParamSelect'", ConstraintLayout.class);
    // The first and second selector containers, like the confirm button and both time rows, all
    // feed the single onViewClick handler, so that handler has to dispatch on the clicked view.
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
    // The third selector's container is the last bound view. It gets no listener, so taps on it
    // never reach onViewClick through this binding.
    target.layoutThirdSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_third_select, "field 'layoutThirdSelectSwitch'", ViewGroup.class);
  }

  /**
   * Takes target into a local and nulls the field before clearing anything, so a repeated call
   * throws IllegalStateException at once.
   */
  @Override
  public void unbind() {
    AlarmIntelligenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 28 fields set in the constructor is set back to null here. Fragment code running
    // after unbind must expect null views.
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

    // Listeners are removed after the fields are cleared. Each listener object holds the fragment,
    // so detaching it and dropping the view reference leaves no path from the old views back to
    // the fragment through this binding.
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
