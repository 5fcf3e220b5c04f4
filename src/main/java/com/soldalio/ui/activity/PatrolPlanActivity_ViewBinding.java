/*
 * Looks up the activity's list, refresh layout and filter root by id and routes both toolbar
 * buttons to onViewClick through DebouncingOnClickListener, on top of the base binding. unbind
 * reverses all of it once; a second call throws.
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

public class PatrolPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PatrolPlanActivity target;

  private View viewIbtToolbarLeft;

  private View viewIbtToolbarRight;

  public PatrolPlanActivity_ViewBinding(PatrolPlanActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolPlanActivity_ViewBinding(final PatrolPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails if its id is missing or has the wrong type, so the layout must
    // contain all five views.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.mTypeSelectRoot = Utils.findRequiredViewAsType(source, R.id.type_select_root, "field 'mTypeSelectRoot'", LinearLayout.class);
    viewIbtToolbarLeft = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    viewIbtToolbarLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    viewIbtToolbarRight = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
    viewIbtToolbarRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolPlanActivity target = this.target;
    // A cleared target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.layoutRefresh = null;
    target.mTypeSelectRoot = null;

    // Listeners are removed so the views no longer reference the activity.
    viewIbtToolbarLeft.setOnClickListener(null);
    viewIbtToolbarLeft = null;
    viewIbtToolbarRight.setOnClickListener(null);
    viewIbtToolbarRight = null;

    super.unbind();
  }
}
