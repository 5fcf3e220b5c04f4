/*
 * Connects the activity's layout views to its fields and sends clicks from three views to one
 * handler, then undoes all of it on unbind. The constructor first lets the base binding do its own
 * work. It then looks up each view by id under a source view, checks its type and assigns it to a
 * field on the target. The upload button, the location refresh icon and the toolbar's left button
 * each get a listener and are also kept in private fields, so that unbind can detach them. unbind
 * must follow construction exactly once, and a second call throws.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

/**
 * The binding counts as active while target is non-null, and unbind uses a null target as its sign
 * that it has already run.
 */
public class WorkOrderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind, before the target's view fields are
   * nulled.
   */
  private WorkOrderInfoActivity target;

  /**
   * These three fields exist only so unbind can reach the clickable views and remove their
   * listeners, including the toolbar button, which has no field on the target.
   */
  private View btUploadView;
  private View ivRefreshView;
  private View toolbarLeftView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole window. The
   * activity's content must already be set, or a required view will not be found and the lookup
   * fails.
   */
  public WorkOrderInfoActivity_ViewBinding(WorkOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkOrderInfoActivity_ViewBinding(final WorkOrderInfoActivity target, View source) {
    // The base binding runs before any field below is assigned.
    super(target, source);

    this.target = target;

    // Reused for each of the three clickable views, which need both the raw view for a listener
    // and a typed field.
    View view;
    // Each findRequiredViewAsType fails if the id is absent or the view is not of the given class.
    // The quoted text only names the field in that failure message.
    target.tv_record_desc = Utils.findRequiredViewAsType(source, R.id.tv_record_desc, "field 'tv_record_desc'", TextView.class);
    target.tv_pic_upload_desc = Utils.findRequiredViewAsType(source, R.id.tv_pic_upload_desc, "field 'tv_pic_upload_desc'", TextView.class);
    target.tv_result_desc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tv_result_desc'", TextView.class);
    target.tv_location_desc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tv_location_desc'", TextView.class);
    target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    target.tv_work_ticket_title = Utils.findRequiredViewAsType(source, R.id.tv_work_ticket_title, "field 'tv_work_ticket_title'", TextView.class);
    target.tvTitle_audit_person = Utils.findRequiredViewAsType(source, R.id.tvTitle_audit_person, "field 'tvTitle_audit_person'", TextView.class);
    target.tvTitle_start_defect_audit = Utils.findRequiredViewAsType(source, R.id.tvTitle_start_defect_audit, "field 'tvTitle_start_defect_audit'", TextView.class);
    target.tv_defect_title = Utils.findRequiredViewAsType(source, R.id.tv_defect_title, "field 'tv_defect_title'", TextView.class);
    target.tv_device_list_title = Utils.findRequiredViewAsType(source, R.id.tv_device_list_title, "field 'tv_device_list_title'", TextView.class);
    target.tv_work_task_desc = Utils.findRequiredViewAsType(source, R.id.tv_work_task_desc, "field 'tv_work_task_desc'", TextView.class);
    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    target.tv_plan_title = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tv_plan_title'", TextView.class);
    target.tv_org_name_desc = Utils.findRequiredViewAsType(source, R.id.tv_org_name_desc, "field 'tv_org_name_desc'", TextView.class);
    target.recyclerWorkTask = Utils.findRequiredViewAsType(source, R.id.recycler_work_task, "field 'recyclerWorkTask'", RecyclerView.class);
    target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'recyclerDevice'", RecyclerView.class);
    target.recyclerDefect = Utils.findRequiredViewAsType(source, R.id.recycler_defect, "field 'recyclerDefect'", RecyclerView.class);
    target.recyclerWorkTicket = Utils.findRequiredViewAsType(source, R.id.recycler_work_ticket, "field 'recyclerWorkTicket'", RecyclerView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etPatrolRecord = Utils.findRequiredViewAsType(source, R.id.et_patrol_record, "field 'etPatrolRecord'", EditText.class);
    // A ConstraintLayout Group, whose visibility setting applies to all the views it references.
    target.groupAbnormal = Utils.findRequiredViewAsType(source, R.id.group_abnormal, "field 'groupAbnormal'", Group.class);
    target.tvDeviceNoData = Utils.findRequiredViewAsType(source, R.id.tv_device_nodata, "field 'tvDeviceNoData'", TextView.class);
    target.tvDefectNoData = Utils.findRequiredViewAsType(source, R.id.tv_defect_nodata, "field 'tvDefectNoData'", TextView.class);
    target.tvTaskListNoData = Utils.findRequiredViewAsType(source, R.id.tv_tasklist_nodata, "field 'tvTaskListNoData'", TextView.class);
    target.tvTicketNoData = Utils.findRequiredViewAsType(source, R.id.tv_ticket_nodata, "field 'tvTicketNoData'", TextView.class);
    target.flowLayoutImageList = Utils.findRequiredViewAsType(source, R.id.flowlayout_imagelist, "field 'flowLayoutImageList'", TagFlowLayout.class);
    target.flowLayoutWorkResult = Utils.findRequiredViewAsType(source, R.id.flowlayout_workresult, "field 'flowLayoutWorkResult'", TagFlowLayout.class);
    // Looks up the button as a plain View first so the same object can serve as the listener host;
    // castView then checks and types it for the field.
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpLoad' and method 'onViewClick'");
    target.btUpLoad = Utils.castView(view, R.id.bt_upload, "field 'btUpLoad'", Button.class);
    btUploadView = view;
    // All three listeners forward to the same onViewClick, so that method must tell the sources
    // apart by the clicked view. The debouncing listener drops a click that arrives while an
    // earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tv_aduit_state, "field 'tvAuditState'", TextView.class);
    target.flowLayoutAuditPerson = Utils.findRequiredViewAsType(source, R.id.flowlayout_audit_person, "field 'flowLayoutAuditPerson'", TagFlowLayout.class);
    // Bound with findRequiredView and no cast, so this field and layoutAuditSwitch hold the view
    // as a plain View.
    target.layoutAuditPerson = Utils.findRequiredView(source, R.id.layout_audit_person, "field 'layoutAuditPerson'");
    target.layoutAuditSwitch = Utils.findRequiredView(source, R.id.layout_audit_switch, "field 'layoutAuditSwitch'");
    target.switchDefectAudit = Utils.findRequiredViewAsType(source, R.id.switch_defect_audit, "field 'switchDefectAudit'", Switch.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Same two-step lookup as the upload button: the icon keeps both a typed field and a stored
    // raw view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivLocationRefresh' and method 'onViewClick'");
    target.ivLocationRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivLocationRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The toolbar's left button gets only a listener. The failure message names just the method
    // because no target field receives it.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable for the nulling below after the field itself is
    // cleared.
    WorkOrderInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields again and call
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor assigned, so the activity no longer holds the
    // old view tree.
    target.tv_record_desc = null;
    target.tv_pic_upload_desc = null;
    target.tv_result_desc = null;
    target.tv_location_desc = null;
    target.tv_result_title = null;
    target.tv_work_ticket_title = null;
    target.tvTitle_audit_person = null;
    target.tvTitle_start_defect_audit = null;
    target.tv_defect_title = null;
    target.tv_device_list_title = null;
    target.tv_work_task_desc = null;
    target.tv_start_time_desc = null;
    target.tv_end_time_desc = null;
    target.tv_plan_title = null;
    target.tv_org_name_desc = null;
    target.recyclerWorkTask = null;
    target.recyclerDevice = null;
    target.recyclerDefect = null;
    target.recyclerWorkTicket = null;
    target.tvOrgName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etPatrolRecord = null;
    target.groupAbnormal = null;
    target.tvDeviceNoData = null;
    target.tvDefectNoData = null;
    target.tvTaskListNoData = null;
    target.tvTicketNoData = null;
    target.flowLayoutImageList = null;
    target.flowLayoutWorkResult = null;
    target.btUpLoad = null;
    target.layoutRefresh = null;
    target.scrollview = null;
    target.tvAuditState = null;
    target.flowLayoutAuditPerson = null;
    target.layoutAuditPerson = null;
    target.layoutAuditSwitch = null;
    target.switchDefectAudit = null;
    target.tvLocation = null;
    target.ivLocationRefresh = null;

    // Removing each listener breaks the view-to-listener-to-activity reference chain before the
    // stored views are dropped.
    btUploadView.setOnClickListener(null);
    btUploadView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
