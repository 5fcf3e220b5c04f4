/*
 * Butter Knife binding for GetVerifyCodeActivity. The constructor looks up each required view in
 * source and casts it into the activity's fields. It gives the three clickable views a
 * DebouncingOnClickListener that forwards to onViewClick. Those views are kept in fields so unbind
 * can detach their listeners and null everything out. A second unbind throws because target is
 * already null.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class GetVerifyCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GetVerifyCodeActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f0900fd;

  private View view7f0900f0;

  private View view7f090333;

  /**
   * Uses the window's decor view as the root searched for every id.
   */
  public GetVerifyCodeActivity_ViewBinding(GetVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetVerifyCodeActivity_ViewBinding(final GetVerifyCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_new_psw_desc = Utils.findRequiredViewAsType(source, R.id.tv_new_psw_desc, "field 'tv_new_psw_desc'", TextView.class);
    target.tv_confirm_psw_desc = Utils.findRequiredViewAsType(source, R.id.tv_confirm_psw_desc, "field 'tv_confirm_psw_desc'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description string names
    // both in the error raised if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'bt_next_step' and method 'onViewClick'");
    target.bt_next_step = Utils.castView(view, R.id.bt_next_step, "field 'bt_next_step'", Button.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_verifycode, "field 'btGet' and method 'onViewClick'");
    target.btGet = Utils.castView(view, R.id.bt_get_verifycode, "field 'btGet'", Button.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The toolbar back button is bound only for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetVerifyCodeActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_psw_desc = null;
    target.tv_confirm_psw_desc = null;
    target.bt_next_step = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.btGet = null;

    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;

    // The superclass releases its own bindings after this class has cleared its fields and
    // listeners.
    super.unbind();
  }
}
