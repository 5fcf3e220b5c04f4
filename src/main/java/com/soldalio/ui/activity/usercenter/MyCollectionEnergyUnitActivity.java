/*
 * Screen that shows one energy unit's home data as three lists (statistics, economics and
 * operations), with an alarm count and a favourite toggle. initView builds department from the
 * intent's orgId. loadData asks EnergyUnitPresenter for the home data, and setHomeData caches it
 * in homeData and draws it through showHomeData. The operations list shows at most three entries
 * until the expand bar swaps in the full list. The favourite button, updateCollectionStatus and
 * onBackPressed all read or write the cached collection status "1"/"0", and onBackPressed returns
 * it to the caller.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.EnergyHomeResponse;
import com.soldalio.ui.activity.EconomicAnalysisActivity;
import com.soldalio.ui.activity.OperateAnalysisActivity;
import com.soldalio.ui.activity.PFAnalysisActivity;
import com.soldalio.ui.activity.StatisticAnalysisActivity;

import core.app.base.BasePresenter;
import core.app.config.ScreenConfig;
import core.app.config.feature.FeatureConfig;
import core.app.presenter.EnergyUnitPresenter;
import core.app.ui.adapter.energy.EconomicAdapter;
import core.app.ui.adapter.energy.NestedOperateAdapter;
import core.app.ui.adapter.energy.StatisticAdapter;
import core.app.ui.view.EnergyUnitView;
import core.app.util.DialogUtils;
import core.app.util.ToastUtils;
import core.support.text.helper.MessageHelper;
import f.e.a.a.a.b;
import f.e.a.a.a.e_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MyCollectionEnergyUnitActivity extends BaseActivity implements EnergyUnitView {

    @BindView(R.id.recyclerStatistic)
    public RecyclerView recyclerStatistic;
    @BindView(R.id.recyclerOperate)
    public RecyclerView recyclerOperate;
    @BindView(R.id.recyclerEconomical)
    public RecyclerView recyclerEconomical;
    @BindView(R.id.tvAlarmContent)
    public TextView tvAlarmContent;
    @BindView(R.id.tvAllDataSwitch)
    public TextView tvAllDataSwitch;//查看全部-查看更多
    @BindView(R.id.iv_up)
    public ImageView ivUp;
    @BindView(R.id.layout_expand)
    public ConstraintLayout layoutExpand;
    @BindView(R.id.tv_nodata_in_statistic)
    public TextView tvNodataInStatistic;
    @BindView(R.id.tv_nodata_in_operate)
    public TextView tvNodataInOperate;
    @BindView(R.id.tv_nodata_in_economic)
    public TextView tvNodataInEconomic;

    /**
     * Built in initView from the intent's orgId alone, and every request and launched screen reads
     * only that id. It stays null when no orgId was passed.
     */
    public TreeListBean department;
    /**
     * Last home data received. While it is null, loadData does a full load behind a loading
     * dialog; once it is set, loadData redraws it and calls refreshHomeData instead.
     */
    public EnergyHomeResponse.Data homeData;
    public int contentWidth;
    public int operateItemWidth;
    public List<EnergyHomeResponse.StatisticItem> statisticItems;
    public List<EnergyHomeResponse.EconomicItem> economicItems;
    public List<EnergyHomeResponse.OperateAnalysisData> visibleOperateItems;//经营分析的item：默认最多显示三个，点击展开后显示所有数据
    public List<EnergyHomeResponse.OperateAnalysisData> allOperateItems;//经营分析所有数据


    /**
     * 经济分析
     */
    public b economicAdapter;
    /**
     * 经营分析
     */
    public b operateAdapter;
    /**
     * 统计分析
     */
    public b statisticAdapter;
    public ImageButton toolbarRightButton;

    /**
     * Both operation lists start empty rather than null, so the expand toggle and
     * refreshOperateList have a list before any data arrives.
     */
    public MyCollectionEnergyUnitActivity() {
        visibleOperateItems = new ArrayList<>();
        allOperateItems = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection_energyunit_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EnergyUnitPresenter();
    }

    @Override
    public String getToolbarTitle() {
        return App.context.getResources().getString(R.string.unit_energy_detail);
    }

    /**
     * Does nothing without a department. On the first load it shows a blocking loading dialog and
     * loads by orgId. Once data is cached, it redraws the cached copy at once and asks the
     * presenter to refresh, passing the id through String.valueOf.
     */
    @Override
    public void loadData() {
        if (department != null) {
            if (homeData == null) {
                DialogUtils.showLoading(this, true);
                ((EnergyUnitPresenter) presenter).loadHomeData(department.getOrgId());
            } else {
                showHomeData(homeData);
                ((EnergyUnitPresenter) presenter).refreshHomeData(String.valueOf(department.getOrgId()));
            }
        }
    }

    @Override
    public void initView() {
        // The toolbar buttons are inherited from BaseActivity. The right one becomes the favourite
        // toggle and shows the collected icon until showHomeData sets it from the real status.
        toolbarRightButton = ibtToobarRight;
        toolbarRightButton.setVisibility(View.VISIBLE);
        toolbarRightButton.setImageResource(R.drawable.icon_collect_y);
        ibtToolbarLeft.setVisibility(View.VISIBLE);
        ibtToolbarLeft.setImageResource(R.drawable.icon_back_black);

        findViewById(R.id.edit_economical).setVisibility(FeatureConfig.economicEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_economical_switch).setVisibility(FeatureConfig.economicEnabled ? View.VISIBLE : View.GONE);
        // The "-" placeholder fills the alarm format string until setAlarmCount or showHomeData
        // supplies a count.
        tvAlarmContent.setText(String.format(App.context.getResources().getString(R.string.alarm_count_in_energy_department), "-"));
        int screenWidth = ScreenConfig.width;
        // Example: on a 1080px screen where 11.5dp converts to 30px, contentWidth is 1080 - 60 =
        // 1020 and operateItemWidth is 1020 / 3 = 340. Integer division drops any remainder.
        contentWidth = screenWidth - AutoSizeUtils.dp2px(App.context, 11.5f) * 2;
        int itemWidth = contentWidth / 2;
        operateItemWidth = contentWidth / 3;
        Intent intent = getIntent();
        String orgId = intent.getStringExtra("orgId");
        String orgName = intent.getStringExtra("orgName");
        // Without an orgId, department is never created. loadData then skips loading, and the
        // analysis buttons show message_view_unit_error.
        if (TextUtils.isEmpty(orgId)) {
            return;
        }
        setTitle(orgName);
        department = new TreeListBean();
        department.setOrgId(orgId);
    }


    /**
     * 切换显示全部/部分经营分析数据
     */
    public final void toggleExpand(boolean collapse) {
        // Passing true lists allOperateItems and sets the bar to its to_part_data state with the
        // down icon. Passing false lists the first-three list with the to_all_data label and the
        // up icon. The bar stays visible in both cases.
        if (collapse) {
            refreshOperateList(allOperateItems);
            setExpandLayout(true, false);
        } else {
            refreshOperateList(visibleOperateItems);
            setExpandLayout(true, true);
        }
    }
    /**
     * A null list is ignored entirely, and an empty one shows the operations no-data text. The row
     * adapter is created on the first call and afterwards reused and handed the new list. A fresh
     * vertical LinearLayoutManager is set on every call, and the adapter is then attached to
     * recyclerOperate either way.
     */
    public final void refreshOperateList(List<EnergyHomeResponse.OperateAnalysisData> datas) {
        if (datas == null) {
            return;
        }
        if (datas.size() == 0) {
            tvNodataInOperate.setVisibility(View.VISIBLE);
        } else {
            tvNodataInOperate.setVisibility(View.GONE);
        }

        int operateDataSize = datas.size();
        if (operateAdapter == null) {
            // Each row binds one operation: its run-body name, a nested horizontal list built from
            // its getMap() items, and the row's tv_nodata flag. That flag is true when the item
            // list is null or empty.
            operateAdapter = new b(R.layout.item_linear_of_energy_department, datas) {
                @Override
                public void a(e_2 holder, Object item) {
                    EnergyHomeResponse.OperateAnalysisData data = (EnergyHomeResponse.OperateAnalysisData) item;
                    int position = holder.getLayoutPosition();
                    holder.a(R.id.tvName, data.getRunBodyName());
                    RecyclerView recyclerView_nested = (RecyclerView) holder.b(R.id.recyclerView_nested);
                    List<EnergyHomeResponse.StatisticItem> statisticItems = data.getMap();
                    // setupNestedOperateList gives the nested view a new adapter on every bind,
                    // except for a null list, where it returns early without touching the view.
                    setupNestedOperateList(recyclerView_nested, statisticItems);
                    if (statisticItems == null || statisticItems.size() == 0) {
                        holder.a(R.id.tv_nodata, true);
                    } else {
                        holder.a(R.id.tv_nodata, false);
                    }
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
            recyclerOperate.setLayoutManager(linearLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
            recyclerOperate.setLayoutManager(linearLayoutManager);
            operateAdapter.a(datas);
        }

        recyclerOperate.setAdapter(operateAdapter);
    }

    /**
     * Gives one nested RecyclerView a horizontal layout and a new NestedOperateAdapter over the
     * items, passing the list twice along with its size.
     */
    private void setupNestedOperateList(RecyclerView recyclerView, List<EnergyHomeResponse.StatisticItem> statisticItems) {
        if (statisticItems == null) {
            return;
        }
        int statisticSize  = statisticItems.size();
        NestedOperateAdapter nestedOperateAdapter = new NestedOperateAdapter(this, R.layout.item_linear_of_statistic_analysis, statisticItems, statisticItems, statisticSize);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(nestedOperateAdapter);
    }

    /**
     * With both a department and loaded data, it returns a "clickDevice" Device carrying the orgId
     * and current collection status under RESULT_OK; otherwise the result is RESULT_CANCELED. The
     * result is set before finish() so that it is delivered.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (department != null && homeData != null) {
            DeviceListResponse.Device device = new DeviceListResponse.Device();
            device.setOrgId(department.getOrgId());
            device.setCollectionStatus(homeData.getCollectionStatus());
            intent.putExtra("clickDevice", device);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toobar_right, R.id.layout_expand, R.id.edit_statistic, R.id.tv_statistic_switch, R.id.edit_operate, R.id.tv_operate_switch, R.id.edit_economical, R.id.tv_economical_switch, R.id.edit_monitoring, R.id.live_monitoring})
    public void onViewClick(View view) {
        Intent intent;
        // All eleven @OnClick views land here and are told apart by view id. The back arrow reuses
        // onBackPressed, so the same result is returned.
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.ibt_toobar_right:
                MessageHelper.newBuilder("onViewClick---------ibt_toolbar_right------currFinalData:").append(homeData).toString();
                String currDepartmentText = "onViewClick---------ibt_toolbar_right------currDepartment:" + department;
                // Asks the presenter for the opposite of the current status: "1" requests removal,
                // and anything else requests adding. Nothing changes locally here; homeData and
                // the icon change only in updateCollectionStatus.
                if (homeData != null && department != null) {
                    if ("1".equals(homeData.getCollectionStatus())) {
                        ((EnergyUnitPresenter) presenter).changeCollectionStatus(false, "02", department.getOrgId());
                    } else {
                        ((EnergyUnitPresenter) presenter).changeCollectionStatus(true, "02", department.getOrgId());
                    }
                }
                break;
            // Each analysis pair (edit icon and switch text) opens its screen with the unit's
            // orgId. Without a department it shows message_view_unit_error instead.
            case R.id.edit_statistic:
            case R.id.tv_statistic_switch:
                if (department == null) {
                    MessageHelper.show(App.context, R.string.message_view_unit_error);
                    return;
                }
                intent = new Intent(this, StatisticAnalysisActivity.class);
                intent.putExtra("orgId", department.getOrgId());
                startActivity(intent);
                break;
            case R.id.edit_operate:
            case R.id.tv_operate_switch:
                if (department == null) {
                    MessageHelper.show(App.context, R.string.message_view_unit_error);
                    return;
                }
                intent = new Intent(this, OperateAnalysisActivity.class);
                intent.putExtra("orgId", department.getOrgId());
                startActivity(intent);
                break;
            case R.id.edit_economical:
            case R.id.tv_economical_switch:
                if (department == null) {
                    MessageHelper.show(App.context, R.string.message_view_unit_error);
                    return;
                }
                intent = new Intent(this, EconomicAnalysisActivity.class);
                intent.putExtra("orgId", department.getOrgId());
                startActivity(intent);
                break;
            case R.id.edit_monitoring:
            case R.id.live_monitoring:
                if (department == null) {
                    MessageHelper.show(App.context, R.string.message_view_unit_error);
                    return;
                }
                // Shows a loading dialog, then calls requestCollection with the unit's orgId.
                DialogUtils.showLoading(this, true);
                ((EnergyUnitPresenter) presenter).requestCollection(department.getOrgId());
                break;
            case R.id.layout_expand:
                    // The adapter's current row count tells which list is shown. Example: with 5
                    // operations and 3 shown, 3 != 5, so toggleExpand(true) shows all 5. The next
                    // click finds 5 == 5 and goes back to the first three.
                    if (operateAdapter.getItemCount() == allOperateItems.size()) {
                        toggleExpand(false);
                    } else {
                        toggleExpand(true);
                    }
                break;
            default:
                break;
        }
    }

    @Override
    public void setHomeData(EnergyHomeResponse.Data data) {
        // Caching here lets later loadData calls redraw at once and only call refreshHomeData.
        homeData = data;
        showHomeData(data);
    }

    @Override
    public void updateCollectionStatus(boolean collection) {
        // Ignored until home data exists. The "1"/"0" written here is what showHomeData, the
        // favourite button and onBackPressed read, so the next click toggles the other way.
        if (homeData != null) {
            if (collection) {
                homeData.setCollectionStatus("1");//收藏状态，0-没收藏，1-已收藏
                toolbarRightButton.setImageResource(R.drawable.icon_collect_y);
                MessageHelper.show(App.context, R.string.collection_operator_successfully);
            } else {
                homeData.setCollectionStatus("0");
                toolbarRightButton.setImageResource(R.drawable.icon_not_collect_n);
                MessageHelper.show(App.context, R.string.cancel_collection_successfully);
            }
        }
    }

    @Override
    public void setAlarmCount(int alarmCount) {
        tvAlarmContent.setText(String.format(App.context.getResources().getString(R.string.alarm_count_in_energy_department), String.valueOf(alarmCount)));
    }

    /**
     * When isExpand is false, the bar is hidden and collapse is ignored. When the bar is shown,
     * collapse true offers to_all_data with the up icon, and false offers to_part_data with the
     * down icon.
     */
    public final void setExpandLayout(boolean isExpand, boolean collapse) {
        if (isExpand) {
            layoutExpand.setVisibility(View.VISIBLE);
            if (collapse) {
                tvAllDataSwitch.setText(App.context.getResources().getString(R.string.to_all_data));
                ivUp.setImageResource(R.drawable.icon_up_big);
            } else {
                tvAllDataSwitch.setText(App.context.getResources().getString(R.string.to_part_data));
                ivUp.setImageResource(R.drawable.icon_down_big);
            }
        } else {
            layoutExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Draws everything from one home response. Null data resets the screen: a "-" alarm count, all
     * three lists hidden with their no-data texts shown, the expand bar hidden and the
     * not-collected icon.
     */
    public final void showHomeData(EnergyHomeResponse.Data data) {
        if (data != null) {
            if ("1".equals(data.getCollectionStatus())) {
                toolbarRightButton.setImageResource(R.drawable.icon_collect_y);
            } else {
                toolbarRightButton.setImageResource(R.drawable.icon_not_collect_n);
            }
            recyclerStatistic.setVisibility(View.VISIBLE);
            recyclerOperate.setVisibility(View.VISIBLE);
            recyclerEconomical.setVisibility(View.VISIBLE);
            layoutExpand.setVisibility(View.VISIBLE);
            statisticItems = data.getStatistics();
            economicItems = data.getEconomics();
            // A null statistics list leaves this section as it was, and an empty one shows the
            // no-data text. The adapter is created once and then reused with the new list, but a
            // new horizontal layout manager is set on every call.
            if (statisticItems != null) {
                if (statisticItems.size() == 0) {
                    tvNodataInStatistic.setVisibility(View.VISIBLE);
                } else {
                    tvNodataInStatistic.setVisibility(View.GONE);
                }
                MessageHelper.newBuilder("setAdapterStatistic---adapterStatistic:").append(statisticAdapter).toString();
                if (statisticAdapter == null) {
                    statisticAdapter = new StatisticAdapter(this, R.layout.item_linear_of_statistic_analysis, statisticItems, statisticItems);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerStatistic.setLayoutManager(linearLayoutManager);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerStatistic.setLayoutManager(linearLayoutManager);
                    statisticAdapter.a(statisticItems);
                }
                recyclerStatistic.setAdapter(statisticAdapter);
            }
            // Follows the statistics pattern: null leaves the section untouched, empty shows its
            // no-data text, and the adapter is created once and then given the new list.
            if (economicItems != null) {
                if (economicItems.size() == 0) {
                    tvNodataInEconomic.setVisibility(View.VISIBLE);
                } else {
                    tvNodataInEconomic.setVisibility(View.GONE);
                }
                if (economicAdapter == null) {
                    economicAdapter = new EconomicAdapter(this, R.layout.item_linear_of_statistic_analysis, economicItems);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerEconomical.setLayoutManager(linearLayoutManager);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerEconomical.setLayoutManager(linearLayoutManager);
                    economicAdapter.a(economicItems);
                }
                recyclerEconomical.setAdapter(economicAdapter);
            }

            String alarmCount = data.getAlarmNum();
            tvAlarmContent.setText(String.format(App.context.getResources().getString(R.string.alarm_count_in_energy_department), alarmCount));

            // Replaces the full list with the response's list and rebuilds the visible list from
            // it. Example: 5 operations give 3 visible rows and a bar offering to_all_data. 2
            // operations give both rows and no bar, so the toggle is only reachable with more than
            // three.
            allOperateItems = data.getOperationAnalysis();
            visibleOperateItems.clear();
            if (allOperateItems.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    visibleOperateItems.add(allOperateItems.get(i));
                }
                setExpandLayout(true, true);
            } else {
                setExpandLayout(false, true);
                visibleOperateItems.addAll(allOperateItems);
            }

            String.format("setHomeDataResponse---statistic.size:%s---economic.size:%s---operate.size:%s", statisticItems == null ? null : statisticItems.size(), economicItems == null ? null : economicItems.size(), visibleOperateItems.size());


            if (visibleOperateItems != null) {
                // Every load therefore shows the short list, whatever state the bar was in before.
                refreshOperateList(visibleOperateItems);
            }
        } else {
            tvAlarmContent.setText(String.format(App.context.getString(R.string.alarm_count_in_energy_department), "-"));
            tvNodataInOperate.setVisibility(View.VISIBLE);
            tvNodataInEconomic.setVisibility(View.VISIBLE);
            tvNodataInStatistic.setVisibility(View.VISIBLE);
            recyclerStatistic.setVisibility(View.GONE);
            recyclerOperate.setVisibility(View.GONE);
            recyclerEconomical.setVisibility(View.GONE);
            layoutExpand.setVisibility(View.GONE);
            toolbarRightButton.setImageResource(R.drawable.icon_not_collect_n);
        }
    }

    @Override
    public void showCostRules(List<EconomicCostRuleResponse.Data> costRules) {
        // Takes the first rule of type "01" and opens PFAnalysisActivity with its id and the
        // unit's orgId. No rules, no rule of that type, or a null or empty id all give the
        // no_cost_rules toast, because TextUtils.isEmpty covers both null and empty.
        if (costRules != null && costRules.size() > 0) {
            String rid = "";
            for (EconomicCostRuleResponse.Data costRule : costRules) {
                if ("01".equals(costRule.getType())) {
                    rid = costRule.getId();
                    break;
                }
            }
            if (TextUtils.isEmpty(rid)) {
                ToastUtils.show(App.context.getString(R.string.no_cost_rules));
                return;
            }
            Intent intent1 = new Intent(this, PFAnalysisActivity.class);
            intent1.putExtra("costRuleId", rid);
            intent1.putExtra("orgId", department.getOrgId());
            startActivity(intent1);
        } else {
            ToastUtils.show(App.context.getString(R.string.no_cost_rules));
        }
    }

    /**
     * Required by EnergyUnitView; this screen uses neither trees nor device lists, so both
     * callbacks are empty.
     */
    @Override
    public void showTree(LinkedList<TreeListBean> treeList) {

    }

    @Override
    public void showDevices(List<DeviceListResponse.Device> devices, String orgId) {

    }
}
