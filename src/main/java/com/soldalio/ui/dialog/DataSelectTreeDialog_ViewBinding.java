/*
 * Wires the dialog's layout views into its fields and routes clicks on both buttons to
 * onViewClick. The constructor looks up each view by id under the given root and fails if a view
 * is missing or has the wrong type. unbind nulls the fields and removes the click listeners, and
 * it may run only once.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class DataSelectTreeDialog_ViewBinding implements Unbinder {
  private DataSelectTreeDialog target;

  /**
   * Kept so that unbind can remove the click listener set on this button.
   */
  private View view7f0900de;

  private View view7f0900ec;

  public DataSelectTreeDialog_ViewBinding(DataSelectTreeDialog target) {
    // Uses the window's decor view as the root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DataSelectTreeDialog_ViewBinding(final DataSelectTreeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", AppCompatButton.class);
    view7f0900de = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", AppCompatButton.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DataSelectTreeDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_cancel = null;
    target.bt_ensure = null;
    target.recycler = null;
    target.tvTitle = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
