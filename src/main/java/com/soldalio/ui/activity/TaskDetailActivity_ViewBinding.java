/*
 * Binds TaskDetailActivity's recycler and refresh-layout fields to views found by id, and clears
 * them again in unbind.
 */
package com.soldalio.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // The window's decor view is the root for the id lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view has another type, so layout and field types must
    // match.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind fails fast rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.layoutRefresh = null;

    // Own fields are cleared before the base binding releases its part.
    super.unbind();
  }
}
