/*
 * Connects a DeviceInfoActivity to its layout: the constructor assigns magicIndicator, viewPager
 * and ibtRight from the inflated views and sends clicks on both toolbar buttons to onViewClick.
 * unbind clears those fields and listeners before the base binding unbinds. The button views are
 * kept in fields so that unbind can remove their listeners.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeviceInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private DeviceInfoActivity target;

  private View ibtToolbarRightView;

  private View ibtToolbarLeftView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "field 'ibtRight' and method 'onViewClick'");
    // The right button is looked up once and cast to ImageButton, so one view serves both the
    // ibtRight field and the click handler. A layout with a different view type at that id fails
    // when binding.
    target.ibtRight = Utils.castView(view, R.id.ibt_toolbar_right, "field 'ibtRight'", ImageButton.class);
    ibtToolbarRightView = view;
    // Debouncing drops rapid repeat taps, so a burst of star taps reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    ibtToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.ibtRight = null;

    ibtToolbarRightView.setOnClickListener(null);
    ibtToolbarRightView = null;
    ibtToolbarLeftView.setOnClickListener(null);
    ibtToolbarLeftView = null;

    super.unbind();
  }
}
