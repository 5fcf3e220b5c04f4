/*
 * Binds each annotated view field of AttributeHistoryActivity to its view in the layout by
 * resource id, and clears those fields on unbind. The constructors fill all fourteen fields after
 * the base class binds its own, and unbind nulls them before letting the base class finish.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout lacking
 * any listed id fails at bind time.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.SelectDialogInPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AttributeHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; null once bindings are cleared.
   */
  private AttributeHistoryActivity target;

  public AttributeHistoryActivity_ViewBinding(AttributeHistoryActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AttributeHistoryActivity_ViewBinding(AttributeHistoryActivity target, View source) {
    // The base class binds its own views first, before this class sets the activity's fields.
    super(target, source);

    this.target = target;

    target.tvTitle_start_time0 = Utils.findRequiredViewAsType(source, R.id.tvTitle_start_time0, "field 'tvTitle_start_time0'", TextView.class);
    target.tvTitle_end_time0 = Utils.findRequiredViewAsType(source, R.id.tvTitle_end_time0, "field 'tvTitle_end_time0'", TextView.class);
    target.tv_device_desc = Utils.findRequiredViewAsType(source, R.id.tv_device_desc, "field 'tv_device_desc'", TextView.class);
    target.layoutTopTypeSelect = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTopTypeSelect'", ConstraintLayout.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
    target.layoutSelectDevice = Utils.findRequiredViewAsType(source, R.id.layout_second_select, "field 'layoutSelectDevice'", ViewGroup.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_curr_device, "field 'tvDevice'", TextView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.selectDialogInPage = Utils.findRequiredViewAsType(source, R.id.select_dialog_in_page, "field 'selectDialogInPage'", SelectDialogInPage.class);
  }

  @Override
  public void unbind() {
    AttributeHistoryActivity target = this.target;
    // A second unbind is an error, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle_start_time0 = null;
    target.tvTitle_end_time0 = null;
    target.tv_device_desc = null;
    target.layoutTopTypeSelect = null;
    target.layoutStartTime = null;
    target.layoutEndTime = null;
    target.layoutSelectDevice = null;
    target.recycler = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDevice = null;
    target.ivTriangle = null;
    target.layoutRefresh = null;
    target.selectDialogInPage = null;

    // Runs last so the base class clears its own bindings after this class's fields.
    super.unbind();
  }
}
