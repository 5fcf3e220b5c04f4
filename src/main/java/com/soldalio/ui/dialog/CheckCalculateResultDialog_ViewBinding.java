/*
 * Assigns each @BindView field of CheckCalculateResultDialog from a root view and clears them all
 * again on unbind. The one-argument constructor searches the dialog window's decor view, so the
 * content view must already be set. Each lookup requires the id to exist with the declared type.
 * unbind releases the target and all eighteen fields, and it can succeed only once per instance.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;

public class CheckCalculateResultDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks this binding as already released.
   */
  private CheckCalculateResultDialog target;

  @UiThread
  public CheckCalculateResultDialog_ViewBinding(CheckCalculateResultDialog target) {
    // Uses the decor view as the lookup root, which holds the dialog's views once setContentView
    // has run in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCalculateResultDialog_ViewBinding(CheckCalculateResultDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or has a different class.
    // The quoted field name goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvDirectoryCoast = Utils.findRequiredViewAsType(source, R.id.tv_directory_electric_charge, "field 'tvDirectoryCoast'", TextView.class);
    target.tvDirectoryUnit = Utils.findRequiredViewAsType(source, R.id.tv_directory_unit, "field 'tvDirectoryUnit'", TextView.class);
    target.tvCollectionCoast = Utils.findRequiredViewAsType(source, R.id.tv_collection_electric_charge, "field 'tvCollectionCoast'", TextView.class);
    target.tvCollectionUnit = Utils.findRequiredViewAsType(source, R.id.tv_collection_unit, "field 'tvCollectionUnit'", TextView.class);
    target.tvLiDiaoCoast = Utils.findRequiredViewAsType(source, R.id.tv_lidiao_electric_charge, "field 'tvLiDiaoCoast'", TextView.class);
    target.tvLiDiaoUnit = Utils.findRequiredViewAsType(source, R.id.tv_lidiao_unit, "field 'tvLiDiaoUnit'", TextView.class);
    target.tvBasicCoast = Utils.findRequiredViewAsType(source, R.id.tv_basic_electric_charge, "field 'tvBasicCoast'", TextView.class);
    target.tvBasicUnit = Utils.findRequiredViewAsType(source, R.id.tv_basic_unit, "field 'tvBasicUnit'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'tvTitle4'", TextView.class);
    target.bt_close = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'bt_close'", AppCompatButton.class);
    // Groups are looked up like any other view. Setting a group's visibility in the dialog toggles
    // all the views it references at once.
    target.groupCollection = Utils.findRequiredViewAsType(source, R.id.group_collection, "field 'groupCollection'", Group.class);
    target.groupLidiao = Utils.findRequiredViewAsType(source, R.id.group_lidiao, "field 'groupLidiao'", Group.class);
    target.groupBasic = Utils.findRequiredViewAsType(source, R.id.group_basic, "field 'groupBasic'", Group.class);
    target.groupDirectory = Utils.findRequiredViewAsType(source, R.id.group_directory, "field 'groupDirectory'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCalculateResultDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state check above catches any repeated call.
    this.target = null;

    // Nulling each field drops the dialog's references to its views. Any later use of these fields
    // in the dialog would throw NullPointerException.
    target.tv_title = null;
    target.tvDirectoryCoast = null;
    target.tvDirectoryUnit = null;
    target.tvCollectionCoast = null;
    target.tvCollectionUnit = null;
    target.tvLiDiaoCoast = null;
    target.tvLiDiaoUnit = null;
    target.tvBasicCoast = null;
    target.tvBasicUnit = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.bt_close = null;
    target.groupCollection = null;
    target.groupLidiao = null;
    target.groupBasic = null;
    target.groupDirectory = null;
  }
}
