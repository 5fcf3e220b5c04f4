/*
 * Shows one page of usage figures: unit-labelled day, month and year totals plus a line chart of
 * one value per key, using labels in English or the default language. `initView` fills the text
 * views and copies the keys of the page's chart map into `timeList`. `initChartView` then styles
 * the chart and installs an X-axis formatter that reads `timeList`. `initData` calls
 * `setChartData`, which turns each numeric value into a chart point and each unparsable value into
 * a hidden gap, splitting the line into separate data sets around every gap.
 */
package com.soldalio.ui.fragment;

import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.home.HomeResponse;
import com.soldalio.ui.view.chart.MyValueFormatter;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeViewpagerFragment extends BaseFragment {
    @BindView(R.id.tv_chart_desc)
    TextView tvChartDesc;
    @BindView(R.id.tv_chart_desc_unit)
    TextView tvChartDescUnit;
    @BindView(R.id.tv_amount_of_day_desc)
    TextView tvAmountOfDayDesc;
    @BindView(R.id.tv_amount_of_day_value)
    TextView tvAmountOfDay;
    @BindView(R.id.tv_amount_of_month_desc)
    TextView tvAmountOfMonthDesc;
    @BindView(R.id.tv_amount_of_month_value)
    TextView tvAmountOfMonth;
    @BindView(R.id.tv_amount_of_year_desc)
    TextView tvAmountOfYearDesc;
    @BindView(R.id.tv_amount_of_year_value)
    TextView tvAmountOfYear;

    @BindView(R.id.chart)
    LineChart chart;

    /**
     * `parseDateFormat` reads map keys written as yyyyMMdd. `setDateFormat` rewrites them as MM-dd
     * for the X-axis labels; the axis formatter is the only place either is used.
     */
    private SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat setDateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Set only by the one-argument constructor. When it is null, both `initView` and
     * `setChartData` return at once and the page stays unfilled.
     */
    private HomeResponse.ConsumptionInfo pageData;
    /**
     * Keys give the X-axis order through LinkedHashMap insertion order, and values are strings
     * parsed as floats. A value that fails to parse becomes a break in the line.
     */
    private LinkedHashMap<String,String> realCharDataMap;

    /**
     * Copy of the map's keys; the item at index i is both the x value of chart entry i and the
     * label shown at axis position i.
     */
    private List<String> timeList;

    public HomeViewpagerFragment() {

    }


    public HomeViewpagerFragment(HomeResponse.ConsumptionInfo pageData) {
        this.pageData = pageData;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        if (pageData == null)return;
        String unitStr = Utils.getStr(pageData.getUnit(), "-");
        if(LanguageManager.isEnglish()){
            tvChartDesc.setText(R.string.amount_of_usage_en);
            tvAmountOfDayDesc.setText(App.context.getString(R.string.amount_of_day_en) + Utils.getStrWithBracket(unitStr));
            tvAmountOfMonthDesc.setText(App.context.getString(R.string.amount_of_month_en) + Utils.getStrWithBracket(unitStr));
            tvAmountOfYearDesc.setText(App.context.getString(R.string.amount_of_year_en) + Utils.getStrWithBracket(unitStr));
        }else {
            tvChartDesc.setText(R.string.amount_of_usage);
            tvAmountOfDayDesc.setText(App.context.getString(R.string.amount_of_day) + Utils.getStrWithBracket(unitStr));
            tvAmountOfMonthDesc.setText(App.context.getString(R.string.amount_of_month) + Utils.getStrWithBracket(unitStr));
            tvAmountOfYearDesc.setText(App.context.getString(R.string.amount_of_year) + Utils.getStrWithBracket(unitStr));
        }
        tvChartDescUnit.setText(Utils.getStrWithBracket(unitStr));
        tvAmountOfDay.setText(pageData.getDayData());
        tvAmountOfMonth.setText(pageData.getMonthData());
        tvAmountOfYear.setText(pageData.getYearData());
        //设置图表数据
        realCharDataMap = pageData.getRealCharDataMap();
        // A list gives index access to the keys in insertion order, which both the axis formatter
        // and `setChartData` rely on.
        timeList = new ArrayList<>(realCharDataMap.keySet());
        initChartView();
    }

    private void initChartView(){
        // 初始化LineChart的样式
        ChartUtil.setLineChartViewStyle(chart);
        chart.setRoateValue(true);

        chart.getXAxis().setLabelRotationAngle(0f);//X轴指示文字，是否旋转
        chart.getAxisLeft().setLabelCount(7,true);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(){
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis passes float positions, and truncating to int maps them onto `timeList`
                // indices. Out-of-range positions get an empty label, and a key that does not
                // parse as yyyyMMdd is shown unchanged.
                int index = (int) value;
                if(index < 0 || timeList.size() == 0 || index >= timeList.size())return "";

                String timeStr = timeList.get(index);
                try {
                    return setDateFormat.format(parseDateFormat.parse(timeStr));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return timeStr;
            }
        });
    }

    /**
     * Reads `realCharDataMap`, which is assigned in `initView`; `timeList` is rebuilt from it here
     * if still null. The chart is cleared first so data from an earlier call does not remain.
     */
    private void setChartData(){
        if (pageData == null)return;

        chart.clear();
        //调整大小
        int chartDataCount = realCharDataMap.size();

        if(chartDataCount <= 7){
            chart.setScaleMinima(1,1);
            chart.fitScreen();
        }else {
            // Sets the minimum X zoom to count/7 so about seven points fill the width. With 14
            // points the minimum scale is 2, and the other seven are reached by scrolling.
            chart.setScaleMinima(chartDataCount/7.0f,1);
        }
        final List<ILineDataSet> dataSets = new ArrayList<>();
        if (timeList == null){
            timeList = new ArrayList<>(realCharDataMap.keySet());
        }
        // Set true right after a gap, so the next valid value starts a fresh line instead of
        // joining the hidden gap entries.
        boolean needNewLine = false;//是否需要新画一条线
        List<List<Entry>> lineList = new ArrayList<>();//多条线
        List<Entry> entryList = new ArrayList<>();//一条线
        lineList.add(entryList);
        // Example values "1", "x", "x", "2" give three lists: [0→1] visible, [1→0, 2→0] hidden,
        // [3→2] visible. Consecutive bad values share one hidden list, and a bad first value goes
        // into the initial list because that list is still empty.
        for (int i=0;i<timeList.size();i++){
            try {
                Float aFloat = Float.valueOf(realCharDataMap.get(timeList.get(i)));
                if (needNewLine){
                    entryList = new ArrayList<Entry>();//断开之后，创建新的线
                    lineList.add(entryList);
                    needNewLine = false;
                }
                Entry entry = new Entry(i, aFloat);
                // The Boolean stored in each entry marks it as real (true) or a placeholder for an
                // unparsable value (false); the data-set loop below reads it.
                entry.setData(true);
                entryList.add(entry);
            }catch (Exception e){
                if (!needNewLine&&entryList.size()!=0){//之前未断开，要断开了，entryList里有点，则创建entryList，之前未有点，不用创建
                    entryList = new ArrayList<>();//重新画线
                    lineList.add(entryList);
                }
                Entry entry = new Entry(i, 0);
                entry.setData(false);
                entryList.add(entry);
                needNewLine = true;//断开后，设置为true,再有点就用新的entryList装了
            }
        }

        L.debug( "lineList.size:::"+lineList.size());
        for (List<Entry> entries : lineList) {
            L.debug( "lineList---entryList.size:::"+entries.size());
            LineDataSet aDataSet = new LineDataSet(entries, "");//曲线
            aDataSet.setFillDrawable(App.context.getDrawable(R.drawable.bg_gradient_blue));
            //填充色
            ChartUtil.setLineChartEntryStyle(aDataSet, R.color.colorIcGreen);
            aDataSet.setValueTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
            aDataSet.setValueTextSize(11f);
            aDataSet.setValueFormatter(new MyValueFormatter());
            aDataSet.setValueTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));

            aDataSet.setDrawValues(true);
            aDataSet.setDrawFilled(true);//填充色
            if (entries.size()>0){
                L.debug( "lineList.boolean:::"+entries.get(0).getData());
            }
            // Each list holds only real points or only placeholders, so the first entry decides
            // for the whole set. Placeholder sets are hidden, which leaves a visible gap between
            // the real segments.
            if (entries.size()>0&&!(Boolean)(entries.get(0).getData())) {//取一个点，如果是不可见的，则这个都不可见
                aDataSet.setVisible(false);
            }
            dataSets.add(aDataSet);
        }
        LineData lineData = new LineData (dataSets);
        chart.getXAxis().setCenterAxisLabels(false);
        chart.setData (lineData);
    }

    @Override
    protected void initData() {
        // Chart data is built here, separately from the text fields filled in `initView`.
        setChartData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page issues no requests of its own, so it has no presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_energy_amount;
    }

    @Override
    public void onPause() {
        // The lifecycle overrides below only log and then defer to the base class.
        L.debug("lifeCircle----HomeViewpagerFragment---onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        L.debug("lifeCircle----HomeViewpagerFragment---onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        L.debug("lifeCircle----HomeViewpagerFragment---onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        L.debug("lifeCircle---HomeViewpagerFragment----onDestroy");
        super.onDestroy();
    }
}
