/*
 * Connects MainActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and stores it in the activity's field. It gives the left
 * and right toolbar buttons listeners that forward to onViewClick, keeping those two views so the
 * listeners can be removed later. unbind reverses all of this and then lets the base class clear
 * its own bindings.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.AppRadioButton;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  private View view7f090333;

  private View view7f090334;

  /**
   * With no source view given, it binds against the window's decor view, so every id in the
   * activity's content can be found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so layout mismatches surface while the activity is being
    // created.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.rgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rgMenu'", RadioGroup.class);
    target.rbtHome = Utils.findRequiredViewAsType(source, R.id.rbt_home, "field 'rbtHome'", RadioButton.class);
    target.rbtDevice = Utils.findRequiredViewAsType(source, R.id.rbt_device, "field 'rbtDevice'", RadioButton.class);
    target.rbtEnergyUnit = Utils.findRequiredViewAsType(source, R.id.rbt_energy_unit, "field 'rbtEnergyUnit'", RadioButton.class);
    target.rbtCheckManage = Utils.findRequiredViewAsType(source, R.id.rbt_check_manage, "field 'rbtCheckManage'", AppRadioButton.class);
    target.rbtMine = Utils.findRequiredViewAsType(source, R.id.rbt_mine, "field 'rbtMine'", RadioButton.class);
    target.rbtPay = Utils.findRequiredViewAsType(source, R.id.rbt_pay, "field 'rbtPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    view7f090333 = view;
    // A debouncing listener drops clicks that arrive before the previous one has been handled, so
    // one quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.rgMenu = null;
    target.rbtHome = null;
    target.rbtDevice = null;
    target.rbtEnergyUnit = null;
    target.rbtCheckManage = null;
    target.rbtMine = null;
    target.rbtPay = null;

    // The listeners are detached before the view references are dropped, so the buttons no longer
    // point back into the activity.
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;

    super.unbind();
  }
}
