/*
 * Connects the view fields of a DeviceFragment to the matching views under a given root view, and
 * clears those fields again when unbound. The constructor does every lookup at once, and unbind
 * undoes it, so one binding instance covers one view lifetime of the fragment.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Each lookup uses the Butterknife required-view helpers, which throw if the id is missing from
   * the layout or the view has the wrong class. A layout change that drops or retypes one of these
   * ids makes binding fail at once rather than leaving a null field.
   */
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    target.tv_curr_select_num = Utils.findRequiredViewAsType(source, R.id.tv_curr_select_num, "field 'tv_curr_select_num'", TextView.class);
    target.tv_select_desc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tv_select_desc'", TextView.class);
    target.rv_device_two_level = Utils.findRequiredViewAsType(source, R.id.rv_device_two_level, "field 'rv_device_two_level'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    // This lookup has no type argument, so the field holds a plain View. Any view class placed at
    // layout_top_warp will bind here.
    target.selectDialogClickView = Utils.findRequiredView(source, R.id.layout_top_warp, "field 'selectDialogClickView'");
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", RelativeLayout.class);
    target.selectDialogInPage = Utils.findRequiredViewAsType(source, R.id.select_dialog_in_page, "field 'selectDialogInPage'", SelectTreeDialogInPageNew.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  /**
   * The target reference is cleared before the fields, so a second unbind call finds it null and
   * throws instead of quietly running twice.
   */
  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_curr_select_num = null;
    target.tv_select_desc = null;
    target.rv_device_two_level = null;
    target.viewPager = null;
    target.ivTriangle = null;
    target.selectDialogClickView = null;
    target.layout_top = null;
    target.selectDialogInPage = null;
    target.ivSelectIcon = null;
    target.magicIndicator = null;
  }
}
