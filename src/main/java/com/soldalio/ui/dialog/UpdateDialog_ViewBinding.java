/*
 * Fills UpdateDialog's four @BindView fields from its view tree and routes both buttons' clicks to
 * onViewClick, undoing both in unbind. Each button is found once and then serves as both the field
 * value and the click source. It is also kept here so unbind can drop its listener.
 * findRequiredView and findRequiredViewAsType throw if an id is missing or has another type, so
 * dialog_update must contain all four views.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View view7f0900de;

  private View view7f0900ec;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Uses the decor view, which works because UpdateDialog.onCreate calls setContentView before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClick'");
    // castView checks that the view already found is a Button, so one lookup serves both the field
    // and the listener.
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'btUpdate' and method 'onViewClick'");
    target.btUpdate = Utils.castView(view, R.id.bt_ensure, "field 'btUpdate'", Button.class);
    view7f0900ec = view;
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
    // Copies the target into a local before clearing this.target, so the dialog's fields can still
    // be reset below. A second call finds null and throws.
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later use of them in UpdateDialog, such as in
    // onViewClick, would fail with a NullPointerException.
    target.tvTitle = null;
    target.tvTips = null;
    target.btCancel = null;
    target.btUpdate = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
