/*
 * Looks up the fragment's seven view fields and makes both the tree-list container and the left
 * header area call toggleTreeList when tapped. Both click handlers are ButterKnife
 * DebouncingOnClickListeners running the same id check. The binding keeps the target and both
 * clickable views so that unbind can clear the fields and remove the listeners. unbind works only
 * once: it nulls target first, so any later call returns straight away.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeviceFragment3_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; that null check is what makes later calls do nothing.
   */
  private DeviceFragment3 target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewLayoutTreeList;

  private View viewLayoutLeft;

  @UiThread
  public DeviceFragment3_ViewBinding(final DeviceFragment3 target, View source) {
    this.target = target;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvCurrSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvCurrSelect'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.tree_list_view, "field 'mTreeListView'", ListView.class);
    View view;
    // layout_tree_list is both a bound field and a click target, so tapping the container of the
    // open list toggles it closed.
    view = Utils.findRequiredView(source, R.id.layout_tree_list, "field 'layoutTreeList' and method 'onViewClick'");
    target.layoutTreeList = Utils.castView(view, R.id.layout_tree_list, "field 'layoutTreeList'", ConstraintLayout.class);
    viewLayoutTreeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        int id = v.getId();
        // The check accepts both ids, so one handler body serves both views. For the view it is
        // attached to, the check always passes.
        if (id == R.id.layout_left || id == R.id.layout_tree_list) {
          target.toggleTreeList();
        }
      }
    });
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    // The left header area is bound only for its click and has no field of its own in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.layout_left, "method 'onViewClick'");
    viewLayoutLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_left || id == R.id.layout_tree_list) {
          target.toggleTreeList();
        }
      }
    });
  }

  /**
   * Clears the bound fields and click listeners.
   */
  @Override
  @UiThread
  public void unbind() {
    DeviceFragment3 target = this.target;
    if (target == null) return;
    this.target = null;

    // All seven view fields are set to null, so fragment code that runs after unbind will find
    // them null.
    target.magicIndicator = null;
    target.tvCurrSelect = null;
    target.viewPager = null;
    target.mTreeListView = null;
    target.layoutTreeList = null;
    target.ivTriangle = null;
    target.layoutRefresh = null;

    // Removing the listeners stops a late tap from reaching toggleTreeList after the views are
    // gone.
    viewLayoutTreeList.setOnClickListener(null);
    viewLayoutTreeList = null;
    viewLayoutLeft.setOnClickListener(null);
    viewLayoutLeft = null;
  }
}
