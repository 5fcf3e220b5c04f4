/*
 * Connects a DeviceHealthInfoActivity to its layout: the constructor fills the activity's
 * viewPager from the inflated views and sends clicks on the left toolbar button to the activity's
 * onViewClick. unbind undoes both, then hands off to the base binding.
 */
package com.soldalio.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class DeviceHealthInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private DeviceHealthInfoActivity target;

  private View ibtToolbarLeftView;

  @UiThread
  public DeviceHealthInfoActivity_ViewBinding(DeviceHealthInfoActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHealthInfoActivity_ViewBinding(final DeviceHealthInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    ibtToolbarLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps triggers a single
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceHealthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    ibtToolbarLeftView.setOnClickListener(null);
    ibtToolbarLeftView = null;

    super.unbind();
  }
}
