/*
 * Connects PayRecordActivity's annotated fields to views in the inflated layout and disconnects
 * them again. The constructor runs the base binding first, then looks up each required view by id
 * and assigns it into the activity's field. unbind nulls the same fields and then lets the base
 * class clear its own, and a second call to unbind throws.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PayRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayRecordActivity target;

  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayRecordActivity_ViewBinding(PayRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.ll_year_container, "field 'layoutTime'", ViewGroup.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayRecordActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTime = null;
    target.tvYear = null;
    target.layoutRefresh = null;
    target.recycler = null;
    target.ivTriangle = null;

    // The base class is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
