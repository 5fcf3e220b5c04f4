/*
 * Shows a paged list of defect records, with the status filter taken from the "pageType" intent
 * extra. It fetches again when the screen resumes, on pull to refresh or load more, and when the
 * filter dialog confirms a selection. Every fetch goes through requestDataByType, which reads the
 * current filters from PatrolManagerSelectDialog, builds a PatrolListRequest for currPage and
 * hands it to the presenter. The presenter answers through setDataListResponse, which replaces or
 * extends mDataList and redraws through setAdapter, and through setPatrolLabelResponse, which
 * feeds the label lists into the dialog. currPage is shared state: listeners set or bump it before
 * a request, and the response path steps it back when a load-more fails.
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
import com.soldalio.model.patrol.DefectsListResponse;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.model.patrol.PatrolListRequest;
import com.soldalio.presenter.patrol.UnEliminateDefectsListPresenter;
import com.soldalio.ui.dialog.PatrolManagerSelectDialog;
import com.soldalio.ui.view.mycalendar.MyCalendarDialog;
import com.soldalio.ui.viewinterface.patrol.IUnEliminateDefectsListView;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 未消除缺陷和已消除缺陷 可以共用此界面
 */
public class UnEliminateDefectsListActivity extends BaseActivity<IUnEliminateDefectsListView, UnEliminateDefectsListPresenter> implements IUnEliminateDefectsListView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.type_select_root)
    LinearLayout mTypeSelectRoot;

    /**
     * Rows for every page fetched so far. Only a page-1 response clears it, and the item click
     * handler reads the tapped record from it.
     */
    private List<DefectsListResponse.Record> mDataList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * 1-based page number sent with the next request.
     */
    private int currPage = 1;
    private PatrolManagerSelectDialog patrolManagerSelectDialog;
    /**
     * Picks the status code that requestDataByType sends; any value other than the two it checks
     * sends an empty status.
     */
    private String pageType = "";
    private MyCalendarDialog myCalendarDialog;
    /**
     * Start and end of the chosen date range at index 0 and 1, both null when nothing is chosen.
     * The array is handed back to the calendar so it reopens with the same selection.
     */
    private Date[] dates = new Date[2];

    @Override
    protected int getLayout() {
        return R.layout.activity_patrol_plan;
    }

    @Override
    protected UnEliminateDefectsListPresenter createPresenter() {
        return new UnEliminateDefectsListPresenter();
    }

    @Override
    protected void initData() {
        // On a fresh instance mDataList is empty, so this draws nothing; the list first appears
        // when the refresh started in onResume returns.
        if (mDataList != null && mDataList.size() > 0) {
            setAdapter(mDataList);
        }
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
        // Either extra may be absent; a null pageType is handled in requestDataByType like an
        // unrecognised one.
        String title = getIntent().getStringExtra("title");
        pageType = getIntent().getStringExtra("pageType");
        setPageTitle(Utils.getStr(title));
        initListener();
        // The dialog must exist before the first refresh, because requestDataByType reads its
        // selection without a null check.
        initSelectDialog();
        // Asks for the labels under the dictionary key shown; the reply arrives in
        // setPatrolLabelResponse and is bound into the dialog.
        mPresenter.getPatrolLabels("T_DIC_DEFECTPROPERTIES", false);
    }

    private void initSelectDialog() {
        // Only the defect selection, date click and show-status callbacks do any work; the patrol,
        // work order and organisation callbacks are left empty.
        patrolManagerSelectDialog = new PatrolManagerSelectDialog(this, mTypeSelectRoot, 3)
                .setOnDialogSelectListener(new PatrolManagerSelectDialog.OnDialogSelectListener() {
                    @Override
                    public void onDefectsDataSelect(SelectDefectsEntity defectsEntity) {
                        // A new filter always restarts from page 1, so the response clears the old
                        // rows instead of appending to them.
                        currPage = 1;
                        requestDataByType();
                    }

                    @Override
                    public void onDialogShowStatus(boolean isShow) {
                        getIbtToobarRight().setImageResource(isShow ? R.mipmap.ic_type_selected : R.mipmap.ic_type_select);
                    }

                    @Override
                    public void onDateClick(boolean emptyDate, String startTime, String endTime) {
                        // Clearing the range also drops the cached calendar below, so the next
                        // calendar opens with no preselected dates.
                        if (emptyDate) {
                            dates[0] = null;
                            dates[1] = null;
                        }
                        // The calendar is built once and reused between openings, except after a
                        // clear.
                        if (myCalendarDialog == null || emptyDate) {
                            myCalendarDialog = new MyCalendarDialog(UnEliminateDefectsListActivity.this);
                            // Dates are stored only while the filter dialog exists. The text goes
                            // to the dialog and the Date objects go into dates for the next
                            // opening.
                            myCalendarDialog.setOnCalendarOperateListener((startDateTxt, endDateTxt, startDate, endDate) -> {
                                if (patrolManagerSelectDialog != null) {
                                    patrolManagerSelectDialog.updateTimeSelect(startDateTxt, endDateTxt);
                                    dates[0] = startDate;
                                    dates[1] = endDate;
                                }
                            });
                        }
                        myCalendarDialog.setCanSelectCurrentMonth(false);
                        myCalendarDialog.setSelectDate(dates);
                        myCalendarDialog.show();
                    }

                    @Override
                    public void onPatrolDataSelect(SelectPatrolEntity patrolEntity) {

                    }

                    @Override
                    public void onWorkOrderDataSelect(SelectWorkOrderEntity workOrderEntity) {

                    }

                    @Override
                    public void onOrgClickSelect(String orgId, String orgName, boolean isRootOrg) {

                    }
                });
    }

    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage：" + currPage);
                // currPage is bumped before the request; if the reply fails, setDataListResponse
                // decrements it so the same page is asked for next time.
                currPage += 1;
                requestDataByType();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onRefresh---");
                currPage = 1;
                requestDataByType();
            }
        });
    }

    private void requestDataByType() {
        // Missing quality or type labels become empty codes, and the text values pass through
        // Utils.getStr with an empty default.
        SelectDefectsEntity defectsEntity = patrolManagerSelectDialog.getSelectDefectsEntity();
        String startTime = Utils.getStr(defectsEntity.getStartTime(), "");
        String endTime = Utils.getStr(defectsEntity.getEndTime(), "");
        String keyword = Utils.getStr(defectsEntity.getInputContent(), "");
        String nature = defectsEntity.getSelectDefectsQualityLabel() == null ? "" : Utils.getStr(defectsEntity.getSelectDefectsQualityLabel().getDictCode(), "");
        String type = defectsEntity.getSelectDefectsTypeLabel() == null ? "" : Utils.getStr(defectsEntity.getSelectDefectsTypeLabel().getDictCode(), "");
        String status = "";
        // Example: "TYPE_NOT_ELIMINATED_DEFECTS" sends status "05", "TYPE_ELIMINATED_DEFECTS"
        // sends "06", and anything else, including null, sends "".
        if ("TYPE_ELIMINATED_DEFECTS".equals(pageType)) {
            status = "06";
        } else if ("TYPE_NOT_ELIMINATED_DEFECTS".equals(pageType)) {
            status = "05";
        }

        PatrolListRequest defectsRequest = new PatrolListRequest(keyword, nature, type, status
                , startTime, endTime, currPage,
                Constants.PAGE_SIZE);
        mPresenter.queryDefectList(defectsRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen restarts at page 1, and the auto refresh fires onRefresh,
        // which issues the request, so the rows reload after coming back from the detail screen.
        currPage = 1;
        layoutRefresh.autoRefresh(0, 200, 1.f, false);
    }

    /**
     * A null or empty list hides the recycler and shows the no-data tip instead.
     */
    private void setAdapter(List<DefectsListResponse.Record> data) {
        if (data == null || data.size() == 0) {
            showNoDataTip(true);
            recycler.setVisibility(View.GONE);
            return;
        }
        recycler.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        // The adapter and layout manager are created once, with the list passed on the first
        // non-empty call. Later calls only call notifyDataSetChanged and do not hand the list over
        // again.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<DefectsListResponse.Record, BaseViewHolder>(R.layout.item_defects_list, data) {
                @Override
                protected void convert(BaseViewHolder holder, DefectsListResponse.Record record) {
                    holder.setText(R.id.tv_device_name, Utils.addBracket(Utils.getStr(record.getDeviceName()), Utils.getStr(record.getOrgName())));
                    holder.setText(R.id.tv_defects_info, Utils.getStr(record.getDefectPartName(), "-") + "(" + Utils.getStr(record.getDefectTypeName(), "-") + ")");
                    holder.setText(R.id.tv_defects_type, Utils.getStr(record.getDefectNatureName()));
                    TextView tvType = holder.getView(R.id.tv_defects_type);
                    // Nature codes "02" and "03" get red text and background; every other code,
                    // including an empty one, gets the blue style.
                    String nature = Utils.getStr(record.getDefectNature());
                    switch (nature) {
                        case "02":
                        case "03":
                            tvType.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                            tvType.setBackgroundResource(R.drawable.shape_item_text_red_bg);
                            break;
                        default:
                            tvType.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
                            tvType.setBackgroundResource(R.drawable.shape_item_text_blue_bg);
                            break;
                    }
                    holder.setText(R.id.tv_time, Utils.getStr(record.getFindDate()));
                    holder.setText(R.id.tv_state, Utils.getStr(record.getDefectStatusName()));
                    // This list always hides the confirm button of the item layout.
                    holder.setVisible(R.id.bt_confirm_execute, false);
                }
            };
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A tap is dropped before any intent is built when Utils.oneClickCheck returns
                // false.
                if (!Utils.oneClickCheck()) {
                    return;
                }
                // The position is checked against mDataList before the record is read.
                if (mDataList != null && mDataList.size() > position) {
                    Intent intent = new Intent(UnEliminateDefectsListActivity.this, PatrolDefectsInfoActivity.class);
                    // The record's id is sent under the key "patrolPlanId" to
                    // PatrolDefectsInfoActivity.
                    intent.putExtra("patrolPlanId", mDataList.get(position).getId());
                    startActivity(intent);
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(App.context);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toolbar_right})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.ibt_toolbar_right:
                // Opens or closes the filter dialog; onDialogShowStatus then swaps the button
                // icon.
                if (patrolManagerSelectDialog != null) {
                    patrolManagerSelectDialog.toggleDialogShow();
                }
                break;
        }
    }

    @Override
    public void setDataListResponse(DefectsListResponse response) {
        // A null response or null record list is handled as a failure. When not loading more, the
        // list is hidden behind the no-data tip. During a load-more the shown rows stay and the
        // page steps back, clamped at 1. Example: loading page 3 fails, currPage goes from 3 to 2,
        // and the next load-more asks for 3 again.
        if (response == null || response.getRecords() == null) {
            if (!layoutRefresh.isLoading()) {
                showNoDataTip(true);
                recycler.setVisibility(View.GONE);
            }
            if (layoutRefresh.isLoading()) {
                currPage--;
                if (currPage <= 0) {
                    currPage = 1;
                }
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }

        // A page shorter than Constants.PAGE_SIZE ends the refresh or load with the two extra true
        // flags; a full page uses the plain variant.
        if (response.getRecords().size() < Constants.PAGE_SIZE) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }
        // Page 1 replaces the rows and later pages are appended. An empty page 1 leaves mDataList
        // empty, and setAdapter then shows the no-data tip.
        if (currPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(response.getRecords());
        setAdapter(mDataList);
    }

    @Override
    public void setPatrolLabelResponse(List<PatrolLabelType> qualityData, List<PatrolLabelType> natureData, boolean isShowDialog) {
        if (patrolManagerSelectDialog != null) {
            // Labels are always bound; the dialog is also toggled only when isShowDialog is true.
            if (isShowDialog) {
                patrolManagerSelectDialog.bindDefectsData(qualityData,natureData).toggleDialogShow();
            } else {
                patrolManagerSelectDialog.bindDefectsData(qualityData,natureData);
            }
        }
    }
}
