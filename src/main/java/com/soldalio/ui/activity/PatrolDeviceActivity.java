/*
 * Shows the patrol checklist for one device within a patrol plan. The user marks each check item
 * yes or no, and can then save the results, register a defect for a part, or give a reason for
 * skipping the patrol. initView reads the ids from the launching Intent and asks the presenter for
 * the device data. setFinalResponse decides from the device status whether editing is allowed,
 * builds the part list and, when editing is allowed, prepares the skip-reason dialog and preloads
 * its reason labels. Both the part rows and their nested check lists write answers straight into
 * the PartInfo and CheckEntry objects held in mPartList, which the save button later reads. Picked
 * images come back through onActivityResult and are merged into the path list shared with the
 * reason dialog.
 */
package com.soldalio.ui.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.BaseDevicePart;
import com.soldalio.model.patrol.DeviceDefectRequest;
import com.soldalio.model.patrol.DevicePatrolTextSaveRequest;
import com.soldalio.model.patrol.PatrolDeviceResponse;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.presenter.patrol.PatrolDevicePresenter;
import com.soldalio.presenter.patrol.PatrolReasonRequest;
import com.soldalio.ui.dialog.DefectRegisterDialog;
import com.soldalio.ui.dialog.PatrolChooseReasonDialog;
import com.soldalio.ui.dialog.QuestionDialog;
import com.soldalio.ui.viewinterface.patrol.IDefectRegister;
import com.soldalio.ui.viewinterface.patrol.IPatrolDeviceView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolDeviceActivity extends BaseActivity<IPatrolDeviceView, PatrolDevicePresenter> implements IPatrolDeviceView, IDefectRegister {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private final int REQUEST_CODE_CAMERA = 10;
    private final int REQUEST_CODE_STORAGE = 11;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.tv_can_not_patrol)
    TextView tv_can_not_patrol;
    @BindView(R.id.tv_no_work_text)
    TextView tvNoWorkText;
    /**
     * Starts as the Intent extra and is replaced by the server's device id in setFinalResponse, so
     * later save and reason requests use the server value.
     */
    private String deviceId;
    private String patrolPlanId;
    /**
     * Created on the first setPartAdapter call and reused afterwards, so its child-click listener
     * is registered only once.
     */
    private BaseQuickAdapter adapterPart;
    /**
     * The device's parts from the last response. Its CheckEntry objects are changed in place by
     * every yes/no and select-all click, and bt_save reads them from here.
     */
    List<PatrolDeviceResponse.PartInfo> mPartList;
    /**
     * After initReasonDialog this refers to whatever list the dialog's getImagePathList returned.
     * onActivityResult and mergeImageList edit it and pass it back through setImageFlowAdapter.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * True only when the device status in the response is "0". Both adapters read it each time
     * they bind a row, so it must be set before setPartAdapter runs.
     */
    private boolean isDataEditEnable;
    private PatrolChooseReasonDialog patrolChooseReasonDialog;
    private DefectRegisterDialog defectRegisterDialog;
    private List<DicTypeResponse.DicType> natureTypeList;
    private List<DicTypeResponse.DicType> classifyTypeList;
    /**
     * Nested check-entry adapter for each part position, overwritten every time that part row is
     * bound.
     */
    private Map<Integer, BaseQuickAdapter> adapterMap = new HashMap<>();
    /**
     * Keyed by part position: "1" when every entry of the part is yes, "0" when every entry is no,
     * and "-1" when the answers are mixed or missing. The part row's select-all radio buttons are
     * drawn from this value.
     */
    private Map<Integer, String> checkAllSameMap = new HashMap<>();
    /**
     * Stays null until the reason labels arrive. onViewClick uses that to decide between showing
     * the dialog and fetching the labels first.
     */
    private List<PatrolLabelType> patrolLabelTypes;
    private PatrolChooseReasonDialog.DialogClickListener dialogClickListener;
    /**
     * Last non-null response. showDefectRegisterDialog takes the organisation and device fields
     * from it.
     */
    private PatrolDeviceResponse.Data currFinalData;

    @Override
    protected String getPageTitle() {
        // Used only until the response arrives, when setFinalResponse replaces the title with the
        // device name from the server.
        return getIntent().getStringExtra("clickDeviceName");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_patrol_device;
    }

    @Override
    protected PatrolDevicePresenter createPresenter() {
        return new PatrolDevicePresenter();
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.INVISIBLE);
        // The extras must be read before the query below, because the presenter call depends on
        // them.
        deviceId = getIntent().getStringExtra("clickDeviceId");
        patrolPlanId = getIntent().getStringExtra("patrolPlanId");
        String everyPatrolWay = getIntent().getStringExtra("collectWay");
        // The listener must exist before initReasonDialog hands it to the dialog. That happens
        // only after the response arrives.
        initListener();

        Utils.showProgressDialog(this);
        // The result comes back through setFinalResponse, which builds the whole screen.
        mPresenter.queryPatrolDeviceInfo(deviceId, everyPatrolWay, patrolPlanId);
    }

    @Override
    protected void initData() {
        // Localises the static texts. Text inside the list rows is localised separately when each
        // row is bound.
        tv_can_not_patrol.setText(Utils.getStrByLanguage(R.string.can_not_patrol, R.string.can_not_patrol_en));
        if (LanguageManager.isEnglish()) {
            tvNoWorkText.setText(R.string.device_dont_has_patrol_text_en);
            btSave.setText(R.string.save_en);
        } else {
            tvNoWorkText.setText(R.string.device_dont_has_patrol_text);
            btSave.setText(R.string.save);
        }
    }

    private void initListener() {
        // When the user confirms a skip reason, the built request goes to the presenter.
        // setReasonSubmitResult is the view callback that handles the submit outcome.
        dialogClickListener = new PatrolChooseReasonDialog.DialogClickListener() {
            @Override
            public void onEnsure(PatrolReasonRequest request) {
                mPresenter.uploadPicAndSubmit(request);
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * Runs each time an editable response is handled. The dialog is built with the current
     * deviceId, which by then holds the server's id.
     */
    private void initReasonDialog() {
        patrolChooseReasonDialog = new PatrolChooseReasonDialog(this, deviceId, patrolPlanId, dialogClickListener);
        patrolChooseReasonDialog.setOwnerActivity(this);
        // From here on the activity and the dialog work on the same image path list, so edits made
        // in onActivityResult appear in the dialog.
        imagePathList = patrolChooseReasonDialog.getImagePathList();
    }

    private void setPartAdapter(List<PatrolDeviceResponse.PartInfo> list) {
        // A null list leaves the views untouched. An empty list hides the recycler and shows the
        // "no patrol text" message instead.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            recycler.setVisibility(View.GONE);
            tvNoWorkText.setVisibility(View.VISIBLE);
        } else {
            tvNoWorkText.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            L.debug("testste---setPartAdapter---isDataEditEnable:" + isDataEditEnable);
            // Hides any no-data tip an earlier response may have shown.
            showNoDataTip(false);
        }

        //设置状态用于显示全选标记
        for (int i = 0; i < list.size(); i++) {
            PatrolDeviceResponse.PartInfo partInfo = list.get(i);
            List<PatrolDeviceResponse.CheckEntry> textList = partInfo.getTextList();
            if (textList == null || textList.size() == 0) {
                checkAllSameMap.put(i, "-1");
                break;
            }
            String firstItemState = textList.get(0).getTextResult();
            if (TextUtils.isEmpty(firstItemState)) {
                checkAllSameMap.put(i, "-1");
                break;
            }
            for (int j = 0; j < partInfo.getTextList().size(); j++) {
                String state = partInfo.getTextList().get(j).getTextResult();
                if (firstItemState.equals(state)) {
                } else {
                    firstItemState = "-1";
                }
            }
            checkAllSameMap.put(i, firstItemState);
        }
        // On later calls only the data is swapped with setNewData; the row binding and click
        // handling stay the same.
        if (adapterPart == null) {
            adapterPart = new BaseQuickAdapter<PatrolDeviceResponse.PartInfo, BaseViewHolder>(R.layout.item_patrol_device_info, list) {
                @Override
                protected void convert(BaseViewHolder helper, PatrolDeviceResponse.PartInfo partInfo) {
                    // The layout position is the key into checkAllSameMap and adapterMap. It
                    // matches the pos that the child-click listener receives.
                    int position = helper.getLayoutPosition();
                    helper.setText(R.id.tv_part_of_device, partInfo.getPartName());
                    RadioButton rbSelectAllYes = helper.getView(R.id.rb_select_all_yes);
                    RadioButton rbSelectAllNo = helper.getView(R.id.rb_select_all_no);
                    // Rows are recycled, so both buttons and the RadioGroup are cleared before the
                    // stored state is applied. Otherwise a previous part's check could show
                    // through.
                    rbSelectAllYes.setChecked(false);
                    rbSelectAllNo.setChecked(false);
                    //清除状态
                    RadioGroup rgParent = helper.getView(R.id.rg_check);
                    rgParent.clearCheck();
                    String mapState = checkAllSameMap.get(position);
                    L.debug("mapState----adapterPart---mapState-->" + mapState);
                    // An empty value, "-1" or any unknown value leaves both select-all buttons
                    // unchecked. Only "1" checks yes and only "0" checks no.
                    if (TextUtils.isEmpty(mapState) || "-1".equals(mapState)) {
                        rbSelectAllYes.setChecked(false);
                        rbSelectAllNo.setChecked(false);
                    } else if ("1".equals(mapState)) {
                        rbSelectAllYes.setChecked(true);
                        rbSelectAllNo.setChecked(false);
                    } else if ("0".equals(mapState)) {
                        L.debug("mapState----adapterPart---AllSelectNo-->");
                        rbSelectAllYes.setChecked(false);
                        rbSelectAllNo.setChecked(true);
                    } else {
                        rbSelectAllYes.setChecked(false);
                        rbSelectAllNo.setChecked(false);
                    }
                    // In read-only mode the defect button is hidden and the select-all buttons are
                    // disabled, so none of the child clicks below can fire.
                    if (isDataEditEnable) {
                        helper.setVisible(R.id.bt_defect_register, true);
                        ((RadioButton) helper.getView(R.id.rb_select_all_yes)).setEnabled(true);
                        ((RadioButton) helper.getView(R.id.rb_select_all_no)).setEnabled(true);
                    } else {
                        helper.setVisible(R.id.bt_defect_register, false);
                        ((RadioButton) helper.getView(R.id.rb_select_all_yes)).setEnabled(false);
                        ((RadioButton) helper.getView(R.id.rb_select_all_no)).setEnabled(false);
                    }
                    if (LanguageManager.isEnglish()) {
                        helper.setText(R.id.bt_defect_register, App.context.getString(R.string.defect_register_en));
                        helper.setText(R.id.tv_problem_name, App.context.getString(R.string.patrol_item_en));
                        helper.setText(R.id.rb_select_all_yes, App.context.getString(R.string.select_all_en));
                        helper.setText(R.id.rb_select_all_no, App.context.getString(R.string.select_all_en));
                    } else {
                        helper.setText(R.id.bt_defect_register, App.context.getString(R.string.defect_register));
                        helper.setText(R.id.tv_problem_name, App.context.getString(R.string.patrol_item));
                        helper.setText(R.id.rb_select_all_yes, App.context.getString(R.string.select_all));
                        helper.setText(R.id.rb_select_all_no, App.context.getString(R.string.select_all));
                    }
                    // These registrations route taps on the three views to the
                    // setOnItemChildClickListener handler below.
                    helper.addOnClickListener(R.id.bt_defect_register);
                    helper.addOnClickListener(R.id.rb_select_all_no);
                    helper.addOnClickListener(R.id.rb_select_all_yes);
                    RecyclerView recycler = helper.getView(R.id.recycler_problem);
                    // The nested adapter is rebuilt on every bind. Each notifyItemChanged(pos)
                    // therefore redraws the check entries from the current results in mPartList.
                    BaseQuickAdapter adapter = setProblemAdapter(position, recycler, partInfo.getTextList());
                    adapterMap.put(position, adapter);
                }
            };
            adapterPart.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                    switch (view.getId()) {
                        case R.id.bt_defect_register:
                            showDefectRegisterDialog(pos);
                            break;
                        case R.id.rb_select_all_no:
                            // Tapping "no" again on a part that is already all-no clears every
                            // entry to "" and marks the part "-1". Otherwise every entry becomes
                            // "0" and the part becomes "0". The "yes" branch mirrors this with
                            // "1".
                            if ("0".equals(checkAllSameMap.get(pos))) {
                                checkAllSameMap.put(pos, "-1");
                                setAllDataState(pos, "");
                            } else {
                                checkAllSameMap.put(pos, "0");
                                setAllDataState(pos, "0");
                            }
                            // Rebinding the row refreshes both the select-all buttons and the
                            // rebuilt nested list.
                            adapterPart.notifyItemChanged(pos);
                            break;
                        case R.id.rb_select_all_yes:
                            if ("1".equals(checkAllSameMap.get(pos))) {
                                checkAllSameMap.put(pos, "-1");
                                setAllDataState(pos, "");
                            } else {
                                checkAllSameMap.put(pos, "1");
                                setAllDataState(pos, "1");
                            }
                            adapterPart.notifyItemChanged(pos);
                            break;
                    }
                }
            });
        } else {
            adapterPart.setNewData(list);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapterPart);
    }

    /**
     * Requires currFinalData and mPartList from setFinalResponse. The button that calls this is
     * visible only when editing is enabled, which also means the part list was set.
     */
    private void showDefectRegisterDialog(int pos) {
        defectRegisterDialog = new DefectRegisterDialog(this);
        DeviceDefectRequest request = new DeviceDefectRequest();
        request.setFindSource("01");
        request.setPlanId(patrolPlanId);
        request.setOrgId(currFinalData.getDeviceInfo().getOrgId());
        request.setOrgName(currFinalData.getDeviceInfo().getOrgName());
        request.setDeviceId(currFinalData.getDeviceInfo().getId());
        request.setDeviceName(currFinalData.getDeviceInfo().getDeviceName());
        // pos indexes mPartList directly, because the part adapter's data is that same list.
        request.setDefectPart(mPartList.get(pos).getPartCode());
        request.setDefectPartName(mPartList.get(pos).getPartName());
        defectRegisterDialog.setRequestData(request);
        List<BaseDevicePart> allNeedpicPartList = new ArrayList<>();
        allNeedpicPartList.add(mPartList.get(pos));
        // The nature and classify lists stay null until setDefectNatureAndClassifyListResponse has
        // received two non-empty lists.
        defectRegisterDialog.setData(allNeedpicPartList, natureTypeList, classifyTypeList);
        defectRegisterDialog.show();
    }

    /**
     * Writes one result into every entry of the part; "" marks them all unanswered. A null list or
     * an out-of-range position is ignored.
     */
    private void setAllDataState(int pos, String state) {
        if (mPartList != null && mPartList.size() > pos) {
            List<PatrolDeviceResponse.CheckEntry> checkEntries = mPartList.get(pos).getTextList();
            for (PatrolDeviceResponse.CheckEntry entry : checkEntries) {
                entry.setTextResult(state);
            }
        }
    }

    /**
     * Binds one part's check entries. pos is the enclosing part's position, which the click
     * handler uses to refresh that part's row and its entry in checkAllSameMap.
     */
    private BaseQuickAdapter setProblemAdapter(int pos, RecyclerView recycler, List<PatrolDeviceResponse.CheckEntry> checkEntryList) {
        BaseQuickAdapter adapter = new BaseQuickAdapter<PatrolDeviceResponse.CheckEntry, BaseViewHolder>(R.layout.item_patrol_device_problem, checkEntryList) {
            @Override
            protected void convert(BaseViewHolder viewHolder, PatrolDeviceResponse.CheckEntry entry) {
                viewHolder.setText(R.id.tv_problem_name, entry.getItemName());
                RadioButton yesButton = viewHolder.getView(R.id.rb_yes);
                RadioButton noButton = viewHolder.getView(R.id.rb_no);
                // Disabling the buttons in read-only mode is the only thing that blocks the yes/no
                // handlers below.
                if (isDataEditEnable) {
                    noButton.setEnabled(true);
                    yesButton.setEnabled(true);
                } else {
                    noButton.setEnabled(false);
                    yesButton.setEnabled(false);
                }
                // An empty result leaves both unchecked, "1" checks yes, and any other non-empty
                // value checks no.
                if (TextUtils.isEmpty(entry.getTextResult())) {
                    yesButton.setChecked(false);
                    noButton.setChecked(false);
                } else if ("1".equals(entry.getTextResult())) {
                    yesButton.setChecked(true);
                    noButton.setChecked(false);
                } else {
                    yesButton.setChecked(false);
                    noButton.setChecked(true);
                }
                viewHolder.addOnClickListener(R.id.rb_yes);
                viewHolder.addOnClickListener(R.id.rb_no);
                viewHolder.addOnClickListener(R.id.layout_item_help);
                // The help icon's visibility follows whether the entry has a patrol standard, the
                // same condition the help click checks before opening the dialog.
                viewHolder.setGone(R.id.iv_help, !TextUtils.isEmpty(entry.getPatrolStandard()));
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int item) {
                // Reads from the captured list, which holds the same CheckEntry objects as
                // mPartList, so the change is what bt_save later sends.
                PatrolDeviceResponse.CheckEntry entry = checkEntryList.get(item);
                switch (view.getId()) {
                    case R.id.layout_item_help:
                        if (!TextUtils.isEmpty(entry.getPatrolStandard())) {
                            String content = entry.getPatrolStandard();
                            QuestionDialog questionDialog = new QuestionDialog(PatrolDeviceActivity.this);
                            questionDialog.setTitle(Utils.getStrByLanguage(R.string.standard_of_patrol, R.string.standard_of_patrol_en));
                            questionDialog.setContent(content);
                            questionDialog.show();
                        }
                        break;
                    case R.id.rb_yes:
                        // Tapping an answer that is already chosen clears it to "". Tapping the
                        // other answer sets it. The "no" case works the same way with "0".
                        if ("1".equals(entry.getTextResult())) {
                            checkEntryList.get(item).setTextResult("");
                            if (adapterPart != null)
                                adapterPart.notifyItemChanged(pos);
                        } else {
                            checkEntryList.get(item).setTextResult("1");
                            if (adapterPart != null)
                                adapterPart.notifyItemChanged(pos);
                        }
                        break;
                    case R.id.rb_no:
                        if ("0".equals(entry.getTextResult())) {
                            checkEntryList.get(item).setTextResult("");
                            if (adapterPart != null)
                                adapterPart.notifyItemChanged(pos);
                        } else {
                            checkEntryList.get(item).setTextResult("0");
                            if (adapterPart != null)
                                adapterPart.notifyItemChanged(pos);
                        }
                        break;
                }
                // After every child click the part's select-all state is worked out again from all
                // its entries.
                String mapState = checkAllSameMap.get(pos);
                L.debug("mapState---：" + mapState);
                if (TextUtils.isEmpty(mapState)) {
                    checkAllSameMap.put(pos, "-1");
                }
                // The list cannot be empty here, because the click came from one of its items. An
                // unanswered first entry becomes "-1", and the "" results then never equal it.
                String firstItem = checkEntryList.get(0).getTextResult();
                L.debug("mapState---firstItemState：" + firstItem);
                if (TextUtils.isEmpty(firstItem)) {
                    firstItem = "-1";
                }
                checkAllSameMap.put(pos, firstItem);
                // Stops at the first mismatch. For example, answers "1","0" give "-1" for the
                // part; "0","0" leave "0" and check the part's "no" button on rebind.
                for (PatrolDeviceResponse.CheckEntry checkEntry : checkEntryList) {
                    String checkItem = checkEntry.getTextResult();
                    if (firstItem.equals(checkItem)) {
                    } else {
                        checkAllSameMap.put(pos, "-1");
                        L.debug("mapState---checkAllSameMap.put(pos, -1");
                        if (adapterPart != null)
                            adapterPart.notifyItemChanged(pos);
                        return;
                    }
                }
                L.debug("mapState---checkAllSameMap.firstItemState：" + firstItem);
                if (adapterPart != null)
                    adapterPart.notifyItemChanged(pos);
            }
        });
        Utils.addDividerLine(recycler);
        // Each nested recycler gets its own layout manager, because the list is rebuilt on every
        // bind of the part row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        return adapter;
    }

    /**
     * Handles the device query result. A null response or missing device info shows the no-data
     * tip and hides both save and skip.
     */
    @Override
    public void setFinalResponse(PatrolDeviceResponse.Data data) {
        if (data != null) {
            currFinalData = data;
            if (currFinalData.getDeviceInfo() == null) {
                if (LanguageManager.isEnglish()) {
                    showNoDataTip(App.context.getString(R.string.patrol_plan_dont_contain_device_en), true);
                } else {
                    showNoDataTip(App.context.getString(R.string.patrol_plan_dont_contain_device), true);
                }
                btSave.setVisibility(View.GONE);
                tv_can_not_patrol.setVisibility(View.GONE);
                return;
            }
            // Editing is allowed only for status "0". The flag must be set before setPartAdapter,
            // because the adapters read it while binding.
            if ("0".equals(currFinalData.getDeviceInfo().getStatus())) {
                isDataEditEnable = true;
            } else {
                isDataEditEnable = false;
            }
            PatrolDeviceResponse.DeviceInfo deviceInfo = data.getDeviceInfo();
            setPageTitle(deviceInfo.getDeviceName());
            // The reason dialog is built below with this server-side id.
            deviceId = deviceInfo.getId();

            // With no parts, the message replaces the list and mPartList keeps its earlier value,
            // which is null on first load.
            if (data.getPartInfo() != null && data.getPartInfo().size() > 0) {
                mPartList = data.getPartInfo();
                setPartAdapter(mPartList);
            } else {
                tvNoWorkText.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }
            if (isDataEditEnable) {
                btSave.setVisibility(View.VISIBLE);
                tv_can_not_patrol.setVisibility(View.VISIBLE);
                // Builds the reason dialog and preloads its labels with showDialog false, so the
                // dialog is filled but not opened.
                initReasonDialog();
                mPresenter.getPatrolLabels("T_DIC_PATROLDEVICESKIPREASON", false);
            } else {
                tv_can_not_patrol.setVisibility(View.GONE);
                btSave.setVisibility(View.GONE);
            }
        } else {
            if (LanguageManager.isEnglish()) {
                showNoDataTip(App.context.getString(R.string.patrol_plan_dont_contain_device_en), true);
            } else {
                showNoDataTip(App.context.getString(R.string.patrol_plan_dont_contain_device), true);
            }
            btSave.setVisibility(View.GONE);
            tv_can_not_patrol.setVisibility(View.GONE);
        }
    }


    /**
     * Both lists are stored only when both are non-empty; otherwise any values received earlier
     * are kept.
     */
    @Override
    public void setDefectNatureAndClassifyListResponse(List<DicTypeResponse.DicType> natureTypeList, List<DicTypeResponse.DicType> classifyTypeList) {
        if (natureTypeList == null || natureTypeList.size() == 0 || classifyTypeList == null || classifyTypeList.size() == 0) {
            return;
        }
        this.natureTypeList = natureTypeList;
        this.classifyTypeList = classifyTypeList;
    }

    @Override
    public void setAddDefectDataResponse(boolean isSuccess) {
        if (defectRegisterDialog == null) {
            return;
        }
        defectRegisterDialog.dismiss();
        if (isSuccess) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_submit_success_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_submit_success));
            }
        } else {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_submit_failed_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_submit_failed));
            }
        }
    }

    /**
     * Only a successful save closes the screen. On failure the user stays and can try again.
     */
    @Override
    public void setSaveStateResponse(boolean isSuccess) {
        if (isSuccess) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_save_success_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_save_success));
            }
            finish();
        } else {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_save_failed_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_save_failed));
            }
        }
    }

    /**
     * A null list is logged, and a toast appears only when the user asked for the dialog.
     * patrolLabelTypes then stays unset, so the next skip tap fetches again.
     */
    @Override
    public void setPatrolLabelResponse(List<PatrolLabelType> list, boolean showDialog) {
        if (list == null) {
            L.e("字典初始化失败");
            if (showDialog)
                ToastUtils.showCustomToast("字典初始化失败");
            return;
        }
        // Stored so that later taps on tv_can_not_patrol can reuse the same labels without another
        // request.
        patrolLabelTypes = list;
        if (showDialog) {
            if (patrolChooseReasonDialog != null) {
                patrolChooseReasonDialog.setReasonList(list);
                patrolChooseReasonDialog.show();
            }
        } else {
            if (patrolChooseReasonDialog != null) {
                patrolChooseReasonDialog.setReasonList(list);
            }
        }
    }

    /**
     * The screen closes only when a reason dialog exists to dismiss. A failure keeps the dialog
     * open.
     */
    @Override
    public void setReasonSubmitResult(boolean isSuccess) {
        if (isSuccess) {
            if (patrolChooseReasonDialog != null) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_save_success, R.string.tips_save_success_en));
                patrolChooseReasonDialog.dismiss();
                finish();
            }
        } else {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_save_failed, R.string.tips_save_failed_en));
        }
    }

    @Override
    public void addDefectData(DeviceDefectRequest bean) {
        mPresenter.addPatrolDefect(bean);
    }

    @OnClick({R.id.bt_save, R.id.ibt_toolbar_left, R.id.tv_can_not_patrol})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.tv_can_not_patrol:
                // The first tap before the labels arrive fetches them with showDialog true, so
                // setPatrolLabelResponse opens the dialog once they are loaded.
                if (patrolLabelTypes != null) {
                    if (patrolChooseReasonDialog != null)
                        patrolChooseReasonDialog.show();
                } else {
                    mPresenter.getPatrolLabels("T_DIC_PATROLDEVICESKIPREASON", true);
                }
                break;
            case R.id.bt_save:
                // Builds the save request from the plan id and the current deviceId.
                DevicePatrolTextSaveRequest request = new DevicePatrolTextSaveRequest();
                request.setDeviceId(deviceId);
                request.setPatrolPlanId(patrolPlanId);
                // A device with no parts is saved with only the two ids and no item list.
                if (mPartList == null || mPartList.size() <= 0) {
                    mPresenter.save(request);
                    return;
                }

                List<DevicePatrolTextSaveRequest.Item> list = new ArrayList<>();
                for (PatrolDeviceResponse.PartInfo partInfo : mPartList) {
                    List<PatrolDeviceResponse.CheckEntry> partCheckList = partInfo.getTextList();
                    for (PatrolDeviceResponse.CheckEntry checkEntry : partCheckList) {
                        DevicePatrolTextSaveRequest.Item item = new DevicePatrolTextSaveRequest.Item();
                        // A single unanswered entry in any part aborts the whole save with a
                        // toast, and nothing is sent. For example, two parts with three entries
                        // each where one entry is still "" send no request.
                        if (TextUtils.isEmpty(checkEntry.getTextResult())) {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_all_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_please_select_all));
                            }
                            return;
                        }
                        item.setTextItemId(checkEntry.getId());
                        item.setTextResult(checkEntry.getTextResult());
                        list.add(item);
                    }
                }
                request.setList(list);
                mPresenter.save(request);
                break;
        }
    }

    /**
     * Camera results only refresh or trim the shared path list. Gallery results are parsed into
     * paths and merged through mergeImageList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.debug(String.format("onActivityResult---requestCode:%s ---resultCode:%s", requestCode, resultCode));
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (patrolChooseReasonDialog != null) {
                    // A camera result carries no data here; the dialog is just redrawn from the
                    // shared list.
                    if (resultCode == RESULT_OK) {
                        patrolChooseReasonDialog.setImageFlowAdapter(imagePathList);
                    } else {
                        // getPic if there is one pic,will have one more Path("Camera") to show Picture icon in ImageFlow
                        if (imagePathList.size() > 0)
                            imagePathList.remove(imagePathList.size() - 1);
                    }
                }
                break;
            case REQUEST_CODE_STORAGE:
                if (resultCode == RESULT_OK) {
                    // API 19 is KitKat, from which point the picker's Uris are resolved with
                    // getImagePathOnKitKat.
                    if (Build.VERSION.SDK_INT >= 19) {
                        handleImageOnKitKat(data);
                    } else {
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single pick arrives through getData and a multi-pick through ClipData. Paths that resolve
     * to empty are dropped before merging.
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data) {
        Uri singlePicUri = data.getData();
        L.i("FeedbackActivity---singlePicUri::" + singlePicUri);
        List<String> newImagePath = new ArrayList<>();
        if (singlePicUri != null) {
            String imagePath = Utils.getImagePathOnKitKat(singlePicUri);
            if (!TextUtils.isEmpty(imagePath)) newImagePath.add(imagePath);
            mergeImageList(newImagePath, imagePathList);
        } else {
            ClipData clipData = data.getClipData();
            L.debug("FeedbackActivity---clipData::" + clipData);
            if (clipData != null && clipData.getItemCount() != 0) {
                L.debug("FeedbackActivity---clipData---muti pic");
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    String imagePath = Utils.getImagePathOnKitKat(uri);
                    if (!TextUtils.isEmpty(imagePath)) newImagePath.add(imagePath);
                }
                mergeImageList(newImagePath, imagePathList);
            }
        }
    }

    /**
     * Reads only ClipData and adds each resolved path without an empty check.
     */
    private void handleImageBeforeKitKat(Intent data) {
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() != 0) {
            List<String> newImagePath = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                String imagePath = Utils.getImagePath(uri, null);
                newImagePath.add(imagePath);
            }
            mergeImageList(newImagePath, imagePathList);
        }
    }

    /**
     * Replaces the trailing placeholder with the new paths, caps the list at six paths and adds
     * "Camera" back. For example, ["a","Camera"] plus ["b","c"] gives ["a","b","c","Camera"]. Five
     * paths plus three new ones give eight, a toast, two trimmed from the end, and six paths plus
     * "Camera". An empty or null new list leaves everything unchanged.
     */
    private void mergeImageList(List<String> newImagePath, List<String> existImagePath) {
        if (null == newImagePath || newImagePath.size() == 0 || existImagePath == null) return;
        if (existImagePath.size() >= 1) existImagePath.remove(existImagePath.size() - 1);
        existImagePath.addAll(newImagePath);
        if (existImagePath.size() > 6) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_6_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_cant_morethan_6));
            }
            int deleteCount = existImagePath.size() - 6;
            for (int i = 0; i < deleteCount; i++) {
                existImagePath.remove(existImagePath.size() - 1);
            }
        }
        // The placeholder is appended after trimming, so the list ends with it and the cap of six
        // counts only real paths.
        existImagePath.add("Camera");
        if (patrolChooseReasonDialog != null)
            patrolChooseReasonDialog.setImageFlowAdapter(existImagePath);
        L.i("getPic---handleImageOnKitKat---newImagePath:" + newImagePath.toString());
        L.debug("getPic---handleImageOnKitKat---existImagePath:" + existImagePath.toString());
    }
}
