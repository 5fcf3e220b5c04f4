/*
 * Binds the fragment's annotated view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor assigns every field through findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type. unbind drops the fragment reference and
 * nulls each of the same fields so the views can be released.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.young.think.RecyclerTableView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReadMeterDataFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as already cleared.
   */
  private ReadMeterDataFragment target;

  /**
   * Must be given a root view that contains every listed id, because each lookup is required
   * rather than optional.
   */
  public ReadMeterDataFragment_ViewBinding(ReadMeterDataFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this id is absent or not a TextView.
    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
    target.layout_middle = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'layout_middle'", ConstraintLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.groupSelectData = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'groupSelectData'", ViewGroup.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    target.recyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler_table, "field 'recyclerTable'", RecyclerTableView.class);
    target.tvNodataInPage = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'tvNodataInPage'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadMeterDataFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call on this object fails at the
    // check above.
    this.target = null;

    // Same thirteen fields as the constructor assigns; a field added there also needs clearing
    // here.
    target.tv_start_time_desc = null;
    target.tv_end_time_desc = null;
    target.tv_add_item = null;
    target.layout_middle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.viewPager = null;
    target.indicator = null;
    target.groupSelectData = null;
    target.layoutEndTime = null;
    target.layoutStartTime = null;
    target.recyclerTable = null;
    target.tvNodataInPage = null;
  }
}
