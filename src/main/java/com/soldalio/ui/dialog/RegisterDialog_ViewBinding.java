/*
 * Connects RegisterDialog's cancel and register buttons to its onViewClick method and removes that
 * connection in unbind. The one-argument constructor searches the dialog window's decor view, so
 * the dialog's content must already be set. The two button references are kept only so unbind can
 * clear their listeners.
 */
package com.soldalio.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class RegisterDialog_ViewBinding implements Unbinder {
  private RegisterDialog target;

  private View view7f0900de;

  private View view7f090101;

  @UiThread
  public RegisterDialog_ViewBinding(RegisterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterDialog_ViewBinding(final RegisterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the method being bound.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClick'");
    view7f0900de = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding the click to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClick'");
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
