/*
 * Lists manual declaration rows for one organisation, whose id and name arrive as intent extras.
 * The rows are filtered by a time type, a start/end date range and one selected energy data item,
 * and any row can be opened in ManualDeclareEditActivity and then patched from its result. The
 * SmartRefreshLayout listener loads in stages: it first asks the presenter for time types, then
 * for energy data items, and only when both exist does it query declaration pages. Each presenter
 * callback below moves to the next stage, either by starting another refresh or by querying
 * directly inside the running one. Regular-date mode queries by time and item alone. Operating
 * mode also sends the codes chosen in the operate-rule and run-body select dialogs, which are
 * first loaded through ApiManager. currSelectDataItemList is kept ending with a placeholder entry
 * that renders the add button, so its real entries are all but the last.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.soldalio.model.energyunit.OperateRuleResponse;
import com.soldalio.model.energyunit.RunBodyResponse;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.model.manualdeclare.DeviceDeclareDataItem;
import com.soldalio.model.manualdeclare.EnergyDeclareDataItem;
import com.soldalio.model.manualdeclare.EnergyDeclareDataUnit;
import com.soldalio.model.manualdeclare.ManualDeclareItem;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.ManualDeclarePresenter;
import com.soldalio.ui.dialog.DataSelectTreeDialog;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.IManualDeclareView;
import com.soldalio.ui.viewinterface.ISelectDataItemView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManualDeclareActivity extends BaseActivity<IManualDeclareView, ManualDeclarePresenter> implements TimePickViewHelper.TimePickerCallback, IManualDeclareView, ISelectDataItemView {

    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;

    @BindView(R.id.tv_time_type_desc)
    TextView tv_time_type_desc;
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.tv_curr_time_select)
    TextView tvCurrTimeSelect;
    @BindView(R.id.iv_time_triangle)
    ImageView ivTimeTriangle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.lv_select)
    RecyclerView recyclerTypeList;
    @BindView(R.id.tv_nodata_in_page)
    TextView tvNoData;
    @BindView(R.id.layout_param_select)
    ConstraintLayout layout_param_select;
    @BindView(R.id.layout_top_select_content)
    ConstraintLayout topSelectLayout;
    @BindView(R.id.tv_regularDate)
    TextView tv_regularDate;
    @BindView(R.id.tv_regularDate_selectLine)
    LinearLayout tv_regularDate_selectLine;
    @BindView(R.id.tv_regularDate_relativeLayout)
    RelativeLayout tv_regularDate_relativeLayout;

    @BindView(R.id.tv_operating)
    TextView tv_operating;
    @BindView(R.id.tv_operating_selectLine)
    LinearLayout tv_operating_selectLine;
    @BindView(R.id.tv_operating_relativeLayout)
    RelativeLayout tv_operating_relativeLayout;
    @BindView(R.id.flowlayout_data_item)
    TagFlowLayout flowLayoutDataItem;

    @BindView(R.id.divide_line4)
    View divideLine;
    @BindView(R.id.select_dialog_time_type)
    SelectDialogInPage selectDialog_runBody;
    @BindView(R.id.select_dialog_state)
    SelectDialogInPage selectDialog_runRule;
    @BindView(R.id.layout_first_select)
    ViewGroup layoutFirstSelectSwitch;
    @BindView(R.id.layout_second_select)
    ViewGroup layoutSecondSelectSwitch;
    @BindView(R.id.iv_time_triangle2)
    ImageView ivStateTriangle2;
    @BindView(R.id.iv_datatype_triangle)
    ImageView ivAlarmTriangle;
    @BindView(R.id.tv_curr_datatype_select)
    TextView tvCurrTimeType;
    @BindView(R.id.tv_curr_time_select2)
    TextView tvCurrSelectState2;

    @BindView(R.id.tvTitleFirst)
    TextView tvTitleFirst;

    @BindView(R.id.tvTitleSecond)
    TextView tvTitleSecond;

    @BindView(R.id.manual_fillType_layout)
    LinearLayout manual_fillType_layout;

    /**
     * Request code for the edit screen; onActivityResult applies a result only when it carries
     * this code together with RESULT_OK.
     */
    private final static int REQUEST_CODE = 100;

    /**
     * Index into currTimeTypeList of the chosen time type. The type list highlights this row, and
     * setTypeDataResponse moves it to the "DAY" entry when one exists.
     */
    private int currTimeTypeSelectPos;
    private String currentTimeType;//YEAR MONTH DAY HOUR

    /**
     * Chosen data items plus the trailing add-button placeholder. Only the first entry's data code
     * is sent in queries, so a size of 2 means one real selection.
     */
    private List<EnergyDeclareDataItem> currSelectDataItemList = new ArrayList<>();
    /**
     * Energy data units from the presenter. It stays empty until loaded, and onRefresh requests
     * the units for as long as it is empty.
     */
    private List<EnergyDeclareDataUnit> currAllDataItemList = new ArrayList<>();
    /**
     * Time types from the presenter; while this list is empty, onRefresh fetches them before
     * anything else. setTypeDataResponse replaces the reference with a new list, which is why
     * setSelectTypeDataAdapter hands it to its adapter again.
     */
    private List<DicTypeResponse.DicType> currTimeTypeList = new ArrayList<>();
    private TimePickViewHelper mTimePickViewHelper;
    private String orgId;
    private String orgName;
    /**
     * Rows shown in the list. The adapter keeps this exact list object, so the code clears and
     * refills it in place and never reassigns it.
     */
    private List<ManualDeclareItem> currDataList = new ArrayList<>();
    private BaseQuickAdapter<ManualDeclareItem, BaseViewHolder> adapter;
    private BaseQuickAdapter adapterTypeList;
    /**
     * Time type whose dict code is sent as the date type. It is null until updateTimeData runs,
     * and checkRequestData refuses to query while it is null.
     */
    private DicTypeResponse.DicType currTimeSelect;
    /**
     * One-based page of declaration rows. onLoadMore increments it before sending the request, and
     * setDeclareListResponse steps it back if that page fails or comes back empty.
     */
    private int currPage = 1;
    /**
     * Tracks whether the time-type overlay is open, so the same click can toggle it open or
     * closed.
     */
    private boolean isSelectWindowShow;
    private int manualFillType = 1;
    private int energyManualFillType = 0;//0 常规日期填报 1 运行数据填报


    @Override
    protected ManualDeclarePresenter createPresenter() {
        return new ManualDeclarePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_manual_declare;
    }

    /**
     * Chooses the English or default title resource according to LanguageManager, the same switch
     * every label on this screen uses.
     */
    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()){
            return App.context.getString(R.string.manual_declare_en);
        }
        return App.context.getString(R.string.manual_declare);
    }

    @Override
    protected void initView() {

        // These extras identify the organisation sent with every request and copied into each row
        // opened for editing. An empty orgId makes checkRequestData fail.
        orgId = getIntent().getStringExtra("orgId");
        orgName = getIntent().getStringExtra("orgName");
        // Starts the picker with the same two flags updateTimeData uses for MONTH, until the time
        // types arrive and reset it.
        initTimePicker(new boolean[]{true, true, false, false, false, false});

        initSelectDialog();

        // Three-stage loader. With no time types it requests them; with types but no data items it
        // requests the items; with both it validates the selection and queries page 1. Each
        // stage's response lands in a callback below, which advances to the next stage.
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onRefresh---");

                if (currTimeTypeList == null || currTimeTypeList.size() == 0) {
                    mPresenter.getTimeTypeList(orgId, false);
                } else {
                    if (currAllDataItemList == null || currAllDataItemList.size() == 0) {
                        // 请求数据项（能源）
                        mPresenter.queryAllEnergyDataItem(orgId);
                    } else {
                        // Ends the refresh without a query while no real data item is selected,
                        // for example after an invalid date range cleared the selection in
                        // setTime.
                        if (!checkRequestData()) {
                            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                            return;
                        }
                        // A refresh restarts at page 1, so setDeclareListResponse replaces the
                        // rows instead of appending to them.
                        currPage = 1;
                        // Regular-date mode sends the time type, range, item code, org and page.
                        // Operating mode also sends the current rule and run-body codes from the
                        // two select dialogs.
                        if (energyManualFillType == 0) {
                            mPresenter.queryEnergyRegularDateDataList(currTimeSelect.getDictCode(), mTimePickViewHelper.getStartDateStr(),
                                    mTimePickViewHelper.getEndDateStr(), currSelectDataItemList.get(0).getDataCode(), orgId, currPage);

                        } else if (energyManualFillType == 1) {
                            mPresenter.queryEnergyOperationDataList(selectDialog_runRule.getCurrSelectCode(), selectDialog_runBody.getCurrSelectCode(), currTimeSelect.getDictCode(), mTimePickViewHelper.getStartDateStr(),
                                    mTimePickViewHelper.getEndDateStr(), currSelectDataItemList.get(0).getDataCode(), orgId, currPage);
                        }

                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage：" + currPage);

                // Load more uses the same validation; when it fails, the loading state is simply
                // closed.
                if (!checkRequestData()) {
                    Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                    return;
                }
                // The page advances before the request is sent. A failed or empty page makes
                // setDeclareListResponse subtract it again, so retrying asks for the same page.
                currPage++;
                if (energyManualFillType == 0) {
                    mPresenter.queryEnergyRegularDateDataList(currTimeSelect.getDictCode(), mTimePickViewHelper.getStartDateStr(),
                            mTimePickViewHelper.getEndDateStr(), currSelectDataItemList.get(0).getDataCode(), orgId, currPage);

                } else if (energyManualFillType == 1) {
                    mPresenter.queryEnergyOperationDataList(selectDialog_runRule.getCurrSelectCode(), selectDialog_runBody.getCurrSelectCode(), currTimeSelect.getDictCode(), mTimePickViewHelper.getStartDateStr(),
                            mTimePickViewHelper.getEndDateStr(), currSelectDataItemList.get(0).getDataCode(), orgId, currPage);
                }

            }
        });
    }

    private boolean checkRequestData() {
        // A request needs an org, a time type and at least one real entry besides the trailing
        // placeholder. When this check fails, the callers end the refresh without loading.
        if (TextUtils.isEmpty(orgId) || currTimeSelect == null || currSelectDataItemList == null || currSelectDataItemList.size() <= 1) {
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

        // Each label has an English resource and a default resource, and LanguageManager chooses
        // between them for the whole screen.
        if (LanguageManager.isEnglish()){
            tv_time_type_desc.setText(R.string.typeof_time_en);

            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);

            tv_add_item.setText(R.string.add_data_item2_en);
            tvNoData.setText(R.string.no_data_en);

            tv_regularDate.setText(R.string.regular_date_fill_en);
            tv_operating.setText(R.string.operating_fill_en);

            tvTitleFirst.setText(R.string.typeof_operate_rule_en);
            tvTitleSecond.setText(R.string.run_unit_en);

        }else {
            tv_time_type_desc.setText(R.string.typeof_time);

            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);

            tv_add_item.setText(R.string.add_data_item2);
            tvNoData.setText(R.string.no_data);

            tv_regularDate.setText(R.string.regular_date_fill);
            tv_operating.setText(R.string.operating_fill);


            tvTitleFirst.setText(R.string.typeof_operate_rule);
            tvTitleSecond.setText(R.string.run_unit);

        }


        // This branch runs only on a fresh screen. Starting a refresh begins the staged load, and
        // building the flow layout adds the placeholder so the add button appears.
        if (currTimeTypeList.size() == 0) {

            requestData();
            setSelectItemDataListAdapter();

        }
    }

    private void requestData() {
        // Starts a refresh from code with no delay. With the last argument false, the refresh
        // listener runs, so every stage and every parameter change reloads through this call.
        layoutRefresh.autoRefresh(0, 200, 1f, false);
    }

    private void requestDataWhileParamChanged() {
        // Does not start a refresh while one is running or a page is loading, so a run-body change
        // made during a load does not stack a second request.
        if (!layoutRefresh.isRefreshing() && !layoutRefresh.isLoading()) {
            layoutRefresh.autoRefresh(0, 200, 1f, false);
        }

    }

    private void initSelectDialog() {

        // The rule dialog drives the body dialog: picking a rule reloads the run bodies for that
        // rule, and setRunBodyListResponse then refreshes the list. A null pick only shows the
        // failure toast.
        selectDialog_runRule.setClickView(layoutFirstSelectSwitch).setTextView(tvCurrSelectState2).setTriangleView(ivStateTriangle2)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData data, int currSelectPosition) {

                        if (data != null) {
                            L.i("notifyNewData---newData:" + data.getName());

                            queryAllOperateBody();

                        } else {
                            if (LanguageManager.isEnglish()){
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            }else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isShowing) {
                        if (isShowing) {
                            // 同一时间只显示一个选择弹窗
                            if (selectDialog_runBody.isShowing()) {
                                selectDialog_runBody.hide();
                            }
                        }
                    }
                });

        selectDialog_runBody.setClickView(layoutSecondSelectSwitch).setTextView(tvCurrTimeType).setTriangleView(ivAlarmTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData data, int currSelectPosition) {

                        if (data != null) {
                            L.i("notifyNewData---newData:" + data.getName());
                            // Picking a run body only changes a query parameter, so the page
                            // resets to 1 and the list refreshes unless a load is already running.
                            currPage = 1;

                            requestDataWhileParamChanged();

                        } else {
                            if (LanguageManager.isEnglish()){
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            }else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }

                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isShowing) {
                        if (isShowing) {
                            // 同一时间只显示一个选择弹窗
                            if (selectDialog_runRule.isShowing()) {
                                selectDialog_runRule.hide();
                            }
                        }
                    }
                });

    }

    /**
     * Wires the start and end click areas and their labels into the helper and registers this
     * activity for setTime. The flag array sets how fine the picker is; updateTimeData passes one
     * true flag for YEAR and up to four for HOUR.
     */
    private void initTimePicker(boolean[] types) {
        mTimePickViewHelper = new TimePickViewHelper(this, true);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(types);
    }

    /**
     * The picker helper calls this after a date changes. An invalid range hides the list and drops
     * the selected items, leaving only the add placeholder, so no query runs until an item is
     * picked again. A valid range simply reloads.
     */
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {

        if (!intervalValid) {
            showDataLayout(false);
            if (currSelectDataItemList != null) {
                currSelectDataItemList.clear();
            }
            setSelectItemDataListAdapter();
        } else {

            requestData();
        }
    }


    @OnClick({R.id.ibt_toolbar_left, R.id.tv_curr_time_select, R.id.iv_time_triangle, R.id.tv_time_type_desc, R.id.layout_top_select_content
            , R.id.tv_regularDate_relativeLayout, R.id.tv_operating_relativeLayout
    })
    public void onViewClick(View view) {

        // Debounces repeated taps; a rejected tap does nothing at all.
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (view.getId()) {
            // The label, the current-value text and the arrow all toggle the same time-type
            // overlay.
            case R.id.tv_time_type_desc:
            case R.id.tv_curr_time_select:
            case R.id.iv_time_triangle:
                if (isSelectWindowShow) {
                    switchTreeViewVisible(false);
                } else {
                    switchTreeViewVisible(true);
                }
                break;
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;

            // Switching to operating mode does nothing if it is already active. Otherwise it
            // restyles both tabs, shows the rule and body selectors and loads operate rules; that
            // chain ends in a list refresh and closes the progress dialog opened here.
            case R.id.tv_operating_relativeLayout:
                System.out.println("tv_operating_relativeLayout");
                if (energyManualFillType == 1)
                    break;
                energyManualFillType = 1;
                tv_regularDate.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                tv_regularDate_selectLine.setVisibility(View.GONE);
                tv_operating.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
                tv_operating_selectLine.setVisibility(View.VISIBLE);

                //显示
                layout_param_select.setVisibility(View.VISIBLE);
                Utils.showProgressDialog(this);
                queryOperateRule();
                break;
            // Switching back to regular-date mode hides the selectors and reloads with the smaller
            // parameter set.
            case R.id.tv_regularDate_relativeLayout:
                System.out.println("tv_regularDate_relativeLayout 点击了常规日期填报");

                if (energyManualFillType == 0)
                    break;
                energyManualFillType = 0;
                tv_regularDate.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
                tv_regularDate_selectLine.setVisibility(View.VISIBLE);
                tv_operating.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                tv_operating_selectLine.setVisibility(View.GONE);
                //隐藏
                layout_param_select.setVisibility(View.GONE);
                requestData();
                break;
            // Tapping the overlay's background closes it without changing the selection.
            case R.id.layout_top_select_content:
                switchTreeViewVisible(false);
                break;
        }
    }

    /**
     * Fetches operate rules on an IO thread and handles the result on the main thread. Only a
     * "SUCCESS" code with a non-empty list goes on to setOperateRuleListResponse, which receives a
     * copy of that list; every other outcome just closes the progress dialog.
     */
    public void queryOperateRule() {
        ApiManager.getRequest().queryOperationRule(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OperateRuleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(OperateRuleResponse operationRuleResponse) {

                        if ("SUCCESS".equals(operationRuleResponse.getCode())) {
                            operationRuleResponse.initTypeList();
                            if (operationRuleResponse.getDicTypeData() != null && operationRuleResponse.getDicTypeData().size() > 0) {
                                List<DicTypeResponse.DicType> dicTypes = new ArrayList<>();
                                dicTypes.addAll(operationRuleResponse.getDicTypeData());

                                setOperateRuleListResponse(dicTypes);
                            } else {
                                Utils.dimissProgressDialog();
                            }
                        } else {
                            Utils.dimissProgressDialog();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * 给状态类型中增加全部类型
     */
    private void addAllStateData(List<DicTypeResponse.DicType> data) {
        // Empty or null input is left unchanged, so a lone "All" entry never appears.
        if (data == null || data.size() == 0) {
            return;
        }
        String allString;
        if (LanguageManager.isEnglish()){
            allString= App.context.getString( R.string.all_en);
        }else {
            allString= App.context.getString( R.string.all);
        }
        // Matching is by the localized display name, so a server entry with the same name
        // suppresses the added one. Example: in the English UI, bodies [A, B] become [All, A, B],
        // with an empty code for All.
        boolean isContainsAllType = false;

        for (DicTypeResponse.DicType dicType : data) {
            if (allString.equals(dicType.getDictName())) {
                isContainsAllType = true;
                break;
            }
        }
        if (!isContainsAllType) {
            DicTypeResponse.DicType dicType = new DicTypeResponse.DicType();
            dicType.setDictName(allString);
            dicType.setDictCode("");
            data.add(0, dicType);
        }
    }

    /**
     * Fills the rule dialog, then loads run bodies for whichever rule it reports as selected.
     * Empty input ends any refresh and shows the no-data tip.
     */
    public void setOperateRuleListResponse(List<DicTypeResponse.DicType> typeList) {
        if (typeList != null && typeList.size() > 0) {
            selectDialog_runRule.setDataList(typeList);
            queryAllOperateBody();
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTip(true);
        }
    }

    /**
     * Loads run bodies for the rule code that the rule dialog currently reports. The progress
     * dialog shown here is closed on every outcome. Only a "SUCCESS" response with entries gets
     * the "All" entry prepended and goes on to setRunBodyListResponse.
     */
    public void queryAllOperateBody() {
        Utils.showProgressDialog(this);

        String currSelectCode = selectDialog_runRule.getCurrSelectCode();

        ApiManager.getRequest().queryRunBody(currSelectCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RunBodyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RunBodyResponse typeResponse) {

                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(typeResponse.getCode())) {

                            typeResponse.initTypeList();
                            if (typeResponse.getDicTypeData() != null && typeResponse.getDicTypeData().size() > 0) {
                                List<DicTypeResponse.DicType> dicTypes = new ArrayList<>();
                                dicTypes.addAll(typeResponse.getDicTypeData());

                                addAllStateData(dicTypes);
                                setRunBodyListResponse(dicTypes);
                            } else {
                                Utils.dimissProgressDialog();
                            }
                        } else {
                            Utils.dimissProgressDialog();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });

    }

    /**
     * Fills the body dialog and reloads page 1, so the first list in operating mode is queried
     * with the newly loaded selections.
     */
    public void setRunBodyListResponse(List<DicTypeResponse.DicType> typeList) {

        if (typeList != null && typeList.size() > 0) {
            selectDialog_runBody.setDataList(typeList);
            currPage = 1;

            requestData();
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTip(true);
        }

    }


    @Override
    public void setTypeDataResponse(List<DicTypeResponse.DicType> timeTypeList, boolean isSuccess) {
        // A failure or an empty list ends the refresh; on page 1 the rows are cleared and rendered
        // so the no-data tip shows. currTimeTypeList stays as it was, so while it is empty the
        // next refresh asks for time types again.
        if (!isSuccess || timeTypeList == null || timeTypeList.size() <= 0) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);

            if (currPage == 1) {
                currDataList.clear();
                setAdapter(currDataList);
            }

        } else {
            L.debug("setTypeDataResponse---timeType.size:" + timeTypeList.size());
            currTimeTypeList = timeTypeList;
            // Defaults the selection to the "DAY" entry. If there is none, the previous index
            // stays (0 on first load); if several entries match, the last one wins.
            for (int i = 0; i < currTimeTypeList.size(); i++) {
                if ("DAY".equals(currTimeTypeList.get(i).getDictCode())) {
                    currTimeTypeSelectPos = i;

                }
            }
            // The label and picker are updated for the chosen type before reloading, and the new
            // refresh then reaches the data-item stage.
            updateSelectTextView();
            updateTimeData(currTimeTypeList, currTimeTypeSelectPos);

            requestData();
        }
    }

    @Override
    public void setAllDeviceDataItemResponse(List<List<DeviceDeclareDataItem>> deviceDataItemList, boolean isFirstLoad) {

    }

    @Override
    public void setAllEnergyDataItemResponse(List<EnergyDeclareDataUnit> energyDataItemList, boolean isSuccess) {

        // Same failure handling as for the time types. currAllDataItemList keeps its previous
        // content, so while it is empty the next refresh retries the data items.
        if (!isSuccess || energyDataItemList == null || energyDataItemList.size() <= 0) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);

            if (currPage == 1) {
                currDataList.clear();
                setAdapter(currDataList);
            }

        } else {
            // The first item of the first unit becomes the default selection, and
            // setSelectItemData then appends the placeholder and queries. If the first unit has no
            // items, the refresh ends with nothing selected.
            currAllDataItemList = energyDataItemList;
            if (currAllDataItemList.get(0).getDataItemList() != null && currAllDataItemList.get(0).getDataItemList().size() > 0) {
                currSelectDataItemList.clear();
                currSelectDataItemList.add(currAllDataItemList.get(0).getDataItemList().get(0));
                setSelectItemData(currSelectDataItemList);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            }

        }
    }

    @Override
    public void setSubmitResultResponse(boolean result) {

    }

    private void updateSelectTextView() {
        // Requires currTimeTypeSelectPos to be a valid index whenever the list is non-empty.
        if (currTimeTypeList != null && currTimeTypeList.size() > 0) {
            tvCurrTimeSelect.setText(currTimeTypeList.get(currTimeTypeSelectPos).getDictName());
        }
    }

    private void updateTimeData(List<DicTypeResponse.DicType> timeTypeList, int currTimePos) {

        // An out-of-range index is ignored, leaving the old type and picker in place. Example:
        // with 4 types, position 4 returns here.
        if (timeTypeList == null || timeTypeList.size() <= currTimePos) {
            return;
        }
        // currTimeSelect is set before the code is examined, so even an unrecognised type code is
        // sent in later queries.
        currTimeSelect = timeTypeList.get(currTimePos);

        boolean[] types = null;
        tvCurrTimeSelect.setText(timeTypeList.get(currTimePos).getDictName());
        currentTimeType = timeTypeList.get(currTimePos).getDictCode();
        // Coarser types enable fewer leading flags: YEAR one, MONTH two, DAY three, HOUR four. Any
        // other code keeps the picker's current granularity but still becomes currentTimeType.
        if ("YEAR".equals(currentTimeType)) {
            types = new boolean[]{true, false, false, false, false, false};
        } else if ("MONTH".equals(currentTimeType)) {
            types = new boolean[]{true, true, false, false, false, false};
        } else if ("DAY".equals(currentTimeType)) {
            types = new boolean[]{true, true, true, false, false, false};
        } else if ("HOUR".equals(currentTimeType)) {
            types = new boolean[]{true, true, true, true, false, false};
        }

        if (types != null) {
            mTimePickViewHelper.resetTimePicker(types);
        }
    }

    /**
     * Receives the selection from DataSelectTreeDialog as well as from this class. The passed list
     * becomes the field itself, so the placeholder appended next also lands in the caller's list.
     * More than one entry means at least one real item plus the placeholder.
     */
    @Override
    public void setSelectItemData(List<? extends IDataItemSelectData> currSelectDataItemList) {
        this.currSelectDataItemList = (List<EnergyDeclareDataItem>) currSelectDataItemList;
        this.currSelectDataItemList.add(new EnergyDeclareDataItem());
        L.debug("setSelectData---currSelectDataItemList.size" + this.currSelectDataItemList.size());
        setSelectItemDataListAdapter();

        if (this.currSelectDataItemList != null && currSelectDataItemList.size() > 1) {
            recycler.setVisibility(View.VISIBLE);

            // Guards against a missing orgId or time type even though a real item is present; the
            // refresh is closed without a query.
            if (!checkRequestData()) {
                ToastUtils.showCustomToast("参数异常");
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                return;
            }
            // If a refresh is already running, as during the staged load, the page-1 query is sent
            // straight away inside it. Otherwise a new refresh is started and its listener sends
            // the query.
            if (layoutRefresh.isRefreshing()) {
                currPage = 1;
                if (energyManualFillType == 0) {
                    mPresenter.queryEnergyRegularDateDataList(currTimeSelect.getDictCode(), mTimePickViewHelper.getStartDateStr(),
                            mTimePickViewHelper.getEndDateStr(), this.currSelectDataItemList.get(0).getDataCode(), orgId, currPage);

                } else if (energyManualFillType == 1) {
                    mPresenter.queryEnergyOperationDataList(selectDialog_runRule.getCurrSelectCode(), selectDialog_runBody.getCurrSelectCode(), currTimeSelect.getDictCode(), mTimePickViewHelper.getStartDateStr(),
                            mTimePickViewHelper.getEndDateStr(), this.currSelectDataItemList.get(0).getDataCode(), orgId, currPage);
                }
            } else {
                requestData();
            }

        } else {
            // With only the placeholder left there is nothing to query, so the list and both mode
            // panels are hidden.
            recycler.setVisibility(View.GONE);
            manual_fillType_layout.setVisibility(View.GONE);
            layout_param_select.setVisibility(View.GONE);

        }

    }


    /**
     * Rebuilds the chip row from currSelectDataItemList. Every entry but the last shows its name
     * and unit with a delete button, and the last shows only the add button. An empty list first
     * gets a placeholder, and a list with no real items also hides the rows.
     */
    private void setSelectItemDataListAdapter() {

        if (currSelectDataItemList.size() <= 1) {
            showDataLayout(false);
        }
        if (currSelectDataItemList.size() == 0) {
            currSelectDataItemList.add(new EnergyDeclareDataItem());
        }
        flowLayoutDataItem.setAdapter(new TagAdapter<EnergyDeclareDataItem>(currSelectDataItemList) {

            @Override
            public View getView(FlowLayout parent, int position, EnergyDeclareDataItem s) {
                ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(App.context).inflate(R.layout.item_data_analysis, flowLayoutDataItem, false);

                // Position decides the role of each chip, so the placeholder must stay last for
                // the add button to render.
                if (position < currSelectDataItemList.size() - 1) {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility(View.INVISIBLE);
                    ((TextView) layout.findViewById(R.id.tv_item_name)).setText(
                            Utils.addBracket(s.getDataName(), s.getDataUnitName()));
                    ((ImageButton) layout.findViewById(R.id.ibt_delete)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing by the captured position and then rebuilding keeps the
                            // placeholder last. The reload then runs without that item; if no real
                            // item is left, checkRequestData ends it.
                            currSelectDataItemList.remove(position);
                            setSelectItemDataListAdapter();
                            requestData();
                        }
                    });
                } else {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility(View.VISIBLE);
                    layout.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddItemDialog();
                        }
                    });
                }


                return layout;
            }

            @Override
            public int getCount() {
                return currSelectDataItemList.size();
            }
        });
    }

    /**
     * The picker must report a valid date range and the data items must already be loaded before
     * the selection tree opens. The tree runs in single-select mode and reports back through
     * setSelectItemData.
     */
    private void showAddItemDialog() {
        if (!mTimePickViewHelper.checkDateInterval()) {
            return;
        }
        if (currAllDataItemList.size() == 0) {
            if (LanguageManager.isEnglish()){
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_no_data_rightnow_en));
            }else {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_no_data_rightnow));
            }
            return;
        }
        DataSelectTreeDialog dialog = new DataSelectTreeDialog(this);
        dialog.setCallBackView(this);
        dialog.setSelectLimitCount(-1);
        dialog.setSingleSelectMode(true);
        dialog.show();
        // The tree gets a copy, so removing the placeholder from it leaves this activity's list
        // intact.
        List<EnergyDeclareDataItem> selectItemList = new ArrayList();
        selectItemList.addAll(currSelectDataItemList);
        // 去掉末尾用于"添加"按钮的占位项
        selectItemList.remove(selectItemList.size() - 1);
        dialog.setData(currAllDataItemList, selectItemList);
    }

    /**
     * Renders currDataList and decides which panels show. On page 1, an empty list shows the
     * no-data tip and hides the mode tabs and selectors; a non-empty list shows the tabs, and
     * shows the selectors only in operating mode.
     */
    private void setAdapter(List<ManualDeclareItem> item) {
        int size = item.size();
        L.debug("ManualDeclare---item.size=" + size);

        showDataLayout(true);
        if (currPage == 1) {
            if (item == null || item.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                manual_fillType_layout.setVisibility(View.GONE);
                layout_param_select.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                manual_fillType_layout.setVisibility(View.VISIBLE);

                if (manualFillType == 1&& energyManualFillType==1) {
                    layout_param_select.setVisibility(View.VISIBLE);
                } else {
                    layout_param_select.setVisibility(View.GONE);
                }
            }
        } else {
            tvNoData.setVisibility(View.GONE);
            manual_fillType_layout.setVisibility(View.VISIBLE);
            layout_param_select.setVisibility(View.VISIBLE);
        }
        // Created on the first call around the list passed in, which every caller in this class
        // gives as currDataList. Later calls only notify, relying on that same list having been
        // changed in place.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<ManualDeclareItem, BaseViewHolder>(R.layout.item_manual_declare, item) {
                @Override
                protected void convert(BaseViewHolder helper, final ManualDeclareItem s) {

                    if (LanguageManager.isEnglish()){
                        helper.setText(R.id.tv_value_title,App.context.getString( R.string.value1_en));
                        helper.setText(R.id.tv_content_title, App.context.getString( R.string.update_consumption_unit_amount1_en));
                        helper.setText(R.id.tv_right, App.context.getString( R.string.fill_in_en));
                        helper.setText(R.id.tv_begin_title, App.context.getString( R.string.start_time0_en));
                        helper.setText(R.id.tv_end_title, App.context.getString( R.string.end_time0_en));
                    }else {
                        helper.setText(R.id.tv_value_title,App.context.getString( R.string.value1));
                        helper.setText(R.id.tv_content_title, App.context.getString( R.string.update_consumption_unit_amount1));
                        helper.setText(R.id.tv_right, App.context.getString( R.string.fill_in));
                        helper.setText(R.id.tv_begin_title, App.context.getString( R.string.start_time0));
                        helper.setText(R.id.tv_end_title, App.context.getString( R.string.end_time0));
                    }


                    // Registers the fill area so that the item-child listener below receives its
                    // taps.
                    helper.addOnClickListener(R.id.fill_linearLayout);

                    TextView tvTitle_date = helper.getView(R.id.tvTitle_date);
                    LinearLayout gray_space_linearLayout = helper.getView(R.id.gray_space_linearLayout);
                    LinearLayout date_bg_LinearLayout = helper.getView(R.id.date_bg_LinearLayout);
                    //运行数据填报且按日时，显示灰色间距和日期背景
                    if (manualFillType == 1&& energyManualFillType==1&&"DAY".equals(currentTimeType)) {
                        gray_space_linearLayout.setVisibility(View.VISIBLE);
                        date_bg_LinearLayout.setVisibility(View.VISIBLE);
                        tvTitle_date.setVisibility(View.GONE);
                    } else {
                        //原始样式
                        gray_space_linearLayout.setVisibility(View.GONE);
                        date_bg_LinearLayout.setVisibility(View.GONE);
                        tvTitle_date.setVisibility(View.VISIBLE);
                    }
                    //开始日期
                    helper.setText(R.id.tv_begin_date, s.getStartTime());
                    //结束日期
                    helper.setText(R.id.tv_end_date, s.getEndTime());
                    helper.setText(R.id.tvTitle_date, s.getReadd());
                    //数值
                    helper.setText(R.id.tv_value, s.getValue());
                    helper.setText(R.id.tv_content_value, s.getYesOrNo());


                    // A missing user or time shows as "-". When both are missing, the two dashes
                    // are separated by a wider gap; otherwise the row's time is printed after the
                    // user.
                    String user = s.getReportUser();
                    if (TextUtils.isEmpty(user)) {
                        user = "-";
                    }
                    String time = s.getTime();
                    if (TextUtils.isEmpty(time)) {
                        time = "-";
                    }
                    if ("-".equals(user) && "-".equals(time)) {
                        //显示横杠
                        helper.setText(R.id.tv_date, user + "                      " + time);
                    } else {
                        helper.setText(R.id.tv_date, user + "  " + s.getTime());
                    }

                }
            };

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    System.out.println("setOnItemChildClickListener ==" + view);
                    switch (view.getId()) {
                        case R.id.fill_linearLayout:
                            System.out.println("进入填报详情");
                            //防抖判断
                            if (!Utils.oneClickCheck()) {
                                return;
                            }

                            // The tapped row is enriched with the organisation, date type, fill
                            // mode and the first selected data item before it goes to the edit
                            // screen. Its position is kept in bybyPos so onActivityResult can
                            // patch the same row.
                            if (currSelectDataItemList.size() >= 1) {
                                bybyPos = position;
                                ManualDeclareItem manualDeclareItem = currDataList.get(position);

                                //组织ID
                                manualDeclareItem.setOrgId(orgId);

                                //组织名称
                                manualDeclareItem.setOrgName(orgName);
                                //日期类别
                                manualDeclareItem.setDicDateType(currTimeSelect.getDictCode());
                                //填报 是哪种类型
                                manualDeclareItem.setEnergyManualFillType(energyManualFillType);

                                // Only the first selected item is attached, matching the single
                                // item code used in the list query.
                                EnergyDeclareDataItem dataItem = currSelectDataItemList.get(0);

                                manualDeclareItem.setDataItemCode(dataItem.getDataCode());
                                manualDeclareItem.setDataItemName(dataItem.getDataName());
                                manualDeclareItem.setDataItemId(dataItem.getId());
                                manualDeclareItem.setUnitName(dataItem.getDataUnitName());

                                Intent intent = new Intent(ManualDeclareActivity.this, ManualDeclareEditActivity.class);
                                intent.putExtra("manualItemInfo", manualDeclareItem);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                            break;

                    }
                }
            });

            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Position of the row last opened for editing. onActivityResult reads it and checks it against
     * the size of currDataList.
     */
    private int bybyPos;

    private void showDataLayout(boolean isShow) {
        if (isShow) {
            recycler.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.GONE);
        }
    }



    /**
     * Merges one page of rows into currDataList. On failure or an empty page during load more, the
     * page counter steps back but never below 1; for example, a failed page 3 leaves currPage at
     * 2, so the next load more asks for page 3 again.
     */
    @Override
    public void setDeclareListResponse(List<ManualDeclareItem> declareList, int totalCount, boolean isSuccessLoaded) {

        if (!isSuccessLoaded || declareList == null || declareList.size() <= 0) {

            // The loading flag is read before the load state is finished below, and that value
            // decides both the page rollback and the empty-list branch.
            boolean isLoadMore = layoutRefresh.isLoading();
            if (isLoadMore) {
                currPage--;
                if (currPage <= 0) {
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);

            // Only a failed refresh on page 1 clears the rows and shows them empty; a failed load
            // more keeps the rows already shown.
            if (!isLoadMore && currPage == 1) {
                currDataList.clear();
                setAdapter(currDataList);
            }
        } else {
            // Page 1 replaces the rows and later pages append to them. The last flag passed to
            // finishRefreshLoadMoreState is true once the list holds at least totalCount rows: for
            // example, 20 of 25 rows passes false, and 25 rows passes true.
            if (currPage == 1) {
                currDataList.clear();
            }
            currDataList.addAll(declareList);

            setAdapter(currDataList);
            if (currDataList.size() >= totalCount) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        }
    }

    /**
     * Patches the edited row locally instead of reloading the page. Empty fields become "-". An
     * update state of "01" maps to the localized yes, any other non-empty value except "-" maps to
     * no, and a missing state stores "-" for both code and text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String value = data.getStringExtra("manualValue");
            if (TextUtils.isEmpty(value)) {
                value = "-";
            }
            String updateState = data.getStringExtra("manualUpdateState");
            String updateStateStr = "-";
            if (!TextUtils.isEmpty(updateState) && !"-".equals(updateState)) {
                if ("01".equals(updateState)) {
                    if (LanguageManager.isEnglish()){
                        updateStateStr = App.context.getString(R.string.yes_en);
                    }else {
                        updateStateStr = App.context.getString(R.string.yes);
                    }
                } else {
                    if (LanguageManager.isEnglish()){
                        updateStateStr = App.context.getString(R.string.no_en);
                    }else {
                        updateStateStr = App.context.getString(R.string.no);
                    }
                }
            } else {
                updateState = "-";
            }
            String lastModifiedDateStr = data.getStringExtra("time");
            if (TextUtils.isEmpty(lastModifiedDateStr)) {
                lastModifiedDateStr = "-";
            }

            String user = data.getStringExtra("user");
            if (TextUtils.isEmpty(user)) {
                user = "-";
            }
            //备注
            String dataRemark = data.getStringExtra("note");

            // The patch is skipped when bybyPos no longer points at a row of currDataList.
            if (currDataList != null && currDataList.size() > bybyPos) {
                ManualDeclareItem manualDeclareItem = currDataList.get(bybyPos);

                manualDeclareItem.setValue(value);
                manualDeclareItem.setUpdateUnitState(updateState);
                manualDeclareItem.setUpdateUnitStateStr(updateStateStr);
                manualDeclareItem.setLastModifiedDateStr(lastModifiedDateStr);
                manualDeclareItem.setReportUser(user);
                manualDeclareItem.setDataRemark(dataRemark);

                // Only the edited row is rebound, leaving the rest of the list and its scroll
                // position untouched.
                adapter.notifyItemChanged(bybyPos);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows or hides the time-type overlay, keeps isSelectWindowShow in step and rotates the
     * arrow. Showing also refreshes the list, so the highlight matches currTimeTypeSelectPos.
     */
    private void switchTreeViewVisible(boolean isShow) {
        L.debug("switchTreeViewVisible---isTreeShow-->" + isSelectWindowShow);
        if (isShow) {
            isSelectWindowShow = true;
            topSelectLayout.setVisibility(View.VISIBLE);
            Utils.rotatePic(ivTimeTriangle, true);
            setSelectTypeDataAdapter();
        } else {
            isSelectWindowShow = false;
            topSelectLayout.setVisibility(View.GONE);
            Utils.rotatePic(ivTimeTriangle, false);
        }
    }

    /**
     * Builds the time-type list adapter on first use. Later calls hand it currTimeTypeList again,
     * because setTypeDataResponse replaces that field with a new list object the adapter would not
     * otherwise see.
     */
    private void setSelectTypeDataAdapter() {
        if (adapterTypeList == null) {
            adapterTypeList = new BaseQuickAdapter<DicTypeResponse.DicType, BaseViewHolder>(R.layout.item_select_list, currTimeTypeList) {
                @Override
                protected void convert(BaseViewHolder helper, DicTypeResponse.DicType s) {
                    helper.setText(R.id.tv_content, s.getDictName());

                    int positon = helper.getLayoutPosition();
                    // The row at currTimeTypeSelectPos is highlighted, and every other row uses
                    // the normal text colour.
                    if (currTimeTypeSelectPos == positon) {
                        //高亮
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorThemeHighted));
                    } else {
                        helper.setTextColor(R.id.tv_content, App.context.getResources().getColor(R.color.colorTextFirst));
                    }

                }


            };
            adapterTypeList.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // A tap closes the overlay. Only a different position resets the picker
                    // through updateTimeData, but the list reloads either way.
                    switchTreeViewVisible(false);
                    if (currTimeTypeSelectPos != position) {
                        currTimeTypeSelectPos = position;
                        updateTimeData(currTimeTypeList, currTimeTypeSelectPos);
                    }
                    updateSelectTextView();
                    requestData();
                }
            });
            Utils.addDividerLine(recyclerTypeList);
            recyclerTypeList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerTypeList.setAdapter(adapterTypeList);


        } else {
            adapterTypeList.setNewData(currTimeTypeList);

        }
    }
}
