/*
 * Connects a PayInfoActivity to its layout. The constructor finds each required view by id,
 * assigns it to the matching activity field, and attaches debouncing click listeners to three
 * views, all of which forward to the activity's onViewClick. unbind nulls each field it set,
 * removes those listeners and then lets the base binding clear its own part. It may run only once,
 * after construction has succeeded.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PayInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; becoming null on the first unbind is what marks the binding as cleared.
   */
  private PayInfoActivity target;

  /**
   * The pay button, kept so unbind can detach its listener after the activity's bt_pay field is
   * cleared.
   */
  private View payClickView;

  private View toolbarLeftClickView;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View chargeTypeClickView;

  /**
   * Looks views up under the decor view, so the content view must already be set or the first
   * lookup throws.
   */
  public PayInfoActivity_ViewBinding(PayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or a view of the wrong class under source raises IllegalStateException with the
   * field's description. Any assignments made before that point remain on the activity.
   */
  public PayInfoActivity_ViewBinding(final PayInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Shared by each view that needs both a field and a listener, so the stored view is the one
    // that gets the listener.
    View view;
    // The pay button is bound and wired first. If a later lookup throws, this listener is already
    // attached even though the constructor did not finish.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onViewClick'");
    target.bt_pay = Utils.castView(view, R.id.bt_pay, "field 'bt_pay'", Button.class);
    payClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a fast double tap on pay reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call this same method with the clicked view, so onViewClick
        // distinguishes pay, back and charge type by p0.
        target.onViewClick(p0);
      }
    });
    target.tv_is_clear = Utils.findRequiredViewAsType(source, R.id.tv_is_clear, "field 'tv_is_clear'", TextView.class);
    target.tvTitle_charge_type = Utils.findRequiredViewAsType(source, R.id.tvTitle_charge_type, "field 'tvTitle_charge_type'", TextView.class);
    target.tvTitle_switch_state = Utils.findRequiredViewAsType(source, R.id.tvTitle_switch_state, "field 'tvTitle_switch_state'", TextView.class);
    target.tvTitle_online_state = Utils.findRequiredViewAsType(source, R.id.tvTitle_online_state, "field 'tvTitle_online_state'", TextView.class);
    target.tvTitle_customer_name = Utils.findRequiredViewAsType(source, R.id.tvTitle_customer_name, "field 'tvTitle_customer_name'", TextView.class);
    target.tvTitle_customer_phone = Utils.findRequiredViewAsType(source, R.id.tvTitle_customer_phone, "field 'tvTitle_customer_phone'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.tvTitle_device_type = Utils.findRequiredViewAsType(source, R.id.tvTitle_device_type, "field 'tvTitle_device_type'", TextView.class);
    target.tvTitle_device_num = Utils.findRequiredViewAsType(source, R.id.tvTitle_device_num, "field 'tvTitle_device_num'", TextView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvAccountBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvAccountBalanceTitle'", TextView.class);
    target.tvOnlineState = Utils.findRequiredViewAsType(source, R.id.tv_online_state, "field 'tvOnlineState'", TextView.class);
    target.tvSwitchState = Utils.findRequiredViewAsType(source, R.id.tv_switch_state, "field 'tvSwitchState'", TextView.class);
    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'tvChargeType'", TextView.class);
    target.tvSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_subsidy, "field 'tvSubsidy'", TextView.class);
    target.tvSubsidyTitle = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title, "field 'tvSubsidyTitle'", TextView.class);
    target.tvSubsidyState = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_state, "field 'tvSubsidyState'", TextView.class);
    target.tvTotalConsumptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_consumption_title, "field 'tvTotalConsumptionTitle'", TextView.class);
    target.tvTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tv_total_consumption, "field 'tvTotalConsumption'", TextView.class);
    target.ivTrangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTrangle'", ImageView.class);
    target.recyclerPayType = Utils.findRequiredViewAsType(source, R.id.recycler_pay_type, "field 'recyclerPayType'", RecyclerView.class);
    // Bound as the ViewGroup base type, so any container layout at this id passes the class check.
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", ViewGroup.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvAddress'", TextView.class);
    // Only a listener is attached to the left toolbar button; the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    toolbarLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A layout row rather than a button takes the click, so any view at this id works as the tap
    // target.
    view = Utils.findRequiredView(source, R.id.ll_charge_type_click, "method 'onViewClick'");
    chargeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayInfoActivity target = this.target;
    // Repeated unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's hold on the view tree.
    target.bt_pay = null;
    target.tv_is_clear = null;
    target.tvTitle_charge_type = null;
    target.tvTitle_switch_state = null;
    target.tvTitle_online_state = null;
    target.tvTitle_customer_name = null;
    target.tvTitle_customer_phone = null;
    target.tv_user_address = null;
    target.tvTitle_device_type = null;
    target.tvTitle_device_num = null;
    target.layoutRefresh = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvDeviceType = null;
    target.tvDeviceNum = null;
    target.tvAccountBalance = null;
    target.tvAccountBalanceTitle = null;
    target.tvOnlineState = null;
    target.tvSwitchState = null;
    target.tvChargeType = null;
    target.tvSubsidy = null;
    target.tvSubsidyTitle = null;
    target.tvSubsidyState = null;
    target.tvTotalConsumptionTitle = null;
    target.tvTotalConsumption = null;
    target.ivTrangle = null;
    target.recyclerPayType = null;
    target.layoutAddress = null;
    target.tvAddress = null;

    // Listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    payClickView.setOnClickListener(null);
    payClickView = null;
    toolbarLeftClickView.setOnClickListener(null);
    toolbarLeftClickView = null;
    chargeTypeClickView.setOnClickListener(null);
    chargeTypeClickView = null;

    // The base class unbinds after this class's fields and listeners are cleared.
    super.unbind();
  }
}
