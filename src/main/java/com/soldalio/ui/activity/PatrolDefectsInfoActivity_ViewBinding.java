/*
 * Looks up the views of a defect detail screen under a root view, stores them in the activity's
 * fields, and sends clicks on the work-order row, the toolbar left button and the right image
 * button to the activity's onViewClick. Every lookup is required, so the constructor must run
 * after the layout is set, and ButterKnife's Utils throws if an id is missing or has the wrong
 * type. unbind undoes this: it nulls every field it set, removes the three listeners, then calls
 * the base unbind. A second unbind throws.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PatrolDefectsInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, where it is set to null; that null is what makes a repeated unbind fail.
   */
  private PatrolDefectsInfoActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's ll_defects_work_order
   * field is cleared separately.
   */
  private View llDefectsWorkOrderView;

  private View ibtToolbarLeftView;

  private View ibtRightView;

  /**
   * Uses the window's decor view as the root, so the search covers the whole window, toolbar
   * buttons included.
   */
  public PatrolDefectsInfoActivity_ViewBinding(PatrolDefectsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolDefectsInfoActivity_ViewBinding(final PatrolDefectsInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tv_base_info_title = Utils.findRequiredViewAsType(source, R.id.tv_base_info_title, "field 'tv_base_info_title'", TextView.class);
    target.tv_org_name_title = Utils.findRequiredViewAsType(source, R.id.tv_org_name_title, "field 'tv_org_name_title'", TextView.class);
    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.tv_defects_status_title = Utils.findRequiredViewAsType(source, R.id.tv_defects_status_title, "field 'tv_defects_status_title'", TextView.class);
    target.tv_defects_status = Utils.findRequiredViewAsType(source, R.id.tv_defects_status, "field 'tv_defects_status'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so the view is cast instead of
    // being searched for again.
    view = Utils.findRequiredView(source, R.id.ll_defects_work_order, "field 'll_defects_work_order' and method 'onViewClick'");
    target.ll_defects_work_order = Utils.castView(view, R.id.ll_defects_work_order, "field 'll_defects_work_order'", LinearLayout.class);
    llDefectsWorkOrderView = view;
    // ButterKnife's debouncing listener drops a tap that comes before the previous tap's re-enable
    // has run on the main thread, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClick, so the activity has to tell the sources
        // apart by the passed view's id.
        target.onViewClick(p0);
      }
    });
    // The same button is looked up again below to attach its click listener; both lookups use the
    // same root and id.
    target.ibt_right = Utils.findRequiredViewAsType(source, R.id.ibt_right, "field 'ibt_right'", ImageButton.class);
    target.tv_defects_work_order_title = Utils.findRequiredViewAsType(source, R.id.tv_defects_work_order_title, "field 'tv_defects_work_order_title'", TextView.class);
    target.tv_view_defects_work_order = Utils.findRequiredViewAsType(source, R.id.tv_view_defects_work_order, "field 'tv_view_defects_work_order'", TextView.class);
    target.tv_defects_info_title = Utils.findRequiredViewAsType(source, R.id.tv_defects_info_title, "field 'tv_defects_info_title'", TextView.class);
    target.tv_find_date_title = Utils.findRequiredViewAsType(source, R.id.tv_find_date_title, "field 'tv_find_date_title'", TextView.class);
    target.tv_find_date = Utils.findRequiredViewAsType(source, R.id.tv_find_date, "field 'tv_find_date'", TextView.class);
    target.tv_defects_part_title = Utils.findRequiredViewAsType(source, R.id.tv_defects_part_title, "field 'tv_defects_part_title'", TextView.class);
    target.tv_defects_part = Utils.findRequiredViewAsType(source, R.id.tv_defects_part, "field 'tv_defects_part'", TextView.class);
    target.tv_defects_properties_title = Utils.findRequiredViewAsType(source, R.id.tv_defects_properties_title, "field 'tv_defects_properties_title'", TextView.class);
    target.tv_defects_properties = Utils.findRequiredViewAsType(source, R.id.tv_defects_properties, "field 'tv_defects_properties'", TextView.class);
    target.tv_defects_type_title = Utils.findRequiredViewAsType(source, R.id.tv_defects_type_title, "field 'tv_defects_type_title'", TextView.class);
    target.tv_defects_type = Utils.findRequiredViewAsType(source, R.id.tv_defects_type, "field 'tv_defects_type'", TextView.class);
    target.tv_defects_content_title = Utils.findRequiredViewAsType(source, R.id.tv_defects_content_title, "field 'tv_defects_content_title'", TextView.class);
    target.tv_defects_content = Utils.findRequiredViewAsType(source, R.id.tv_defects_content, "field 'tv_defects_content'", TextView.class);
    // The toolbar left button has no activity field; only its listener is set, and this reference
    // exists to remove that listener.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    ibtToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_right, "method 'onViewClick'");
    ibtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the member can be cleared before the fields are reset.
    PatrolDefectsInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a later call stops at the check above instead of resetting
    // fields twice.
    this.target = null;

    target.layoutRefresh = null;
    target.tv_base_info_title = null;
    target.tv_org_name_title = null;
    target.tv_org_name = null;
    target.tv_defects_status_title = null;
    target.tv_defects_status = null;
    target.ll_defects_work_order = null;
    target.ibt_right = null;
    target.tv_defects_work_order_title = null;
    target.tv_view_defects_work_order = null;
    target.tv_defects_info_title = null;
    target.tv_find_date_title = null;
    target.tv_find_date = null;
    target.tv_defects_part_title = null;
    target.tv_defects_part = null;
    target.tv_defects_properties_title = null;
    target.tv_defects_properties = null;
    target.tv_defects_type_title = null;
    target.tv_defects_type = null;
    target.tv_defects_content_title = null;
    target.tv_defects_content = null;

    // Removing the listeners stops these views from keeping references to the anonymous listeners,
    // which hold the activity.
    llDefectsWorkOrderView.setOnClickListener(null);
    llDefectsWorkOrderView = null;
    ibtToolbarLeftView.setOnClickListener(null);
    ibtToolbarLeftView = null;
    ibtRightView.setOnClickListener(null);
    ibtRightView = null;

    // Runs last, after this class has released its own views, so the base binding can clear what
    // it bound.
    super.unbind();
  }
}
