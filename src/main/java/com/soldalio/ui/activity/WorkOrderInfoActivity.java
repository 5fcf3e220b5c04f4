/*
 * Shows one work order, lets the user fill in and submit its result while it is executing, and
 * reloads it after each change. initView wires the labels and listeners, and initData starts an
 * automatic pull-to-refresh whose listener asks the presenter for the order. The reply lands in
 * setFinalResponse, which rebuilds every section from the new data. While the order is editable,
 * the user's own picks live in fields (workResult, the record text, imagePathList, auditorMap)
 * that survive those reloads. submit packs them into one request for the presenter, and the
 * presenter's callbacks come back through the IWorkTextView and IDefectRegister methods below.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.common.MyMapData;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.model.patrol.DefectAuditRequestItem;
import com.soldalio.model.patrol.DeviceDefectRequest;
import com.soldalio.model.patrol.PatrolInfoResponse;
import com.soldalio.model.patrol.WorkTextFinalUploadRequest;
import com.soldalio.model.patrol.WorkTextInfoResponse;
import com.soldalio.presenter.patrol.WorkTextInfoPresenter;
import com.soldalio.ui.dialog.DefectRegisterDialog;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.adapter.AuditorTagAdapter;
import com.soldalio.ui.adapter.PictureTagAdapter;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.patrol.IDefectRegister;
import com.soldalio.ui.viewinterface.patrol.IWorkTextView;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One work order (extras "patrolPlanId" = work order id, "patrolName"): its tasks and tickets
 * (-> PlanDetailActivity / TaskDetailActivity), devices (tap to register a defect), defects,
 * result, record, photos, location and defect audit. Editable only while executing ("03").
 */
public class WorkOrderInfoActivity extends BaseActivity<IWorkTextView, WorkTextInfoPresenter> implements IWorkTextView, IDefectRegister {
    /**
     * Label views whose text is set in initView to the Chinese or English string, as
     * Utils.getStrByLanguage picks.
     */
    TextView tv_record_desc, tv_pic_upload_desc, tv_result_desc, tv_location_desc, tv_result_title, tv_work_ticket_title,
            tvTitle_audit_person, tvTitle_start_defect_audit, tv_defect_title, tv_device_list_title, tv_work_task_desc,
            tv_start_time_desc, tv_end_time_desc, tv_plan_title, tv_org_name_desc;
    RecyclerView recyclerWorkTask, recyclerDevice, recyclerDefect, recyclerWorkTicket;
    TextView tvOrgName, tvStartTime, tvEndTime, tvDeviceNoData, tvDefectNoData, tvTaskListNoData, tvTicketNoData, tvAuditState, tvLocation;
    EditText etPatrolRecord;
    Group groupAbnormal;
    TagFlowLayout flowLayoutImageList, flowLayoutWorkResult, flowLayoutAuditPerson;
    Button btUpLoad;
    SmartRefreshLayout layoutRefresh;
    NestedScrollView scrollview;
    View layoutAuditPerson, layoutAuditSwitch;
    Switch switchDefectAudit;
    ImageView ivLocationRefresh;

    /**
     * Request codes passed to the auditor and picture pickers, so that onActivityResult can tell
     * the two results apart.
     */
    static final int REQUEST_AUDITOR = 201;
    static final int REQUEST_PICTURE = 202;

