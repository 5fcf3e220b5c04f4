/*
 * Loads a fault by id and renders it. In editable mode it collects a record, picked images and the
 * current address into a FaultResultRequest, which the presenter uploads and submits. initData
 * fetches the detail, and setFaultDetail works out editable from the handle status and decides
 * which widgets show. onActivityResult grows imagePathList, submit builds the request, and the
 * presenter answers through the IFaultDetailSolveView callbacks. imagePathList survives reloads,
 * so picked images stay when initData runs again.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.patrol.FaultDetailData;
import com.soldalio.model.patrol.FaultResultRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.patrol.FaultDetailSolvePresenter;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.adapter.PictureTagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.patrol.IFaultDetailSolveView;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Handles one fault (extra "faultId"): shows the fault and, while it is unhandled (status other
 * than "01"), takes the processing record, photos and location and submits the result. A handled
 * fault shows its stored result. The toolbar's right button opens the full fault detail.
 */
public class FaultDetailsSolveActivity extends BaseActivity<IFaultDetailSolveView, FaultDetailSolvePresenter> implements IFaultDetailSolveView {
    /**
     * Request code handed to PictureTagAdapter for the picture picker; onActivityResult accepts
     * only results that carry this code.
     */
    static final int REQUEST_PICTURE = 202;

