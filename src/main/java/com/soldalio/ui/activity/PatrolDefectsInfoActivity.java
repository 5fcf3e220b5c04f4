/*
 * Shows one inspection defect's details. Fixed bilingual labels are set up front, then the record
 * is fetched through the presenter and its values fill the text views. The defect id comes from
 * the launching intent. initData starts an automatic pull-to-refresh, whose listener asks the
 * presenter to query that id. setFinalResponse receives the record, ends the refresh and fills the
 * page. The stored record then decides whether tapping the work-order row opens
 * WorkOrderInfoActivity.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.patrol.DefectsListResponse;
import com.soldalio.presenter.patrol.PatrolDefectsInfoPresenter;
import com.soldalio.ui.viewinterface.patrol.IPatrolDefectsInfoView;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PatrolDefectsInfoActivity extends BaseActivity<IPatrolDefectsInfoView, PatrolDefectsInfoPresenter> implements IPatrolDefectsInfoView {

    @BindView(R.id.ibt_right)
    ImageButton ibt_right;

    @BindView(R.id.tv_base_info_title)
    TextView tv_base_info_title;

    @BindView(R.id.tv_org_name_title)
    TextView tv_org_name_title;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.tv_defects_status_title)
    TextView tv_defects_status_title;
    @BindView(R.id.tv_defects_status)
    TextView tv_defects_status;
    @BindView(R.id.tv_defects_work_order_title)
    TextView tv_defects_work_order_title;
    @BindView(R.id.tv_view_defects_work_order)
    TextView tv_view_defects_work_order;

    @BindView(R.id.tv_defects_info_title)
    TextView tv_defects_info_title;
    @BindView(R.id.tv_find_date_title)
    TextView tv_find_date_title;
    @BindView(R.id.tv_find_date)
    TextView tv_find_date;
    @BindView(R.id.tv_defects_part_title)
    TextView tv_defects_part_title;
    @BindView(R.id.tv_defects_part)
    TextView tv_defects_part;
    @BindView(R.id.tv_defects_properties_title)
    TextView tv_defects_properties_title;
    @BindView(R.id.tv_defects_properties)
    TextView tv_defects_properties;
    @BindView(R.id.tv_defects_type_title)
    TextView tv_defects_type_title;
    @BindView(R.id.tv_defects_type)
    TextView tv_defects_type;
    @BindView(R.id.tv_defects_content_title)
    TextView tv_defects_content_title;
    @BindView(R.id.tv_defects_content)
    TextView tv_defects_content;

    @BindView(R.id.ll_defects_work_order)
    LinearLayout ll_defects_work_order;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;

    /**
     * Read once in initView and reused by every refresh. When it is empty, no query is made.
     */
    private String patrolDefectsId;
    /**
     * Last non-null record passed to setFinalResponse. It stays null until the first successful
     * load, and while null the work-order click does nothing.
     */
    private DefectsListResponse.Record response;

    @Override
    protected PatrolDefectsInfoPresenter createPresenter() {
        return new PatrolDefectsInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_patrol_defects_info;
    }

    @Override
    protected String getPageTitle() {
        // Empty at start. setFinalResponse replaces the title with the device name once data
        // arrives.
        return "";
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);

        // The defect id arrives under the key patrolPlanId, so callers must put it under that key.
        patrolDefectsId = getIntent().getStringExtra("patrolPlanId");//缺陷id

        // Only pull-to-refresh is used here, since a single record has nothing to page through.
        layoutRefresh.setEnableLoadMore(false);
        // The automatic refresh in initData reaches the presenter only through this listener.
        initListener();

        // Each label picks between a string resource and its _en counterpart via
        // Utils.getStrByLanguage. These are static titles; the values beside them are filled in
        // setFinalResponse.
        tv_base_info_title.setText(Utils.getStrByLanguage(R.string.deviceinfo_basic_info, R.string.deviceinfo_basic_info_en));
        tv_org_name_title.setText(Utils.getStrByLanguage(R.string.energy_unit, R.string.energy_unit_en));
        tv_defects_status_title.setText(Utils.getStrByLanguage(R.string.state, R.string.state_en));
        tv_defects_work_order_title.setText(Utils.getStrByLanguage(R.string.defects_work_order, R.string.defects_work_order_en));

        // Placeholder state until a record with a work-order id arrives: greyed "nothing" text and
        // a hidden arrow button. setFinalResponse restores the same state when the id is empty.
        tv_view_defects_work_order.setText(Utils.getStrByLanguage(R.string.nothing, R.string.nothing_en));
        tv_view_defects_work_order.setTextColor(getResources().getColor(R.color.colorTextSecond));
        ibt_right.setVisibility(View.GONE);


        tv_defects_info_title.setText(Utils.getStrByLanguage(R.string.defects_info, R.string.defects_info_en));
        tv_find_date_title.setText(Utils.getStrByLanguage(R.string.find_time, R.string.find_time_en));
        tv_defects_part_title.setText(Utils.getStrByLanguage(R.string.defect_location0, R.string.defect_location0_en));
        tv_defects_properties_title.setText(Utils.getStrByLanguage(R.string.defect_nature0, R.string.defect_nature0_en));
        tv_defects_type_title.setText(Utils.getStrByLanguage(R.string.defect_classify0, R.string.defect_classify0_en));
        tv_defects_content_title.setText(Utils.getStrByLanguage(R.string.defect_content0, R.string.defect_content0_en));
    }

    private void initListener() {
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull, manual or automatic, re-queries the same id.
                mPresenter.queryPatrolEffectsInfoById(patrolDefectsId);
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(patrolDefectsId)) {
            // Zero delay, a 200 ms animation and drag rate 1.0. The last argument false means the
            // refresh is not animation-only, so the refresh listener fires and the first load
            // begins.
            layoutRefresh.autoRefresh(0, 200, 1.0f,false);
        } else {
            // Without an id the page keeps its placeholders and no query is made.
            ToastUtils.showToast("null plan id");
        }
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.ll_defects_work_order ,R.id.ibt_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.ll_defects_work_order:
            // The row and the arrow button open the same work order.
            case R.id.ibt_right:
                // Ignored until a record is loaded, and also when the record links no work order.
                // This matches the rule that hides the arrow button.
                if (response == null || Utils.isStrEmpty(response.getWorkOrderId())) {
                    return;
                }
                // A false result from Utils.oneClickCheck drops the tap.
                if (!Utils.oneClickCheck())
                    return;
                Intent intent = new Intent(this, WorkOrderInfoActivity.class);
                // The work-order id is passed under the key patrolPlanId and its name under
                // patrolName.
                intent.putExtra("patrolPlanId", response.getWorkOrderId());
                intent.putExtra("patrolName", response.getWorkOrderName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setFinalResponse(DefectsListResponse.Record response, boolean refreshSuccess) {
        // A null record is treated as a failed refresh. The refresh ends with failure, and the
        // previously shown record and views stay as they were.
        if (response != null) {
            this.response = response;
            // Ends the refresh as successful before the page is filled.
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);

            setPageTitle(Utils.getStr(response.getDeviceName()));
            tv_org_name.setText(Utils.getStr(response.getOrgName()));
            tv_defects_status.setText(Utils.getStr(response.getDefectStatusName()));
            tv_find_date.setText(Utils.getStr(response.getFindDate()));
            tv_defects_part.setText(Utils.getStr(response.getDefectPartName()));
            tv_defects_properties.setText(Utils.getStr(response.getDefectNatureName()));
            tv_defects_type.setText(Utils.getStr(response.getDefectTypeName()));
            tv_defects_content.setText(Utils.getStr(response.getDefectContent()));
            // The link state follows each new record. With a work-order id, the text switches to
            // the highlighted "see" label and the arrow appears. Otherwise the initView
            // placeholder is restored, since a refresh may replace a record that had a work order.
            if (!Utils.isStrEmpty(response.getWorkOrderId())) {
                tv_view_defects_work_order.setText(Utils.getStrByLanguage(R.string.see, R.string.see_en));
                tv_view_defects_work_order.setTextColor(getResources().getColor(R.color.colorThemeHighted));
                ibt_right.setVisibility(View.VISIBLE);
            } else {
                tv_view_defects_work_order.setText(Utils.getStrByLanguage(R.string.nothing, R.string.nothing_en));
                tv_view_defects_work_order.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ibt_right.setVisibility(View.GONE);
            }
        } else {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }
}
