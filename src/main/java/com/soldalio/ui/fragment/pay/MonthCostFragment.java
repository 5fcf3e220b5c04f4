/*
 * Shows a device's consumption and cost for each month of the year chosen in a year-only picker,
 * with the year's total amount and total consumption above a table. Every load goes through
 * layoutRefresh.autoRefresh, whose refresh listener calls queryMonthCostInfo with deviceId and the
 * picker's date string. The presenter answers through setMonthCostResponse, which fills the
 * totals, stores the answer in finalData and refills the table rows. The row binder reads titles,
 * column widths and the highlighted row from finalData, so finalData has to be set before rows are
 * bound.
 */
package com.soldalio.ui.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.model.common.TableData;
import com.soldalio.model.pay.DayCost;
import com.soldalio.model.pay.MonthCost;
import com.soldalio.presenter.pay.EnergyCostPresenter;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.pay.IEnergyCostView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消费费用-月费用: a device's consumption and cost of each month of the year picked in the year
 * picker (queryMonthCostInfo), with the year's totals. The month with the highest consumption is
 * marked in red.
 */
public class MonthCostFragment extends BaseFragment<IEnergyCostView, EnergyCostPresenter> implements IEnergyCostView, TimePickViewHelper.TimePickerCallback {
    @BindView(R.id.layout_year_click)
    ViewGroup layoutYearClick;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_content)
    ViewGroup layoutContent;
    @BindView(R.id.tv_money_desc)
    TextView tvMoneyDesc;//年总金额
    @BindView(R.id.tv_money_value)
    TextView tvMoneyValue;
    @BindView(R.id.tv_amount_desc)
    TextView tvAmountDesc;//年总消耗
    @BindView(R.id.tv_amount_value)
    TextView tvAmountValue;
    @BindView(R.id.recycler_month)
    RecyclerView recyclerMonth;
    @BindView(R.id.tv_nodata_inpage)
    TextView tvNoData;

    /**
     * These are the view ids of the ten title cells and ten content cells in item_table_10, in
     * column order. The row binder walks them by index to show the first three and hide the rest.
     */
    private static final int[] TITLE_IDS = {R.id.tv_title_0, R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4,
            R.id.tv_title_5, R.id.tv_title_6, R.id.tv_title_7, R.id.tv_title_8, R.id.tv_title_9};
    private static final int[] CONTENT_IDS = {R.id.tv_content_0, R.id.tv_content_1, R.id.tv_content_2, R.id.tv_content_3, R.id.tv_content_4,
            R.id.tv_content_5, R.id.tv_content_6, R.id.tv_content_7, R.id.tv_content_8, R.id.tv_content_9};

    private String deviceId;
    private TimePickViewHelper mTimePickViewHelper;
    /**
     * This holds the last successful answer. The row binder reads its table from here, and
     * initData skips the load while it is set.
     */
    private MonthCost finalData;
    /**
     * TableData.getDataList() puts a null at row 0, drawn as the header; the months follow in
     * server order.
     */
    private List<MonthCost.MonthInfo> mTableList = new ArrayList<>();
    private BaseQuickAdapter<MonthCost.MonthInfo, BaseViewHolder> mTableAdapter;

    /**
     * Used by the system to recreate the fragment; initView then takes deviceId back from the
     * arguments.
     */
    public MonthCostFragment() {
    }

    /**
     * deviceId goes into the arguments as well as the field, because a fragment rebuilt through
     * the empty constructor only gets its arguments back.
     */
    public MonthCostFragment(String deviceId, String deviceName) {
        super();
        this.deviceId = deviceId;
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        setArguments(args);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cost_month;
    }

    @Override
    protected EnergyCostPresenter createPresenter() {
        return new EnergyCostPresenter();
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // The id is read from the arguments, which covers both constructors.
        deviceId = getArguments().getString("deviceId");
        // The helper shows the picked year in tvYear, opens from layoutYearClick, and reports
        // picks back through this fragment's setTime.
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), false);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setEndTimeClickView(layoutYearClick);
        mTimePickViewHelper.setTextView(tvYear);
        // The triangle icon turns while the picker is shown and turns back when it hides.
        mTimePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                Utils.rotatePic(ivTriangle, true);
            }

            @Override
            public void timerHide() {
                Utils.rotatePic(ivTriangle, false);
            }
        });
        // Year only.
        mTimePickViewHelper.initTimePicker(new boolean[]{true, false, false, false, false, false});

        // Only pull-to-refresh is enabled; each refresh reloads the year currently picked.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every load ends up here, including the autoRefresh from requestData, so each
                // request uses the year the picker currently holds.
                mPresenter.queryMonthCostInfo(deviceId, mTimePickViewHelper.getDateStr());
            }
        });
    }

    @Override
    protected void initData() {
        tvNoData.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        // Loads once; a year change reloads through setTime.
        if (finalData == null) {
            requestData();
        }
    }

    private void requestData() {
        // This starts SmartRefreshLayout's refresh in code, which fires onRefresh and so the
        // query. The arguments are delay 0 ms, duration 200 ms, drag rate 1, and animationOnly
        // false, so the listener is called as well.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // Any pick reloads. The date passed in is not read here, because onRefresh takes the date
        // back from the helper.
        requestData();
    }

    @Override
    public void setMonthCostResponse(MonthCost monthCost, boolean isSuccess) {
        // A failed or null answer hides the content and shows the no-data text. finalData keeps
        // any earlier answer.
        if (!isSuccess || monthCost == null) {
            tvNoData.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        layoutContent.setVisibility(View.VISIBLE);
        // finalData is stored before setTableAdapter runs, because the row binder reads the
        // titles, widths and highlighted row from it.
        finalData = monthCost;
        // Each label is the localized title followed by the answer's unit, bracketed through
        // Utils.addBracket.
        if (LanguageManager.isEnglish()) {
            tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0_en), monthCost.getUnitName()));
            tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption_en), monthCost.getDosageUnitName()));
        } else {
            tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0), monthCost.getUnitName()));
            tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption), monthCost.getDosageUnitName()));
        }
        // Missing totals show "-".
        tvMoneyValue.setText(Utils.getStr(monthCost.getYearCastAmount(), "-"));
        tvAmountValue.setText(Utils.getStr(monthCost.getYearValue(), "-"));
        setTableAdapter(monthCost.getTableData());
        Utils.finishRefreshLoadMoreState(layoutRefresh, true);
    }

    private void setTableAdapter(TableData<MonthCost.MonthInfo> tableData) {
        // The list the adapter was built on is refilled in place, so after the first answer a
        // notify is enough.
        mTableList.clear();
        mTableList.addAll(tableData.getDataList());
        if (mTableAdapter != null) {
            mTableAdapter.notifyDataSetChanged();
            return;
        }
        mTableAdapter = new BaseQuickAdapter<MonthCost.MonthInfo, BaseViewHolder>(R.layout.item_table_10, mTableList) {
            @Override
            protected void convert(BaseViewHolder helper, MonthCost.MonthInfo item) {
                int pos = helper.getLayoutPosition();
                // Rows are striped by adapter position: even positions, the header included, are
                // light blue and odd positions are white.
                helper.itemView.setBackgroundColor(Utils.getColor(pos % 2 == 0 ? R.color.colorTableLightBlue : R.color.colorWhite));
                TableData<MonthCost.MonthInfo> table = finalData.getTableData();
                String[] titles = table.getTitleList();
                // A row shows either its title block (position 0) or its content block, never
                // both.
                helper.setGone(R.id.layout_title, pos == 0);
                helper.setGone(R.id.layout_content, pos != 0);
                if (pos == 0) {
                    helper.setText(R.id.tv_title_0, titles[0]);
                    helper.setText(R.id.tv_title_1, titles[1]);
                    helper.setText(R.id.tv_title_2, titles[2]);
                } else {
                    helper.setText(R.id.tv_content_0, item.getMonth());
                    helper.setText(R.id.tv_content_1, item.getValue());
                    helper.setText(R.id.tv_content_2, item.getCastAmount());
                    // maxPos indexes the same list, header row included.
                    int color = pos == finalData.getMaxPos() ? R.color.colorTextRed : R.color.colorTextFirst;
                    helper.setTextColor(R.id.tv_content_1, Utils.getColor(color));
                }
                // Only the first three of the row's ten columns are used.
                int[] widths = table.getMaxItemWidths();
                // Columns 0 to 2 are made visible and set to the table's width for that column;
                // columns 3 to 9 are hidden. When getMaxItemWidths gives null, the layout's own
                // widths stay.
                for (int i = 0; i < TITLE_IDS.length; i++) {
                    helper.setGone(TITLE_IDS[i], i < 3);
                    helper.setGone(CONTENT_IDS[i], i < 3);
                    if (i < 3 && widths != null) {
                        helper.getView(TITLE_IDS[i]).getLayoutParams().width = widths[i];
                        helper.getView(CONTENT_IDS[i]).getLayoutParams().width = widths[i];
                    }
                }
            }
        };
        // The layout manager and adapter are attached only once, on the first successful answer.
        recyclerMonth.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerMonth.setAdapter(mTableAdapter);
    }

    @Override
    public void setDayCostResponse(DayCost dayCost, boolean isSuccess) {
    }
}
