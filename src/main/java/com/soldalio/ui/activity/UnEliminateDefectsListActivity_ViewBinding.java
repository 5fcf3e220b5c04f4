/*
 * Connects UnEliminateDefectsListActivity to its layout. The constructor looks up the recycler,
 * refresh layout and filter container by id, assigns them to the activity's fields, and wires both
 * toolbar buttons to onViewClick. unbind reverses this, may run only once, and leaves those fields
 * null.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UnEliminateDefectsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnEliminateDefectsListActivity target;

  private View viewIbtToolbarLeft;

  private View viewIbtToolbarRight;

  public UnEliminateDefectsListActivity_ViewBinding(UnEliminateDefectsListActivity target) {
    // With no explicit root, views are found in the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnEliminateDefectsListActivity_ViewBinding(UnEliminateDefectsListActivity target,
      View source) {
    // The base bindings are made first, before this class adds its own.
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.mTypeSelectRoot = Utils.findRequiredViewAsType(source, R.id.type_select_root, "field 'mTypeSelectRoot'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    viewIbtToolbarLeft = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClick, which tells the
    // two toolbar ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
    viewIbtToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnEliminateDefectsListActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.layoutRefresh = null;
    target.mTypeSelectRoot = null;

    // Listeners are detached so the kept views stop calling into the unbound activity.
    viewIbtToolbarLeft.setOnClickListener(null);
    viewIbtToolbarLeft = null;
    viewIbtToolbarRight.setOnClickListener(null);
    viewIbtToolbarRight = null;

    // The base bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
