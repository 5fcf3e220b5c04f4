/*
 * Binds the login screen's views to fields of a LoginActivity and routes clicks on ten of those
 * views, through the library's debouncing listener, to the activity's single onViewClick method.
 * The constructor looks up each required view, assigns it to the activity, and keeps the clickable
 * ones in private fields. unbind later reverses this: it clears the activity's fields, detaches
 * every listener it attached, and then lets the base binding clean up. The binding is used once:
 * constructor first, then at most one unbind call.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.DrawableTextView;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the required lookups below fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The base binding runs first, so inherited fields are bound from the same source before this
    // class's own fields.
    super(target, source);

    // Kept so unbind can reach the activity and so a second unbind can be detected.
    this.target = target;

    // Reused as a scratch variable: each lookup stores the raw view here so the listener can be
    // attached and the view saved in its private field.
    View view;
    // findRequiredView throws if the id is absent from the source, using the description string in
    // the message; castView throws if the view is not a DrawableTextView.
    target.dt_user_agreement = Utils.castView(view = Utils.findRequiredView(source, R.id.dt_user_agreement, "field 'dt_user_agreement' and method 'onViewClick'"), R.id.dt_user_agreement, "field 'dt_user_agreement'", DrawableTextView.class);
    dtUserAgreementView = view;
    // Each listener passes the clicked view to the same onViewClick, so the activity receives the
    // view that was clicked; rapid repeat clicks are suppressed by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no private reference
    // is kept for them.
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    target.tv_forget_psw = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tv_forget_psw' and method 'onViewClick'"), R.id.tv_forget_psw, "field 'tv_forget_psw'", TextView.class);
    tvForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_meter_setting = Utils.findRequiredViewAsType(source, R.id.tv_meter_setting, "field 'tv_meter_setting'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.btLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'"), R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvModifyAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_modify_address, "field 'tvModifyAddress' and method 'onViewClick'"), R.id.tv_modify_address, "field 'tvModifyAddress'", TextView.class);
    tvModifyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_apply_trial = Utils.findRequiredViewAsType(source, R.id.tv_apply_trial, "field 'tv_apply_trial'", TextView.class);
    target.btDeleteUser = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_input_delete_user, "field 'btDeleteUser' and method 'onViewClick'"), R.id.bt_input_delete_user, "field 'btDeleteUser'", ImageButton.class);
    btDeleteUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.btDeletePsw = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_input_delete_psw, "field 'btDeletePsw' and method 'onViewClick'"), R.id.bt_input_delete_psw, "field 'btDeletePsw'", ImageButton.class);
    btDeletePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These four views get no activity field; they are kept here only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.view_config_left, "method 'onViewClick'");
    viewConfigLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_config_right, "method 'onViewClick'");
    viewConfigRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_apply_trial, "method 'onViewClick'");
    layoutApplyTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kpmcfg, "method 'onViewClick'");
    layoutKpmcfgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.dt_user_agreement = null;
    target.tv_welcome = null;
    target.tv_forget_psw = null;
    target.tv_meter_setting = null;
    target.etUser = null;
    target.etPsw = null;
    target.btLogin = null;
    target.tvModifyAddress = null;
    target.tv_apply_trial = null;
    target.btDeleteUser = null;
    target.btDeletePsw = null;

    // The anonymous listeners capture the activity, so detaching them removes each view's
    // reference back to it.
    dtUserAgreementView.setOnClickListener(null);
    dtUserAgreementView = null;
    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvModifyAddressView.setOnClickListener(null);
    tvModifyAddressView = null;
    btDeleteUserView.setOnClickListener(null);
    btDeleteUserView = null;
    btDeletePswView.setOnClickListener(null);
    btDeletePswView = null;
    viewConfigLeftView.setOnClickListener(null);
    viewConfigLeftView = null;
    viewConfigRightView.setOnClickListener(null);
    viewConfigRightView = null;
    layoutApplyTrialView.setOnClickListener(null);
    layoutApplyTrialView = null;
    layoutKpmcfgView.setOnClickListener(null);
    layoutKpmcfgView = null;

    // The base cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }

  /**
   * Non-null from construction until unbind; null afterwards.
   */
  private LoginActivity target;

  /**
   * One entry for each view that had a listener attached, and unbind detaches each of them.
   */
  private View dtUserAgreementView;
  private View tvForgetPswView;
  private View btLoginView;
  private View tvModifyAddressView;
  private View btDeleteUserView;
  private View btDeletePswView;
  private View viewConfigLeftView;
  private View viewConfigRightView;
  private View layoutApplyTrialView;
  private View layoutKpmcfgView;
}
