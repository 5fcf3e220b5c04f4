/*
 * Shows a statistics table full screen, built from a row list and a column-width array passed in
 * the starting Intent. initView reads both extras, then setTableAdapter builds an adapter whose
 * convert fills each row. Position 0 also carries the header strip with titles in the current
 * language. setContent fills the six value columns of a row and hides spare cells, and
 * setValueColor colors the comparison cells. tableItemWidths is read by all of these, so it must
 * hold seven entries before any row is bound.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.energyunit.statistic.StatisticFormData;
import com.soldalio.utils.LanguageManager;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class FullScreenStasticTableActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.recycler)
    RecyclerView recyclerTable;
    @BindView(R.id.iv_fullscreen)
    View ivFullscreen;

    private BaseQuickAdapter mTableAdapter;
    /**
     * Index 0 is the time column and 1 to 6 are the six value columns in header order. The array
     * set here is replaced by the Intent array in initView.
     */
    private int[] tableItemWidths = new int[7];
    private List<StatisticFormData.TableListBean> mTableList;

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        // The fullscreen icon acts as the way out and just closes this screen.
        ivFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The "intentData" and "itemWidth" keys must match what the starting screen put in. The
        // cast is unchecked, so the sender must pass a serializable list of TableListBean.
        mTableList = (List<StatisticFormData.TableListBean>) intent.getSerializableExtra("intentData");
        tableItemWidths = intent.getIntArrayExtra("itemWidth");
        setTableAdapter(mTableList);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_stastic_table;
    }

    private void setTableAdapter(List<StatisticFormData.TableListBean> tableList) {

        // With no list, no adapter is attached and the recycler stays empty.
        if (tableList == null) {
            return;
        }

        // The adapter is created once. Later calls only hand it the new list through setNewData.
        if (mTableAdapter == null) {
            mTableAdapter = new BaseQuickAdapter<StatisticFormData.TableListBean, BaseViewHolder>(R.layout.item_analysis_table, tableList) {

                @Override

                protected void convert(BaseViewHolder holder, StatisticFormData.TableListBean bean) {

                    // The layout position picks both the header row (position 0) and the stripe
                    // color of the other rows.
                    int layoutPosition = holder.getLayoutPosition();

                    if (layoutPosition == 0) {

                        // In this adapter library, true shows the view and false hides it, so the
                        // title strip appears only on position 0.
                        holder.setGone(R.id.layout_title,true);

                        holder.setGone(R.id.layout_content,true);

                        // The header row colors its two sub-layouts separately, so the title strip
                        // and the first data row below it look different.
                        holder.setBackgroundColor(R.id.layout_title,App.context.getResources().getColor(R.color.colorTableLightBlue));

                        holder.setBackgroundColor(R.id.layout_content,App.context.getResources().getColor(R.color.colorWhite));

                        // Each title string has a separate English variant, chosen here by the
                        // app's language setting rather than by resource locale.
                        if (LanguageManager.isEnglish()){
                            holder.setText(R.id.tv_title_0, App.context.getString(R.string.time_en));

                            holder.setText(R.id.tv_title_1, App.context.getString(R.string.data_item_en));

                            holder.setText(R.id.tv_title_2, App.context.getString(R.string.curr_period_en));

                            holder.setText(R.id.tv_title_3, App.context.getString(R.string.same_period_en));

                            holder.setText(R.id.tv_title_4, App.context.getString(R.string.year_over_year_en));

                            holder.setText(R.id.tv_title_5, App.context.getString(R.string.last_term_en));

                            holder.setText(R.id.tv_title_6, App.context.getString(R.string.month_on_month_en));
                        }else {
                            holder.setText(R.id.tv_title_0, App.context.getString(R.string.time));

                            holder.setText(R.id.tv_title_1, App.context.getString(R.string.data_item));

                            holder.setText(R.id.tv_title_2, App.context.getString(R.string.curr_period));

                            holder.setText(R.id.tv_title_3, App.context.getString(R.string.same_period));

                            holder.setText(R.id.tv_title_4, App.context.getString(R.string.year_over_year));

                            holder.setText(R.id.tv_title_5, App.context.getString(R.string.last_term));

                            holder.setText(R.id.tv_title_6, App.context.getString(R.string.month_on_month));
                        }

                        // Widths are written into the existing layout params. Each title lines up
                        // with the content cells of the same index, which setContent sizes from
                        // the same array.
                        holder.getView(R.id.tv_title_0).getLayoutParams().width = tableItemWidths[0];

                        holder.getView(R.id.tv_title_1).getLayoutParams().width = tableItemWidths[1];

                        holder.getView(R.id.tv_title_2).getLayoutParams().width = tableItemWidths[2];

                        holder.getView(R.id.tv_title_3).getLayoutParams().width = tableItemWidths[3];

                        holder.getView(R.id.tv_title_4).getLayoutParams().width = tableItemWidths[4];

                        holder.getView(R.id.tv_title_5).getLayoutParams().width = tableItemWidths[5];

                        holder.getView(R.id.tv_title_6).getLayoutParams().width = tableItemWidths[6];

                        // Position 0 is also a real data row, so its time and values are filled
                        // just like the rows below.
                        holder.setText(R.id.tv_content_0, bean.getTime());

                        holder.getView(R.id.tv_content_0).getLayoutParams().width = tableItemWidths[0];

                        List<StatisticFormData.ItemRealBean> dataList = bean.getDataList();

                        ViewGroup content = (ViewGroup) holder.getView(R.id.layout_content);

                        setContent(content, dataList);

                    } else {
                        // Rows after the first hide the title strip and show only their own
                        // content.
                        holder.setGone(R.id.layout_title, false);

                        holder.setGone(R.id.layout_content, true);

                        // Stripes alternate by position: for example, position 1 is light blue, 2
                        // is white and 3 is light blue.
                        if (layoutPosition % 2 == 0) {
                            holder.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorWhite));
                        } else {
                            holder.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorTableLightBlue));
                        }

                        holder.setText(R.id.tv_content_0, bean.getTime());

                        holder.getView(R.id.tv_content_0).getLayoutParams().width = tableItemWidths[0];

                        List<StatisticFormData.ItemRealBean> dataList = bean.getDataList();

                        ViewGroup content = (ViewGroup) holder.getView(R.id.layout_content);

                        setContent(content, dataList);

                    }

                }

            };

        } else {

            mTableAdapter.setNewData(tableList);

        }

        // A new vertical layout manager is set on each call, along with the adapter.
        recyclerTable.setLayoutManager(new LinearLayoutManager(App.context));

        recyclerTable.setAdapter(mTableAdapter);

    }

    /**
     * Children 1 to 6 of content are column groups in title order. Child i of each group shows
     * dataList item i. Each group must already hold at least dataList.size() TextViews. Cells past
     * the list size are hidden.
     */
    private void setContent(ViewGroup content, List<StatisticFormData.ItemRealBean> dataList) {

        // For item i, column 1 gets its name, 2 current, 3 same term, 4 year-on-year, 5 prior
        // period and 6 month-on-month.
        for (int i = 0; i < dataList.size(); i++) {

            StatisticFormData.ItemRealBean itemRealInfo = dataList.get(i);

            TextView tvItem = (TextView) ((ViewGroup) content.getChildAt(1)).getChildAt(i);

            tvItem.getLayoutParams().width = tableItemWidths[1];

            // A recycled row may have hidden this cell for an earlier, shorter list, so each
            // filled cell is made visible again.
            tvItem.setVisibility(View.VISIBLE);

            tvItem.setText(itemRealInfo.getDataName());

            TextView tvCurrentPeriod = (TextView) ((ViewGroup) content.getChildAt(2)).getChildAt(i);

            tvCurrentPeriod.getLayoutParams().width = tableItemWidths[2];

            tvCurrentPeriod.setVisibility(View.VISIBLE);

            tvCurrentPeriod.setText(itemRealInfo.getCurrent());

            TextView tvSamePeriod = (TextView) ((ViewGroup) content.getChildAt(3)).getChildAt(i);

            tvSamePeriod.getLayoutParams().width = tableItemWidths[3];

            tvSamePeriod.setVisibility(View.VISIBLE);

            tvSamePeriod.setText(itemRealInfo.getTheSameTerm());

            TextView tvYearOnYear = (TextView) ((ViewGroup) content.getChildAt(4)).getChildAt(i);

            tvYearOnYear.getLayoutParams().width = tableItemWidths[4];

            tvYearOnYear.setVisibility(View.VISIBLE);

            tvYearOnYear.setText(itemRealInfo.getYearOnYear());

            // Only the two comparison columns (4 and 6) get sign-based colors. The other columns
            // keep their layout color.
            setValueColor(itemRealInfo.getYearOnYear(), tvYearOnYear);

            TextView tvLastPeriod = (TextView) ((ViewGroup) content.getChildAt(5)).getChildAt(i);

            tvLastPeriod.getLayoutParams().width = tableItemWidths[5];

            tvLastPeriod.setVisibility(View.VISIBLE);

            tvLastPeriod.setText(itemRealInfo.getPriorPeriod());

            TextView tvTradeOnTrade = (TextView) ((ViewGroup) content.getChildAt(6)).getChildAt(i);

            tvTradeOnTrade.getLayoutParams().width = tableItemWidths[6];

            tvTradeOnTrade.setVisibility(View.VISIBLE);

            tvTradeOnTrade.setText(itemRealInfo.getMonthOnMonth());

            setValueColor(itemRealInfo.getMonthOnMonth(), tvTradeOnTrade);

        }

        // Spare cells in all six groups are hidden. For example, with 3 items and 5 cells per
        // group, cells 3 and 4 of each group become GONE.
        for (int g = 1; g <= 6; g++) {
            ViewGroup group = (ViewGroup) content.getChildAt(g);
            for (int j = dataList.size(); j < group.getChildCount(); j++) {
                group.getChildAt(j).setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置比较值的颜色
     */
    private void setValueColor(String value, TextView tv) {
        // The placeholders "-", "0" and "0%" use the normal text color. Any other value containing
        // a minus, such as "-3.2%", turns green, and the rest, such as "5%", turn red.
        if ("-".equals(value) || "0".equals(value) || "0%".equals(value)) {
            tv.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
        } else if (value.contains("-")) {
            tv.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
        } else {
            tv.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
        }
    }
}
