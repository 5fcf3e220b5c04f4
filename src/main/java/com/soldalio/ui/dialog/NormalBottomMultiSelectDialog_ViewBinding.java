/*
 * Binds the dialog's recycler, delete row, cancel row and card view by id from a source view. The
 * findRequired helpers fail at once if a view is missing or has the wrong type. Both row clicks go
 * through debouncing listeners to onViewClick. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. unbind clears the fields and listeners, and
 * a second call throws IllegalStateException.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class NormalBottomMultiSelectDialog_ViewBinding implements Unbinder {
  private NormalBottomMultiSelectDialog target;

  /**
   * Kept so unbind can detach the click listener from the delete row.
   */
  private View viewTvDelete;

  private View viewTvCancel;

  public NormalBottomMultiSelectDialog_ViewBinding(NormalBottomMultiSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalBottomMultiSelectDialog_ViewBinding(final NormalBottomMultiSelectDialog target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  public void unbind() {
    NormalBottomMultiSelectDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.cardview = null;

    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
