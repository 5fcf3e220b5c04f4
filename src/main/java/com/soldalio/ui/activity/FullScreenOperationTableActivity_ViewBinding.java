/*
 * Finds FullScreenOperationTableActivity's recycler and fullscreen icon in the source view and
 * assigns them to its fields, and unbind clears them. No click listener is attached here, so the
 * activity wires the icon itself.
 */
package com.soldalio.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class FullScreenOperationTableActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullScreenOperationTableActivity target;

  public FullScreenOperationTableActivity_ViewBinding(
      FullScreenOperationTableActivity target) {
    // The window's decor view is the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenOperationTableActivity_ViewBinding(
      FullScreenOperationTableActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerTable'", RecyclerView.class);
    target.ivFullscreen = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen'");
  }

  @Override
  public void unbind() {
    FullScreenOperationTableActivity target = this.target;
    // The first unbind clears target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTable = null;
    target.ivFullscreen = null;

    super.unbind();
  }
}