    /**
     * Taken from the launching intent; used both to load the detail and to open the full detail
     * page.
     */
    String faultId;
    /**
     * Null until a detail has loaded; submit does nothing while it is null.
     */
    FaultDetailData mData;
    /**
     * True when the loaded handle status is anything other than "01", including null.
     */
    boolean editable;
    /**
     * Local paths of pictures picked on this screen. It is final and never cleared here, so
     * reloads keep the picked pictures; it is the list handed to PictureTagAdapter, and submit
     * sends a copy of it.
     */
    final List<String> imagePathList = new ArrayList<>();
    TextView tvDeviceName, tvOrg, tvFaultType, tvFaultStatus, tvLocation;
    EditText etRecord;
    TagFlowLayout flowLayoutImageList;
    Button btUpLoad;
    ImageView ivRefresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_fault_details_solve;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.solve_fault, R.string.solve_fault_en);
    }

    @Override
    protected FaultDetailSolvePresenter createPresenter() {
        return new FaultDetailSolvePresenter();
    }

    @Override
    protected void initView() {
        faultId = getIntent().getStringExtra("faultId");
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToobarRight().setImageResource(R.mipmap.operation_question_mark);
        ((TextView) findViewById(R.id.tvTitle_device_name)).setText(Utils.getStrByLanguage(R.string.device_name, R.string.device_name_en));
        ((TextView) findViewById(R.id.tvTitle_org)).setText(Utils.getStrByLanguage(R.string.organization, R.string.organization_en));
        ((TextView) findViewById(R.id.tvTitle_fault_type)).setText(Utils.getStrByLanguage(R.string.fault_type_1, R.string.fault_type_1_en));
        ((TextView) findViewById(R.id.tvTitle_fault_status)).setText(Utils.getStrByLanguage(R.string.fault_status_1, R.string.fault_status_1_en));
        ((TextView) findViewById(R.id.tv_record_desc)).setText(Utils.getStrByLanguage(R.string.processing_record, R.string.processing_record_en));
        ((TextView) findViewById(R.id.tv_pic_upload_desc)).setText(Utils.getStrByLanguage(R.string.pic_upload, R.string.pic_upload_en));
        ((TextView) findViewById(R.id.tv_location_desc)).setText(Utils.getStrByLanguage(R.string.current_location, R.string.current_location_en));
        tvDeviceName = findViewById(R.id.tvValue_device_name);
        tvOrg = findViewById(R.id.tvValue_org);
        tvFaultType = findViewById(R.id.tvValue_fault_type);
        tvFaultStatus = findViewById(R.id.tvValue_fault_status);
        tvLocation = findViewById(R.id.tv_location);
        etRecord = findViewById(R.id.et_patrol_record);
        etRecord.setHint(Utils.getStrByLanguage(R.string.please_input, R.string.please_input_en));
        flowLayoutImageList = findViewById(R.id.flowlayout_imagelist);
        ivRefresh = findViewById(R.id.iv_refresh);
        // Runs the location lookup again; the address comes back through setLocationResponse.
        ivRefresh.setOnClickListener(v -> mPresenter.requestLocation());
        btUpLoad = findViewById(R.id.bt_upload);
        btUpLoad.setText(Utils.getStrByLanguage(R.string.submit, R.string.submit_en));
        btUpLoad.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // A failed call and a response that NetUtils rejects both end in setFaultDetail(null),
        // which shows the no-data view.
        ApiManager.getRequest().getFaultDetail(faultId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<FaultDetailData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<FaultDetailData> response) {
                        setFaultDetail(NetUtils.isRequestSuccess(response) ? response.getData() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setFaultDetail(null);
                    }
                });
    }

    /**
     * Applies one loaded detail to the views; null hides the whole scroll view and shows the
     * no-data tip instead.
     */
    private void setFaultDetail(FaultDetailData data) {
        if (data == null) {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }
        mData = data;
        // Example: status "02" gives editable true, a red status, the submit and refresh buttons,
        // a fresh location request and the picked-images list. Status "01" gives a green status, a
        // disabled record field and the stored result.
        editable = !"01".equals(data.getHandleStatus());
        tvDeviceName.setText(Utils.getStr(data.getDeviceName()));
        tvOrg.setText(Utils.getStr(data.getOrgName()));
        tvFaultType.setText(Utils.getStr(data.getFaultTypeName()));
        tvFaultStatus.setText(Utils.getStr(data.getHandleStatusName()));
        tvFaultStatus.setTextColor(Utils.getColor(editable ? R.color.colorTextRed : R.color.colorTextGreen));
        FaultDetailData.DeviceFaultResult result = data.getDeviceFaultResult();
        etRecord.setEnabled(editable);
        btUpLoad.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivRefresh.setVisibility(editable ? View.VISIBLE : View.GONE);
        // A handled fault with no stored result keeps the record and the location empty.
        if (!editable && result != null) {
            etRecord.setText(result.getProcessingRecords());
            tvLocation.setText(result.getLocation());
        }
        if (editable) mPresenter.requestLocation();
        // Editable mode shows the picked local images; otherwise it shows the stored result's
        // image list, or null when there is no result.
        setImageAdapter(editable ? imagePathList : result == null ? null : result.getResultImgList());
    }

    private void setImageAdapter(List<String> list) {
        PictureTagAdapter.show(this, flowLayoutImageList, list, editable, imagePathList, REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without a content uri.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = Utils.getImagePathOnKitKat(data.getData());
            // A uri that cannot be turned into a path adds nothing, but the adapter is still
            // refreshed.
            if (path != null) imagePathList.add(path);
            setImageAdapter(imagePathList);
        }
    }

    private void submit() {
        // Drops rapid repeat taps, and sends nothing before the detail has loaded.
        if (mData == null || !Utils.oneClickCheck()) return;
        String record = etRecord.getText().toString().trim();
        if (TextUtils.isEmpty(record)) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_please_input_processing_record, R.string.tips_please_input_processing_record_en));
            return;
        }
        FaultResultRequest request = new FaultResultRequest();
        request.setFaultId(mData.getId());
        // Sends back, unchanged, the version read with the detail.
        request.setVersion(mData.getVersion());
        // "01" is the status setFaultDetail treats as handled, so once this submit succeeds, a
        // reload shows the fault read-only.
        request.setHandleStatus("01");
        // Uses the device clock at the moment of the tap, not a server time.
        request.setMaintenanceTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        request.setProcessingRecords(record);
        // Sends the address text as shown, which may still be empty if the location lookup has not
        // answered.
        request.setLocation(tvLocation.getText().toString());
        // A copy, so pictures picked while the upload runs do not change the request; at this
        // point it still holds local paths.
        request.setResultImgList(new ArrayList<>(imagePathList));
        mPresenter.uploadPicAndFinalSubmit(request);
    }

    /**
     * Sends the faultId from the intent rather than the loaded detail's id, so it works even when
     * loading failed.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.ibt_toolbar_right && Utils.oneClickCheck()) {
            Intent intent = new Intent(this, FaultDetailsActivity.class);
            intent.putExtra("faultId", faultId);
            startActivity(intent);
        }
    }

    @Override
    public void setLocationResponse(String address) {
        tvLocation.setText(address);
    }

    /**
     * Both defect callbacks ignore the success flag and just reload the detail.
     */
    @Override
    public void setAddDefectDataResponse(boolean success) {
        initData();
    }

    @Override
    public void setDeleteDefectResponse(int pos, boolean success) {
        initData();
    }

    /**
     * Success closes the screen; failure leaves the form as filled so the user can try again.
     */
    @Override
    public void setFinalSubmitResponse(boolean success) {
        if (success) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_submit_success, R.string.tips_submit_success_en));
            finish();
        } else {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
        }
    }

    /**
     * Nothing to do on this screen.
     */
    @Override
    public void canStartDefectAuditor(boolean canStart) {
    }

    @Override
    public void showFlowableFailedDialog(String flowableUrl) {
        new NormalEnsureCancelDialog(this, flowableUrl, null).show();
    }
}
