/*
 * Fetches time-range electricity fee data over RxJava and draws it as a grouped bar chart built by
 * hand from nested LinearLayouts, with one section per date and five colored bars per section.
 * onCreate fills colorIdList and starts queryTimeSegmentByTime. Its result, or null on error,
 * reaches setTimeSegmentByTime, which hands the DataMap to setBarChartData. That method builds the
 * legend, fills valueLists with one five-value row per date, asks YLChartUtils for the tick labels
 * and tick step, then draws the y labels, grid lines, bars and x labels. Tapping a section reads
 * the same valueLists, descList, colorIdList and mTimeList to fill a popup.
 */
package com.soldalio.alearn.Learn0026;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.efficacy.TimeRangeConsum;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱形图：横坐标每个时间段为一组，每组五根柱子（尖、峰、平、谷、深谷）
 */
public class Learn0026Activity extends AppCompatActivity {
    /**
     * X-axis labels. Its size sets how many sections are drawn, and the tap handler reads the
     * popup title from it by section index.
     */
    private List<String> mTimeList = new ArrayList<>();

    private ViewGroup layoutHistory;
    private TextView tvOperateDialogName;
    private RecyclerView recyclerOpeDialog;

    /**
     * Popup list adapter, created on the first tap that has data and refilled with setNewData on
     * later taps.
     */
    private BaseQuickAdapter mOpeDialogAdapter;

    private BaseQuickAdapter chartDescAdapter; // 图表详情图例adapter
    /**
     * Legend entries in bar order. getPopValueList reads names and units from it by column index,
     * so its order must match the columns of valueLists.
     */
    private List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();

    /**
     * One row per date, each holding five strings in the order 尖, 峰, 平, 谷, 深谷, with "-" where a
     * series has no value for that date.
     */
    List<List<String>> valueLists = new ArrayList<>();// 二维数组
    /**
     * Distance in dp between two adjacent grid lines. It is set by refreshYMarkLine and stays 0
     * until then, which would give every bar zero height.
     */
    Float unitPixel = 0f;
    /**
     * Value step between two adjacent y ticks, taken from YLChartUtils. A bar's height is
     * unitPixel times value divided by unit.
     */
    Float unit = 0.5f;

