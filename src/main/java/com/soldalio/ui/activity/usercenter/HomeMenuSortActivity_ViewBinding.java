/*
 * Butter Knife binding for HomeMenuSortActivity. It looks up the toolbar's right text and back
 * button in source and routes their clicks through a DebouncingOnClickListener to onViewClick. No
 * activity fields are bound, so unbind only checks that it has not already run, detaches the two
 * listeners and drops the view references before the superclass unbinds.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class HomeMenuSortActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeMenuSortActivity target;

  private View view7f090b47;

  private View view7f090333;

  public HomeMenuSortActivity_ViewBinding(HomeMenuSortActivity target) {
    // Searches the window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public HomeMenuSortActivity_ViewBinding(final HomeMenuSortActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClick'");
    view7f090b47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090b47.setOnClickListener(null);
    view7f090b47 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;

    super.unbind();
  }
}
