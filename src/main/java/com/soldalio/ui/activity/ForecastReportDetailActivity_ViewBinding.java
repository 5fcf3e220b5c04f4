/*
 * Binds ForecastReportDetailActivity's WebView field and routes clicks on the two toolbar buttons
 * to its onViewClick. It keeps references to both button views so unbind can remove their
 * listeners. Construction and unbind must pair exactly once: unbind clears the target first and
 * throws if called again.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class ForecastReportDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForecastReportDetailActivity target;

  private View ibtToolbarLeft;

  private View ibtToolbarRight;

  @UiThread
  public ForecastReportDetailActivity_ViewBinding(ForecastReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForecastReportDetailActivity_ViewBinding(final ForecastReportDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    ibtToolbarLeft = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already being
    // handled, so a fast double tap does not open the viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
    ibtToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForecastReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call back
    // into the released activity.
    ibtToolbarLeft.setOnClickListener(null);
    ibtToolbarLeft = null;
    ibtToolbarRight.setOnClickListener(null);
    ibtToolbarRight = null;

    super.unbind();
  }
}
