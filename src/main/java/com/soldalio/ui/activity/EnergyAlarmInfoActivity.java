/*
 * Shows the alarm records of one energy unit, whose id comes from the launching intent under
 * "orgId", and lets the user confirm them one at a time or all at once. Two in-page select dialogs
 * (process state and time type) and a start/end date picker form the filter. A change to any of
 * them leads to paramDataAllReadly, either directly or through a SmartRefreshLayout refresh, and
 * that method builds an AlarmCenterRequest for the presenter. The presenter answers through the
 * IAlarmCenterView callbacks: dictionary lists fill the dialogs, setFinalDataResponse appends
 * pages to currFinalData, which backs the list adapter, and setConfirmResult updates confirm
 * status. currPage and currFinalData are shared by paging, row clicks and confirm results, so a
 * position from the adapter is always an index into currFinalData.
 */
package com.soldalio.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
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
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.model.usercenter.AlarmCenterRequest;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmLevel;
import com.soldalio.model.usercenter.ConfirmAllAlarmRequest;
import com.soldalio.presenter.usercenter.AlarmCenterPresenter;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.WeekPickViewHelper;
import com.soldalio.ui.viewinterface.IPickView;
import com.soldalio.ui.viewinterface.usercenter.IAlarmCenterView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is also the IAlarmCenterView that its own AlarmCenterPresenter reports to, so every
 * request result arrives on one of the override methods below.
 */