    /**
     * Color resources indexed by bar position. Bars, legend swatches and popup rows all pick their
     * color from this list by column index.
     */
    List<Integer> colorIdList = new ArrayList<>();
    /**
     * Index of the highlighted section, or -1 when none is highlighted. A second tap on the same
     * section clears the highlight.
     */
    int lastIndex = -1;
    /**
     * Total dp height shared evenly among the y-axis labels.
     */
    private static final int contentHeightPixel = 260;
    private RecyclerView recycler_chart_desc;
    private String mFeeUnit;
    private TimeRangeConsum mTimeRangeConsum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0026);

        recycler_chart_desc = findViewById(R.id.recycler_chart_desc);
        layoutHistory = findViewById(R.id.layout_ope_dialog);
        tvOperateDialogName = findViewById(R.id.tv_ope_dialog_name);
        recyclerOpeDialog = findViewById(R.id.recycler_dialog_ope);



        // The first five entries follow the same order as the valueLists columns and the legend
        // entries; the order matters because all three are matched by index.
        colorIdList.clear();
        colorIdList.add(R.color.colorBarChartGreen);//尖
        colorIdList.add(R.color.colorBarChartPurple);//峰
        colorIdList.add(R.color.colorBarChartBlue);//平
        colorIdList.add(R.color.colorBarChartYellow);//谷
        colorIdList.add(R.color.colorBarChartE);//深谷
        colorIdList.add( R.color.color_FF8081)  ;//总
        // Called last, so that colorIdList is filled before any response can draw bars.
        queryTimeSegmentByTime();
    }




    /**
     * 获取电费账单接口，以时间段来查 以月份为单位
     */
    public void queryTimeSegmentByTime() {
        String electricityPriceType = "4968726175349a82e87e47c9fef821ec";
        String startTime = "2023-09";
        String endTime = "2024-02";

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which the view-building code in setTimeSegmentByTime needs.
        ApiManager.getRequest().getTimeSegmentByTime(electricityPriceType, startTime, endTime)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new SingleObserver<BaseResponse<TimeRangeConsum>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<TimeRangeConsum> object) {
                        setTimeSegmentByTime(object.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is passed on as null, so the progress dialog is still
                        // dismissed and the chart is left as it was.
                        setTimeSegmentByTime(null);
                    }
                });
    }



    /**
     * 处理电费账单接口返回的数据
     */
    private void setTimeSegmentByTime(TimeRangeConsum timeRangeConsum) {
        // Runs on both success and failure, before the null check.
        Utils.dimissProgressDialog();
        this.mTimeRangeConsum = timeRangeConsum;
        if (mTimeRangeConsum != null) {
            mTimeRangeConsum.updateElecTypeSet();

            mFeeUnit = mTimeRangeConsum.getFeeUnit();
            TimeRangeConsum.DataMap dataMap = mTimeRangeConsum.getDataMap();
            if (dataMap != null) {
                dataMap.setFeeUnit(mFeeUnit);
            }
            // A null dataMap is allowed here; setBarChartData returns early and leaves the chart
            // unchanged.
            setBarChartData(dataMap);

        }
    }


    private void setBarChartData(TimeRangeConsum.DataMap timeRangeConsum) {
        if (timeRangeConsum == null) {
            return;
        }
        // Dropping the adapter makes updateDescription build a new one over descList instead of
        // calling setNewData.
        chartDescAdapter = null;

        descList.clear();

        // Five legend entries are added in bar order, each carrying the fee unit so the legend and
        // the popup can show it in brackets.
        DataItemResponse.EnergyDataItem energyDataItem = new DataItemResponse.EnergyDataItem();
        energyDataItem.setDataName(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en));
        energyDataItem.setDataUnitName(mFeeUnit);
        descList.add(energyDataItem);


        DataItemResponse.EnergyDataItem energyDataItem1 = new DataItemResponse.EnergyDataItem();
        energyDataItem1.setDataName(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en));
        energyDataItem1.setDataUnitName(mFeeUnit);
        descList.add(energyDataItem1);


        DataItemResponse.EnergyDataItem energyDataItem2 = new DataItemResponse.EnergyDataItem();
        energyDataItem2.setDataName(Utils.getStrByLanguage(R.string.electric_cost_ping0, R.string.electric_cost_ping0_en));
        energyDataItem2.setDataUnitName(mFeeUnit);
        descList.add(energyDataItem2);


        DataItemResponse.EnergyDataItem energyDataItem3 = new DataItemResponse.EnergyDataItem();
        energyDataItem3.setDataName(Utils.getStrByLanguage(R.string.electric_cost_gu0, R.string.electric_cost_gu0_en));
        energyDataItem3.setDataUnitName(mFeeUnit);
        descList.add(energyDataItem3);


        DataItemResponse.EnergyDataItem energyDataItem4 = new DataItemResponse.EnergyDataItem();
        energyDataItem4.setDataName(Utils.getStrByLanguage(R.string.electric_cost_deep_valley, R.string.electric_cost_deep_valley_en));
        energyDataItem4.setDataUnitName(mFeeUnit);
        descList.add(energyDataItem4);

        updateDescription(descList);



        List<String> yTitle = new ArrayList<>();

        // A null date list gives zero sections; labels and grid lines are still refreshed.
        mTimeList = timeRangeConsum.getDates() != null ? timeRangeConsum.getDates() : new ArrayList<>();

        List<String> baseValuesList = new ArrayList<>();
        valueLists.clear();
        // When dfs is null, valueLists stays empty, yTitle stays empty and unit keeps its previous
        // value.
        TimeRangeConsum.BarChartData dfs = timeRangeConsum.getDfs();
        if (dfs != null) {
            List<String> jdfs;
            if (dfs.getJdfs() != null) {
                jdfs = dfs.getJdfs();
            } else {
                jdfs = new ArrayList<>();
            }

            List<String> fdfs;
            if (dfs.getFdfs() != null) {
                fdfs = dfs.getFdfs();
            } else {
                fdfs = new ArrayList<>();
            }

            List<String> pdfs;
            if (dfs.getPdfs() != null) {
                pdfs = dfs.getPdfs();
            } else {
                pdfs = new ArrayList<>();
            }

            List<String> gdfs;
            if (dfs.getGdfs() != null) {
                gdfs = dfs.getGdfs();
            } else {
                gdfs = new ArrayList<>();
            }

            List<String> sgdfs;
            if (dfs.getSgdfs() != null) {
                sgdfs = dfs.getSgdfs();
            } else {
                sgdfs = new ArrayList<>();
            }

            // Shorter series are padded with "-". For example, with six dates and only four jdfs
            // values, rows 4 and 5 get "-" in their first column.
            for (int i = 0; i < mTimeList.size(); i++) {
                List<String> mbdfValues = new ArrayList<>();
                if (i < jdfs.size()) {
                    mbdfValues.add(jdfs.get(i));
                } else {
                    mbdfValues.add("-");
                }
                if (i < fdfs.size()) {
                    mbdfValues.add(fdfs.get(i));
                } else {
                    mbdfValues.add("-");
                }
                if (i < pdfs.size()) {
                    mbdfValues.add(pdfs.get(i));
                } else {
                    mbdfValues.add("-");
                }
                if (i < gdfs.size()) {
                    mbdfValues.add(gdfs.get(i));
                } else {
                    mbdfValues.add("-");
                }
                if (i < sgdfs.size()) {
                    mbdfValues.add(sgdfs.get(i));
                } else {
                    mbdfValues.add("-");
                }
                valueLists.add(mbdfValues);
            }


            // All five series are pooled so that one scale covers every bar. The row count hint
            // passed on is the length of the first series.
            List<String> valuesAll = new ArrayList<>();
            valuesAll.addAll(jdfs);
            valuesAll.addAll(fdfs);
            valuesAll.addAll(pdfs);
            valuesAll.addAll(gdfs);
            valuesAll.addAll(sgdfs);
            YLChartUtils.YLChartModel model = YLChartUtils.calculateYTitleIn(valuesAll, jdfs.size(), true);
            yTitle = model.getyTitleList();
            unit = model.getUnit();
        }

        refreshYTitle(yTitle);
        LinearLayout barAllSectionLinearLayout = findViewById(R.id.barAllSectionLinearLayout);
        barAllSectionLinearLayout.removeAllViews();

        LinearLayout xTitleLinearLayout = findViewById(R.id.xTitleLinearLayout);
        xTitleLinearLayout.removeAllViews();

        //重要：每隔段的宽度
        int barWidth = Utils.dip2px(15f);
        int barSpacing = Utils.dip2px(5.0f);//柱子间距
        int sectionMargin = barSpacing*3;
        // Five bars, four gaps between them and a three-gap margin on each side. With 15dp bars
        // and 5dp gaps this is 75 + 15 + 20 + 15 = 125dp, converted to px.
        int everySectionWidth = barWidth * 5 + sectionMargin + barSpacing * 4 + sectionMargin;

        //重置y轴 横着线的宽度
        refreshYMarkLine(yTitle, everySectionWidth * mTimeList.size());

        for (int i = 0; i < mTimeList.size(); i++) {
            String xTitle = mTimeList.get(i);

            LinearLayout everySectionLinearLayout = new LinearLayout(this);
            // Bottom gravity makes the bars of different heights grow up from a shared baseline.
            everySectionLinearLayout.setVerticalGravity(Gravity.BOTTOM);
            int finalI = i;
            // finalI is captured so that each section's listener reports its own index.
            everySectionLinearLayout.setOnClickListener(view -> sectionLinearLayoutClick(view, finalI));
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            barAllSectionLinearLayout.addView(everySectionLinearLayout, llParams);

            // Relies on valueLists holding one row for each date, as built above.
            List<String> valueList = valueLists.get(i);
            L.xylDebug("valueList===" + valueList);
            L.xylDebug("unit===" + unit);
            //2. 为每个柱体赋值
            for (int ii = 0; ii < 5; ii++) {
                String str;
                if (ii < valueList.size()) {
                    str = valueList.get(ii);
                    // "-" or an empty value draws as a zero-height bar. Any other string must parse as a float.
                    if ("-".equals(str) || TextUtils.isEmpty(str)) str = "0";
                } else {
                    str = "0";
                }
                L.xylDebug("value=====" + str);
                // Example: with five tick labels, unitPixel is 220/4 = 55; with unit 25, a value
                // of 50 gives 55 × (50/25) = 110 dp. The int cast truncates any fraction.
                int height = (int) (unitPixel * (Float.valueOf(str) / unit));//一个高度对应的像素*其百分比
                L.xylDebug("height=====" + height);

                LinearLayout pillarLayout = new LinearLayout(this);
                // The modulo keeps the index inside the five bar colors.
                pillarLayout.setBackgroundColor(Utils.getColor(colorIdList.get(ii % 5)));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = barWidth;
                // The height was computed in dp and is converted to px here; barWidth is already
                // in px.
                layoutParams.height = Utils.dip2px(height);//计算柱体高度
                //设置间距
                if (ii == 0) {
                    //重要：每隔段的宽度
                    layoutParams.leftMargin = barSpacing*3;
                } else {
                    layoutParams.leftMargin = barSpacing;
                }
                // The first bar's three-gap left margin (set above), this three-gap right margin
                // on the last bar and the one-gap left margins of bars two to five add up to
                // everySectionWidth, so each x label lines up under its section.
                if (ii == 4) {
                    layoutParams.rightMargin = barSpacing*3;
                } else {
                    layoutParams.rightMargin = 0;
                }
                everySectionLinearLayout.addView(pillarLayout, layoutParams);
            }

            //3.x轴 柱子下面的时间标题
            TextView tvX = new TextView(this);
            tvX.setText(xTitle);
            tvX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvX.setGravity(Gravity.CENTER);
            // The label is given the same width as its section so that the two columns stay
            // aligned.
            tvX.setWidth(everySectionWidth);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            xTitleLinearLayout.addView(tvX, param);

        }

        // 隐藏弹窗
        layoutHistory.setVisibility(View.GONE);
    }

    //图例
    public void updateDescription(List<DataItemResponse.EnergyDataItem> list) {
        // A null or empty list hides the legend and leaves the adapter as it is.
        if (list == null || list.size() == 0) {
            recycler_chart_desc.setVisibility(View.GONE);
            return;
        }
        recycler_chart_desc.setVisibility(View.VISIBLE);

        // The adapter is built once per chart refresh, because setBarChartData nulls it first;
        // otherwise only its data is replaced.
        if (chartDescAdapter == null) {
            chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder holder, DataItemResponse.EnergyDataItem energyDataItem) {
                    int pos = holder.getLayoutPosition();
                    TextView tvName = (TextView) holder.getView(R.id.text);
                    ShapeableImageView ivShape = (ShapeableImageView) holder.getView(R.id.shape);
                    ImageView imageView = (ImageView) holder.getView(R.id.iv);
                    String energyName = energyDataItem.getDataName();
                    String unitName = energyDataItem.getDataUnitName();
                    energyName = Utils.addBracket(energyName, unitName);
                    tvName.setText(energyName);
                    if (energyDataItem.isChecked()) {
                        tvName.setTextColor(Utils.getColor(R.color.colorTextFirst));
                    } else {
                        tvName.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }
                    ivShape.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // A checked item takes the bar color at its own position; an unchecked item
                    // takes the base background color.
                    ivShape.setBackgroundColor(Utils.getColor(energyDataItem.isChecked() ? colorIdList.get(pos % colorIdList.size()) : R.color.colorActivityBase));

                }

                @Override
                public int getItemCount() {
                    return list.size();
                }
            };
            chartDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        }
                    });
            recycler_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_chart_desc.setAdapter(chartDescAdapter);
        } else {
            chartDescAdapter.setNewData(list);
        }
    }





    /***
     * 设置Y轴标题数值
     * @param list 刻度值
     */
    private void refreshYTitle(List<String> list) {
        // Example: with six labels, 260/6 = 43dp each, because of integer division before the
        // dp-to-px conversion; an empty list gives 0.
        int eachHeight = list.size() == 0 ? 0 : Utils.dip2px(contentHeightPixel / list.size());

        LinearLayout leftTitleLinearLayout = findViewById(R.id.left_title_linearLayout);
        leftTitleLinearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            String yTitle = list.get(i);
            TextView tvY = new TextView(this);
            tvY.setText(yTitle);
            tvY.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvY.setGravity(Gravity.CENTER);
            tvY.setHeight(eachHeight);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            leftTitleLinearLayout.addView(tvY, param);
        }
    }

    /**
     * 重置Y轴线的数量和长度
     */
    private void refreshYMarkLine(List<String> valueList, int everySectionWidth) {
        //1.移除所有
        LinearLayout yMarkLinearLayout = findViewById(R.id.yMarkLinearLayout);
        yMarkLinearLayout.removeAllViews();

        // view总高度(220dp) / （Y轴标题个数 - 1）
        unitPixel = 220f / (valueList.size() - 1.0f);

        //2.绘制Y轴标记线
        for (int i = 0; i < valueList.size(); i++) {
            // 创建Y轴标记线
            View yMarkLine = new View(this);
            yMarkLine.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置Y轴标记线
            params.height = Utils.dip2px(0.5f);
            params.width = everySectionWidth;
            // The first line sits at the top. Each middle line is one step below the previous one,
            // and the last line is pulled up by 3dp.
            if (i == 0) {
                params.topMargin = Utils.dip2px(0);
            } else if (i == valueList.size() - 1) {
                params.topMargin = Utils.dip2px(unitPixel - 3f);
            } else {
                params.topMargin = Utils.dip2px(unitPixel);//计算到刻度轴的宽度
            }
            yMarkLinearLayout.addView(yMarkLine, params);
        }

    }


    /**
     * Toggles a highlight and popup for the tapped section. Tapping a new section highlights only
     * that section and shows its values; tapping the highlighted one again clears it.
     */
    private void sectionLinearLayoutClick(View view, int current) {
        // 隐藏之前选中的Dialog
        layoutHistory.setVisibility(View.GONE);

        // When the section has no real values, the method returns with the popup hidden and
        // lastIndex unchanged.
        List<DialogBean> list = getPopValueList(current);
        if (list == null || list.size() == 0) {
            return;
        }
        // 弹窗数据
        String title = "";
        if (current >= 0 && mTimeList != null && mTimeList.size() > current) {
            title = mTimeList.get(current);
        }

        // The views are compared by identity, so only the tapped section gets the highlight color
        // and every other section is reset to transparent.
        if (lastIndex != current) {
            LinearLayout barAllSectionLinearLayout = findViewById(R.id.barAllSectionLinearLayout);
            int childCount = barAllSectionLinearLayout.getChildCount();
            L.xylDebug("getChildCount==" + childCount);
            for (int i = 0; i < barAllSectionLinearLayout.getChildCount(); i++) {
                View linearLayout = barAllSectionLinearLayout.getChildAt(i);
                if (view == linearLayout) {
                    linearLayout.setBackgroundColor(Utils.getColor(R.color.colorLightBlueItemBg));
                    layoutHistory.setVisibility(View.VISIBLE);

                    setOperateDialog(list, title);
                } else {
                    linearLayout.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
                }
            }
            lastIndex = current;
        } else {
            view.setBackgroundColor(Utils.getColor(R.color.colorTransparent));

            // The popup was already hidden at the top, so resetting lastIndex here completes the
            // toggle-off.
            lastIndex = -1;
        }

    }

    /**
     * 设置Dialog内容
     */
    private void setOperateDialog(List<DialogBean> dlList, String dialogTitle) {
        tvOperateDialogName.setText(dialogTitle);

        // Created lazily on the first call; later calls only replace the data.
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, dlList) {
                @Override
                protected void convert(BaseViewHolder holder, DialogBean dialogBean) {
                    holder.setGone(R.id.shape, true);
                    holder.setGone(R.id.iv, false);
                    // The swatch color comes from the color resource carried by each DialogBean.
                    holder.setBackgroundColor(R.id.shape, Utils.getColor(dialogBean.resId));
                    holder.setText(R.id.text, dialogBean.name);
                }
            };
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.setNewData(dlList);
        }
    }

    /**
     * Builds one row per column of the chosen section, as "name (unit): value" with that column's
     * color. An out-of-range position or a row made only of "" and "-" returns an empty list.
     */
    private List<DialogBean> getPopValueList(int position) {
        List<DialogBean> list = new ArrayList<>();
        if(valueLists.size() == 0){
            return list;
        }

        // Stays true unless some cell is neither empty nor "-". In that case every row is dropped,
        // so a tap on an empty section shows nothing.
        boolean isEmpty = true;
        if (position < valueLists.size()) {
            //某行
            List<String> dataList = valueLists.get(position);
            //某列
            for (int i = 0; i < dataList.size(); i++) {
                String value = "";
                if (i < dataList.size()) {
                    value = dataList.get(i);

                    if (!TextUtils.isEmpty(value)) {
                        if (!"-".equals(value)) {
                            isEmpty = false;
                        }
                    }
                }

                String name = "";
                if(descList != null && i < descList.size()){
                    DataItemResponse.EnergyDataItem energyDataItem = descList.get(i);
                    String energyName = energyDataItem.getDataName();
                    String unitName = energyDataItem.getDataUnitName();
                    energyName = Utils.addBracket(energyName, unitName);
                    name = energyName;
                }

                name = name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en);

                // Rows take their color by column index, matching the bar colors.
                list.add(new DialogBean(name + value, colorIdList.get(i % colorIdList.size())));
            }
        }

        if (isEmpty) {
            list.clear();
        }
        return list;
    }

}