    /**
     * Work order id read from the "patrolPlanId" extra; used for every query, new defect and
     * submit.
     */
    String workId;
    /**
     * Last successfully loaded order; null until the first load, and submit does nothing while it
     * is null.
     */
    WorkTextInfoResponse.Data mData;
    /**
     * True only while the loaded order's status is "03"; it gates every edit control, the submit
     * button and defect add/delete.
     */
    boolean editable;
    /**
     * Dictionary code of the chosen work result. While editable it is kept across reloads once
     * set; otherwise each load overwrites it with the server value.
     */
    String workResult;
    /**
     * Dictionary lists filled by setTypeResponse; they may still be null when the user first opens
     * a dialog or the page draws.
     */
    List<DicTypeResponse.DicType> natureTypeList, classifyTypeList, resultTypeList;
    /**
     * Local paths of pictures picked on this page; shown while editable and copied into the submit
     * request.
     */
    final List<String> imagePathList = new ArrayList<>();
    /**
     * Chosen auditors in pick order; the keys are joined as the audit user ids on submit.
     */
    LinkedHashMap<String, Auditor> auditorMap = new LinkedHashMap<>();
    /**
     * Kept so that setAddDefectDataResponse can close the dialog once the server accepts the
     * defect.
     */
    DefectRegisterDialog defectRegisterDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_work_order_info;
    }

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("patrolName");
    }

    @Override
    protected WorkTextInfoPresenter createPresenter() {
        return new WorkTextInfoPresenter();
    }

    @Override
    protected void initView() {
        workId = getIntent().getStringExtra("patrolPlanId");
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        tv_plan_title.setText(Utils.getStrByLanguage(R.string.work_order_info, R.string.work_order_info_en));
        tv_org_name_desc.setText(Utils.getStrByLanguage(R.string.energy_unit, R.string.energy_unit_en));
        tv_start_time_desc.setText(Utils.getStrByLanguage(R.string.patrol_start_time, R.string.patrol_start_time_en));
        tv_end_time_desc.setText(Utils.getStrByLanguage(R.string.patrol_end_time, R.string.patrol_end_time_en));
        tv_work_task_desc.setText(Utils.getStrByLanguage(R.string.work_task, R.string.work_task_en));
        tv_work_ticket_title.setText(Utils.getStrByLanguage(R.string.work_ticket, R.string.work_ticket_en));
        tv_device_list_title.setText(Utils.getStrByLanguage(R.string.patrol_device_list, R.string.patrol_device_list_en));
        tv_defect_title.setText(Utils.getStrByLanguage(R.string.defects_info, R.string.defects_info_en));
        tv_result_title.setText(Utils.getStrByLanguage(R.string.work_result, R.string.work_result_en));
        tv_result_desc.setText(Utils.getStrByLanguage(R.string.work_result, R.string.work_result_en));
        tv_record_desc.setText(Utils.getStrByLanguage(R.string.work_record, R.string.work_record_en));
        tv_pic_upload_desc.setText(Utils.getStrByLanguage(R.string.pic_upload, R.string.pic_upload_en));
        tv_location_desc.setText(Utils.getStrByLanguage(R.string.current_location, R.string.current_location_en));
        tvTitle_start_defect_audit.setText(Utils.getStrByLanguage(R.string.start_defect_audit, R.string.start_defect_audit_en));
        tvTitle_audit_person.setText(Utils.getStrByLanguage(R.string.add_audit_person, R.string.add_audit_person_en));
        String noData = Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en);
        tvDeviceNoData.setText(noData);
        tvDefectNoData.setText(noData);
        tvTaskListNoData.setText(noData);
        tvTicketNoData.setText(noData);
        btUpLoad.setText(Utils.getStrByLanguage(R.string.submit, R.string.submit_en));
        layoutRefresh.setEnableLoadMore(false);
        // Pull-to-refresh reloads the whole order, and the reply arrives in setFinalResponse.
        layoutRefresh.setOnRefreshListener(refreshLayout -> mPresenter.queryWorkTextInfoById(workId));
        switchDefectAudit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a touch by the user counts; setChecked calls from showAuditPerson also fire
            // this listener and must not start a login or loop back.
            if (!buttonView.isPressed()) return;
            // Switching on first asks the presenter to log in to the audit flow; the audit list
            // appears only if canStartDefectAuditor(true) follows, and a failure comes back in
            // showFlowableFailedDialog.
            if (isChecked) mPresenter.flowableLogin();
            else showAuditPerson(false);
        });
    }

    @Override
    protected void initData() {
        // Not animation-only, so the refresh listener runs and the first query goes out.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    public void setFinalResponse(WorkTextInfoResponse.Data data, boolean flag) {
        // The refresh is closed as failed when either the call failed or no data came back.
        Utils.finishRefreshLoadMoreState(layoutRefresh, flag && data != null);
        if (!flag || data == null) {
            showNoDataTip(true);
            return;
        }
        showNoDataTip(false);
        mData = data;
        editable = "03".equals(data.getStatus());
        // A result the user already tapped is not replaced by the server value on reload while
        // editable; in read-only mode the server value always wins.
        if (!editable || workResult == null) workResult = data.getWorkResult();
        tvOrgName.setText(Utils.getStr(data.getOrgName()));
        tvStartTime.setText(Utils.getStr(data.getStartDate()));
        tvEndTime.setText(Utils.getStr(data.getEndDate()));
        boolean abnormal = data.getDefectList() != null && data.getDefectList().size() > 0;
        groupAbnormal.setVisibility(abnormal ? View.VISIBLE : View.GONE);
        // Defect audit is offered only when the order has defects and can still be edited.
        layoutAuditSwitch.setVisibility(abnormal && editable ? View.VISIBLE : View.GONE);
        // Keeps the auditor list visible across reloads only if the switch is on and both
        // conditions still hold; otherwise showAuditPerson also unchecks the switch.
        showAuditPerson(switchDefectAudit.isChecked() && abnormal && editable);
        etPatrolRecord.setEnabled(editable);
        // Same rule as workResult: text the user typed is kept while editable, and it is replaced
        // only when the box is empty or the page is read-only.
        if (!editable || etPatrolRecord.length() == 0) etPatrolRecord.setText(Utils.getStr(data.getWorkRecord(), ""));
        btUpLoad.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivLocationRefresh.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Location is fetched once, when the field is still blank; later fetches come from the
        // refresh icon.
        if (editable && TextUtils.isEmpty(tvLocation.getText())) mPresenter.requestLocation();
        // Tasks and tickets share one adapter and differ only in the activity they open.
        setTaskAdapter(recyclerWorkTask, tvTaskListNoData, data.getTaskList(), PlanDetailActivity.class);
        setTaskAdapter(recyclerWorkTicket, tvTicketNoData, data.getTicketList(), TaskDetailActivity.class);
        setDeviceAdapter(data.getDeviceList());
        setDefectAdapter(data.getDefectList());
        // While editable, the local picks are shown and can be extended; afterwards, the picture
        // paths saved on the server are shown.
        setImageAdapter(editable ? imagePathList : data.getImgPath());
        setResultAdapter();
    }

    private void setTaskAdapter(RecyclerView recycler, TextView tvNoData, List<WorkTextInfoResponse.Task> list, Class<?> target) {
        tvNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        BaseQuickAdapter<WorkTextInfoResponse.Task, BaseViewHolder> adapter = new BaseQuickAdapter<WorkTextInfoResponse.Task, BaseViewHolder>(R.layout.item_plan_detail, list) {
            @Override
            protected void convert(BaseViewHolder helper, WorkTextInfoResponse.Task item) {
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_content, ">");
            }
        };
        // The list captured here is the one given to the adapter, so a position maps straight to
        // its task.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!Utils.oneClickCheck()) return;
            Intent intent = new Intent(this, target);
            intent.putExtra("mType", list.get(position).getPlanType());
            intent.putExtra("planId", list.get(position).getId());
            intent.putExtra("title", list.get(position).getName());
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(App.context));
        recycler.setAdapter(adapter);
    }

    private void setDeviceAdapter(List<PatrolInfoResponse.Device> list) {
        tvDeviceNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        BaseQuickAdapter<PatrolInfoResponse.Device, BaseViewHolder> adapter = new BaseQuickAdapter<PatrolInfoResponse.Device, BaseViewHolder>(R.layout.item_plan_detail, list) {
            @Override
            protected void convert(BaseViewHolder helper, PatrolInfoResponse.Device item) {
                helper.setText(R.id.tv_title, item.getDeviceName());
                helper.setText(R.id.tv_content, editable ? Utils.getStrByLanguage(R.string.defect_register, R.string.defect_register_en) : "");
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Devices are tappable only while editable; in read-only mode the row also shows no
            // register text.
            if (!editable || !Utils.oneClickCheck()) return;
            PatrolInfoResponse.Device device = list.get(position);
            DeviceDefectRequest request = new DeviceDefectRequest();
            // The source code is fixed to "02" for defects registered from a device on this page.
            request.setFindSource("02");
            request.setPlanId(workId);
            request.setOrgId(device.getOrgId());
            request.setOrgName(device.getOrgName());
            request.setDeviceId(device.getId());
            request.setDeviceName(device.getDeviceName());
            // A fresh dialog each tap, prefilled with the device's org and id and offering its
            // parts; the finished request is forwarded by addDefectData.
            defectRegisterDialog = new DefectRegisterDialog(this);
            defectRegisterDialog.setRequestData(request);
            defectRegisterDialog.setPartNameSelectEnable(true);
            defectRegisterDialog.setData(device.getPartList(), natureTypeList, classifyTypeList);
            defectRegisterDialog.show();
        });
        recyclerDevice.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerDevice.setAdapter(adapter);
    }

    private void setDefectAdapter(List<PatrolInfoResponse.Defect> list) {
        tvDefectNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        BaseQuickAdapter<PatrolInfoResponse.Defect, BaseViewHolder> adapter = new BaseQuickAdapter<PatrolInfoResponse.Defect, BaseViewHolder>(R.layout.item_info_defect, list) {
            @Override
            protected void convert(BaseViewHolder helper, PatrolInfoResponse.Defect item) {
                helper.setText(R.id.tv_title, item.getDeviceName() + " " + Utils.getStr(item.getDefectNatureName(), ""));
                helper.setText(R.id.tv_content, item.getDefectContent());
                helper.setText(R.id.bt_delete, Utils.getStrByLanguage(R.string.delete, R.string.delete_en));
                // The delete button is shown only while editable; the child click below is the
                // only way to delete.
                helper.setGone(R.id.bt_delete, editable);
                helper.addOnClickListener(R.id.bt_delete);
            }
        };
        // Asks for confirmation first; the delete goes through the presenter, and
        // setDeleteDefectResponse reloads the page on success.
        adapter.setOnItemChildClickListener((a, view, position) -> new NormalEnsureCancelDialog(this,
                Utils.getStrByLanguage(R.string.tips_delete_defect, R.string.tips_delete_defect_en), new NormalEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onEnsure() {
                mPresenter.deleteDefectById(position, list.get(position).getId());
            }

            @Override
            public void onCancel() {
            }
        }).show());
        recyclerDefect.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerDefect.setAdapter(adapter);
    }

    /**
     * The final states offered by the dictionary; the one picked is sent as workResult.
     */
    private void setResultAdapter() {
        // Before the dictionary arrives the layout gets an empty list, and setTypeResponse draws
        // it again later.
        List<DicTypeResponse.DicType> list = resultTypeList == null ? new ArrayList<>() : resultTypeList;
        flowLayoutWorkResult.setAdapter(new TagAdapter<DicTypeResponse.DicType>(list) {
            @Override
            public View getView(FlowLayout parent, int position, DicTypeResponse.DicType type) {
                TextView tv = (TextView) LayoutInflater.from(App.context).inflate(R.layout.item_search_history, flowLayoutWorkResult, false);
                tv.setText(type.getDictName());
                // A null workResult matches no code, so no tag is highlighted until one is picked
                // or loaded.
                boolean selected = type.getDictCode().equals(workResult);
                tv.setBackgroundResource(selected ? R.drawable.shape_item_text_blue_bg : R.drawable.shape_item_text_gray_bg);
                tv.setTextColor(Utils.getColor(selected ? R.color.colorWhite : R.color.colorTextFirst));
                return tv;
            }
        });
        // Returning false in read-only mode leaves the tap unhandled and the choice unchanged.
        flowLayoutWorkResult.setOnTagClickListener((view, position, parent) -> {
            if (!editable) return false;
            workResult = list.get(position).getDictCode();
            // Rebuilding the adapter repaints every tag, so only the new choice is blue.
            setResultAdapter();
            return true;
        });
    }

    private void setImageAdapter(List<String> list) {
        // Gets both the list to show and the local list, and the picker's result comes back in
        // onActivityResult under REQUEST_PICTURE.
        PictureTagAdapter.show(this, flowLayoutImageList, list, editable, imagePathList, REQUEST_PICTURE);
    }

    private void showAuditPerson(boolean show) {
        // Hiding the list also turns the switch off, so submit does not send an audit the user can
        // no longer see; the isPressed guard stops this from reacting.
        if (!show && switchDefectAudit.isChecked()) switchDefectAudit.setChecked(false);
        layoutAuditPerson.setVisibility(show ? View.VISIBLE : View.GONE);
        tvAuditState.setText(show ? Utils.getStrByLanguage(R.string.audit_on, R.string.audit_on_en)
                : Utils.getStrByLanguage(R.string.audit_off, R.string.audit_off_en));
        if (!show) return;
        // Draws the chosen auditors, and any new selection comes back in onActivityResult under
        // REQUEST_AUDITOR.
        AuditorTagAdapter.show(this, flowLayoutAuditPerson, auditorMap, REQUEST_AUDITOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_AUDITOR) {
            MyMapData myMapData = (MyMapData) data.getSerializableExtra("selectedMap");
            // The returned map replaces the old selection entirely; a missing map clears it.
            auditorMap = myMapData == null || myMapData.getMap() == null ? new LinkedHashMap<>() : (LinkedHashMap<String, Auditor>) myMapData.getMap();
            showAuditPerson(true);
        } else if (requestCode == REQUEST_PICTURE && data.getData() != null) {
            // A path that cannot be resolved is dropped, but the pictures are redrawn either way.
            String path = Utils.getImagePathOnKitKat(data.getData());
            if (path != null) imagePathList.add(path);
            setImageAdapter(imagePathList);
        }
    }

    public void onViewClick(View view) {
        // Repeated quick taps are ignored by Utils.oneClickCheck.
        if (!Utils.oneClickCheck()) return;
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.iv_refresh:
                mPresenter.requestLocation();
                break;
            case R.id.bt_upload:
                submit();
                break;
        }
    }

    private void submit() {
        if (mData == null) return;
        // A work result is required; the record text and pictures may be empty.
        if (TextUtils.isEmpty(workResult)) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_please_select_work_result, R.string.tips_please_select_work_result_en));
            return;
        }
        // The picture list is copied, so later picks on this page do not change a request already
        // handed off.
        WorkTextFinalUploadRequest request = new WorkTextFinalUploadRequest(null, workId, workResult, new ArrayList<>(imagePathList));
        // The version from the last load goes with the submit; a stale page sends the old one.
        request.setVersion(mData.getVersion());
        request.setWorkRecord(etPatrolRecord.getText().toString().trim());
        List<PatrolInfoResponse.Defect> defects = mData.getDefectList();
        // Audit data is added only when the switch is on and the loaded order has defects; with
        // the switch off, nothing about auditors is sent.
        if (switchDefectAudit.isChecked() && defects != null && defects.size() > 0) {
            if (auditorMap.isEmpty()) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_please_add_auditor, R.string.tips_please_add_auditor_en));
                return;
            }
            // Every defect gets the same auditors. With auditor keys "a" and "b" and defects d1
            // and d2, the request carries "a,b" on each item, defectIds "d1,d2", and deviceTypes
            // with "" for a defect that has no type.
            String auditUserIds = TextUtils.join(",", auditorMap.keySet());
            List<String> ids = new ArrayList<>(), types = new ArrayList<>();
            List<DefectAuditRequestItem> items = new ArrayList<>();
            for (PatrolInfoResponse.Defect defect : defects) {
                ids.add(defect.getId());
                types.add(Utils.getStr(defect.getDeviceType(), ""));
                items.add(new DefectAuditRequestItem(defect.getId(), defect.getOrgId(), defect.getDefectContent(), auditUserIds));
            }
            request.setDefectIds(TextUtils.join(",", ids));
            request.setDeviceTypes(TextUtils.join(",", types));
            request.setDefectAuditRequest(items);
        }
        // The presenter takes the request from here, and the outcome arrives in
        // setFinalSubmitResponse.
        mPresenter.uploadPicAndFinalSubmit(request);
    }

    @Override
    public void addDefectData(DeviceDefectRequest item) {
        // Entry the defect dialog uses to hand over a filled-in request; the reply comes back in
        // setAddDefectDataResponse.
        mPresenter.addPatrolDefect(item);
    }

    @Override
    public void setTypeResponse(List<DicTypeResponse.DicType> nature, List<DicTypeResponse.DicType> class_, List<DicTypeResponse.DicType> label) {
        natureTypeList = nature;
        classifyTypeList = class_;
        resultTypeList = label;
        // Only the result tags are drawn now; the nature and classify lists wait until the defect
        // dialog is opened.
        setResultAdapter();
    }

    @Override
    public void setLocationResponse(String data) {
        tvLocation.setText(data);
    }

    @Override
    public void setAddDefectDataResponse(boolean flag) {
        // On failure the dialog stays open, so the user can retry without refilling it.
        if (!flag) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
            return;
        }
        if (defectRegisterDialog != null) defectRegisterDialog.dismiss();
        // The reload brings the new defect into the list and can make the abnormal and audit
        // sections appear.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    public void setFinalSubmitResponse(boolean flag) {
        if (flag) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_submit_success, R.string.tips_submit_success_en));
            // The page closes only after a successful submit; on failure the user stays on the
            // page with the inputs intact.
            finish();
        } else {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
        }
    }

    @Override
    public void setDeleteDefectResponse(int position, boolean flag) {
        // A successful delete reloads the whole order; on failure nothing on screen changes.
        if (flag) layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    public void canStartDefectAuditor(boolean isStart) {
        showAuditPerson(isStart);
    }

    @Override
    public void showFlowableFailedDialog(String msg) {
        // The switch is turned back off before the message is shown; the dialog has no listener,
        // so closing it does nothing more.
        showAuditPerson(false);
        new NormalEnsureCancelDialog(this, msg, null).show();
    }
}
