/*
 * Connects ModifyAddressDialog's @BindView fields and its onViewClick handler to the views in the
 * dialog's window. The constructor finds each required view by id, casts it to the field's type
 * and assigns it to the dialog. The cancel, ensure and switch views also get a
 * DebouncingOnClickListener that forwards clicks to onViewClick. unbind undoes all of this and may
 * be called only once.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.IPEditText;

public class ModifyAddressDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ModifyAddressDialog target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the dialog's
   * fields are cleared.
   */
  private View btCancelView;
  private View btEnsureView;
  private View llSwitchView;

  @UiThread
  public ModifyAddressDialog_ViewBinding(ModifyAddressDialog target) {
    // Uses the dialog window's decor view as the root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressDialog_ViewBinding(final ModifyAddressDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, and
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
    btCancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on ensure runs
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", TextView.class);
    btEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_port_desc = Utils.findRequiredViewAsType(source, R.id.tv_port_desc, "field 'tv_port_desc'", TextView.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'etIpAddress'", IPEditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'layoutSwitch' and method 'onViewClick'");
    target.layoutSwitch = Utils.castView(view, R.id.ll_switch, "field 'layoutSwitch'", ViewGroup.class);
    llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIpAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_ip_desc, "field 'tvIpAddressDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressDialog target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_cancel = null;
    target.bt_ensure = null;
    target.tv_port_desc = null;
    target.etIpAddress = null;
    target.etPort = null;
    target.layoutSwitch = null;
    target.tvSwitch = null;
    target.tvTitle = null;
    target.tvIpAddressDesc = null;

    // The listeners are removed so these views no longer call back into the dialog.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
  }
}
