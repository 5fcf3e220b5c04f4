/*
 * Shows a paged, pull-to-refresh list of work orders, either finished or to-do depending on the
 * "pageType" intent extra, and lets the user filter it and mark to-do orders as executing.
 * Refresh, load-more, resume and filter changes each reset or advance currPage and then call
 * requestDataByType. That method builds a PatrolListRequest from the filter dialog's current
 * selection and hands it to the presenter. The presenter answers through setDataListResponse,
 * which merges records into mDataList and builds or refreshes the adapter, and through
 * setChangeStateResponse after an execute-button click. Organization tree data is fetched only
 * when the org picker is first requested and is then cached in treeModelList.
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
import com.soldalio.model.patrol.PatrolListRequest;
import com.soldalio.model.patrol.UnFinishedWorkListResponse;
import com.soldalio.presenter.patrol.UnFinishedWorkPresenter;
import com.soldalio.ui.dialog.OrgSelectDialog;
import com.soldalio.ui.dialog.PatrolManagerSelectDialog;
import com.soldalio.ui.view.mycalendar.MyCalendarDialog;
import com.soldalio.ui.viewinterface.patrol.IUnFinishWorkListView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkOrderActivity extends BaseActivity<IUnFinishWorkListView, UnFinishedWorkPresenter>
        implements IUnFinishWorkListView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.type_select_root)
    LinearLayout mTypeSelectRoot;

    private PatrolManagerSelectDialog patrolManagerSelectDialog;


    /**
     * Created on the first non-empty delivery in setAdapter and reused afterwards; it wraps the
     * same mDataList instance, so rows update by changing that list and then notifying.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Accumulates records across pages and is cleared only when a response arrives while currPage
     * is 1; item clicks index into it by adapter position.
     */
    private List<UnFinishedWorkListResponse.Record> mDataList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; refresh, resume and filter changes reset it to
     * 1, load-more increments it, and an empty load-more reply rolls it back.
     */
    private int currPage = 1;
    /**
     * Only "TYPE_FINISH_WORK_ORDER" and "TYPE_TO_DO_WORK_ORDER" trigger a request; any other
     * value, including null from a missing extra, makes requestDataByType send nothing, and rows
     * then show no execute button.
     */
    private String pageType = "";

    /**
     * Stays null until setPatrolTreeData stores the presenter's result; both the org picker and
     * the org-id expansion in requestDataByType read it.
     */
    private List<TreeModel> treeModelList;

    private OrgSelectDialog orgSelectDialog;
    /**
     * Rebuilt whenever the filter dialog asks for a date reset, so the calendar reopens with no
     * range selected.
     */
    private MyCalendarDialog myCalendarDialog;
    //选中的开始日期和结束日期
    private Date[] dates = new Date[2];


    @Override
    protected UnFinishedWorkPresenter createPresenter() {
        return new UnFinishedWorkPresenter();
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_patrol_plan;
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToobarRight().setImageResource(R.mipmap.ic_type_select);
        String title = getIntent().getStringExtra("title");
        pageType = getIntent().getStringExtra("pageType");
        setPageTitle(Utils.getStr(title));
        // requestDataByType reads the filter dialog's selection, so the dialog must exist before
        // any refresh fires.
        initListener();
        initSelectDialog();
    }

    private void initSelectDialog() {
        // Keeps a single dialog instance if this is called again.
        if (null != patrolManagerSelectDialog) return;
        // The dialog is anchored to mTypeSelectRoot and bound to work-order filtering; its
        // callbacks drive the list reload, the organization picker and the date picker.
        patrolManagerSelectDialog = new PatrolManagerSelectDialog(this,
                mTypeSelectRoot, 2)
                .bindWorkOrderData().setOnDialogSelectListener(new PatrolManagerSelectDialog.OnDialogSelectListener() {
                    @Override
                    public void onDialogShowStatus(boolean isShow) {
                        // Swaps the toolbar icon so it reflects whether the filter panel is open.
                        getIbtToobarRight().setImageResource(isShow ? R.mipmap.ic_type_selected : R.mipmap.ic_type_select);
                    }

                    @Override
                    public void onWorkOrderDataSelect(SelectWorkOrderEntity selectWorkOrderEntity) {
                        // The selection argument is not used here; requestDataByType reads it back
                        // from the dialog, and restarting at page 1 makes the response replace the
                        // list.
                        currPage = 1;
                        requestDataByType();
                    }

                    // Patrol and defect selections do not apply to this work-order list and are
                    // ignored.
                    @Override
                    public void onPatrolDataSelect(SelectPatrolEntity selectPatrolEntity) {

                    }

                    @Override
                    public void onDefectsDataSelect(SelectDefectsEntity selectDefectsEntity) {

                    }

                    @Override
                    public void onOrgClickSelect(String orgIds, String orgNames, boolean isNeedNewInstance) {
                        // Without tree data this click only starts the fetch; the picker opens on
                        // a later click, after setPatrolTreeData has stored the result.
                        if(treeModelList == null) {
                            mPresenter.getPatrolTreeData();
                            return;
                        }
                        // A fresh picker is built when the dialog asks for a new instance,
                        // discarding the old picker's state; the chosen id and name go back into
                        // the filter dialog rather than straight into a query.
                        if (orgSelectDialog == null || isNeedNewInstance) {
                            orgSelectDialog = new OrgSelectDialog(WorkOrderActivity.this, treeModelList,
                                    (orgId, orgName) -> {
                                        patrolManagerSelectDialog.updateOrgInfo(orgName, orgId);
                            });
                        }
                        orgSelectDialog.show();
                    }

                    @Override
                    public void onDateClick(boolean isNeedReset, String startTime, String endTime) {
                        // A reset clears the remembered range and builds a new calendar; otherwise
                        // the existing calendar reopens with the last range preselected.
                        if (isNeedReset) {
                            dates[0] = null;
                            dates[1] = null;
                        }
                        if (myCalendarDialog == null || isNeedReset) {
                            myCalendarDialog = new MyCalendarDialog(WorkOrderActivity.this);
                            myCalendarDialog.setOnCalendarOperateListener((strStartDate, strEndDate, smStartDate, smEndDate) -> {
                                if (patrolManagerSelectDialog != null) {
                                    patrolManagerSelectDialog.updateTimeSelect(strStartDate, strEndDate);
                                    // The Date objects are kept for the next setSelectDate call,
                                    // while the string forms are shown in the filter dialog.
                                    dates[0] = smStartDate;
                                    dates[1] = smEndDate;
                                }

                            });
                        }
                        myCalendarDialog.setCanSelectCurrentMonth(false);
                        myCalendarDialog.setSelectDate(dates);
                        myCalendarDialog.show();

                    }
                });
    }

    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onRefresh---");
                // Restarting at page 1 makes setDataListResponse replace the list rather than
                // append to it.
                currPage = 1;
                requestDataByType();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage：" + currPage);
                // The page is advanced before the request; setDataListResponse steps it back if
                // that page comes back empty.
                currPage++;
                requestDataByType();
            }
        });
    }

    //根据当前选中类型请求出对应数据
    private void requestDataByType() {
            // Null start time, end time and search text are sent as empty strings.
            SelectWorkOrderEntity selected = patrolManagerSelectDialog.getSelectWorkOrderEntity();
            String strStartTime = Utils.getStr(selected.getStartTime(), "");
            String strEndTime = Utils.getStr( selected.getEndTime(), "");
            String inputContent = Utils.getStr(selected.getInputContent(), "");
            List<String> allIds = new ArrayList<>();
            String checkOrgIds = selected.getOrgIds();
            // With no organization checked, the request carries the single id "root"; otherwise
            // only the last id of the comma-separated list is expanded through treeModelList, so
            // "a,b,c" expands from "c".
            if (Utils.isStrEmpty(checkOrgIds)) {
                allIds.add("root");
            } else {
                String[] array = checkOrgIds.split(",");
                String topOrgId = array[array.length-1];
                Utils.getCheckedOrgIds(true, topOrgId, treeModelList, allIds);
            }

            // Constants.PAGE_SIZE is also the threshold setDataListResponse uses to decide whether
            // more pages may follow.
            PatrolListRequest request = new PatrolListRequest(strStartTime, strEndTime,
                    allIds, inputContent,currPage, Constants.PAGE_SIZE);

        //TYPE_FINISH_WORK_ORDER：已完成的工单    TYPE_TO_DO_WORK_ORDER：待执行工单
        if ("TYPE_FINISH_WORK_ORDER".equals(pageType)) {
            // Only the finished page adds status "04" to the request; the to-do page sends it
            // without a status and uses a different presenter call.
            request.setStatus("04");
            mPresenter.queryFinishPatrolPlanList(request);
        } else if ("TYPE_TO_DO_WORK_ORDER".equals(pageType)) {
            mPresenter.queryToDoPatrolPlanList(request);
        }

    }

    @Override
    protected void initData() {
        // mDataList starts empty, so this renders only if records are already present; the first
        // load normally comes from the auto-refresh in onResume.
        if (mDataList != null && mDataList.size() > 0) {
            setAdapter(mDataList);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, such as after WorkOrderInfoActivity closes, reloads from
        // page 1 through the refresh listener's onRefresh.
        currPage = 1;
        layoutRefresh.autoRefresh(0, 200,1.0f, false);
    }

    /**
     * 设置适配器
     */
    private void setAdapter(final List<UnFinishedWorkListResponse.Record> mDataList) {
        // An empty list hides the recycler and shows the no-data tip instead of building or
        // notifying an adapter.
        if (mDataList == null || mDataList.size() == 0) {
            showNoDataTip(true);
            recycler.setVisibility(View.GONE);
            return;
        }
        recycler.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<UnFinishedWorkListResponse.Record, BaseViewHolder>(R.layout.item_patrol_plan_list, mDataList) {
                @Override
                protected void convert(BaseViewHolder helper, UnFinishedWorkListResponse.Record entity) {
                    TextView tvState = helper.getView(R.id.tv_state);
                    TextView tvTime = helper.getView(R.id.tv_time);
                    helper.setText(R.id.tv_name, entity.getWorkName());
                    helper.setText(R.id.tv_org, entity.getOrgName());
                    helper.setText(R.id.tv_state, entity.getStatusName());
                    tvTime.setText(entity.getStartDate() + " " + Utils.getStrByLanguage(R.string.to, R.string.to_en) + " " + Utils.getStr(entity.getEndDate()));
                    // The button is hidden first because rows are recycled; only a to-do row with
                    // status "02" shows it and registers it for child clicks.
                    helper.setVisible(R.id.bt_confirm_execute, false);
                    if("TYPE_TO_DO_WORK_ORDER".equals(pageType)) {
                        //待执行工单页面
                        if("02".equals(entity.getStatus())) {
                            helper.setVisible(R.id.bt_confirm_execute, true);
                            helper.addOnClickListener(R.id.bt_confirm_execute);
                        } else {
                            helper.setVisible(R.id.bt_confirm_execute, false);
                        }
                        // Status text is highlighted for "03", the status this screen assigns on
                        // execution; on the finished page all status text is green.
                        tvState.setTextColor("03".equals(entity.getStatus()) ?
                                App.context.getResources().getColor(R.color.colorThemeHighted) :
                                App.context.getResources().getColor(R.color.colorTextFirst));
                        if (LanguageManager.isEnglish()) {
                            helper.setText(R.id.bt_confirm_execute, App.context.getString(R.string.confirm_execute_en));
                        } else {
                            helper.setText(R.id.bt_confirm_execute, App.context.getString(R.string.confirm_execute));
                        }
                    } else {
                        tvState.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                    }

                }

            };

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps are gated by Utils.oneClickCheck; the record's id and work name are
                    // passed as the "patrolPlanId" and "patrolName" extras.
                    if (!Utils.oneClickCheck()) return;

                    Intent intent = new Intent(WorkOrderActivity.this, WorkOrderInfoActivity.class);
                    intent.putExtra("patrolPlanId", mDataList.get(position).getId());
                    intent.putExtra("patrolName", mDataList.get(position).getWorkName());
                    startActivity(intent);
                }
            });

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!Utils.oneClickCheck()) return;
                    if (view.getId() == R.id.bt_confirm_execute) {
                        //状态改为执行中
                        if(mDataList != null && mDataList.size() > position) {
                            mPresenter.changeWordOrderState(mDataList.get(position), "03", position);
                        }
                    }
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(mAdapter);
        } else {
            // Because the adapter wraps the same mDataList, notifying is enough after appending or
            // clearing.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDataListResponse(UnFinishedWorkListResponse.Data responseData) {
        // Null data during a refresh shows the empty state; during a load-more it keeps the rows
        // and undoes the page increment, never below 1, so a failed load of page 3 returns
        // currPage to 2.
        if (responseData == null || responseData.getRecords() == null) {
            if (!layoutRefresh.isLoading()) {
                showNoDataTip(true);
                recycler.setVisibility(View.GONE);
            }
            if(layoutRefresh.isLoading()) {
                currPage --;
                if(currPage <= 0) {
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // A page with fewer than PAGE_SIZE records takes the short-page call, and a full page
        // takes the plain one, so exactly PAGE_SIZE records still allows another load-more.
        if (responseData.getRecords().size() < Constants.PAGE_SIZE) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }
        // Page 1 replaces the list; later pages append to it.
        if (currPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(responseData.getRecords());
        setAdapter(mDataList);
    }

    @Override
    public void setChangeStateResponse(boolean isSuccess, int position) {
        if(isSuccess) {
            //修改成功
            if(mAdapter != null && mDataList != null && mDataList.size() > position) {
                // On success the local record is patched to "03" with the localized executing
                // label, and only that row is redrawn, without refetching; on failure a localized
                // toast is shown and the row is left unchanged.
                mDataList.get(position).setStatus("03");
                if(LanguageManager.isEnglish()) {
                    mDataList.get(position).setStatusName(App.context.getString(R.string.executing_en));
                } else {
                    mDataList.get(position).setStatusName(App.context.getString(R.string.executing));
                }
                mAdapter.notifyItemChanged(position);
            }
        } else {
            //修改失败
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed));
            }

        }

    }

    @Override
    public void setPatrolTreeData(List<TreeModel> treeModelList) {
        // Only stores the tree; the org picker is not opened here, so the user has to click again.
        this.treeModelList = treeModelList;
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toolbar_right})
    public void onViewClick(View view) {
        // The left toolbar button closes the screen; the right one toggles the filter panel, whose
        // show callback updates the icon.
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.ibt_toolbar_right:
                if(patrolManagerSelectDialog != null) {
                    patrolManagerSelectDialog.toggleDialogShow();
                }
                break;
        }
    }
}
