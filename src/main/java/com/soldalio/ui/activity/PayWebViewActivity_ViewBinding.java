/*
 * Binds PayRecordWebViewActivity's WebView field to the R.id.webview view in the layout and
 * releases it in unbind. The base binding runs first in the constructor and last in unbind, and
 * unbinding twice throws.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class PayWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayWebViewActivity target;

  public PayWebViewActivity_ViewBinding(PayWebViewActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayWebViewActivity_ViewBinding(PayWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PayWebViewActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
