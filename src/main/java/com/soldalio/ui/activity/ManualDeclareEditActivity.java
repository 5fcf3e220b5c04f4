/*
 * Edits one ManualDeclareItem passed in the intent and submits it through ManualDeclarePresenter.
 * initData fills the form from the item. onViewClick checks the value and keeps value, updateState
 * and remark in fields, and setSubmitResultResponse sends those same fields back to the caller.
 * The list callbacks of IManualDeclareView are not used on this screen.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.manualdeclare.DeviceDeclareDataItem;
import com.soldalio.model.manualdeclare.EnergyDeclareDataUnit;
import com.soldalio.model.manualdeclare.ManualDeclareItem;
import com.soldalio.model.manualdeclare.ManualDeclareRequest;
import com.soldalio.presenter.ManualDeclarePresenter;
import com.soldalio.ui.viewinterface.IManualDeclareView;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.List;

/**
 * Fills in one manual declaration record (extra "manualItemInfo"): value, whether the unit amount
 * is updated, and a remark. A record with a device id goes to the device submit, otherwise to the
 * energy-unit regular-date (fill type 0) or operation (fill type 1) submit. On success the entered
 * values go back to the list as manualValue, manualUpdateState, time, user and note.
 */
public class ManualDeclareEditActivity extends BaseActivity<IManualDeclareView, ManualDeclarePresenter> implements IManualDeclareView {
    @BindView(R.id.tv_object_name)
    TextView tvObjectName;
    @BindView(R.id.tv_data_item_name)
    TextView tvDataItemName;
    @BindView(R.id.tv_declare_date)
    TextView tvDeclareDate;
    @BindView(R.id.tv_value_title)
    TextView tvValueTitle;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.tv_content_title)
    TextView tvUpdateTitle;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.tv_remark_title)
    TextView tvRemarkTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Null when the intent carried no item; the form then stays empty and submit does nothing.
     */
    private ManualDeclareItem item;
    /**
     * Kept from the last submit, so the result sent back matches what was submitted, not what the
     * inputs show later.
     */
    private String value;
    private String updateState;
    private String remark;

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.manual_declare, R.string.manual_declare_en);
    }

    @Override
    protected ManualDeclarePresenter createPresenter() {
        return new ManualDeclarePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_manual_declare_edit;
    }

    @Override
    protected void initView() {
        ibtToolbarLeft.setImageResource(R.mipmap.ic_arrow_left);
        tvValueTitle.setText(Utils.getStrByLanguage(R.string.value1, R.string.value1_en));
        tvUpdateTitle.setText(Utils.getStrByLanguage(R.string.update_consumption_unit_amount1, R.string.update_consumption_unit_amount1_en));
        rbYes.setText(Utils.getStrByLanguage(R.string.yes, R.string.yes_en));
        rbNo.setText(Utils.getStrByLanguage(R.string.no, R.string.no_en));
        tvRemarkTitle.setText(Utils.getStrByLanguage(R.string.manual_edit_remark, R.string.manual_edit_remark_en));
        etValue.setHint(Utils.getStrByLanguage(R.string.please_input, R.string.please_input_en));
        btSubmit.setText(Utils.getStrByLanguage(R.string.submit, R.string.submit_en));
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is missing, and the check below handles
        // that case.
        item = (ManualDeclareItem) getIntent().getSerializableExtra("manualItemInfo");
        if (item == null) {
            return;
        }
        String object = TextUtils.isEmpty(item.getDeviceId()) ? item.getOrgName() : item.getDeviceName();
        if (!TextUtils.isEmpty(item.getRunBodyName())) {
            object = Utils.getStr(object, "") + " " + item.getRunBodyName();
        }
        tvObjectName.setText(Utils.getStr(object));
        tvDataItemName.setText(Utils.addBracket(Utils.getStr(item.getDataItemName()), Utils.getStr(item.getUnitName())));
        // A single reading date takes priority; without one, the period shows as start ~ end.
        tvDeclareDate.setText(TextUtils.isEmpty(item.getReadd()) ? Utils.getStr(item.getStartTime()) + " ~ " + Utils.getStr(item.getEndTime()) : item.getReadd());
        // A value of "-" leaves the input empty, with its hint showing.
        if (!"-".equals(item.getValue())) {
            etValue.setText(item.getValue());
        }
        // Only "01" checks yes; any other state, including null, checks no.
        if ("01".equals(item.getUpdateUnitState())) {
            rbYes.setChecked(true);
        } else {
            rbNo.setChecked(true);
        }
        etRemark.setText(item.getDataRemark());
    }

    @OnClick({R.id.bt_submit})
    public void onViewClick(View view) {
        if (item == null || !Utils.oneClickCheck()) {
            return;
        }
        // The value is trimmed and required; the remark may be empty.
        value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.manual_edit_value_empty, R.string.manual_edit_value_empty_en));
            return;
        }
        // "01" for yes and "02" for no, matching the "01" that initData checks.
        updateState = rbYes.isChecked() ? "01" : "02";
        remark = etRemark.getText().toString().trim();
        ManualDeclareRequest request = new ManualDeclareRequest(item, value, updateState, remark);
        Utils.showProgressDialog(this);
        // A device id takes priority over the fill type. For example, a record with no device id
        // and fill type 1 goes to the operation submit, while fill type 0 or any other value goes
        // to the regular-date submit.
        if (!TextUtils.isEmpty(item.getDeviceId())) {
            mPresenter.submitDeviceRequest(request);
        } else if (item.getEnergyManualFillType() == 1) {
            mPresenter.submitEnergyOperationRequest(request);
        } else {
            mPresenter.submitEnergyRegularDateRequest(request);
        }
    }

    @Override
    public void setSubmitResultResponse(boolean successResponse) {
        // On failure the screen stays open with its input, so the user can try again.
        if (!successResponse) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
            return;
        }
        ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_save_success, R.string.tips_save_success_en));
        Intent intent = new Intent();
        intent.putExtra("manualValue", value);
        intent.putExtra("manualUpdateState", updateState);
        // Time and user are taken here, on the device, as the current time and the saved userName,
        // not from the server's reply.
        intent.putExtra("time", TimeUtils.getNowString());
        intent.putExtra("user", SPStaticUtils.getString("userName"));
        intent.putExtra("note", remark);
        // The caller receives these extras with RESULT_OK in its activity result.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unused list callbacks required by IManualDeclareView; this screen only submits.
     */
    @Override
    public void setTypeDataResponse(List<DicTypeResponse.DicType> data, boolean isRefresh) {
    }

    @Override
    public void setAllEnergyDataItemResponse(List<EnergyDeclareDataUnit> data, boolean isRefresh) {
    }

    @Override
    public void setAllDeviceDataItemResponse(List<List<DeviceDeclareDataItem>> data, boolean isRefresh) {
    }

    @Override
    public void setDeclareListResponse(List<ManualDeclareItem> data, int total, boolean isRefresh) {
    }
}
