/*
 * Shows a paged, pull-to-refresh list of patrol plans whose query and row styling depend on the
 * pageType intent extra, with a filter panel for label, organisation and date range. initView
 * reads the intent, builds the filter panel and asks the presenter for labels and the organisation
 * tree; onResume then triggers a refresh, whose listener resets currPage and calls
 * requestDataByType. That method turns the panel's current selection into a request and picks one
 * presenter query per page type. Results come back through setDataListResponse, which merges pages
 * into mDataList and hands it to setAdapter. Tapping a row opens the plan details, and a row's
 * confirm button asks the presenter to change that plan's state, answered by
 * setChangeStateResponse.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.soldalio.constant.Constants;
import com.soldalio.model.common.SelectDefectsEntity;
import com.soldalio.model.common.SelectPatrolEntity;
import com.soldalio.model.common.SelectWorkOrderEntity;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.model.patrol.PatrolListRequest;
import com.soldalio.model.patrol.UnFinishPatrolPlanResponse;
import com.soldalio.presenter.patrol.UnFinishedPatrolPresenter;
import com.soldalio.ui.dialog.OrgSelectDialog;
import com.soldalio.ui.dialog.PatrolManagerSelectDialog;
import com.soldalio.ui.view.mycalendar.CalendarUtils;
import com.soldalio.ui.view.mycalendar.MyCalendarDialog;
import com.soldalio.ui.viewinterface.patrol.IUnFinishPatrolPlanView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PatrolPlanActivity extends BaseActivity<IUnFinishPatrolPlanView, UnFinishedPatrolPresenter> implements IUnFinishPatrolPlanView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.type_select_root)
    LinearLayout mTypeSelectRoot;

    /**
     * Backing list for the adapter, which is built over this same instance, so pages appended here
     * appear after notifyDataSetChanged without rebuilding the adapter.
     */
    private List<UnFinishPatrolPlanResponse.Record> mDataList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * One-based page number sent with each query; refresh and filter changes reset it to 1,
     * load-more increments it, and a failed load-more steps it back.
     */
    private int currPage = 1;
    private PatrolManagerSelectDialog patrolManagerSelectDialog;
    /**
     * Decides which query requestDataByType sends, the default date range and the row colours;
     * getStringExtra yields null when the extra is absent, and then no query branch matches.
     */
    private String pageType = "";
    /**
     * Organisation tree from the presenter; null until setPatrolTreeData runs, so organisation
     * selection first re-requests it instead of opening the picker.
     */
    private List<TreeModel> treeModelList;
    /**
     * Start and end of the chosen date range, shared with the calendar dialog; either slot may be
     * null.
     */
    private Date[] dates = new Date[2];
    private OrgSelectDialog orgSelectDialog;
    private MyCalendarDialog myCalendarDialog;
    /**
     * Keeps the month default range from being applied more than once.
     */
    private boolean isFirstEnter = true;

    @Override
    protected UnFinishedPatrolPresenter createPresenter() {
        return new UnFinishedPatrolPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_patrol_plan;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToobarRight().setImageResource(R.mipmap.ic_type_select);
        String title = getIntent().getStringExtra("title");
        // pageType must be read before initSelectDialog runs, because the default date range set
        // there depends on it.
        pageType = getIntent().getStringExtra("pageType");
        setPageTitle(Utils.getStr(title));
        initListener();
        initSelectDialog();
        mPresenter.setPageType(pageType);
        // false means the labels are only bound to the panel, without opening it.
        mPresenter.getPatrolLabels("T_DIC_XSLX", false);
        mPresenter.getPatrolTreeData();
    }

    /**
     * Builds the filter panel once (later calls return early), wires its callbacks, and finally
     * seeds the panel's time fields from dates; for page types without a month default, both dates
     * are still null at that point.
     */
    private void initSelectDialog() {
        if (patrolManagerSelectDialog != null) {
            return;
        }
        patrolManagerSelectDialog = new PatrolManagerSelectDialog(this, mTypeSelectRoot, 1)
                .setOnDialogSelectListener(new PatrolManagerSelectDialog.OnDialogSelectListener() {
                    @Override
                    public void onDialogShowStatus(boolean isShow) {
                        getIbtToobarRight().setImageResource(isShow ? R.mipmap.ic_type_selected : R.mipmap.ic_type_select);
                    }

                    @Override
                    public void onPatrolDataSelect(SelectPatrolEntity entity) {
                        // A new filter invalidates the loaded pages, so querying restarts at page
                        // 1.
                        currPage = 1;
                        requestDataByType();
                    }

                    @Override
                    public void onOrgClickSelect(String orgId, String orgName, boolean isNowFloor) {
                        // Without the tree the picker cannot be built; this re-requests it and the
                        // user has to tap again once it has arrived.
                        if (treeModelList == null) {
                            mPresenter.getPatrolTreeData();
                            return;
                        }
                        // The picker is reused across taps unless isNowFloor asks for a fresh one,
                        // which is rebuilt from the current tree.
                        if (orgSelectDialog == null || isNowFloor) {
                            orgSelectDialog = new OrgSelectDialog(PatrolPlanActivity.this, treeModelList, (orgId1, orgName1) -> {
                                patrolManagerSelectDialog.updateOrgInfo(orgName1, orgId1);
                            });
                        }
                        orgSelectDialog.show();
                    }

                    @Override
                    public void onDateClick(boolean isNowFloor, String startTime, String endTime) {
                        // isNowFloor clears the stored range so the fresh calendar opens with no
                        // selection.
                        if (isNowFloor) {
                            dates[0] = null;
                            dates[1] = null;
                        }
                        if (myCalendarDialog == null || isNowFloor) {
                            myCalendarDialog = new MyCalendarDialog(PatrolPlanActivity.this);
                            // A confirmed range updates both the panel's text and dates, so a
                            // later requestDataByType and the next calendar opening see it.
                            myCalendarDialog.setOnCalendarOperateListener((startDate, endDate, sDate, eDate) -> {
                                if (patrolManagerSelectDialog != null) {
                                    patrolManagerSelectDialog.updateTimeSelect(startDate, endDate);
                                    dates[0] = sDate;
                                    dates[1] = eDate;
                                }
                            });
                        }
                        // The current month is made selectable only on the incomplete-month page.
                        if ("TYPE_MONTH_INCOMPLETE_PATROL".equals(pageType)) {
                            myCalendarDialog.setCanSelectCurrentMonth(true);
                        } else {
                            myCalendarDialog.setCanSelectCurrentMonth(false);
                        }
                        // Reopening the calendar restores the last selected range.
                        myCalendarDialog.setSelectDate(dates);
                        myCalendarDialog.show();
                    }

                    @Override
                    public void onWorkOrderDataSelect(SelectWorkOrderEntity currentSelectEntity) {

                    }

                    @Override
                    public void onDefectsDataSelect(SelectDefectsEntity currentSelectEntity) {

                    }
                });
        // 月巡检默认时间：不完整为当月第一天至月末，已完成、漏检为当月第一天至当前时间
        if ("TYPE_MONTH_INCOMPLETE_PATROL".equals(pageType)) {
            if (isFirstEnter) {
                isFirstEnter = false;
                dates[0] = CalendarUtils.getMonthFirstDay(Calendar.getInstance().getTime());
                dates[1] = CalendarUtils.getMonthLastDay(Calendar.getInstance().getTime());
            }
        } else if ("TYPE_MONTH_FINISH_PATROL".equals(pageType)
                || "TYPE_MONTH_MISSED_DETECTION_PATROL".equals(pageType)) {
            if (isFirstEnter) {
                isFirstEnter = false;
                dates[0] = CalendarUtils.getMonthFirstDay(Calendar.getInstance().getTime());
                // Unlike the incomplete-month case, the end here is the current moment rather than
                // the month's last day.
                dates[1] = Calendar.getInstance().getTime();
            }
        }
        patrolManagerSelectDialog.updateTimeSelect(CalendarUtils.getDateStr(dates[0]), CalendarUtils.getDateStr(dates[1]));
    }

    private void initListener() {
        // Refresh and load-more both go through requestDataByType and differ only in the currPage
        // they leave behind.
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage：" + currPage);
                // currPage is advanced before the request, so setDataListResponse rolls it back if
                // this page fails.
                currPage++;
                requestDataByType();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onRefresh---");
                currPage = 1;
                requestDataByType();
            }

        });
    }

    private void requestDataByType() {
        // The selection is read on every call, so each query reflects the panel's current filter;
        // missing times and label become empty strings.
        SelectPatrolEntity selectPatrolEntity = patrolManagerSelectDialog.getSelectPatrolEntity();
        String startTime = Utils.getStr(selectPatrolEntity.getStartTime(), "");
        String endTime = Utils.getStr(selectPatrolEntity.getEndTime(), "");

        String dictCode = "";
        if (selectPatrolEntity.getSelectPatrolLabel() != null)
            dictCode = Utils.getStr(selectPatrolEntity.getSelectPatrolLabel().getDictCode(), "");
        String orgId = selectPatrolEntity.getOrgIds();

        // 根据选中的末级节点查询
        ArrayList<String> checkOrgIds = new ArrayList<>();
        if (Utils.isStrEmpty(orgId)) {
            // With no organisation chosen the request targets "root".
            checkOrgIds.add("root");
        } else {
            // orgId is a comma-separated list and only its last entry is used, for example
            // "10,12,17" queries from node 17, with Utils.getCheckedOrgIds filling checkOrgIds
            // from the tree.
            String[] orgIds = orgId.split(",");
            String clickOrgId = orgIds[orgIds.length - 1];
            Utils.getCheckedOrgIds(true, clickOrgId, treeModelList, checkOrgIds);
        }

        // The request object is built for every type, but the to-patrol page ignores it and sends
        // the raw orgId string instead of checkOrgIds.
        PatrolListRequest request = new PatrolListRequest(startTime, endTime, dictCode, checkOrgIds, currPage, Constants.PAGE_SIZE);
        if ("TYPE_TO_PATROL".equals(pageType)) {
            mPresenter.queryPatrolPlanListNew(startTime, endTime, dictCode, orgId, currPage);
        } else if ("TYPE_FINISH_PATROL".equals(pageType) || "TYPE_MISSED_DETECTION_PATROL".equals(pageType)) {
            // The two non-month pages share one query and differ only in status, "04" for finished
            // and "05" for missed detection; both also set userFlag to "1".
            request.setStatus("TYPE_FINISH_PATROL".equals(pageType) ? "04" : "05");
            request.setUserFlag("1");
            mPresenter.queryPatrolPlanListOther(request);
        } else if ("TYPE_MONTH_INCOMPLETE_PATROL".equals(pageType)) {
            // The incomplete-month query sets notCompleteFlag and no status.
            request.setNotCompleteFlag("1");
            mPresenter.queryPatrolPlanListOther(request);
        } else if ("TYPE_MONTH_FINISH_PATROL".equals(pageType) || "TYPE_MONTH_MISSED_DETECTION_PATROL".equals(pageType)) {
            // Same status mapping as the non-month pages, but without userFlag.
            request.setStatus("TYPE_MONTH_FINISH_PATROL".equals(pageType) ? "04" : "05");
            mPresenter.queryPatrolPlanListOther(request);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currPage = 1;
        // With animationOnly false, autoRefresh also fires onRefresh, so every return to this
        // screen reloads from page 1.
        layoutRefresh.autoRefresh(0, 200, 1f, false);
    }

    @Override
    protected void initData() {
        // mDataList starts empty, so rows are drawn here only if it already holds data when
        // initData runs.
        if (mDataList != null && mDataList.size() > 0)
            setAdapter(mDataList);
    }

    /**
     * An empty list hides the recycler and shows the no-data tip. The adapter, its click listeners
     * and layout manager are created once over the passed list; later calls only notify a full
     * change, so callers must keep passing the same mDataList instance.
     */
    private void setAdapter(List<UnFinishPatrolPlanResponse.Record> recordList) {

        if (recordList == null || recordList.size() == 0) {
            showNoDataTip(true);
            recycler.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            showNoDataTip(false);
            if (mAdapter == null) {
                mAdapter = new BaseQuickAdapter<UnFinishPatrolPlanResponse.Record, BaseViewHolder>(R.layout.item_patrol_plan_list, recordList) {
                    @Override
                    protected void convert(BaseViewHolder helper, UnFinishPatrolPlanResponse.Record item) {
                        TextView tvState = helper.getView(R.id.tv_state);
                        TextView tvTime = helper.getView(R.id.tv_time);
                        helper.setText(R.id.tv_name, item.getPatrolName());
                        helper.setText(R.id.tv_org, item.getOrgName());
                        helper.setText(R.id.tv_state, item.getStatusName());
                        tvTime.setText(item.getPatrolPlanDate() + " " + Utils.getStrByLanguage(R.string.to, R.string.to_en) + " " + Utils.getStr(item.getPatrolPlanEndDate()));
                        // Hidden first because view holders are recycled; a holder reused from a
                        // status "02" row would otherwise keep its button.
                        helper.setVisible(R.id.bt_confirm_execute, false);
                        if ("TYPE_TO_PATROL".equals(pageType) || "TYPE_TO_DO_WORK_ORDER".equals(pageType)) {
                            // Only status "02" rows get the confirm button, and status "03" rows
                            // get the highlight colour.
                            if ("02".equals(item.getStatus())) {
                                helper.setVisible(R.id.bt_confirm_execute, true);
                                helper.addOnClickListener(R.id.bt_confirm_execute);
                            } else {
                                helper.setVisible(R.id.bt_confirm_execute, false);
                            }
                            tvState.setTextColor("03".equals(item.getStatus()) ? App.context.getResources().getColor(R.color.colorThemeHighted) : App.context.getResources().getColor(R.color.colorTextFirst));
                            //设置确认执行按钮文字
                            if (LanguageManager.isEnglish()) {
                                helper.setText(R.id.bt_confirm_execute, App.context.getString(R.string.confirm_execute_en));
                            } else {
                                helper.setText(R.id.bt_confirm_execute, App.context.getString(R.string.confirm_execute));
                            }
                        } else if ("TYPE_FINISH_PATROL".equals(pageType) || "TYPE_MONTH_FINISH_PATROL".equals(pageType)) {
                            tvState.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                        } else if ("TYPE_MISSED_DETECTION_PATROL".equals(pageType) || "TYPE_MONTH_MISSED_DETECTION_PATROL".equals(pageType)) {
                            tvState.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                        }
                    }
                };
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!Utils.oneClickCheck()) return;
                        switch (view.getId()) {
                            case R.id.bt_confirm_execute:
                                // Guards against a position outside mDataList, such as after a
                                // refresh shortened the list.
                                if (mDataList == null || mDataList.size() <= position) return;
                                // The position is passed through so setChangeStateResponse can
                                // update that one row.
                                mPresenter.changePlanState(mDataList.get(position), "03", position);
                                break;
                        }
                    }
                });

                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!Utils.oneClickCheck()) return;
                        if (mDataList == null || mDataList.size() <= position) return;
                        Intent intent = new Intent(PatrolPlanActivity.this, PatrolPlanInfoActivity.class);
                        intent.putExtra("patrolPlanId", mDataList.get(position).getId());
                        intent.putExtra("patrolName", mDataList.get(position).getPatrolName());
                        startActivity(intent);
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
                recycler.setLayoutManager(layoutManager);
                recycler.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setDataListResponse(UnFinishPatrolPlanResponse.Data data) {
        if (data == null || data.getRecords() == null) {
            // Rows from earlier pages stay visible when a later page fails.
            if (currPage == 1 || mDataList.isEmpty()) {
                showNoDataTip(true);
                recycler.setVisibility(View.GONE);
            }
            // Only a failed load-more rolls currPage back, for example page 3 failing returns it
            // to 2 so the next pull retries page 3; the floor keeps it at least 1.
            if (layoutRefresh.isLoading()) {
                --currPage;
                if (currPage <= 0) currPage = 1;
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }

        List<UnFinishPatrolPlanResponse.Record> list = data.getRecords();
        // A page shorter than Constants.PAGE_SIZE is treated as the last one, while a full page
        // leaves load-more open.
        if (list.size() < Constants.PAGE_SIZE) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }
        // Page 1 replaces the list; later pages append to it.
        if (currPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(list);
        setAdapter(mDataList);
    }

    @Override
    public void setChangeStateResponse(boolean status, int position) {
        // On success the row is patched locally to status "03" with the executing label rather
        // than reloaded; the bounds check covers a list that changed meanwhile. On failure only a
        // toast is shown.
        if (status) {
            if (mAdapter != null && mDataList != null && mDataList.size() > position) {
                mDataList.get(position).setStatus("03");
                if (LanguageManager.isEnglish()) {
                    mDataList.get(position).setStatusName(App.context.getString(R.string.executing_en));
                } else {
                    mDataList.get(position).setStatusName(App.context.getString(R.string.executing));
                }
                mAdapter.notifyItemChanged(position);
            }
        } else {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed));
            }
        }
    }

    @Override
    public void setPatrolLabelResponse(List<PatrolLabelType> listPatrolType, boolean autoShow) {
        if (patrolManagerSelectDialog != null) {
            // autoShow true binds the labels and also toggles the panel; initView asks with false,
            // so labels bind silently.
            if (autoShow) {
                patrolManagerSelectDialog.bindPatrolData(listPatrolType).toggleDialogShow();
            } else {
                patrolManagerSelectDialog.bindPatrolData(listPatrolType);
            }
        }
    }

    private void getAllNextOrgIds(String orgId, List<TreeModel> treeModelList) {
    }

    @Override
    public void setPatrolTreeData(List<TreeModel> treeModelList) {
        // Replaces the tree used by requestDataByType and the organisation picker; an existing
        // picker keeps its old tree unless isNowFloor rebuilds it.
        this.treeModelList = treeModelList;
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toolbar_right})
    public void onViewClick(View view) {
        // The left button closes the screen; the right one toggles the filter panel, whose show
        // callback swaps the toolbar icon.
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.ibt_toolbar_right:
                if (patrolManagerSelectDialog != null) {
                    patrolManagerSelectDialog.toggleDialogShow();
                }
                break;
        }
    }

}
