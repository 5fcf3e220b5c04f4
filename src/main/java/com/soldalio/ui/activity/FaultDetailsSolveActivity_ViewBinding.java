/*
 * Connects the toolbar's right-hand button to FaultDetailsSolveActivity.onViewClick through a
 * debouncing click listener, on top of the bindings set up by the base binding class. unbind
 * removes that listener, drops the references and then lets the base class unbind.
 */
package com.soldalio.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class FaultDetailsSolveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FaultDetailsSolveActivity target;

  private View view7f09034b;

  @UiThread
  public FaultDetailsSolveActivity_ViewBinding(FaultDetailsSolveActivity target) {
    // Searches the window's decor view, so the whole activity layout is available for lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultDetailsSolveActivity_ViewBinding(final FaultDetailsSolveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09034b.setOnClickListener(null);
    view7f09034b = null;

    super.unbind();
  }
}
