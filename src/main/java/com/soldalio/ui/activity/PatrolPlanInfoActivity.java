/*
 * Shows one patrol plan that the presenter loads, and lets the user record a result while the plan
 * can still be edited. Every load arrives in setFinalResponse, which rebuilds the whole screen: it
 * derives editable from the plan status and abnormal from a non-empty defect list, then shows or
 * hides the parts that depend on them. The auditor and photo pickers return through
 * onActivityResult into auditorMap and imagePathList. Those two survive reloads and feed submit,
 * which builds a PatrolResultRegisterRequest for the presenter. The presenter's callbacks then
 * refresh the screen, finish it or show a message.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.common.MyMapData;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.model.patrol.DefectAuditRequestItem;
import com.soldalio.model.patrol.PatrolInfoResponse;
import com.soldalio.model.patrol.PatrolResultRegisterRequest;
import com.soldalio.presenter.patrol.PatrolPlanInfoPresenter;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.adapter.AuditorTagAdapter;
import com.soldalio.ui.adapter.PictureTagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.patrol.IPatrolPlanInfoView;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One patrol plan (extras "patrolPlanId", "patrolName"): its devices (-> PatrolDeviceActivity), the
 * defects found, record, photos, location, defect audit, and the final submit. Editable only while
 * the plan is executing (status "03").
 */
public class PatrolPlanInfoActivity extends BaseActivity<IPatrolPlanInfoView, PatrolPlanInfoPresenter> implements IPatrolPlanInfoView {
    TextView tv_record_desc, tv_pic_upload_desc, tv_result_desc, tv_location_desc, tv_result_title, tvTitle_audit_person,
            tvTitle_start_defect_audit, tv_defect_title, tv_device_list_title, tv_patrol_time_desc, tv_device_name_desc,
            tv_patrol_current_status_title, mTvPatrolCurrentStatus, tv_patrol_end_time_desc, mTvPatrolEndTime, tv_plan_title;
    RecyclerView recyclerDevice, recyclerDefect;
    TextView tvPatrolPlace, tvPatrolTime, tvPatrolResultState, tvDeviceNoData, tvDefectNoData, tvAuditState, tvLocation;
    EditText etPatrolRecord;
    Group groupAbnormal;
    TagFlowLayout flowLayout, flowLayoutAuditPerson;
    Button btUpLoad, btFinishAll;
    SmartRefreshLayout layoutRefresh;
    Switch switchDefectAudit;
    View layoutAuditPerson, layoutAuditSwitch;
    ImageView ivLocationRefresh;

    /**
     * Request codes that let onActivityResult tell the auditor picker's result from the photo
     * picker's.
     */
    static final int REQUEST_AUDITOR = 201;
    static final int REQUEST_PICTURE = 202;

