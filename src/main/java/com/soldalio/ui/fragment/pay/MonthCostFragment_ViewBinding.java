/*
 * Connects MonthCostFragment's annotated view fields to the views of its inflated layout, then
 * releases them. The constructor looks up each id in the source view and casts it to the field's
 * type, so every field is set before the fragment uses it. unbind() nulls every field and drops
 * the target, and may run only once per binding.
 */
package com.soldalio.ui.fragment.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.R;

/**
 * Binds MonthCostFragment's view fields.
 */
public class MonthCostFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null, which is how a repeated unbind is detected.
   */
  private MonthCostFragment target;

  public MonthCostFragment_ViewBinding(final MonthCostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.layoutYearClick = Utils.findRequiredViewAsType(source, R.id.layout_year_click, "field 'layoutYearClick'", ViewGroup.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
    target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
    target.tvAmountDesc = Utils.findRequiredViewAsType(source, R.id.tv_amount_desc, "field 'tvAmountDesc'", TextView.class);
    target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tvAmountValue'", TextView.class);
    target.recyclerMonth = Utils.findRequiredViewAsType(source, R.id.recycler_month, "field 'recyclerMonth'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthCostFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on.
    target.layoutYearClick = null;
    target.tvYear = null;
    target.ivTriangle = null;
    target.layoutRefresh = null;
    target.layoutContent = null;
    target.tvMoneyDesc = null;
    target.tvMoneyValue = null;
    target.tvAmountDesc = null;
    target.tvAmountValue = null;
    target.recyclerMonth = null;
    target.tvNoData = null;

  }
}

