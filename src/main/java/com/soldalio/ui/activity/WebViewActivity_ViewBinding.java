/*
 * Binds WebViewActivity's web view field from its layout and sends clicks on the left toolbar
 * button to onViewClick. unbind clears the field and the listener and may run only once.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  private View viewIbtToolbarLeft;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Without an explicit root, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    viewIbtToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The click listener is removed before the view reference is dropped.
    viewIbtToolbarLeft.setOnClickListener(null);
    viewIbtToolbarLeft = null;

    super.unbind();
  }
}
