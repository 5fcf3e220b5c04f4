/*
 * Butter Knife binding for Learn0022Activity: the constructor finds the indicator and pager views
 * by id, stores them in the activity's fields, and routes clicks on the left toolbar button to
 * onViewClick through a debouncing listener. unbind clears those fields and the listener, then
 * calls the base binding.
 */
package com.soldalio.alearn;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Learn0022Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Learn0022Activity target;

  private View viewIbtToolbarLeft;

  public Learn0022Activity_ViewBinding(Learn0022Activity target) {
    // Without an explicit source view, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Learn0022Activity_ViewBinding(Learn0022Activity target, View source) {
    super(target, source);

    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    viewIbtToolbarLeft = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    viewIbtToolbarLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Learn0022Activity target = this.target;
    // A second unbind call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener drops its reference to the activity.
    viewIbtToolbarLeft.setOnClickListener(null);
    viewIbtToolbarLeft = null;

    super.unbind();
  }
}
