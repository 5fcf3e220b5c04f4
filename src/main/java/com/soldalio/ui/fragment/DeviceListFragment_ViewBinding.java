/*
 * Connects the DeviceListFragment's list, refresh layout and no-data text to their views by id,
 * and clears them on unbind. Each lookup is required and typed, so a missing or retyped view fails
 * binding at once.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvNoDataInPage = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'tvNoDataInPage'", TextView.class);
  }

  /**
   * The target is cleared first, so a repeated unbind throws instead of running twice.
   */
  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.layoutRefresh = null;
    target.tvNoDataInPage = null;
  }
}
