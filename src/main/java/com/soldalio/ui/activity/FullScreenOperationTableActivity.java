/*
 * Shows an operation statistics table full screen, using rows passed by Intent. initView reads the
 * rows ("intentData"), per-column pixel widths ("itemWidth") and "timeType", then calls
 * setTableAdapter. The adapter binds each row through setContent, which sizes and fills column
 * views already inside the row layout. With timeType "DAY" seven columns are filled, otherwise
 * five. The fullscreen icon finishes the activity.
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
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.statistic.OperationFormData;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class FullScreenOperationTableActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.recycler)
    RecyclerView recyclerTable;
    @BindView(R.id.iv_fullscreen)
    View ivFullscreen;
    private List<OperationFormData.TableListBean> mTableList;
    private BaseQuickAdapter mTableAdapter;
    /**
     * Column widths in pixels, indexed by column position. initView replaces this array with the
     * "itemWidth" extra, and setContent reads indexes 0 to 6, so that array needs at least seven
     * entries.
     */
    private int[] tableItemWidths = new int[7];
    /**
     * Replaced by the "timeType" extra. A missing extra leaves null, which setContent treats like
     * any non-"DAY" value.
     */
    private String timeType = "";



    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_stastic_table;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        // Closing is wired by hand here, since the binding class binds ivFullscreen only as a
        // field.
        ivFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        mTableList = (List<OperationFormData.TableListBean>) intent.getSerializableExtra("intentData");
        // getIntArrayExtra returns null when the extra is absent, and setContent would then fail
        // on its first width lookup.
        tableItemWidths = intent.getIntArrayExtra("itemWidth");
        timeType = intent.getStringExtra("timeType");
        setTableAdapter(mTableList);
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置表格内容
     */
    private void setTableAdapter(List<OperationFormData.TableListBean> tableList){
        // A null list leaves the recycler without an adapter.
        if (tableList == null){
            return;
        }

        // The adapter is created once with the first list. Later calls pass new rows to it through
        // setNewData.
        if (mTableAdapter == null){
            // Each bound row hides the title layout and shows the content layout, then fills the
            // content from the item's entries.
            mTableAdapter = new BaseQuickAdapter<OperationFormData.TableListBean, BaseViewHolder>(R.layout.item_operation_table, tableList) {
                @Override
                protected void convert(BaseViewHolder helper, OperationFormData.TableListBean item) {
                    int position = helper.getLayoutPosition();
                    helper.setGone(R.id.layout_title, false);
                    helper.setGone(R.id.layout_content, true);
                    // Alternates by position parity: row 0 light blue, row 1 white, row 2 light
                    // blue.
                    if (position % 2 == 0) {
                        helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorTableLightBlue));
                    } else {
                        helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorWhite));
                    }
                    List<OperationFormData.ItemRealBean> dataList = item.getDataList();
                    ViewGroup layoutContent = helper.getView(R.id.layout_content);
                    setContent(layoutContent, dataList);
                }
            };
        }else {
            mTableAdapter.setNewData(tableList);
        }
        // Layout manager and adapter are set again on every call, including the setNewData path.
        recyclerTable.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerTable.setAdapter(mTableAdapter);
    }

    /**
     * 设置连续id的表内容
     */
    private void setContent(ViewGroup layoutContent, List<OperationFormData.ItemRealBean> dataList) {

        // One fixed row height per entry, so three entries give a block 3 × Constants.columnHeight
        // tall.
        layoutContent.getLayoutParams().height = dataList.size() * Constants.columnHeight;

        for (int i = 0; i < dataList.size(); i++) {
            OperationFormData.ItemRealBean itemRealBean = dataList.get(i);
            // Column 0 is a single TextView, not a group. Each pass overwrites it, so it ends up
            // showing the last entry's read date.
            View child_1_time = layoutContent.getChildAt(0);
            TextView text_time = (TextView) child_1_time;
            text_time.getLayoutParams().width = tableItemWidths[0];
            text_time.getLayoutParams().height = Constants.columnHeight;
            text_time.setVisibility(View.VISIBLE);
            text_time.setText(itemRealBean.getReadd());

            // Columns 1 onward are groups with one cell per entry, and child i is entry i's cell.
            // Each group therefore needs at least dataList.size() children.
            View view2 = ((ViewGroup) layoutContent.getChildAt(1)).getChildAt(i);
            TextView text_body = (TextView) view2;
            text_body.getLayoutParams().width = tableItemWidths[1];
            // Run-body cells take the entry's own height and are hidden when getShowRunBody() is
            // false. That later visibility call overrides the VISIBLE set just before it.
            text_body.getLayoutParams().height = itemRealBean.getHeight();
            text_body.setVisibility(View.VISIBLE);
            text_body.setText(itemRealBean.getRunBodyName());
            if (itemRealBean.getShowRunBody()) {
                text_body.setVisibility(View.VISIBLE);
            } else {
                text_body.setVisibility(View.GONE);
            }

            // DAY rows put cycle start and end in columns 2 and 3, which shifts the three value
            // columns to 4–6 with widths 4–6.
            if ("DAY".equals(timeType)) {
                View view3 = ((ViewGroup) layoutContent.getChildAt(2)).getChildAt(i);
                TextView text_start = (TextView) view3;
                text_start.getLayoutParams().width = tableItemWidths[2];
                text_start.getLayoutParams().height = Constants.columnHeight;
                text_start.setVisibility(View.VISIBLE);
                text_start.setText(itemRealBean.getCycleStart());

                View view4 = ((ViewGroup) layoutContent.getChildAt(3)).getChildAt(i);
                TextView text_end = (TextView) view4;
                text_end.getLayoutParams().width = tableItemWidths[3];
                text_end.getLayoutParams().height = Constants.columnHeight;
                text_end.setVisibility(View.VISIBLE);
                text_end.setText(itemRealBean.getCycleEnd());

                View view5 = ((ViewGroup) layoutContent.getChildAt(4)).getChildAt(i);
                TextView text_count2 = (TextView) view5;
                text_count2.getLayoutParams().width = tableItemWidths[4];
                text_count2.getLayoutParams().height = itemRealBean.getHeight();
                text_count2.setVisibility(View.VISIBLE);
                text_count2.setText(itemRealBean.getDataItemValue1());
                if (itemRealBean.getShowRunBody()) {
                    text_count2.setVisibility(View.VISIBLE);
                } else {
                    text_count2.setVisibility(View.GONE);
                }

                View view6 = ((ViewGroup) layoutContent.getChildAt(5)).getChildAt(i);
                TextView text_count3 = (TextView) view6;
                text_count3.getLayoutParams().width = tableItemWidths[5];
                text_count3.getLayoutParams().height = itemRealBean.getHeight();
                text_count3.setVisibility(View.VISIBLE);
                text_count3.setText(itemRealBean.getDataItemValue2());
                if (itemRealBean.getShowRunBody()) {
                    text_count3.setVisibility(View.VISIBLE);
                } else {
                    text_count3.setVisibility(View.GONE);
                }

                View view7 = ((ViewGroup) layoutContent.getChildAt(6)).getChildAt(i);
                TextView text_count4 = (TextView) view7;
                text_count4.getLayoutParams().width = tableItemWidths[6];
                text_count4.getLayoutParams().height = itemRealBean.getHeight();
                text_count4.setVisibility(View.VISIBLE);
                text_count4.setText(itemRealBean.getDataItemValue3());
                if (itemRealBean.getShowRunBody()) {
                    text_count4.setVisibility(View.VISIBLE);
                } else {
                    text_count4.setVisibility(View.GONE);
                }

            } else {
                // Other time types have no cycle columns, so the three values sit in columns 2–4
                // with widths 2–4.
                View view3 = ((ViewGroup) layoutContent.getChildAt(2)).getChildAt(i);//当前位置的行布局
                TextView text_count2 = (TextView) view3;
                text_count2.getLayoutParams().width = tableItemWidths[2];
                text_count2.getLayoutParams().height = itemRealBean.getHeight();
                text_count2.setVisibility(View.VISIBLE);
                text_count2.setText(itemRealBean.getDataItemValue1());
                if (itemRealBean.getShowRunBody()) {
                    text_count2.setVisibility(View.VISIBLE);
                } else {
                    text_count2.setVisibility(View.GONE);
                }

                View view4 = ((ViewGroup) layoutContent.getChildAt(3)).getChildAt(i);
                TextView text_count3 = (TextView) view4;
                text_count3.getLayoutParams().width = tableItemWidths[3];
                text_count3.getLayoutParams().height = itemRealBean.getHeight();
                text_count3.setVisibility(View.VISIBLE);
                text_count3.setText(itemRealBean.getDataItemValue2());
                if (itemRealBean.getShowRunBody()) {
                    text_count3.setVisibility(View.VISIBLE);
                } else {
                    text_count3.setVisibility(View.GONE);
                }

                View view5 = ((ViewGroup) layoutContent.getChildAt(4)).getChildAt(i);
                TextView text_count4 = (TextView) view5;
                text_count4.getLayoutParams().width = tableItemWidths[4];
                text_count4.getLayoutParams().height = itemRealBean.getHeight();
                text_count4.setVisibility(View.VISIBLE);
                text_count4.setText(itemRealBean.getDataItemValue3());
                if (itemRealBean.getShowRunBody()) {
                    text_count4.setVisibility(View.VISIBLE);
                } else {
                    text_count4.setVisibility(View.GONE);
                }
            }
        }
        // All seven widths are summed even when only five columns are shown. If the total is
        // narrower than the screen, for example 900 against a screen width of 1080, the block is
        // stretched to the screen width; otherwise its width is set to 0.
        int recordSum = 0;
        for (int i = 0; i < 7; i++ ) {
            recordSum += tableItemWidths[i];
        }
        if (recordSum < Constants.screenWidth) {
            layoutContent.getLayoutParams().width = Constants.screenWidth;
        } else {
            layoutContent.getLayoutParams().width = 0;
        }
    }
    /**
     * 按数值正负设置文字颜色：负值绿色，正值红色，"-"、"0"、"0%"为默认色
     */
    private void setValueColor(String aveQcVal, TextView v) {
        // Only these exact strings get the default color, so "0.0" turns red and "-1.5%" green. A
        // null value throws NullPointerException at contains.
        if ("-".equals(aveQcVal) || "0".equals(aveQcVal) || "0%".equals(aveQcVal)) {
            v.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
        } else if (aveQcVal.contains("-")) {
            v.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
        } else {
            v.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
        }
    }
}
