/*
 * Connects PermissionRuleActivity's views. The constructor stores tv_content into tvContent and
 * gives the toolbar's left button a debouncing click listener that forwards to onViewClick. unbind
 * clears the field and the listener and may run only once per binding.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class PermissionRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PermissionRuleActivity target;

  private View view7f090333;

  @UiThread
  public PermissionRuleActivity_ViewBinding(PermissionRuleActivity target) {
    // With no explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionRuleActivity_ViewBinding(final PermissionRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    // Kept so that unbind can detach the listener from this same view later.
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
    PermissionRuleActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view7f090333.setOnClickListener(null);
    view7f090333 = null;

    super.unbind();
  }
}
