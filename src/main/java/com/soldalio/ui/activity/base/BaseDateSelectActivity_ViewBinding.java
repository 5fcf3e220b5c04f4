/*
 * Binds BaseDateSelectActivity's time click area and time text view to required views from the
 * source, which defaults to the window's decor view. unbind nulls both fields, throws if it is
 * called a second time, and then lets the superclass release its own bindings.
 */
package com.soldalio.ui.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class BaseDateSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseDateSelectActivity target;

  public BaseDateSelectActivity_ViewBinding(BaseDateSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseDateSelectActivity_ViewBinding(BaseDateSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.baseTimeClickView = Utils.findRequiredViewAsType(source, R.id.layout_time_simple, "field 'baseTimeClickView'", ViewGroup.class);
    target.tvTimeBase = Utils.findRequiredViewAsType(source, R.id.tv_time_top, "field 'tvTimeBase'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseDateSelectActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.baseTimeClickView = null;
    target.tvTimeBase = null;

    super.unbind();
  }
}
