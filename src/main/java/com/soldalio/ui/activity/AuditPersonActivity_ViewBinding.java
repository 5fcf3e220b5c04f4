/*
 * Connects AuditPersonActivity's view fields and its click handler to the views of the layout, and
 * undoes this in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. The ensure button and both toolbar buttons get debouncing listeners that all
 * forward to onViewClick, and these views are kept so unbind can detach them. unbind may run only
 * once, because target is cleared on the first call.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuditPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuditPersonActivity target;

  private View btEnsureView;

  private View toolbarLeftView;

  private View toolbarRightView;

  public AuditPersonActivity_ViewBinding(AuditPersonActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuditPersonActivity_ViewBinding(final AuditPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is what the raised error names when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'bt_ensure' and method 'onViewClick'");
    target.bt_ensure = Utils.castView(view, R.id.bt_ensure, "field 'bt_ensure'", Button.class);
    btEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_has_selected = Utils.findRequiredViewAsType(source, R.id.tv_has_selected, "field 'tv_has_selected'", TextView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.recyclerOrg = Utils.findRequiredViewAsType(source, R.id.recycler_org, "field 'recyclerOrg'", RecyclerView.class);
    target.recyclerAuditor = Utils.findRequiredViewAsType(source, R.id.recycler_auditor, "field 'recyclerAuditor'", RecyclerView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuditPersonActivity target = this.target;
    // Target is nulled before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_ensure = null;
    target.tv_has_selected = null;
    target.layoutRefresh = null;
    target.recyclerOrg = null;
    target.recyclerAuditor = null;
    target.tvSelectCount = null;
    target.flowLayout = null;

    // Each listener captures target, so removing them drops the views' references to the activity.
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;

    super.unbind();
  }
}
