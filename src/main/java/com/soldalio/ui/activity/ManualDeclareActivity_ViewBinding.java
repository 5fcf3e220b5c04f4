/*
 * Binds the views of ManualDeclareActivity's layout to that activity's fields and routes seven
 * clickable views to its single onViewClick handler. The two-argument constructor looks up each
 * required view by resource id and writes it into the target, first through the superclass
 * constructor and then for this screen's own fields. The views that get click listeners are also
 * kept in this class's own fields, so that unbind can detach those listeners later. unbind
 * reverses the whole process once: it clears the target's fields and the listeners, then hands
 * over to the superclass, and a second call throws.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.SelectDialogInPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

public class ManualDeclareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, which nulls it first; a null value here means the bindings were already
   * cleared.
   */
  private ManualDeclareActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the other View fields below serve the
   * same purpose for their own clickable views.
   */
  private View regularDateRelativeLayoutView;

  private View operatingRelativeLayoutView;

  private View timeTypeDescView;

  private View currTimeSelectView;

  private View timeTriangleView;

  private View topSelectLayoutView;

  private View toolbarLeftView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found by id; the window must already hold the inflated layout when this runs.
   */
  public ManualDeclareActivity_ViewBinding(ManualDeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass constructor runs first and binds whatever the base activity declares, before
   * the fields of this screen are filled in.
   */
  public ManualDeclareActivity_ViewBinding(final ManualDeclareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at once, with the quoted description in its message, if the id is
    // absent or the view is not of the given class, so a layout change surfaces here rather than
    // as a later null field.
    target.selectDialog_runRule = Utils.findRequiredViewAsType(source, R.id.select_dialog_state, "field 'selectDialog_runRule'", SelectDialogInPage.class);
    target.selectDialog_runBody = Utils.findRequiredViewAsType(source, R.id.select_dialog_time_type, "field 'selectDialog_runBody'", SelectDialogInPage.class);
    target.layoutSecondSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_second_select, "field 'layoutSecondSelectSwitch'", ViewGroup.class);
    target.layoutFirstSelectSwitch = Utils.findRequiredViewAsType(source, R.id.layout_first_select, "field 'layoutFirstSelectSwitch'", ViewGroup.class);
    target.tvCurrSelectState2 = Utils.findRequiredViewAsType(source, R.id.tv_curr_time_select2, "field 'tvCurrSelectState2'", TextView.class);
    target.tvCurrTimeType = Utils.findRequiredViewAsType(source, R.id.tv_curr_datatype_select, "field 'tvCurrTimeType'", TextView.class);
    target.ivStateTriangle2 = Utils.findRequiredViewAsType(source, R.id.iv_time_triangle2, "field 'ivStateTriangle2'", ImageView.class);
    target.ivAlarmTriangle = Utils.findRequiredViewAsType(source, R.id.iv_datatype_triangle, "field 'ivAlarmTriangle'", ImageView.class);
    target.layout_param_select = Utils.findRequiredViewAsType(source, R.id.layout_param_select, "field 'layout_param_select'", ConstraintLayout.class);
    // Only the plain View type is requested here, so any view class under this id is accepted.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line4, "field 'divideLine'");
    target.tvTitleFirst = Utils.findRequiredViewAsType(source, R.id.tvTitleFirst, "field 'tvTitleFirst'", TextView.class);
    target.tvTitleSecond = Utils.findRequiredViewAsType(source, R.id.tvTitleSecond, "field 'tvTitleSecond'", TextView.class);
    target.manual_fillType_layout = Utils.findRequiredViewAsType(source, R.id.manual_fillType_layout, "field 'manual_fillType_layout'", LinearLayout.class);
    // For clickable fields the view is found once and then cast, so one lookup supplies both the
    // typed field and the listener target; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_regularDate_relativeLayout, "field 'tv_regularDate_relativeLayout' and method 'onViewClick'");
    target.tv_regularDate_relativeLayout = Utils.castView(view, R.id.tv_regularDate_relativeLayout, "field 'tv_regularDate_relativeLayout'", RelativeLayout.class);
    regularDateRelativeLayoutView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so onViewClick is
    // not run twice for one burst; the handler tells the sources apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_regularDate = Utils.findRequiredViewAsType(source, R.id.tv_regularDate, "field 'tv_regularDate'", TextView.class);
    target.tv_operating_selectLine = Utils.findRequiredViewAsType(source, R.id.tv_operating_selectLine, "field 'tv_operating_selectLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_operating_relativeLayout, "field 'tv_operating_relativeLayout' and method 'onViewClick'");
    target.tv_operating_relativeLayout = Utils.castView(view, R.id.tv_operating_relativeLayout, "field 'tv_operating_relativeLayout'", RelativeLayout.class);
    operatingRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_operating = Utils.findRequiredViewAsType(source, R.id.tv_operating, "field 'tv_operating'", TextView.class);
    target.tv_regularDate_selectLine = Utils.findRequiredViewAsType(source, R.id.tv_regularDate_selectLine, "field 'tv_regularDate_selectLine'", LinearLayout.class);
    target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_type_desc, "field 'tv_time_type_desc' and method 'onViewClick'");
    target.tv_time_type_desc = Utils.castView(view, R.id.tv_time_type_desc, "field 'tv_time_type_desc'", TextView.class);
    timeTypeDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The field name differs from the id in this and the next few bindings, so search by the id
    // when tracing a view back to the layout.
    view = Utils.findRequiredView(source, R.id.tv_curr_time_select, "field 'tvCurrTimeSelect' and method 'onViewClick'");
    target.tvCurrTimeSelect = Utils.castView(view, R.id.tv_curr_time_select, "field 'tvCurrTimeSelect'", TextView.class);
    currTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_triangle, "field 'ivTimeTriangle' and method 'onViewClick'");
    target.ivTimeTriangle = Utils.castView(view, R.id.iv_time_triangle, "field 'ivTimeTriangle'", ImageView.class);
    timeTriangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Clicks on the whole top selection container reach the same handler as those on its text and
    // triangle children, which have their own listeners above.
    view = Utils.findRequiredView(source, R.id.layout_top_select_content, "field 'topSelectLayout' and method 'onViewClick'");
    target.topSelectLayout = Utils.castView(view, R.id.layout_top_select_content, "field 'topSelectLayout'", ConstraintLayout.class);
    topSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.recyclerTypeList = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'recyclerTypeList'", RecyclerView.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.flowLayoutDataItem = Utils.findRequiredViewAsType(source, R.id.flowlayout_data_item, "field 'flowLayoutDataItem'", TagFlowLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata_in_page, "field 'tvNoData'", TextView.class);
    // The toolbar's left button is bound only for its click; no field on the activity receives it,
    // so this class's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a repeated
    // call is caught by the null check rather than touching views twice.
    ManualDeclareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, and any later use of
    // them in the activity fails with a NullPointerException instead of acting on a discarded
    // layout.
    target.selectDialog_runRule = null;
    target.selectDialog_runBody = null;
    target.layoutSecondSelectSwitch = null;
    target.layoutFirstSelectSwitch = null;
    target.tvCurrSelectState2 = null;
    target.tvCurrTimeType = null;
    target.ivStateTriangle2 = null;
    target.ivAlarmTriangle = null;
    target.layout_param_select = null;
    target.divideLine = null;
    target.tvTitleFirst = null;
    target.tvTitleSecond = null;
    target.manual_fillType_layout = null;
    target.tv_regularDate_relativeLayout = null;
    target.tv_regularDate = null;
    target.tv_operating_selectLine = null;
    target.tv_operating_relativeLayout = null;
    target.tv_operating = null;
    target.tv_regularDate_selectLine = null;
    target.tv_add_item = null;
    target.tv_end_time_desc = null;
    target.tv_start_time_desc = null;
    target.tv_time_type_desc = null;
    target.tvCurrTimeSelect = null;
    target.ivTimeTriangle = null;
    target.topSelectLayout = null;
    target.recyclerTypeList = null;
    target.layoutEndTime = null;
    target.layoutStartTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.flowLayoutDataItem = null;
    target.layoutRefresh = null;
    target.recycler = null;
    target.tvNoData = null;

    // Each listener holds the activity through its inner class, so it is removed from the view
    // before the stored reference is dropped; all seven clickable views are handled the same way.
    regularDateRelativeLayoutView.setOnClickListener(null);
    regularDateRelativeLayoutView = null;
    operatingRelativeLayoutView.setOnClickListener(null);
    operatingRelativeLayoutView = null;
    timeTypeDescView.setOnClickListener(null);
    timeTypeDescView = null;
    currTimeSelectView.setOnClickListener(null);
    currTimeSelectView = null;
    timeTriangleView.setOnClickListener(null);
    timeTriangleView = null;
    topSelectLayoutView.setOnClickListener(null);
    topSelectLayoutView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    // The superclass unbind runs last, after this screen's own fields are cleared, mirroring the
    // constructor, where the superclass bound first.
    super.unbind();
  }
}
