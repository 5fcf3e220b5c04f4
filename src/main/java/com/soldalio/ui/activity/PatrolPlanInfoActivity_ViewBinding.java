/*
 * Connects a PatrolPlanInfoActivity to the views of its layout. The constructor looks up each
 * required view by resource id and stores it in a field of the activity. It also hooks five
 * clickable views to the activity's onViewClick through debouncing listeners. unbind reverses
 * this: it nulls every view field it set on the activity and detaches the listeners. The binding
 * must be built after the layout exists and unbound only once. The five click views are also kept
 * in this object because unbind needs them after the activity's fields are cleared, and the two
 * toolbar buttons have no activity field at all.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

public class PatrolPlanInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; it is set in the constructor and nulled by the first unbind, which is
   * how a second unbind is detected.
   */
  private PatrolPlanInfoActivity target;

  /**
   * Holds the upload button so unbind can still remove its listener; the four fields below play
   * the same role for their views.
   */
  private View uploadClickView;

  private View finishAllClickView;

  private View refreshClickView;

  private View toolbarLeftClickView;

  private View toolbarRightClickView;

  /**
   * Searches the window's decor view, so this only succeeds once the activity's content view is
   * set; before that, the first required lookup throws.
   */
  public PatrolPlanInfoActivity_ViewBinding(PatrolPlanInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. If a view is missing under it, the ButterKnife Utils
   * lookups throw IllegalStateException naming the field from the description string. Binding
   * stops there, so fields assigned earlier stay set.
   */
  public PatrolPlanInfoActivity_ViewBinding(final PatrolPlanInfoActivity target, View source) {
    // The base binding runs first, before any field of this class is looked up.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, so the listener is attached to
    // the same instance that was cast and stored.
    View view;
    // findRequiredViewAsType also checks the view's class. A layout element of a different type
    // fails here with IllegalStateException instead of a ClassCastException later in the activity.
    target.tv_record_desc = Utils.findRequiredViewAsType(source, R.id.tv_record_desc, "field 'tv_record_desc'", TextView.class);
    target.tv_pic_upload_desc = Utils.findRequiredViewAsType(source, R.id.tv_pic_upload_desc, "field 'tv_pic_upload_desc'", TextView.class);
    target.tv_result_desc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tv_result_desc'", TextView.class);
    target.tv_location_desc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tv_location_desc'", TextView.class);
    target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    target.tvTitle_audit_person = Utils.findRequiredViewAsType(source, R.id.tvTitle_audit_person, "field 'tvTitle_audit_person'", TextView.class);
    target.tvTitle_start_defect_audit = Utils.findRequiredViewAsType(source, R.id.tvTitle_start_defect_audit, "field 'tvTitle_start_defect_audit'", TextView.class);
    target.tv_defect_title = Utils.findRequiredViewAsType(source, R.id.tv_defect_title, "field 'tv_defect_title'", TextView.class);
    target.tv_device_list_title = Utils.findRequiredViewAsType(source, R.id.tv_device_list_title, "field 'tv_device_list_title'", TextView.class);
    target.tv_patrol_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_patrol_time_desc, "field 'tv_patrol_time_desc'", TextView.class);
    target.tv_device_name_desc = Utils.findRequiredViewAsType(source, R.id.tv_device_name_desc, "field 'tv_device_name_desc'", TextView.class);
    target.tv_patrol_current_status_title = Utils.findRequiredViewAsType(source, R.id.tv_patrol_current_status_title, "field 'tv_patrol_current_status_title'", TextView.class);
    target.mTvPatrolCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_patrol_current_status, "field 'mTvPatrolCurrentStatus'", TextView.class);
    target.tv_patrol_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_patrol_end_time_desc, "field 'tv_patrol_end_time_desc'", TextView.class);
    target.mTvPatrolEndTime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_end_time, "field 'mTvPatrolEndTime'", TextView.class);
    target.tv_plan_title = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tv_plan_title'", TextView.class);
    target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'recyclerDevice'", RecyclerView.class);
    target.recyclerDefect = Utils.findRequiredViewAsType(source, R.id.recycler_defect, "field 'recyclerDefect'", RecyclerView.class);
    target.tvPatrolPlace = Utils.findRequiredViewAsType(source, R.id.tv_patrol_place, "field 'tvPatrolPlace'", TextView.class);
    target.tvPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_patrol_time, "field 'tvPatrolTime'", TextView.class);
    target.tvPatrolResultState = Utils.findRequiredViewAsType(source, R.id.tv_patrol_result_state, "field 'tvPatrolResultState'", TextView.class);
    target.etPatrolRecord = Utils.findRequiredViewAsType(source, R.id.et_patrol_record, "field 'etPatrolRecord'", EditText.class);
    // A ConstraintLayout Group controls the visibility of the widgets it references, so one field
    // can show or hide the whole set at once.
    target.groupAbnormal = Utils.findRequiredViewAsType(source, R.id.group_abnormal, "field 'groupAbnormal'", Group.class);
    target.tvDeviceNoData = Utils.findRequiredViewAsType(source, R.id.tv_device_nodata, "field 'tvDeviceNoData'", TextView.class);
    target.tvDefectNoData = Utils.findRequiredViewAsType(source, R.id.tv_defect_nodata, "field 'tvDefectNoData'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_imagelist, "field 'flowLayout'", TagFlowLayout.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // one error message.
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpLoad' and method 'onViewClick'");
    target.btUpLoad = Utils.castView(view, R.id.bt_upload, "field 'btUpLoad'", Button.class);
    // Kept here because unbind nulls the activity's btUpLoad field before it removes this
    // listener.
    uploadClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it after the current one. A quick double tap therefore runs onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this same method with the clicked view, so onViewClick has to
        // tell the sources apart from p0.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finished_all, "field 'btFinishAll' and method 'onViewClick'");
    target.btFinishAll = Utils.castView(view, R.id.bt_finished_all, "field 'btFinishAll'", Button.class);
    finishAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.switchDefectAudit = Utils.findRequiredViewAsType(source, R.id.switch_defect_audit, "field 'switchDefectAudit'", Switch.class);
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tv_aduit_state, "field 'tvAuditState'", TextView.class);
    target.flowLayoutAuditPerson = Utils.findRequiredViewAsType(source, R.id.flowlayout_audit_person, "field 'flowLayoutAuditPerson'", TagFlowLayout.class);
    // Plain findRequiredView does no class check, so this field takes whatever View sits at this
    // id.
    target.layoutAuditPerson = Utils.findRequiredView(source, R.id.layout_audit_person, "field 'layoutAuditPerson'");
    target.layoutAuditSwitch = Utils.findRequiredView(source, R.id.layout_audit_switch, "field 'layoutAuditSwitch'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivLocationRefresh' and method 'onViewClick'");
    target.ivLocationRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivLocationRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The toolbar buttons only get listeners. With no field to fill, the description mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    toolbarLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
    toolbarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor has completed.
   */
  @Override
  public void unbind() {
    PatrolPlanInfoActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails fast here instead of
    // dereferencing click views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so the views can be
    // collected even if the activity object lives longer.
    target.tv_record_desc = null;
    target.tv_pic_upload_desc = null;
    target.tv_result_desc = null;
    target.tv_location_desc = null;
    target.tv_result_title = null;
    target.tvTitle_audit_person = null;
    target.tvTitle_start_defect_audit = null;
    target.tv_defect_title = null;
    target.tv_device_list_title = null;
    target.tv_patrol_time_desc = null;
    target.tv_device_name_desc = null;
    target.tv_patrol_current_status_title = null;
    target.mTvPatrolCurrentStatus = null;
    target.tv_patrol_end_time_desc = null;
    target.mTvPatrolEndTime = null;
    target.tv_plan_title = null;
    target.recyclerDevice = null;
    target.recyclerDefect = null;
    target.tvPatrolPlace = null;
    target.tvPatrolTime = null;
    target.tvPatrolResultState = null;
    target.etPatrolRecord = null;
    target.groupAbnormal = null;
    target.tvDeviceNoData = null;
    target.tvDefectNoData = null;
    target.flowLayout = null;
    target.btUpLoad = null;
    target.btFinishAll = null;
    target.layoutRefresh = null;
    target.switchDefectAudit = null;
    target.tvAuditState = null;
    target.flowLayoutAuditPerson = null;
    target.layoutAuditPerson = null;
    target.layoutAuditSwitch = null;
    target.tvLocation = null;
    target.ivLocationRefresh = null;

    // Each anonymous listener captures target, so leaving a listener in place would keep the
    // activity reachable from its view.
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
    finishAllClickView.setOnClickListener(null);
    finishAllClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    toolbarLeftClickView.setOnClickListener(null);
    toolbarLeftClickView = null;
    toolbarRightClickView.setOnClickListener(null);
    toolbarRightClickView = null;

    // The base class unbinds last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