public class EnergyAlarmInfoActivity extends BaseActivity<IAlarmCenterView, AlarmCenterPresenter>
        implements IAlarmCenterView {

    @BindView(R.id.layout_second_select)
    ViewGroup layoutSecondSelectSwitch;
    @BindView(R.id.layout_first_select)
    ViewGroup layoutFirstSelectSwitch;
    @BindView(R.id.tv_curr_time_select)
    TextView tvCurrSelectState;
    @BindView(R.id.iv_time_triangle)
    ImageView ivStateTriangle;
    @BindView(R.id.tv_curr_datatype_select)
    TextView tvCurrTimeType;
    @BindView(R.id.iv_datatype_triangle)
    ImageView ivAlarmTriangle;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_alarm_list)
    RecyclerView recyclerAlarmList;
    @BindView(R.id.select_dialog_time_type)
    SelectDialogInPage selectDialog_timeType;
    @BindView(R.id.select_dialog_state)
    SelectDialogInPage selectDialog_state;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.layout_confirm_all)
    ConstraintLayout layoutConfirmAll;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.tvTitleFirst)
    TextView tvTitleFirst;
    @BindView(R.id.tvTitleSecond)
    TextView tvTitleSecond;
    @BindView(R.id.bt_confirm_all)
    AppCompatButton bt_confirm_all;
    @BindView(R.id.layout_param_select)
    ConstraintLayout layoutParamSelect;
    @BindView(R.id.divide_line4)
    View divideLine;

    private TimePickViewHelper mTimePickViewHelper;
    private WeekPickViewHelper mWeekSeasonTimeHelper;
    private SeasonPickViewHelper mSeasonTimeHelper;
    /**
     * The same object as mTimePickViewHelper, seen through IPickView; paramDataAllReadly reads the
     * start and end date strings for each query from it.
     */
    private IPickView mTimePick;
    /**
     * Built on the first non-null call to setAlarmListAdapter and reused afterwards through
     * setNewData.
     */
    private BaseQuickAdapter mAlarmListAdapter;
    /**
     * A 1-based page index. It is reset to 1 by a refresh or a select-dialog change and raised by
     * load-more. setFinalDataResponse lowers it again when a load-more comes back null.
     */
    private int currPage = 1;
    /**
     * Rows from every page loaded so far; page 1 replaces it and later pages append to it.
     */
    private List<AlarmCenterResponse.AlarmInfo> currFinalData = new ArrayList<>();
    /**
     * Holds -1 until the first global layout records the filter area's height, which becomes the
     * baseline for the divider check.
     */
    private int layoutTopMinHeight = -1;
    private String orgId;

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getResources().getString(R.string.energyunit_alarm_info_en);
        }
        return App.context.getResources().getString(R.string.energyunit_alarm_info);
    }

    @Override
    protected AlarmCenterPresenter createPresenter() {
        return new AlarmCenterPresenter(55);
    }

    @Override
    protected int getLayout() {
        return  R.layout.activity_energy_alarm;
    }

    @Override
    protected void initView() {
        ibtToobarRight.setVisibility(View.INVISIBLE);
        ibtToolbarLeft.setImageDrawable(getDrawable(R.mipmap.ic_arrow_left));

        findViewById(R.id.white_space).setVisibility(View.VISIBLE);
        // The id may be absent; in that case paramDataAllReadly shows the no-data tip instead of
        // sending a query.
        orgId = getIntent().getStringExtra("orgId");
        mPresenter.setOrgId(orgId);

        initTimePicker(new boolean[]{true, true, true, false, false, false});

        initListener();

        initSelectDialog();

        // This listener fires on every layout pass, not once. Example: if the first pass measures
        // 120, that becomes the baseline and the divider shows. A later pass measuring 400, for
        // instance with a dialog expanded, hides it, and returning to 120 shows it again.
        layoutParamSelect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = layoutParamSelect.getMeasuredHeight();
                if (layoutTopMinHeight == -1) {
                    layoutTopMinHeight = height;
                }
                if (height > layoutTopMinHeight) {
                    divideLine.setVisibility(View.INVISIBLE);
                } else {
                    divideLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {

        if (LanguageManager.isEnglish()) {
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
            tvTitleFirst.setText(R.string.process_state_en);
            tvTitleSecond.setText(R.string.typeof_time_en);
            bt_confirm_all.setText(R.string.confirm_all_en);
        } else {
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
            tvTitleFirst.setText(R.string.process_state);
            tvTitleSecond.setText(R.string.typeof_time);
            bt_confirm_all.setText(R.string.confirm_all);
        }

        // autoRefresh with animationOnly false invokes onRefresh, which loads the dictionary lists
        // first when they are not ready yet.
        if (!mPresenter.checkPageParamDataReady()) {
            layoutRefresh.autoRefresh(0,200,1,false);
        } else {
            // The presenter already holds the dictionary lists, so the dialogs are filled from
            // them without a new request.
            List<DicTypeResponse.DicType> state = mPresenter.getConfirmStateTypeList();
            setConfirmStateTypeListResponse(state);
            List<DicTypeResponse.DicType> timeTypes = mPresenter.getmTimeTypeList();
            setTimeTypeListResponse(timeTypes);

            // Rows already held are shown again without a request; otherwise a refresh loads page
            // 1.
            if (currFinalData == null || currFinalData.size() == 0) {
                layoutRefresh.autoRefresh(0,200,1,false);
            } else {
                setAlarmListAdapter(currFinalData);
            }
        }

    }

    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at the top and at page 1.
                recyclerAlarmList.scrollToPosition(0);
                currPage = 1;
                if (!mPresenter.checkPageParamDataReady()) {
                    // paramDataAllReadly is part of IAlarmCenterView, so the presenter can call it
                    // once the org and type lists arrive, which then sends the alarm query.
                    mPresenter.queryOrgAndTypeList(null, null);
                } else {
                    paramDataAllReadly();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; a null page in setFinalDataResponse
                // undoes the step, so the same page is asked for on the next load-more.
                currPage ++;
                paramDataAllReadly();
            }
        });

    }

    /**
     * Each dialog hides the other when it opens, so at most one is expanded. A non-null selection
     * restarts at page 1 and re-queries; a null one only shows the localized failure toast.
     */
    private void initSelectDialog() {
        selectDialog_state.setClickView(layoutFirstSelectSwitch)
                .setTextView(tvCurrSelectState)
                .setTriangleView(ivStateTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData newData, int index) {
                        if (newData != null) {
                            L.i("notifyNewData---newData:" + newData.getName());
                            currPage = 1;
                            requestDataWhileParamChanged();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isShow) {
                        if (isShow) {
                            if (selectDialog_timeType.isShowing()) {
                                selectDialog_timeType.hide();
                            }
                        }
                    }
                });


        selectDialog_timeType.setClickView(layoutSecondSelectSwitch)
                .setTextView(tvCurrTimeType)
                .setTriangleView(ivAlarmTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData newData, int index) {
                        if (newData != null) {
                            L.i("notifyNewData---newData:" + newData.getName());
                            currPage = 1;
                            requestDataWhileParamChanged();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isShow) {
                        if (isShow) {
                            if (selectDialog_state.isShowing()) {
                                selectDialog_state.hide();
                            }
                        }
                    }
                });
    }


    private void initTimePicker(boolean[] types) {
        mTimePickViewHelper = new TimePickViewHelper(this, true);
        mTimePickViewHelper.setNullInitDate();

        mTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // A range that fails the interval check clears the list and shows the empty tip
                // without querying.
                if (!intervalValid) {
                    setAlarmListAdapter(null);
                    return;
                }
                // A valid range re-queries with the dates now held by the picker helper.
                requestDataWhileParamChanged();
            }
        });
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(types);

        mTimePick = mTimePickViewHelper;
    }


    /**
     * If a refresh or load-more is in progress, its pending request is cancelled and the query is
     * sent at once with the new filters, letting the running spinner finish with the new result.
     * Otherwise a refresh is started, and its onRefresh resets to page 1 and queries.
     */
    private void requestDataWhileParamChanged() {
        if (layoutRefresh.isRefreshing() || layoutRefresh.isLoading()) {
            mPresenter.cancelRequest();
            paramDataAllReadly();
        } else {
            layoutRefresh.autoRefresh(0,200,1,false);
        }
    }


    /**
     * A null list hides the recycler and shows the tip. An empty list keeps the recycler visible
     * but also shows the tip. The first non-null call creates the adapter and layout manager;
     * later calls only swap the data.
     */
    private void setAlarmListAdapter(List<AlarmCenterResponse.AlarmInfo> dataList) {
        if (dataList == null) {
            recyclerAlarmList.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }
        recyclerAlarmList.setVisibility(View.VISIBLE);
        showNoDataTip(false);

        if (dataList.size() == 0) {
            showNoDataTip(true);
        }

        if (mAlarmListAdapter == null) {
            mAlarmListAdapter = new BaseQuickAdapter<AlarmCenterResponse.AlarmInfo, BaseViewHolder>(R.layout.item_alarm_list, dataList) {
                @Override
                protected void convert(BaseViewHolder helper, AlarmCenterResponse.AlarmInfo item) {

                    if (LanguageManager.isEnglish()) {
                        helper.setText(R.id.tv_org_desc, App.context.getString(R.string.energy_unit_name_en));
                        helper.setText(R.id.tv_data_item_desc, App.context.getString(R.string.data_item0_en));
                        helper.setText(R.id.tv_actual_value_desc, App.context.getString(R.string.actual_value_en));
                        helper.setText(R.id.tv_alarm_value_desc, App.context.getString(R.string.warn_value_en));
                        helper.setText(R.id.tv_time_type_desc, App.context.getString(R.string.typeof_time_en));
                        helper.setText(R.id.tv_alarm_time_desc, App.context.getString(R.string.timeof_alarm1_en));
                        helper.setText(R.id.tv_alarm_end_time_desc, App.context.getString(R.string.end_time0_en));
                        helper.setText(R.id.bt_confirm_alarm, App.context.getString(R.string.confirm_warn_en));
                        helper.setText(R.id.tv_already_confirm, App.context.getString(R.string.already_confirm_en));
                    } else {
                        helper.setText(R.id.tv_org_desc, App.context.getString(R.string.energy_unit_name));
                        helper.setText(R.id.tv_data_item_desc, App.context.getString(R.string.data_item0));
                        helper.setText(R.id.tv_actual_value_desc, App.context.getString(R.string.actual_value));
                        helper.setText(R.id.tv_alarm_value_desc, App.context.getString(R.string.warn_value));
                        helper.setText(R.id.tv_time_type_desc, App.context.getString(R.string.typeof_time));
                        helper.setText(R.id.tv_alarm_time_desc, App.context.getString(R.string.timeof_alarm1));
                        helper.setText(R.id.tv_alarm_start_time_desc, App.context.getString(R.string.start_time0));
                        helper.setText(R.id.tv_alarm_end_time_desc, App.context.getString(R.string.end_time0));
                        helper.setText(R.id.bt_confirm_alarm, App.context.getString(R.string.confirm_warn));
                        helper.setText(R.id.tv_already_confirm, App.context.getString(R.string.already_confirm));
                    }

                    // Utils.addBracket combines the data name with its unit name for one label.
                    helper.setText(R.id.tv_data_item, Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    helper.setText(R.id.tv_actual_value, item.getActualValue());
                    helper.setText(R.id.tv_alarm_value, item.getAlarmValue());
                    helper.setText(R.id.tv_time_type, item.getTimeTypeName());
                    helper.setText(R.id.tv_alarm_start_time, item.getCycleStart());
                    helper.setText(R.id.tv_alarm_end_time, item.getCycleEnd());

                    helper.setText(R.id.tv_date, item.getTriggerTime());

                    // setGone's flag is passed as "visible" here, so the confirm button shows only
                    // for status "0"; setConfirmResult writes "1", which hides it when the row is
                    // rebound.
                    if ("0".equals(item.getConfirmStatus())) {
                        helper.setGone(R.id.bt_confirm_alarm, true);
                    } else {
                        helper.setGone(R.id.bt_confirm_alarm, false);
                    }

                    // The org group is hidden on every row, since each row belongs to the single
                    // unit given by orgId.
                    helper.setGone(R.id.group_org, false);

                    // Registering the button as a child click target is what routes its taps to
                    // onItemChildClick.
                    helper.addOnClickListener(R.id.bt_confirm_alarm);
                }
            }.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.bt_confirm_alarm) {
                        // The adapter position is used directly as an index into currFinalData.
                        String id = currFinalData.get(position).getId();
                        currFinalData.get(position).getVersion();

                        Utils.showProgressDialog(EnergyAlarmInfoActivity.this);
                        // A single confirm passes the row position so setConfirmResult can update
                        // only that row; confirmAll passes -1 instead.
                        ConfirmAllAlarmRequest request = new ConfirmAllAlarmRequest(null, "1", id);
                        mPresenter.confirmEnergyAlarm(request, position);
                    }
                }
            });
            recyclerAlarmList.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerAlarmList.setAdapter(mAlarmListAdapter);
        } else {
            mAlarmListAdapter.setNewData(dataList);
        }
    }

    /**
     * This screen has only the state and time-type filters, so the alarm-type, offline, level and
     * org-list callbacks do nothing.
     */
    @Override
    public void setAlarmTypeListResponse(List<DicTypeResponse.DicType> typeList) {

    }

    @Override
    public void setTimeTypeListResponse(List<DicTypeResponse.DicType> typeList) {
        // An empty or null list stops the spinner and shows the tip. paramDataAllReadly also
        // refuses to query while either dialog reports isNullData.
        if (typeList != null && typeList.size() > 0) {
            selectDialog_timeType.setDataList(typeList);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTip(true);
        }
    }

    @Override
    public void setConfirmStateTypeListResponse(List<DicTypeResponse.DicType> stateList) {
        if (stateList != null && stateList.size() > 0) {
            selectDialog_state.setDataList(stateList);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            showNoDataTip(true);
        }
    }

    @Override
    public void setOfflineStateTypeListResponse(List<DicTypeResponse.DicType> stateList) {

    }

    @Override
    public void setOfflineObjTypeListResponse(List<DicTypeResponse.DicType> objTypeList) {

    }

    @Override
    public void setAlarmLevelListResponse(List<AlarmLevel> levelList) {

    }

    @Override
    public void paramDataAllReadly() {
        // The interface entry point always queries the page held in the currPage field.
        paramDataAllReadly(currPage);
    }

    @Override
    public void paramDataRequestFailed() {
        // Stops the refresh or load-more spinner as unsuccessful, so the user can pull again.
        showNoDataTip(true);
        Utils.finishRefreshLoadMoreState(layoutRefresh, false);
    }

    @Override
    public void setOrgListResponse(LinkedList<TreeModel> lmList) {

    }

    /**
     * The parameter shadows the currPage field. The checks run in order: a missing orgId shows the
     * tip, and missing dialog data only stops the spinner. Only when both pass is the request
     * sent.
     */
    public void paramDataAllReadly(int currPage) {
        if (TextUtils.isEmpty(orgId)) {
            showNoDataTip(true);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }

        AlarmCenterRequest request = new AlarmCenterRequest();
        List<String> mOrgIds = new ArrayList<>();

        if (selectDialog_timeType.isNullData() || selectDialog_state.isNullData()) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }

        mOrgIds.add(orgId);

        // The page index goes into both the DTO and the request's page object.
        request.setEnergyUnitAlarmDTO(new AlarmCenterRequest.RequestParam(
                mOrgIds, selectDialog_state.getCurrSelectCode(), selectDialog_timeType.getCurrSelectCode(),
                mTimePick.getStartDateStr(), mTimePick.getEndDateStr(), currPage, Constants.PAGE_SIZE));

        request.getPage().setCurrent(currPage);
        mPresenter.getSingleEnergyAlarmList(request);
    }

    @Override
    public void setFinalDataResponse(List<AlarmCenterResponse.AlarmInfo> dataList, int total) {
        L.debug("setFinalDataResponse---records:" + dataList);
        if (dataList != null) {
            if (currPage == 1) {
                currFinalData.clear();
            }

            // Confirm-all is offered only when the server reports at least one matching record in
            // total, not just on this page.
            layoutConfirmAll.setVisibility(total > 0 ? View.VISIBLE : View.GONE);

            currFinalData.addAll(dataList);
            setAlarmListAdapter(currFinalData);
            if (dataList.size() < Constants.PAGE_SIZE) {
                //认定已经到底了
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }

        } else {
            boolean loadMoreFailed = layoutRefresh.isLoading();
            if (loadMoreFailed) {
                currPage -- ;
                if (currPage <= 0) {
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);

            if (!loadMoreFailed && currPage == 1) {
                setAlarmListAdapter(new ArrayList<>());
                layoutConfirmAll.setVisibility(View.GONE);
                showNoDataTip(true);
            }
        }
    }

    @Override
    public void setConfirmResult(boolean success, int post) {
        L.debug("---setConfirmResult---setData---convert---item-->" + post);

        if (currFinalData == null || currFinalData.size() == 0) {
            return;
        }

        if (success) {
            if (post == -1) {
                layoutConfirmAll.setVisibility(View.GONE);
                //全部确认
                if ("0".equals(selectDialog_state.getCurrSelectCode())) {
                    currFinalData.clear();
                    showNoDataTip(true);
                } else {
                    for (AlarmCenterResponse.AlarmInfo info : currFinalData) {
                        info.setConfirmStatus("1");
                    }
                }
                mAlarmListAdapter.notifyDataSetChanged();
            } else {
                //单独的item确认之后的结果
                currFinalData.get(post).setConfirmStatus("1");
                mAlarmListAdapter.notifyItemChanged(post);
            }
        }
    }

    /**
     * Sends the unit's id as a one-element org list with an empty record id and position -1, which
     * routes the result to the confirm-all branch.
     */
    private void confirmAll() {
        List<String> mOrgIds = new ArrayList<>();

        mOrgIds.add(orgId);
        Utils.showProgressDialog(EnergyAlarmInfoActivity.this);
        ConfirmAllAlarmRequest request = new ConfirmAllAlarmRequest(mOrgIds, "2", "");
        mPresenter.confirmEnergyAlarm(request, -1);
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.layout_start_time, R.id.layout_end_time,
             R.id.layout_first_select, R.id.layout_second_select , R.id.layout_confirm_all, R.id.bt_confirm_all})
    public void onViewClick(View view) {
        // Only the back button and the confirm-all button act here; taps on the other bound ids
        // fall through the switch.
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.bt_confirm_all:
                confirmAll();
                break;
        }
    }
}
