/*
 * Binds PayDialog's annotated view fields by looking up each id in a source view and casting the
 * result to the field's type, and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws with the quoted field name when the id is missing or the
 * view has another type. Every id here must therefore exist in the layout PayDialog inflates.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;

public class PayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings were already cleared.
   */
  private PayDialog target;

  public PayDialog_ViewBinding(PayDialog target) {
    // Searches the window's decor view, which holds the dialog's views only after setContentView
    // has run, as PayDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_charge_money = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tv_charge_money'", TextView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    target.etCustom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'etCustom'", EditText.class);
    target.rb50 = Utils.findRequiredViewAsType(source, R.id.rb_50, "field 'rb50'", RadioButton.class);
    target.rb100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb100'", RadioButton.class);
    target.rb200 = Utils.findRequiredViewAsType(source, R.id.rb_200, "field 'rb200'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    target.rbPaypal = Utils.findRequiredViewAsType(source, R.id.rb_paypal, "field 'rbPaypal'", RadioButton.class);
    target.rbVisa = Utils.findRequiredViewAsType(source, R.id.rb_visa, "field 'rbVisa'", RadioButton.class);
    target.btMore = Utils.findRequiredViewAsType(source, R.id.bt_more, "field 'btMore'", Button.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
    target.rgChargeMoney = Utils.findRequiredViewAsType(source, R.id.rg_charge_money, "field 'rgChargeMoney'", RadioGroup.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.tv_title_email = Utils.findRequiredViewAsType(source, R.id.tv_title_email, "field 'tv_title_email'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
  }

  @Override
  public void unbind() {
    PayDialog target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to its views; any use of them afterwards
    // fails with a NullPointerException.
    target.tv_pay_type = null;
    target.tv_charge_money = null;
    target.btPay = null;
    target.etCustom = null;
    target.rb50 = null;
    target.rb100 = null;
    target.rb200 = null;
    target.rbWeixin = null;
    target.rbZhifubao = null;
    target.rbPaypal = null;
    target.rbVisa = null;
    target.btMore = null;
    target.rgPayType = null;
    target.rgChargeMoney = null;
    target.tvMoneyUnit = null;
    target.tv_title_email = null;
    target.et_email = null;
  }
}
