/*
 * Binds ModifyPswActivity's seven view fields to its layout and routes clicks on the confirm
 * button and the toolbar back button to onViewClick. The two clickable views are also kept in
 * fields of their own, so unbind can detach their listeners. Unbind then clears every field and
 * hands off to the base binding.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class ModifyPswActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPswActivity target;

  /**
   * Held only so unbind can remove the listeners attached here.
   */
  private View btConfirmView;
  private View toolbarLeftView;

  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_new_psw_desc = Utils.findRequiredViewAsType(source, R.id.tv_new_psw_desc, "field 'tv_new_psw_desc'", TextView.class);
    target.tv_confirm_psw_desc = Utils.findRequiredViewAsType(source, R.id.tv_confirm_psw_desc, "field 'tv_confirm_psw_desc'", TextView.class);
    // The confirm button is both a field and a click source, so it is found once and cast
    // separately rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.bt_confirm_psw, "field 'bt_confirm_psw' and method 'onViewClick'");
    target.bt_confirm_psw = Utils.castView(view, R.id.bt_confirm_psw, "field 'bt_confirm_psw'", TextView.class);
    btConfirmView = view;
    // DebouncingOnClickListener collapses rapid repeated taps before they reach onViewClick, on
    // top of the activity's own oneClickCheck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cbNewPsw = Utils.findRequiredViewAsType(source, R.id.cb_eye_new_psw, "field 'cbNewPsw'", CheckBox.class);
    target.cbConfirmPsw = Utils.findRequiredViewAsType(source, R.id.cb_eye_confirm_psw, "field 'cbConfirmPsw'", CheckBox.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", EditText.class);
    // The back button is looked up only to attach the listener; the activity keeps no field for
    // it.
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
    ModifyPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_psw_desc = null;
    target.tv_confirm_psw_desc = null;
    target.bt_confirm_psw = null;
    target.cbNewPsw = null;
    target.cbConfirmPsw = null;
    target.etNewPsw = null;
    target.etConfirmPsw = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    super.unbind();
  }
}
