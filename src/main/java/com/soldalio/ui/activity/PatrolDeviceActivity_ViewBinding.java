/*
 * Binds the patrol device screen: the list, the save button, a no-work text and a can't-patrol
 * text become activity fields. Clicks on the save button, the can't-patrol text and the toolbar
 * left button all go to the activity's onViewClick. Each lookup is required, so a layout without
 * any of these ids makes the constructor throw. unbind nulls the four fields and removes the three
 * listeners before calling the base unbind.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class PatrolDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PatrolDeviceActivity target;

  private View btSaveView;

  private View tvCanNotPatrolView;

  private View ibtToolbarLeftView;

  /**
   * The decor view is the root, so views anywhere in the window are found.
   */
  public PatrolDeviceActivity_ViewBinding(PatrolDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolDeviceActivity_ViewBinding(final PatrolDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // Save is both a field and a click source, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNoWorkText = Utils.findRequiredViewAsType(source, R.id.tv_no_work_text, "field 'tvNoWorkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_can_not_patrol, "field 'tv_can_not_patrol' and method 'onViewClick'");
    target.tv_can_not_patrol = Utils.castView(view, R.id.tv_can_not_patrol, "field 'tv_can_not_patrol'", TextView.class);
    tvCanNotPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Toolbar button has no field; this reference exists only so unbind can detach the listener.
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
    PatrolDeviceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes a second unbind throw at the check above.
    this.target = null;

    target.recycler = null;
    target.btSave = null;
    target.tvNoWorkText = null;
    target.tv_can_not_patrol = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;
    tvCanNotPatrolView.setOnClickListener(null);
    tvCanNotPatrolView = null;
    ibtToolbarLeftView.setOnClickListener(null);
    ibtToolbarLeftView = null;

    super.unbind();
  }
}
