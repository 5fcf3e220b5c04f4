/*
 * Generated ButterKnife binding for DownloadDialog. It looks up tvCurr and progressBar in the
 * given view and routes bt_cancel clicks to onViewClick. unbind reverses all of this once: it
 * nulls the fields and detaches the click listener.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  private DownloadDialog target;

  private View view7f0900de;

  @UiThread
  public DownloadDialog_ViewBinding(DownloadDialog target) {
    // Uses the window's decor view as the search root, so it only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadDialog_ViewBinding(final DownloadDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type. The quoted text
    // names the field in that error.
    target.tvCurr = Utils.findRequiredViewAsType(source, R.id.tv_curr, "field 'tvCurr'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClick'");
    view7f0900de = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialog target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurr = null;
    target.progressBar = null;

    // Removing the listener stops the button from keeping a reference to the dialog.
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
