/*
 * Looks up the dialog's four view fields in a source view and routes clicks on the cancel and
 * confirm buttons to onViewClick. Each findRequired call throws if its id is missing from the
 * layout, and the quoted text names the field or method in the error. Both buttons use
 * ButterKnife's DebouncingOnClickListener, which ignores a second click delivered before it
 * re-enables clicks. unbind releases nothing, so the dialog keeps its view references and the
 * buttons keep their listeners.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AnalysisOperateBodyDataSelectDialog_ViewBinding implements Unbinder {
  @UiThread
  public AnalysisOperateBodyDataSelectDialog_ViewBinding(final AnalysisOperateBodyDataSelectDialog target,
      View source) {
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_flow_layout, "field 'layoutFlowLayout'", NestedScrollView.class);
    View view;
    // The same onViewClick handles both buttons; it tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_alert_cancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alert_sure, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Nothing is cleared here: the four view fields and both click listeners stay in place after
   * unbind.
   */
  @Override
  @UiThread
  public void unbind() {
  }
}
