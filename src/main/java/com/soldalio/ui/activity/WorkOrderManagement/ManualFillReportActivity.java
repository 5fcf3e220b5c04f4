/*
 * Loads the manual-fill sections of one work order operation, shows one card per section, and
 * posts the chosen data items, typed values and cascade flags back as JSON. initView reads the
 * work order and operation ids from the intent, sets up the keyboard listener and the card
 * adapter, then calls loadData, whose reply goes to handleResponse. handleResponse rebuilds the
 * shared dataList (self-use section first when present, then one section per share group), and
 * each section's history load calls refreshView when it completes. A section's sectionIndex has to
 * equal its position in dataList, because the add, delete and selection callbacks find their
 * section by that number.
 */
package com.soldalio.ui.activity.WorkOrderManagement;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.workordermanagement.ManualFillReportResponse;
import com.soldalio.model.energyunit.workordermanagement.ManualFillReportSectionModel;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.dialog.DataSelectDialog;
import com.soldalio.ui.viewinterface.IFlatSelectDataView;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//手工填报
public class ManualFillReportActivity extends BaseActivity implements View.OnClickListener, IFlatSelectDataView{
    private ConstraintLayout hasDataConstraintLayout;
    private TextView noDataTextView;
    private Button bt_submit;
    /**
     * Read once from the intent in initView and sent with every detail, history and submit
     * request.
     */
    private String workOrderId;
    private String operationId;
    RecyclerView rc_list;
    SmartRefreshLayout srl_layout;
    private BaseQuickAdapter<ManualFillReportSectionModel, BaseViewHolder> baseQuickAdapter;
    /**
     * Backing list handed to the adapter; handleResponse clears and refills it, and a section's
     * position here is what sectionIndex refers to.
     */
    List<ManualFillReportSectionModel> dataList = new ArrayList<>();
    /**
     * True when the reply had self-use items, which means position 0 of dataList is the self-use
     * section; submitData uses it to pick the target array.
     */
    private boolean hasSelfDosage;
    /**
     * Spacer that the keyboard listener shows while the soft keyboard is up and hides when it goes
     * down.
     */
    private LinearLayout bottom_space;

    @Override
    protected String getPageTitle() {
        // Utils.getStrByLanguage picks between the two string resources, the same way every label
        // on this screen is chosen.
        return Utils.getStrByLanguage(R.string.manual_declare, R.string.manual_declare_en);
    }

