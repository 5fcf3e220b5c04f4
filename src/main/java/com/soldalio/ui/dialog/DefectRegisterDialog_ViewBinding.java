/*
 * Connects DefectRegisterDialog's view fields to the views in its window by id and routes clicks
 * on both buttons to onViewClick; unbind reverses all of it. Lookups start from the window's decor
 * view, so the dialog's content view must already be set when this binding is created, which the
 * dialog ensures by binding in onCreate after setContentView. A missing id or a view of the wrong
 * type makes the constructor throw.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.MySpinnerText;

public class DefectRegisterDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as used up.
   */
  private DefectRegisterDialog target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View btCancelView;

  private View btSubmitView;

  public DefectRegisterDialog_ViewBinding(DefectRegisterDialog target) {
    // Uses the dialog window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public DefectRegisterDialog_ViewBinding(final DefectRegisterDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or mistyped view fails with an error
    // that identifies which field it is.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTitle_defect_content = Utils.findRequiredViewAsType(source, R.id.tvTitle_defect_content, "field 'tvTitle_defect_content'", TextView.class);
    target.tvTitle_defect_nature_en = Utils.findRequiredViewAsType(source, R.id.tvTitle_defect_nature_en, "field 'tvTitle_defect_nature_en'", TextView.class);
    target.tvTitle_defect_location = Utils.findRequiredViewAsType(source, R.id.tvTitle_defect_location, "field 'tvTitle_defect_location'", TextView.class);
    target.tvTitle_defect_classify = Utils.findRequiredViewAsType(source, R.id.tvTitle_defect_classify, "field 'tvTitle_defect_classify'", TextView.class);
    // One lookup serves both the button field and its click listener.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", AppCompatButton.class);
    btCancelView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on a button leads to a single onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onViewClick'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", AppCompatButton.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSpinnerNature = Utils.findRequiredViewAsType(source, R.id.spinner_defect_nature, "field 'tvSpinnerNature'", MySpinnerText.class);
    target.tvSpinnerClassify = Utils.findRequiredViewAsType(source, R.id.spinner_defect_classify, "field 'tvSpinnerClassify'", MySpinnerText.class);
    target.tvSpinnerDevicePart = Utils.findRequiredViewAsType(source, R.id.spinner_device_part, "field 'tvSpinnerDevicePart'", MySpinnerText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_defect_content, "field 'etContent'", EditText.class);
    target.ivTriangleDevicePart = Utils.findRequiredViewAsType(source, R.id.iv_triangle_device_part, "field 'ivTriangleDevicePart'", ImageView.class);
    target.ivTriangleClassify = Utils.findRequiredViewAsType(source, R.id.iv_triangle_classify, "field 'ivTriangleClassify'", ImageView.class);
    target.ivTriangleNature = Utils.findRequiredViewAsType(source, R.id.iv_triangle_nature, "field 'ivTriangleNature'", ImageView.class);
    // Plain View fields need only presence, with no type cast.
    target.rlDevicePartSpinner = Utils.findRequiredView(source, R.id.rl_device_part_spinner, "field 'rlDevicePartSpinner'");
    target.rlClassifySpinner = Utils.findRequiredView(source, R.id.rl_classify_spinner, "field 'rlClassifySpinner'");
    target.rlNatureSpinner = Utils.findRequiredView(source, R.id.rl_nature_spinner, "field 'rlNatureSpinner'");
    target.tvFirstRedMark = Utils.findRequiredView(source, R.id.tv_first_red_mark, "field 'tvFirstRedMark'");
  }

  @Override
  public void unbind() {
    DefectRegisterDialog target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the dialog is null, so dialog code must not touch its views
    // once unbound.
    target.tv_title = null;
    target.tvTitle_defect_content = null;
    target.tvTitle_defect_nature_en = null;
    target.tvTitle_defect_location = null;
    target.tvTitle_defect_classify = null;
    target.bt_cancel = null;
    target.bt_submit = null;
    target.tvSpinnerNature = null;
    target.tvSpinnerClassify = null;
    target.tvSpinnerDevicePart = null;
    target.etContent = null;
    target.ivTriangleDevicePart = null;
    target.ivTriangleClassify = null;
    target.ivTriangleNature = null;
    target.rlDevicePartSpinner = null;
    target.rlClassifySpinner = null;
    target.rlNatureSpinner = null;
    target.tvFirstRedMark = null;

    // Removing the listeners stops the buttons from calling back into the dialog.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
