/*
 * Connects EventHistoryActivity's annotated view fields to the views with matching ids under a
 * root view, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a layout missing any of these ids
 * fails while the binding is built instead of leaving a null field.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EventHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EventHistoryActivity target;

  @UiThread
  public EventHistoryActivity_ViewBinding(EventHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventHistoryActivity_ViewBinding(EventHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle_start_time = Utils.findRequiredViewAsType(source, R.id.tvTitle_start_time, "field 'tvTitle_start_time'", TextView.class);
    target.tvTitle_end_time = Utils.findRequiredViewAsType(source, R.id.tvTitle_end_time, "field 'tvTitle_end_time'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EventHistoryActivity target = this.target;
    // target also serves as the bound flag. It is cleared before the fields, so a second unbind
    // call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle_start_time = null;
    target.tvTitle_end_time = null;
    target.recycler = null;
    target.tvStartTime = null;
    target.layoutStartTime = null;
    target.tvEndTime = null;
    target.layoutEndTime = null;
    target.layoutRefresh = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