    String patrolPlanId;
    /**
     * The last loaded plan. It is null until the first successful load, and submit does nothing
     * while it is null.
     */
    PatrolInfoResponse.Data mData;
    /**
     * Recomputed on every load, so a status change on the server switches the screen between
     * editable and read-only.
     */
    boolean editable;
    /**
     * Final, and never cleared by a reload, so photos picked while editing survive refreshes;
     * submit sends a copy of it.
     */
    final List<String> imagePathList = new ArrayList<>();
    /**
     * Chosen auditors keyed by id in selection order. A picker result replaces the map as a whole.
     */
    LinkedHashMap<String, Auditor> auditorMap = new LinkedHashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_patrol_plan_info;
    }

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("patrolName");
    }

    @Override
    protected PatrolPlanInfoPresenter createPresenter() {
        return new PatrolPlanInfoPresenter();
    }

    @Override
    protected void initView() {
        // Read once. The same id drives the reload, device navigation, complete-all and submit.
        patrolPlanId = getIntent().getStringExtra("patrolPlanId");
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        tv_plan_title.setText(Utils.getStrByLanguage(R.string.patrol_plan_info, R.string.patrol_plan_info_en));
        tv_device_name_desc.setText(Utils.getStrByLanguage(R.string.patrol_place, R.string.patrol_place_en));
        tv_patrol_time_desc.setText(Utils.getStrByLanguage(R.string.patrol_start_time, R.string.patrol_start_time_en));
        tv_patrol_end_time_desc.setText(Utils.getStrByLanguage(R.string.patrol_end_time, R.string.patrol_end_time_en));
        tv_patrol_current_status_title.setText(Utils.getStrByLanguage(R.string.patrol_current_status, R.string.patrol_current_status_en));
        tv_device_list_title.setText(Utils.getStrByLanguage(R.string.patrol_device_list, R.string.patrol_device_list_en));
        tv_defect_title.setText(Utils.getStrByLanguage(R.string.defects_info, R.string.defects_info_en));
        tv_result_title.setText(Utils.getStrByLanguage(R.string.patrol_result, R.string.patrol_result_en));
        tv_result_desc.setText(Utils.getStrByLanguage(R.string.patrol_result, R.string.patrol_result_en));
        tv_record_desc.setText(Utils.getStrByLanguage(R.string.patrol_record, R.string.patrol_record_en));
        tv_pic_upload_desc.setText(Utils.getStrByLanguage(R.string.pic_upload, R.string.pic_upload_en));
        tv_location_desc.setText(Utils.getStrByLanguage(R.string.current_location, R.string.current_location_en));
        tvTitle_start_defect_audit.setText(Utils.getStrByLanguage(R.string.start_defect_audit, R.string.start_defect_audit_en));
        tvTitle_audit_person.setText(Utils.getStrByLanguage(R.string.add_audit_person, R.string.add_audit_person_en));
        tvDeviceNoData.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        tvDefectNoData.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        btUpLoad.setText(Utils.getStrByLanguage(R.string.submit, R.string.submit_en));
        btFinishAll.setText(Utils.getStrByLanguage(R.string.finish_all, R.string.finish_all_en));
        // Only pull-to-refresh is used: a plan is a single record, not a paged list.
        layoutRefresh.setEnableLoadMore(false);
        // Each pull reloads the whole plan, and the reply lands in setFinalResponse.
        layoutRefresh.setOnRefreshListener(refreshLayout -> mPresenter.queryPatrolPlanInfoById(patrolPlanId));
        switchDefectAudit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out programmatic changes, such as showAuditPerson(false)
            // unchecking the switch, so only real user taps reach the presenter.
            if (!buttonView.isPressed()) return;
            // The auditor flow is asked first; canStartDefectAuditor answers.
            if (isChecked) mPresenter.flowableLogin();
            else showAuditPerson(false);
        });
    }

    /**
     * Nothing happens here. The first load comes from the auto refresh in onResume, which also
     * runs when the screen first appears.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from a device, so its new state shows.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    public void setFinalResponse(PatrolInfoResponse.Data data, boolean isLoadMore) {
        // Ends the refresh animation in every case; a false argument marks the load as failed.
        Utils.finishRefreshLoadMoreState(layoutRefresh, data != null);
        if (data == null) {
            // On a failed load, mData and the views keep their previous contents.
            showNoDataTip(true);
            return;
        }
        showNoDataTip(false);
        mData = data;
        // Only the exact status "03" is editable; any other status, null included, gives a
        // read-only screen.
        editable = "03".equals(data.getStatus());
        tvPatrolPlace.setText(Utils.getStr(data.getOrgName()));
        tvPatrolTime.setText(Utils.getStr(data.getPatrolPlanDate()));
        mTvPatrolEndTime.setText(Utils.getStr(data.getPatrolPlanEndDate()));
        mTvPatrolCurrentStatus.setText(Utils.getStr(data.getStatusName()));
        // Abnormal means at least one defect. For example, two defects show the abnormal label and
        // the defect group, and also the audit switch if the plan is editable.
        boolean abnormal = data.getDefectList() != null && data.getDefectList().size() > 0;
        tvPatrolResultState.setText(abnormal ? Utils.getStrByLanguage(R.string.abnormal, R.string.abnormal_en)
                : Utils.getStrByLanguage(R.string.normal, R.string.normal_en));
        groupAbnormal.setVisibility(abnormal ? View.VISIBLE : View.GONE);
        layoutAuditSwitch.setVisibility(abnormal && editable ? View.VISIBLE : View.GONE);
        // The auditor panel stays open across a reload only if the user already switched it on and
        // the plan is still abnormal and editable. Otherwise showAuditPerson(false) also unchecks
        // the switch.
        showAuditPerson(switchDefectAudit.isChecked() && abnormal && editable);
        etPatrolRecord.setEnabled(editable);
        // While editable, the server's record is copied in only when the box is empty, so text
        // typed before a reload (for example on return from a device) is kept. Read-only plans
        // always show the server's text.
        if (!editable || etPatrolRecord.length() == 0) etPatrolRecord.setText(Utils.getStr(data.getPatrolRecord(), ""));
        // Read-only plans show the stored location; editable ones get the current location from
        // the presenter instead.
        if (!editable) tvLocation.setText(Utils.getStr(data.getLocation()));
        btUpLoad.setVisibility(editable ? View.VISIBLE : View.GONE);
        btFinishAll.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivLocationRefresh.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Asks for the location automatically only while the field is still empty; the refresh
        // icon asks again on demand.
        if (editable && TextUtils.isEmpty(tvLocation.getText())) mPresenter.requestLocation();
        setDeviceAdapter(data.getDeviceList());
        setDefectAdapter(data.getDefectList());
        // Editable plans show the photos picked locally; read-only plans show the image list the
        // server returned.
        setImageAdapter(editable ? imagePathList : data.getResultImgList());
    }

    private void setDeviceAdapter(List<PatrolInfoResponse.Device> list) {
        // The empty check only toggles the no-data text. The adapter is still built with the same
        // list, which may be null.
        boolean empty = list == null || list.size() == 0;
        tvDeviceNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        BaseQuickAdapter<PatrolInfoResponse.Device, BaseViewHolder> adapter = new BaseQuickAdapter<PatrolInfoResponse.Device, BaseViewHolder>(R.layout.item_plan_detail, list) {
            @Override
            protected void convert(BaseViewHolder helper, PatrolInfoResponse.Device item) {
                helper.setText(R.id.tv_title, item.getDeviceName());
                helper.setText(R.id.tv_content, Utils.getStr(item.getStatusName()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!Utils.oneClickCheck()) return;
            // Indexes the list captured when this adapter was built, which is the list the rows
            // come from, so positions line up.
            PatrolInfoResponse.Device device = list.get(position);
            Intent intent = new Intent(this, PatrolDeviceActivity.class);
            intent.putExtra("clickDeviceId", device.getId());
            intent.putExtra("clickDeviceName", device.getDeviceName());
            intent.putExtra("patrolPlanId", patrolPlanId);
            // mData is set in setFinalResponse before this adapter exists, so it is never null
            // when a row is tapped.
            intent.putExtra("collectWay", mData.getCollectWay());
            startActivity(intent);
        });
        recyclerDevice.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerDevice.setAdapter(adapter);
    }

    private void setDefectAdapter(List<PatrolInfoResponse.Defect> list) {
        // A new adapter and layout manager are created on every load, replacing the previous ones.
        tvDefectNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        BaseQuickAdapter<PatrolInfoResponse.Defect, BaseViewHolder> adapter = new BaseQuickAdapter<PatrolInfoResponse.Defect, BaseViewHolder>(R.layout.item_info_defect, list) {
            @Override
            protected void convert(BaseViewHolder helper, PatrolInfoResponse.Defect item) {
                helper.setText(R.id.tv_title, item.getDeviceName() + " " + Utils.getStr(item.getDefectNatureName(), ""));
                helper.setText(R.id.tv_content, item.getDefectContent());
                helper.setText(R.id.bt_delete, Utils.getStrByLanguage(R.string.delete, R.string.delete_en));
                // With this adapter's setGone, true means visible, so the delete button shows only
                // while the plan is editable.
                helper.setGone(R.id.bt_delete, editable);
                // Delete is the only child view registered, so every child click below is a delete
                // request.
                helper.addOnClickListener(R.id.bt_delete);
            }
        };
        adapter.setOnItemChildClickListener((a, view, position) -> new NormalEnsureCancelDialog(this,
                Utils.getStrByLanguage(R.string.tips_delete_defect, R.string.tips_delete_defect_en), new NormalEnsureCancelDialog.DialogClickListener() {
            @Override
            public void onEnsure() {
                // The row is not removed here. After a successful delete the whole plan reloads
                // (setDeleteDefectResponse), and position is only passed through.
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
     * While editable the list holds local paths plus a last add tile; otherwise the uploaded urls.
     */
    private void setImageAdapter(List<String> list) {
        // Hands over both the displayed list and imagePathList, plus REQUEST_PICTURE, so the
        // adapter's add tile can start the picker whose result is appended in onActivityResult.
        PictureTagAdapter.show(this, flowLayout, list, editable, imagePathList, REQUEST_PICTURE);
    }

    private void showAuditPerson(boolean show) {
        // Hiding the panel also unchecks the switch, so the two never disagree. The isPressed
        // check keeps this from reaching the presenter.
        if (!show && switchDefectAudit.isChecked()) switchDefectAudit.setChecked(false);
        layoutAuditPerson.setVisibility(show ? View.VISIBLE : View.GONE);
        tvAuditState.setText(show ? Utils.getStrByLanguage(R.string.audit_on, R.string.audit_on_en)
                : Utils.getStrByLanguage(R.string.audit_off, R.string.audit_off_en));
        if (!show) return;
        // The auditor tags are rebuilt only when shown; their add action returns under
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
            // The returned selection replaces the old one. A missing map becomes an empty one,
            // which submit then rejects while auditing is on.
            auditorMap = myMapData == null || myMapData.getMap() == null ? new LinkedHashMap<>() : (LinkedHashMap<String, Auditor>) myMapData.getMap();
            showAuditPerson(true);
        } else if (requestCode == REQUEST_PICTURE && data.getData() != null) {
            // When no path can be resolved, nothing is added, but the tags are still redrawn.
            String path = Utils.getImagePathOnKitKat(data.getData());
            if (path != null) imagePathList.add(path);
            setImageAdapter(imagePathList);
        }
    }

    public void onViewClick(View view) {
        // Every click handled here must first pass Utils.oneClickCheck.
        if (!Utils.oneClickCheck()) return;
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.iv_refresh:
                mPresenter.requestLocation();
                break;
            case R.id.bt_finished_all:
                // Completes every device of the plan; on success setCompleteAllResponse reloads
                // the screen.
                mPresenter.completeDeviceByPlanId(patrolPlanId);
                break;
            case R.id.bt_upload:
                submit();
                break;
        }
    }

    private void submit() {
        if (mData == null) return;
        PatrolResultRegisterRequest request = new PatrolResultRegisterRequest();
        request.setPatrolPlanId(patrolPlanId);
        request.setVersion(Utils.getStr(mData.getVersion(), ""));
        List<PatrolInfoResponse.Defect> defects = mData.getDefectList();
        // "0" when there is any defect, "1" when there is none. For example, three defects give
        // "0".
        request.setPatrolResult(defects != null && defects.size() > 0 ? "0" : "1");
        request.setPatrolRecord(etPatrolRecord.getText().toString().trim());
        // A copy, so later changes to imagePathList do not alter a request already handed to the
        // presenter.
        request.setResultImgList(new ArrayList<>(imagePathList));
        // Audit fields are added only when the switch is on and there are defects; otherwise the
        // request carries none of them.
        if (switchDefectAudit.isChecked() && defects != null && defects.size() > 0) {
            // The audit needs at least one auditor; each defect goes to all of them.
            if (auditorMap.isEmpty()) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_please_add_auditor, R.string.tips_please_add_auditor_en));
                return;
            }
            // Auditor ids joined in selection order, for example ids a and b give "a,b". Every
            // defect item carries this same string.
            String auditUserIds = TextUtils.join(",", auditorMap.keySet());
            List<String> ids = new ArrayList<>(), types = new ArrayList<>();
            List<DefectAuditRequestItem> items = new ArrayList<>();
            for (PatrolInfoResponse.Defect defect : defects) {
                ids.add(defect.getId());
                // A missing device type becomes "", so types stays aligned index by index with
                // ids.
                types.add(Utils.getStr(defect.getDeviceType(), ""));
                items.add(new DefectAuditRequestItem(defect.getId(), defect.getOrgId(), defect.getDefectContent(), auditUserIds));
            }
            request.setDefectIds(TextUtils.join(",", ids));
            request.setDeviceTypes(TextUtils.join(",", types));
            request.setDefectAuditRequest(items);
        }
        // The presenter uploads the photos and submits. Its answer arrives in
        // setFinalSubmitResponse.
        mPresenter.uploadPicAndFinalSubmit(request);
    }

    @Override
    public void setLocationResponse(String data) {
        // Serves both the automatic first fill and the refresh icon, overwriting whatever was
        // shown.
        tvLocation.setText(data);
    }

    @Override
    public void setFinalSubmitResponse(boolean flag) {
        if (flag) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_submit_success, R.string.tips_submit_success_en));
            // The screen closes only on success. On failure it stays open with its inputs, so the
            // user can submit again.
            finish();
        } else {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
        }
    }

    @Override
    public void setCompleteAllResponse(boolean flag) {
        // Reloads so the devices show their new states.
        if (flag) layoutRefresh.autoRefresh(0, 200, 1, false);
        else ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
    }

    @Override
    public void setDeleteDefectResponse(int position, boolean flag) {
        // A failed delete is silent here, and position is not used.
        if (flag) layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    public void canStartDefectAuditor(boolean isStart) {
        // The presenter's answer to flowableLogin from the switch. false hides the panel and
        // unchecks the switch.
        showAuditPerson(isStart);
    }

    @Override
    public void showFlowableFailedDialog(String msg) {
        // Turns auditing off before showing the message; the dialog gets no click listener.
        showAuditPerson(false);
        NormalEnsureCancelDialog dialog = new NormalEnsureCancelDialog(this, msg, null);
        dialog.show();
    }
}
