/*
 * Shows patrol, work-order and defect counts on a pull-to-refresh page, and opens a list screen
 * when a count tile is tapped. initView sets up the refresh header and listener, writes each label
 * in the current language and puts "-" in every count. initData and initWhenOnResume start a
 * refresh, and the refresh listener asks the presenter for the preview. setPatrolPreview takes a
 * preview response and either fills the counts or resets them, ending the refresh either way. It
 * also pushes the sum of two counts to MainActivity as a badge when that activity hosts the
 * fragment.
 */
package com.soldalio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseMainFragment;
import com.soldalio.model.patrol.PatrolHomeResponse;
import com.soldalio.model.patrol.PatrolPreviewHomeResponse;
import com.soldalio.presenter.PatrolManagePresenter;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.PatrolPlanActivity;
import com.soldalio.ui.activity.UnEliminateDefectsListActivity;
import com.soldalio.ui.activity.WorkOrderActivity;
import com.soldalio.ui.view.pulltorefresh.ClassicsHeader;
import com.soldalio.ui.viewinterface.IPatrolManageView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 巡检管理
 */
public class PatrolManageFragment extends BaseMainFragment<IPatrolManageView, PatrolManagePresenter> implements IPatrolManageView {
    /**
     * Used only for pull-to-refresh; initListener turns load-more off.
     */
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.nsv_root)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_about_me)
    TextView mTvAboutMe;
    @BindView(R.id.tv_current_month_patrol)
    TextView mTvCurrentMonthPatrol;
    @BindView(R.id.tv_defects_count)
    TextView mTvDefectsCount;
    @BindView(R.id.tv_to_patrol)
    TextView mTvToPatrol;
    @BindView(R.id.tv_to_patrol_count)
    TextView mTvToPatrolCount;
    @BindView(R.id.tv_to_do_work_order)
    TextView mTvToDoWorkOrder;
    @BindView(R.id.tv_to_do_work_order_count)
    TextView mTvToDoWorkOrderCount;
    @BindView(R.id.tv_finish_patrol)
    TextView mTvFinishPatrol;
    @BindView(R.id.tv_finish_patrol_count)
    TextView mTvFinishPatrolCount;
    @BindView(R.id.tv_missed_detection_patrol)
    TextView mTvMissedDetectionPatrol;
    @BindView(R.id.tv_missed_detection_patrol_count)
    TextView mTvMissedDetectionPatrolCount;
    @BindView(R.id.tv_finish_work_order)
    TextView mTvFinishWorkOrder;
    @BindView(R.id.tv_finish_work_order_count)
    TextView mTvFinishWorkOrderCount;
    @BindView(R.id.tv_month_finish_patrol)
    TextView mTvMonthFinishPatrol;
    @BindView(R.id.tv_month_finish_patrol_count)
    TextView mTvMonthFinishPatrolCount;
    @BindView(R.id.tv_month_incomplete_patrol)
    TextView mTvMonthIncompletePatrol;
    @BindView(R.id.tv_month_incomplete_patrol_count)
    TextView mTvMonthIncompletePatrolCount;
    @BindView(R.id.tv_month_missed_detection_patrol)
    TextView mTvMonthMissedDetectionPatrol;
    @BindView(R.id.tv_month_missed_detection_patrol_count)
    TextView mTvMonthMissedDetectionPatrolCount;
    @BindView(R.id.tv_eliminated_defects)
    TextView mTvEliminatedDefects;
    @BindView(R.id.tv_eliminated_defects_count)
    TextView mTvEliminatedDefectsCount;
    @BindView(R.id.tv_not_eliminated)
    TextView mTvNotEliminated;
    @BindView(R.id.tv_not_eliminated_count)
    TextView mTvNotEliminatedCount;

    private List<PatrolHomeResponse.Data> mDataList = new ArrayList<>();

    /**
     * Shown in place of the scroll view by showNoDataTipsInPage.
     */
    @BindView(R.id.tv_nodata_inpage)
    TextView tvNodataInPage;

    @Override
    protected int getLayout() {
        return R.layout.fragment_patrol_manage;
    }

    @Override
    protected PatrolManagePresenter createPresenter() {
        return new PatrolManagePresenter();
    }

    /**
     * The language is checked each time the title is requested, so the title follows the current
     * language setting.
     */
    @Override
    protected String getPageTitle() {
        return LanguageManager.isEnglish() ? App.context.getString(R.string.patrol_manage_en) :
                App.context.getString(R.string.patrol_manage);
    }

    @Override
    protected void initView() {
        initListener();
        mTvAboutMe.setText(Utils.getStrByLanguage(R.string.about_me, R.string.about_me_en));
        mTvCurrentMonthPatrol.setText(Utils.getStrByLanguage(R.string.current_month_patrol, R.string.current_month_patrol_en));
        mTvDefectsCount.setText(Utils.getStrByLanguage(R.string.defects_count, R.string.defects_count_en));
        mTvToPatrol.setText(Utils.getStrByLanguage(R.string.to_patrol, R.string.to_patrol_en));
        mTvToDoWorkOrder.setText(Utils.getStrByLanguage(R.string.unfinished_work_task, R.string.unfinished_work_task_en));
        mTvFinishPatrol.setText(Utils.getStrByLanguage(R.string.finish_patrol, R.string.finish_patrol_en));
        mTvMissedDetectionPatrol.setText(Utils.getStrByLanguage(R.string.missed_detection_patrol, R.string.missed_detection_patrol_en));
        mTvFinishWorkOrder.setText(Utils.getStrByLanguage(R.string.finish_work_order, R.string.finish_work_order_en));
        mTvMonthFinishPatrol.setText(Utils.getStrByLanguage(R.string.month_finish_patrol, R.string.month_finish_patrol_en));
        mTvMonthIncompletePatrol.setText(Utils.getStrByLanguage(R.string.month_incomplete_patrol, R.string.month_incomplete_patrol_en));
        mTvMonthMissedDetectionPatrol.setText(Utils.getStrByLanguage(R.string.missed_detection_patrol, R.string.missed_detection_patrol_en));
        mTvEliminatedDefects.setText(Utils.getStrByLanguage(R.string.eliminated_defects, R.string.eliminated_defects_en));
        mTvNotEliminated.setText(Utils.getStrByLanguage(R.string.not_eliminated, R.string.not_eliminated_en));

        // Every count shows "-" until a response arrives.
        setAllDefaultValue();
    }

    /**
     * Both toolbar buttons are hidden on this page.
     */
    @Override
    protected void initToobar() {
        getIbtToolbarLeft().setVisibility(View.GONE);
        getIbtToobarRight().setVisibility(View.GONE);
    }

    /**
     * Builds the refresh header: 8 dp of top padding converted to pixels for the current screen,
     * no arrow, and a short finish duration. The refresh listener set here is the only place the
     * preview query is started.
     */
    private void initListener() {
        layoutRefresh.setEnableLoadMore(false);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setPadding(0, AutoSizeUtils.dp2px(App.context, 8), 0, 1);
        mClassicsHeader.setAccentColorId(R.color.colorTextSecond);
        mClassicsHeader.setPrimaryColorId(R.color.colorWhite);
        mClassicsHeader.setArrowDrawable(null);
        mClassicsHeader.setFinishDuration(100);
        layoutRefresh.setRefreshHeader(mClassicsHeader);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reached for a user pull and for each autoRefresh call in this class.
                mPresenter.queryPatrolPreview();
            }
        });
    }

    @Override
    protected void initData() {
        // The arguments are a delay of 0, a 200 ms animation and a drag rate of 1; animationOnly
        // is false, so the refresh listener fires and the query is sent.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    protected void initWhenOnResume() {
        // Refreshes only when the fragment is visible and the layout is idle, so resuming neither
        // restarts a running refresh nor queries for a hidden page.
        if (isVisible() && layoutRefresh.getState() == RefreshState.None) {
            layoutRefresh.autoRefresh(0, 200, 1, false);
        }
    }

    /**
     * Each tile opens one of three list screens with a "title" and a "pageType" extra. The two
     * missed-detection tiles share a title string, so the receiving screen can tell them apart
     * only by pageType: TYPE_MISSED_DETECTION_PATROL or TYPE_MONTH_MISSED_DETECTION_PATROL.
     */
    @OnClick({R.id.cl_to_patrol, R.id.cl_to_do_work_order, R.id.cl_finish_patrol, R.id.cl_missed_detection_patrol,
            R.id.cl_finish_work_order, R.id.cl_month_finish_patrol, R.id.cl_month_incomplete_patrol,
            R.id.cl_month_missed_detection_patrol, R.id.cl_eliminated_defects, R.id.cl_not_eliminated})
    public void setOnClick(View view) {
        // Stays null for an id not handled by the switch, and then nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.cl_to_patrol:
                intent = new Intent(getActivity(), PatrolPlanActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.to_patrol, R.string.to_patrol_en));
                intent.putExtra("pageType", "TYPE_TO_PATROL");
                break;
            case R.id.cl_to_do_work_order:
                intent = new Intent(getActivity(), WorkOrderActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.unfinished_work_task, R.string.unfinished_work_task_en));
                intent.putExtra("pageType", "TYPE_TO_DO_WORK_ORDER");
                break;
            case R.id.cl_finish_patrol:
                intent = new Intent(getActivity(), PatrolPlanActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.finish_patrol, R.string.finish_patrol_en));
                intent.putExtra("pageType", "TYPE_FINISH_PATROL");
                break;
            case R.id.cl_missed_detection_patrol:
                intent = new Intent(getActivity(), PatrolPlanActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.missed_detection_patrol, R.string.missed_detection_patrol_en));
                intent.putExtra("pageType", "TYPE_MISSED_DETECTION_PATROL");
                break;
            case R.id.cl_finish_work_order:
                intent = new Intent(getActivity(), WorkOrderActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.finish_work_order, R.string.finish_work_order_en));
                intent.putExtra("pageType", "TYPE_FINISH_WORK_ORDER");
                break;
            case R.id.cl_month_finish_patrol:
                intent = new Intent(getActivity(), PatrolPlanActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.month_finish_patrol, R.string.month_finish_patrol_en));
                intent.putExtra("pageType", "TYPE_MONTH_FINISH_PATROL");
                break;
            case R.id.cl_month_incomplete_patrol:
                intent = new Intent(getActivity(), PatrolPlanActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.month_incomplete_patrol, R.string.month_incomplete_patrol_en));
                intent.putExtra("pageType", "TYPE_MONTH_INCOMPLETE_PATROL");
                break;
            case R.id.cl_month_missed_detection_patrol:
                intent = new Intent(getActivity(), PatrolPlanActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.missed_detection_patrol, R.string.missed_detection_patrol_en));
                intent.putExtra("pageType", "TYPE_MONTH_MISSED_DETECTION_PATROL");
                break;
            case R.id.cl_eliminated_defects:
                intent = new Intent(getActivity(), UnEliminateDefectsListActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.eliminated_defects, R.string.eliminated_defects_en));
                intent.putExtra("pageType", "TYPE_ELIMINATED_DEFECTS");
                break;
            case R.id.cl_not_eliminated:
                intent = new Intent(getActivity(), UnEliminateDefectsListActivity.class);
                intent.putExtra("title", Utils.getStrByLanguage(R.string.not_eliminated, R.string.not_eliminated_en));
                intent.putExtra("pageType", "TYPE_NOT_ELIMINATED_DEFECTS");
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * On a non-null response, the refresh is ended as a success and the ten counts are written
     * through Utils.getStr. On null, the refresh is ended as a failure and every count goes back
     * to "-".
     */
    @Override
    public void setPatrolPreview(PatrolPreviewHomeResponse data) {
        if (data != null) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
            mTvToPatrolCount.setText(Utils.getStr(data.getDicTourplanState02OR03()));
            mTvToDoWorkOrderCount.setText(Utils.getStr(data.getDicWorkOrderState02OR03()));
            mTvFinishPatrolCount.setText(Utils.getStr(data.getDicTourplanState04()));
            mTvMissedDetectionPatrolCount.setText(Utils.getStr(data.getDicTourplanState05()));
            mTvFinishWorkOrderCount.setText(Utils.getStr(data.getDicWorkOrderState04()));
            mTvMonthFinishPatrolCount.setText(Utils.getStr(data.getDicTourplanState04CurrentMonth()));
            mTvMonthIncompletePatrolCount.setText(Utils.getStr(data.getDicTourplanState02OR03CurrentMonth()));
            mTvMonthMissedDetectionPatrolCount.setText(Utils.getStr(data.getDicTourplanState05CurrentMonth()));
            mTvEliminatedDefectsCount.setText(Utils.getStr(data.getDicDefectState06()));
            mTvNotEliminatedCount.setText(Utils.getStr(data.getDicDefectState05()));

            // The badge is the to-patrol count plus the to-do work order count, so "3" and "4"
            // give "7". If either value is null or non-numeric, the badge keeps its last value.
            Integer integer;
            try {
                integer = Integer.parseInt(data.getDicTourplanState02OR03()) + Integer.parseInt(data.getDicWorkOrderState02OR03());
            } catch (NumberFormatException e) {
                // Returning here skips only the badge; the counts and the refresh state have
                // already been updated above.
                return;
            }
            // getActivity is null once the fragment is detached, and the badge exists only on
            // MainActivity, so both are checked before the cast.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setPatrolManageNum(String.valueOf(integer));
            }
        } else {
            // The false flag ends the refresh as failed; the old counts are then replaced by
            // placeholders instead of being left stale.
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            setAllDefaultValue();
        }
    }

    /**
     * Resets all ten count views to the "-" placeholder; it is used at start-up and when a null
     * response arrives.
     */
    private void setAllDefaultValue() {
        setTextViewDefaultValue(mTvToPatrolCount);
        setTextViewDefaultValue(mTvToDoWorkOrderCount);
        setTextViewDefaultValue(mTvFinishPatrolCount);
        setTextViewDefaultValue(mTvMissedDetectionPatrolCount);
        setTextViewDefaultValue(mTvFinishWorkOrderCount);
        setTextViewDefaultValue(mTvMonthFinishPatrolCount);
        setTextViewDefaultValue(mTvMonthIncompletePatrolCount);
        setTextViewDefaultValue(mTvMonthMissedDetectionPatrolCount);
        setTextViewDefaultValue(mTvEliminatedDefectsCount);
        setTextViewDefaultValue(mTvNotEliminatedCount);
    }

    private void setTextViewDefaultValue(TextView textView) {
        textView.setText("-");
    }

    /**
     * Also calls the base no-data handling, then swaps the whole scroll content for the in-page
     * tip when status is true, and back again when it is false.
     */
    public void showNoDataTipsInPage(boolean status) {
        super.showNoDataTips(status);
        mNestedScrollView.setVisibility(status ? View.GONE : View.VISIBLE);
        tvNodataInPage.setVisibility(status ? View.VISIBLE : View.GONE);
    }
}
