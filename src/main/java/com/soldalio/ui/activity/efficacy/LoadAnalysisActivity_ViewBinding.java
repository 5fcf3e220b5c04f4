/*
 * Connects two views of a load-analysis layout to the activity's onViewClick handler by way of
 * ButterKnife. Both listeners are debounced, and unbind removes them and drops the references. A
 * second unbind throws, because target is cleared the first time.
 */
package com.soldalio.ui.activity.efficacy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.activity.base.BaseDateSelectActivity_ViewBinding;

/**
 * @description 负荷分析
 */

public class LoadAnalysisActivity_ViewBinding extends BaseDateSelectActivity_ViewBinding {
  private LoadAnalysisActivity target;

  private View layoutTimeTypeView;
  private View layoutSwitchDataItemView;

  public LoadAnalysisActivity_ViewBinding(LoadAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadAnalysisActivity_ViewBinding(LoadAnalysisActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming the listed method if the layout lacks this view,
    // so both ids must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.layout_time_type, "method 'onViewClick'");
    layoutTimeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_switch_data_item, "method 'onViewClick'");
    layoutSwitchDataItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so clearing bindings twice is reported rather than
    // silently ignored.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutTimeTypeView.setOnClickListener(null);
    layoutTimeTypeView = null;
    layoutSwitchDataItemView.setOnClickListener(null);
    layoutSwitchDataItemView = null;

    // The parent bindings are released after this class's own listeners are removed.
    super.unbind();
  }
}