    @Override
    protected int getLayout() {
        return R.layout.manual_fill_report;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this activity calls ApiManager itself for loading and
        // submitting.
        return null;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is missing, and that null then goes into
        // every request map.
        workOrderId = getIntent().getStringExtra("workOrderId");
        operationId = getIntent().getStringExtra("operationId");
        L.debug("xyl--workOrderId=="+workOrderId);
        L.debug("xyl--operationId=="+operationId);

        hasDataConstraintLayout =findViewById(R.id.hasDataConstraintLayout);
        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));//获取双语言的文字

        bt_submit =findViewById(R.id.bt_submit);
        bt_submit.setText(Utils.getStrByLanguage(R.string.submit, R.string.submit_en));//获取双语言的文字
        bt_submit.setOnClickListener(this);
        rc_list =findViewById(R.id.rc_list);
        srl_layout =findViewById(R.id.srl_layout);
        bottom_space=findViewById(R.id.bottom_space);

        initListener();
        initAdapter();

        // Dismissed in handleResponse, which runs on both success and error, so the dialog closes
        // either way.
        Utils.showProgressDialog(this);
        loadData();
    }

    private void initListener() {
        // Both pull gestures are turned off; the list only reloads through loadData, at start and
        // after a successful submit.
        srl_layout.setEnableRefresh(false);
        srl_layout.setEnableLoadMore(false);

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            //监听键盘的显示和隐藏
            @Override
            public void onSoftInputChanged(int height) {
                L.debug("onSoftInputChanged---height:" +height);
                // A reported height above 50 counts as the keyboard being shown, so a height of 0
                // hides the spacer.
                if(height>50){
                    L.xylDebug("键盘显示");
                    bottom_space.setVisibility(View.VISIBLE);
                }else{
                    L.xylDebug("键盘隐藏");
                    bottom_space.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter() {
        // Binds one section card per ManualFillReportSectionModel. Every rebind sets the switch
        // from the section's cascadeUpdate and does not restore the value typed before.
        baseQuickAdapter = new BaseQuickAdapter<ManualFillReportSectionModel, BaseViewHolder>(R.layout.item_manual_fill_report, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, ManualFillReportSectionModel sectionModel) {
                TextView selfDosageTextView = helper.getView(R.id.selfDosageTextView);
                selfDosageTextView.setText(sectionModel.sectionTitle);

                TextView tv_add_item = helper.getView(R.id.tv_add_item);

                tv_add_item.setText(Utils.getStrByLanguage(R.string.select_data_item, R.string.select_data_item_en));
                TextView tv_muti_select_tip_body = helper.getView(R.id.tv_muti_select_tip_body);
                tv_muti_select_tip_body.setText(Utils.getStrByLanguage(R.string.single_select_tips, R.string.single_select_tips_en));

                TagFlowLayout flowlayout_data_item = helper.getView(R.id.flowlayout_data_item);//数据项标签列表
                // The tag row is rebuilt from itemSelectedRowArray on every bind, so changes to
                // that list show up after refreshView.
                refreshFlowlayoutDataItem(flowlayout_data_item, sectionModel.itemSelectedRowArray);
                // The typed value is kept only in this view and not in the section model;
                // submitData reads it back from the bound card.
                EditText editText = helper.getView(R.id.etValueEditText);//填报数值
                TextView tv_value = helper.getView(R.id.tv_value);
                tv_value.setText(Utils.getStrByLanguage(R.string.value, R.string.value_en));
                editText.setHint(Utils.getStrByLanguage(R.string.please_input, R.string.please_input_en));

                TextView tv_update_consumption_unit_amount = helper.getView(R.id.tv_update_consumption_unit_amount);
                tv_update_consumption_unit_amount.setText(Utils.getStrByLanguage(R.string.update_consumption_unit_amount, R.string.update_consumption_unit_amount_en));

                Switch switch_update = helper.getView(R.id.switch_update);
                TextView tv_switch_state = helper.getView(R.id.tv_switch_state);
                // The previous listener is dropped first, so a recycled holder does not write into
                // the section it showed before.
                switch_update.setOnCheckedChangeListener(null);
                // Taking the state from the model keeps a user's choice across rebinds, because
                // the listener below writes it back.
                switch_update.setChecked(sectionModel.cascadeUpdate);//默认是是
                tv_switch_state.setText(sectionModel.cascadeUpdate ? Utils.getStrByLanguage(R.string.yes, R.string.yes_en) : Utils.getStrByLanguage(R.string.no, R.string.no_en));
                switch_update.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Updating the model here is what lets the next convert call restore this
                        // switch position.
                        sectionModel.cascadeUpdate = isChecked;
                        if (isChecked) {
                            //选中
                            tv_switch_state.setText(Utils.getStrByLanguage(R.string.yes, R.string.yes_en));
                        } else {
                            //未选中
                            tv_switch_state.setText(Utils.getStrByLanguage(R.string.no, R.string.no_en));
                        }
                    }
                });

                TextView historyTextView = helper.getView(R.id.historyTextView);//历史记录：
                historyTextView.setText(Utils.getStrByLanguage(R.string.history_record, R.string.history_record_en));

                TextView tvTitleNoData = helper.getView(R.id.tvTitleNoData);//暂无数据：
                LinearLayout ll_history_data = helper.getView(R.id.ll_history_data);//历史条目

                // historyInfo is filled by the section's loadHistoryData; while it is null the
                // card shows the no-data label in place of the history rows.
                if(sectionModel.historyInfo!=null){
                    ll_history_data.setVisibility(View.VISIBLE);
                    TextView numValueTextView = helper.getView(R.id.numValueTextView);
                    numValueTextView.setText(Utils.getStr(sectionModel.historyInfo.val));
                    TextView fillTimeValueTextView = helper.getView(R.id.fillTimeValueTextView);
                    fillTimeValueTextView.setText(Utils.getStr(sectionModel.historyInfo.reportTime));
                    TextView fillPersonValueTextView = helper.getView(R.id.fillPersonValueTextView);
                    fillPersonValueTextView.setText(Utils.getStr(sectionModel.historyInfo.reportUserName));
                    tvTitleNoData.setVisibility(View.GONE);
                }else{
                    ll_history_data.setVisibility(View.GONE);
                    tvTitleNoData.setVisibility(View.VISIBLE);
                    tvTitleNoData.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                }

                TextView numTitleTextView = helper.getView(R.id.numTitleTextView);//数值：
                numTitleTextView.setText(Utils.getStrByLanguage(R.string.value1, R.string.value1_en));

                TextView fillTimeTitleTextView = helper.getView(R.id.fillTimeTitleTextView);//填报时间：
                fillTimeTitleTextView.setText(Utils.getStrByLanguage(R.string.filling_time, R.string.filling_time_en));

                TextView fillPersonTitleTextView = helper.getView(R.id.fillPersonTitleTextView);//填报人：
                fillPersonTitleTextView.setText(Utils.getStrByLanguage(R.string.filling_person, R.string.filling_person_en));
            }
        };
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setAdapter(baseQuickAdapter);
        rc_list.setItemAnimator(null);//防止itemChange时闪动---且让DataItem的多选一和多选效果生效

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Utils.oneClickCheck filters repeated taps; the card click itself only logs the
                // section title.
                if(!Utils.oneClickCheck()){
                    return;
                }
                ManualFillReportSectionModel sectionModel = baseQuickAdapter.getData().get(position);
                L.xylDebug("sectionModel.sectionTitle=="+sectionModel.sectionTitle);
            }
        });
    }

    /**
     * Requests the detail for this work order and operation. Any error is passed on as a null
     * response, so the screen falls back to the no-data view.
     */
    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("workOrderId", workOrderId);
        map.put("operationId", operationId);
        ApiManager.getRequest().workOrderManualDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ManualFillReportResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ManualFillReportResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleResponse(null);
                    }
                });
    }

    /**
     * Turns the reply into section models. With self-use items and two share groups the sections
     * get indexes 0, 1 and 2; with no self-use items the two groups get 0 and 1. A null response
     * or missing data leaves dataList empty.
     */
    private void handleResponse(ManualFillReportResponse response) {
        Utils.dimissProgressDialog();
        ManualFillReportResponse.ManualFillReportInfo dataInfo = null;
        if(response!=null){
            dataInfo = response.getData();
        }
        List<ManualFillReportResponse.ManualFillReportDataItem> selfDosageDataItems = null;
        List<ManualFillReportResponse.ManualFillReportShareGroup> shareGroups = null;
        if(dataInfo!=null){
            selfDosageDataItems = dataInfo.selfDosageDataItems;
            shareGroups = dataInfo.shareGroups;
        }
        // Clearing first means a reload after a submit replaces the old sections and does not add
        // to them.
        dataList.clear();
        // hasSelfDosage is set on every reload, so it always matches the current first section.
        hasSelfDosage = selfDosageDataItems!=null && selfDosageDataItems.size()>0;
        if(selfDosageDataItems!=null && selfDosageDataItems.size()>0){
            //自用
            ManualFillReportSectionModel sectionModel = new ManualFillReportSectionModel();
            sectionModel.sectionIndex = 0;
            sectionModel.sectionTitle = Utils.getStrByLanguage(R.string.self_dosage, R.string.self_dosage_en);
            sectionModel.loadData(selfDosageDataItems);

            // History loads while the card is already shown; when it completes, refreshView
            // rebinds the list so the history rows appear.
            sectionModel.loadHistoryData(workOrderId, operationId, new ManualFillReportSectionModel.CompletionListener() {
                @Override
                public void onComplete() {
                    refreshView();
                }
            });
            dataList.add(sectionModel);
        }

        if(shareGroups!=null && shareGroups.size()>0){
            for(int i = 0; i<shareGroups.size(); i++){
                ManualFillReportResponse.ManualFillReportShareGroup shareGroup = shareGroups.get(i);
                ManualFillReportSectionModel sectionModel = new ManualFillReportSectionModel();
                sectionModel.sectionTitle = shareGroup.title;
                // Share groups move up by one when the self-use section holds position 0, which
                // keeps sectionIndex equal to the list position.
                if(selfDosageDataItems!=null && selfDosageDataItems.size()>0){
                    sectionModel.sectionIndex = i+1;
                }else{
                    sectionModel.sectionIndex = i;
                }
                sectionModel.loadData(shareGroup.dataItems);
                sectionModel.loadHistoryData(workOrderId, operationId, new ManualFillReportSectionModel.CompletionListener() {
                    @Override
                    public void onComplete() {
                        refreshView();
                    }
                });
                dataList.add(sectionModel);
            }
        }
        // Shows the sections right away, before any history load has completed, or shows the
        // no-data text when both lists were empty.
        refreshView();
    }

    /**
     * Hands dataList to the adapter again, which rebinds every card, and switches between the list
     * container and the no-data text based on whether any section exists.
     */
    private void refreshView(){
        baseQuickAdapter.setNewData(dataList);
        if(dataList.size()==0){
            hasDataConstraintLayout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        }else{
            hasDataConstraintLayout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Every entry except the last is drawn as a named tag with a delete button, and the last entry
     * is drawn as the add button. For a list of [A, B, add] of size 3, positions 0 and 1 are tags
     * and position 2 is the add button. A list with one entry shows only the add button.
     */
    private void refreshFlowlayoutDataItem(TagFlowLayout tagFlowLayout, List<ManualFillReportResponse.ManualFillReportDataItem> selectedDataItemList) {
        //TagFlowLayout中普通标签与+标签的刷新方案
        TagAdapter<ManualFillReportResponse.ManualFillReportDataItem> adapter = new TagAdapter<ManualFillReportResponse.ManualFillReportDataItem>(selectedDataItemList) {
            @Override
            public View getView(FlowLayout parent, int position, ManualFillReportResponse.ManualFillReportDataItem selectedDataItem) {
                ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(App.context)
                        .inflate(R.layout.item_data_analysis, tagFlowLayout, false);
                if (position < selectedDataItemList.size() - 1) {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility(View.INVISIBLE);
                    TextView tv_item_name_add = layout.findViewById(R.id.tv_item_name);
                    // Utils.addBracket combines the item name with its unit name for the tag
                    // label.
                    tv_item_name_add.setText(Utils.addBracket(selectedDataItem.itemName, selectedDataItem.unitName));
                    ImageButton ibt_delete = layout.findViewById(R.id.ibt_delete);
                    ibt_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position captured when the tag was built is the index that
                            // handleDeleteItemAction passes on to the section model.
                            ManualFillReportResponse.ManualFillReportDataItem selectedDataItem = selectedDataItemList.get(position);
                            L.xylDebug("删除该数据项=="+selectedDataItem.itemName);
                            L.xylDebug("删除该数据项sectionIndex=="+selectedDataItem.sectionIndex);
                            handleDeleteItemAction(selectedDataItem, position);
                        }
                    });
                } else {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility(View.VISIBLE);
                    layout.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The add entry carries its section's sectionIndex, which is how a tap
                            // knows which section's dialog to open.
                            if(position < selectedDataItemList.size()){
                                ManualFillReportResponse.ManualFillReportDataItem selectedDataItem = selectedDataItemList.get(position);
                                showAddItemDialog(selectedDataItem.sectionIndex);
                            }
                        }
                    });
                }
                return layout;
            }

            @Override
            public int getCount() {
                return selectedDataItemList.size();
            }
        };
        tagFlowLayout.setAdapter(adapter);
    }

    /**
     * Opens a single-select dialog limited to one item for the section at sectionIndex, and does
     * nothing if that index is outside dataList. It passes all rows of the section along with the
     * current real selections.
     */
    private void showAddItemDialog(int sectionIndex) {
        if(sectionIndex < dataList.size()){
            ManualFillReportSectionModel sectionModel = dataList.get(sectionIndex);
            DataSelectDialog dataSelectDialog = new DataSelectDialog(this);
            dataSelectDialog.selectLimitCount = 1;
            dataSelectDialog.setSingleSelectMode(true);
            dataSelectDialog.setUnitInfoVisiable(true);
            dataSelectDialog.title = Utils.getStrByLanguage(R.string.add_data_item, R.string.add_data_item_en);
            dataSelectDialog.show();
            List<ManualFillReportResponse.ManualFillReportDataItem> selectedItemList = new ArrayList<>();
            selectedItemList.addAll(sectionModel.itemSelectedRowArray);
            // Drops the trailing add entry so the dialog is given only items that were actually
            // chosen.
            selectedItemList.remove(selectedItemList.size()-1);
            dataSelectDialog.setData(sectionModel.currAllRowArray, selectedItemList);
        }
    }

    /**
     * Finds the section through the deleted item's sectionIndex and lets the model update its
     * selection at the given index. It then reloads that section's history and rebinds the cards.
     */
    private void handleDeleteItemAction(ManualFillReportResponse.ManualFillReportDataItem selectedDataItem, int itemSelectedRowArrayIndex) {
        if(selectedDataItem.sectionIndex < dataList.size()){
            ManualFillReportSectionModel sectionModel = dataList.get(selectedDataItem.sectionIndex);
            sectionModel.refreshAddItem(selectedDataItem, itemSelectedRowArrayIndex);
            sectionModel.loadHistoryData(workOrderId, operationId, new ManualFillReportSectionModel.CompletionListener() {
                @Override
                public void onComplete() {
                    refreshView();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.bt_submit){
            L.xylDebug("手工填提交");
            submitData();
        }
    }

    /**
     * Builds the submit body from each card. The value is read from the card's EditText and the
     * cascade flag from its Switch, and the first entry of each section's selection is sent as the
     * data item. The whole submit stops at the first section that has no real selection.
     */
    private void submitData() {
        KeyboardUtils.hideSoftInput(this);
        HashMap<String,Object> map = new HashMap<>();
        map.put("workOrderId", workOrderId);
        map.put("operationId", operationId);
        HashMap<String, Object> dosageInfoMap;
        List<HashMap<String, Object>> dosageListMap = new ArrayList<>();
        List<HashMap<String, Object>> shareDosagesListMap = new ArrayList<>();
        for(int i=0; i<dataList.size(); i++){
            ManualFillReportSectionModel sectionModel = dataList.get(i);
            // getViewByPosition looks up the card that is bound to position i in rc_list; the
            // typed value exists only there.
            EditText editText = (EditText)baseQuickAdapter.getViewByPosition(rc_list,i,R.id.etValueEditText);
            L.xylDebug("editText=="+editText.getText().toString());
            Switch switch_update = (Switch) baseQuickAdapter.getViewByPosition(rc_list,i,R.id.switch_update);
            switch_update.isChecked();
            L.xylDebug("isChecked=="+switch_update.isChecked());

            //判断数据项是否选中
            if(sectionModel.itemSelectedRowArray.size()<=1){
                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_please_select_data_item, R.string.tips_please_select_data_item_en));
                return;
            }

            ManualFillReportResponse.ManualFillReportDataItem selectedDataItem = sectionModel.itemSelectedRowArray.get(0);

            // The self-use section at position 0 goes into "dosages", and every share group goes
            // into "shareDosages".
            if(i==0 && hasSelfDosage){//自用
                dosageInfoMap = new HashMap<>();
                dosageInfoMap.put("dosageType",selectedDataItem.dosageType);
                dosageInfoMap.put("energyUnitId",selectedDataItem.energyUnitId);
                dosageInfoMap.put("deviceId",selectedDataItem.deviceId);
                dosageInfoMap.put("dataCode",selectedDataItem.itemCode);
                dosageInfoMap.put("val",editText.getText().toString().trim());
                // The cascade flag is sent as "01" when the switch is on and "02" when it is off.
                if(switch_update.isChecked()){
                    dosageInfoMap.put("cascadeEU","01");//是否关联更新单位耗用量
                }else{
                    dosageInfoMap.put("cascadeEU","02");//否
                }
                dosageListMap.add(dosageInfoMap);
            }else{
                dosageInfoMap = new HashMap<>();
                dosageInfoMap.put("dosageType",selectedDataItem.dosageType);
                dosageInfoMap.put("energyUnitId",selectedDataItem.energyUnitId);
                dosageInfoMap.put("deviceId",selectedDataItem.deviceId);
                dosageInfoMap.put("dataCode",selectedDataItem.itemCode);
                dosageInfoMap.put("val",editText.getText().toString().trim());
                if(switch_update.isChecked()){
                    dosageInfoMap.put("cascadeEU","01");//是否关联更新单位耗用量
                }else{
                    dosageInfoMap.put("cascadeEU","02");//否
                }
                shareDosagesListMap.add(dosageInfoMap);
            }
        }
        map.put("dosages", dosageListMap);
        map.put("shareDosages", shareDosagesListMap);

        // The map is serialized with Gson and posted as a JSON body with a UTF-8 charset.
        String jsonRequest = GsonUtils.toJson(map);
        L.xylDebug("jsonRequest=="+jsonRequest);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBodyJson = RequestBody.Companion.create(jsonRequest, mediaType);
        Utils.showProgressDialog(this);
        ApiManager.getRequest().submitWorkOrderManualFill(requestBodyJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        // Only a "SUCCESS" code counts as success; any other code just closes the
                        // dialog, with no message and no reset.
                        if (response != null && "SUCCESS".equals(response.getCode())) {
                            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_submit_success, R.string.tips_submit_success_en));
                            // The reload starts here, but the loop below runs at once on the cards
                            // that are still bound. It empties every value field and sets each
                            // switch back to on, and through the switch listener that also sets
                            // each model's cascadeUpdate to true.
                            loadData();
                            for(int i=0; i<dataList.size(); i++){
                                ManualFillReportSectionModel sectionModel = dataList.get(i);
                                EditText editText = (EditText)baseQuickAdapter.getViewByPosition(rc_list,i,R.id.etValueEditText);
                                editText.setText("");
                                Switch switch_update = (Switch) baseQuickAdapter.getViewByPosition(rc_list,i,R.id.switch_update);
                                switch_update.setChecked(true);//为默认值
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.xylDebug(e.getLocalizedMessage());
                        Utils.dimissProgressDialog();
                        ToastUtils.showCustomToastLong(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void setSelectOperateBodyList(List<? extends IDataItemSelectData> selectData) {
        if(selectData!=null && selectData.size()>0){
            // Unchecked cast: the items handed in are assumed to be ManualFillReportDataItem
            // instances.
            List<ManualFillReportResponse.ManualFillReportDataItem> newSelectedItemList = (List<ManualFillReportResponse.ManualFillReportDataItem>)selectData;
            int sectionIndex = newSelectedItemList.get(0).sectionIndex;
            if(sectionIndex < dataList.size()){
                ManualFillReportSectionModel sectionModel = dataList.get(sectionIndex);
                sectionModel.itemSelectedRowArray.clear();
                sectionModel.itemSelectedRowArray.addAll(newSelectedItemList);

                // The add entry needs its sectionIndex so that the add button in
                // refreshFlowlayoutDataItem can find its section again.
                ManualFillReportResponse.ManualFillReportDataItem addItem = new ManualFillReportResponse.ManualFillReportDataItem();
                addItem.sectionIndex = sectionIndex;
                sectionModel.itemSelectedRowArray.add(addItem);
                sectionModel.loadHistoryData(workOrderId, operationId, new ManualFillReportSectionModel.CompletionListener() {
                    @Override
                    public void onComplete() {
                        refreshView();
                    }
                });
            }
        }else{
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_please_select_data_item, R.string.tips_please_select_data_item_en));
        }
    }

    @Override
    protected void initData() {

    }
}
