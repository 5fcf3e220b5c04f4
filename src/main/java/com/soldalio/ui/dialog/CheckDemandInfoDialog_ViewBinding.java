/*
 * Binds eight views from a layout to fields of a CheckDemandInfoDialog by resource id, and
 * releases them again on unbind. The binding keeps a reference to the dialog between the two
 * calls, and that reference is what marks it as still bound.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;

public class CheckDemandInfoDialog_ViewBinding implements Unbinder {
  private CheckDemandInfoDialog target;

  public CheckDemandInfoDialog_ViewBinding(CheckDemandInfoDialog target) {
    // Looks views up in the dialog window's decor view, so the dialog's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckDemandInfoDialog_ViewBinding(CheckDemandInfoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
    target.tv_yougong_title = Utils.findRequiredViewAsType(source, R.id.tv_yougong_title, "field 'tv_yougong_title'", TextView.class);
    target.tv_wugong_title = Utils.findRequiredViewAsType(source, R.id.tv_wugong_title, "field 'tv_wugong_title'", TextView.class);
    target.tv_shizai_title = Utils.findRequiredViewAsType(source, R.id.tv_shizai_title, "field 'tv_shizai_title'", TextView.class);
    // The field layoutRoot is filled from the view with id layout_page_root, so its field name and
    // id differ.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_page_root, "field 'layoutRoot'", ConstraintLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CheckDemandInfoDialog target = this.target;
    // A second unbind throws. The target is nulled before its fields are, so the binder stops
    // referencing the dialog even if clearing fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time_title = null;
    target.tv_yougong_title = null;
    target.tv_wugong_title = null;
    target.tv_shizai_title = null;
    target.layoutRoot = null;
    target.recycler = null;
    target.layoutTitle = null;
  }
}
