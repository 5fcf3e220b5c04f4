/*
 * Connects ScanLoginActivity's @BindView fields and its onViewClick handler to the inflated
 * layout, and undoes both on unbind. The two-argument constructor first lets the BaseActivity
 * binding run. It then looks up each id, stores the views in the activity's package-private
 * fields, and routes clicks on both buttons to onViewClick through debouncing listeners. The two
 * button views are also kept here so that unbind can detach their listeners after nulling the
 * activity fields.
 */
package com.soldalio.ui.activity.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class ScanLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanLoginActivity target;

  private View ensureClickView;

  private View cancelClickView;

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.top_image = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'top_image'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Looked up once and used both as the field and as the click target; the description names
    // both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", AppCompatButton.class);
    ensureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", AppCompatButton.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_image = null;
    target.tv_tip = null;
    target.bt_ensure = null;
    target.bt_cancel = null;

    ensureClickView.setOnClickListener(null);
    ensureClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;

    super.unbind();
  }
}
