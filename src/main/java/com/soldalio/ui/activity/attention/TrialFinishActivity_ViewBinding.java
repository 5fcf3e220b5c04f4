/*
 * Binds TrialFinishActivity's image, tip text and confirm button from the layout, and routes the
 * button's clicks to onViewClick through a debouncing listener. The one-argument constructor
 * searches the window's decor view. unbind clears the three fields and the button's listener, then
 * the base binding, and a second unbind throws.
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

public class TrialFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrialFinishActivity target;

  /**
   * Kept only so unbind can detach the listener from the button view.
   */
  private View ensureClickView;

  @UiThread
  public TrialFinishActivity_ViewBinding(TrialFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialFinishActivity_ViewBinding(final TrialFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.top_image = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'top_image'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The description names both the field and the method, so a missing button is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", AppCompatButton.class);
    ensureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrialFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_image = null;
    target.tv_tip = null;
    target.bt_ensure = null;

    ensureClickView.setOnClickListener(null);
    ensureClickView = null;

    super.unbind();
  }
}
