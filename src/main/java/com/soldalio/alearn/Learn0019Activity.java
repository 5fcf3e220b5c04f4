/*
 * Draws a read-only line chart of one device's readings against a flat line at its single alarm
 * value. onCreate fills an alarm model with five readings, five alarm values and five time
 * strings, styles the chart in initChartView, then plots it in setChartData. The field timeList is
 * shared with the x-axis formatter, which reads it when labels are drawn.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.R;
import com.soldalio.model.usercenter.AlarmInfo;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;

import java.util.ArrayList;
import java.util.List;

public class Learn0019Activity extends AppCompatActivity {

    MyLineChart mChart;

    /**
     * X-axis labels by point index; reassigned in onCreate before the chart is drawn.
     */
    private List<String> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_learn0019);

        mChart = findViewById(R.id.chart);

        AlarmInfo alarmInfo = new AlarmInfo();

        alarmInfo.setDeviceName("1#DPUC1-D8");
        alarmInfo.setActualValue("215.2");
        alarmInfo.setAlarmValue("200");

        List<String> actualValueList = new ArrayList<>();
        actualValueList.add("216.7");
        actualValueList.add("216.7");
        actualValueList.add("215.2");
        actualValueList.add("215.2");
        actualValueList.add("215.2");

        alarmInfo.setActualValueList(actualValueList);
        System.out.println("actualValueList==" + actualValueList);

        List<String> alarmValueList = new ArrayList<>();
        alarmValueList.add("200");
        alarmValueList.add("200");
        alarmValueList.add("200");
        alarmValueList.add("200");
        alarmValueList.add("300");

        alarmInfo.setAlarmValueList(alarmValueList);
        System.out.println("alarmValueList==" + alarmValueList);

        // setDataTime
        timeList.clear();
        timeList.add("2021-08-13 14:27:30");
        timeList.add("2021-08-13 14:28:00");
        timeList.add("2021-08-13 14:28:26");
        timeList.add("2021-08-13 14:28:30");
        timeList.add("2021-08-13 14:29:00");
        alarmInfo.setDataTime(timeList);

        // Points the field at the model's list, which the formatter reads from then on.
        timeList = alarmInfo.getDataTime();

        initChartView(mChart);
        setChartData(alarmInfo);

    }


    private void initChartView(MyLineChart mChart) {
        // 设置图表视图样式
        ChartUtil.setLineChartViewStyle(mChart);
        mChart.setTouchEnabled(false);// 禁止缩放

        //设置x轴左右两端的留白不留白
        mChart.getXAxis().setSpaceMax(0.3f);
        mChart.getXAxis().setSpaceMin(0.3f);

        mChart.getXAxis().setLabelRotationAngle(0);
        // Forces exactly six evenly spaced labels on the left axis.
        mChart.getAxisLeft().setLabelCount(6, true);

        // 设置x轴上的详细说明文字的格式化和长度显示
        mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                L.debug("initChartView---value:" + value);
                // Values outside the list, or with an empty label, are shown as the raw number;
                // e.g. 1.0 gives the second time string, while 5.0 with five times gives "5.0".
                if (value < 0 || null == timeList || timeList.size() <= value) {
                    return String.valueOf(value);
                }
                if (TextUtils.isEmpty(timeList.get((int)value))) {
                    return String.valueOf(value);
                }
                return timeList.get((int)value);
            }
        });
    }

    private void setChartData(AlarmInfo alarmInfo) {

        // Nothing is drawn without readings, and the chart keeps whatever it showed before.
        if ( null == alarmInfo ||null == alarmInfo.getActualValueList() || alarmInfo.getActualValueList().size()== 0) {
            return;
        }

        mChart.clear();

        List<String> actualValueList = alarmInfo.getActualValueList();
        int dataSize = actualValueList.size();// 数据的集合总长度
        //设置x轴默认的缩放级别为能够刚好的展示完所有的数据的长度
        int fillScaleNum = 7;//填充满的个数

        // Up to 6 points fit on screen unzoomed; from 7 on, the minimum zoom is dataSize / 7, e.g.
        // 14 points give 2, so about 7 points are visible at a time.
        if (dataSize < fillScaleNum) {
            mChart.setScaleMinima(1,1);
            mChart.fitScreen();
        } else {
            mChart.setScaleMinima(dataSize / (float) fillScaleNum, 1);
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        ArrayList<Entry> lineList1 = new ArrayList<>();//设备检测值
        ArrayList<Entry> lineList2= new ArrayList<>();//告警值

        // The alarm line uses this single value at every x, so it is drawn as a flat line.
        String alarmValue = alarmInfo.getAlarmValue();//本次设备的告警值

        for (int i = 0; i < actualValueList.size(); i++) {
            try {
                float x = i;
                // If either value fails to parse, both entries at this x become Chart.NULL_VALUE.
                // An unparsable alarm value therefore blanks every point of both lines.
                lineList1.add(new Entry(x, Float.valueOf(actualValueList.get(i))));
                lineList2.add(new Entry(x, Float.valueOf(alarmValue)));
            } catch (Exception e) {
                //x轴上的索引是从0开始的，那么i是1则对应的就是时间的第二个数据
                float x = i;
                lineList1.add(new Entry(x, Chart.NULL_VALUE));
                lineList2.add(new Entry(x, Chart.NULL_VALUE));
            }
        }

        LineDataSet dataSet1 = new LineDataSet(lineList1, "");//设备检测值

        // 设置曲线各种样式，线颜色、线宽、点颜色、点背景色等
        ChartUtil.setLineChartEntryStyle(dataSet1, R.color.colorIcGreen);

        LineDataSet dataSet2 = new LineDataSet(lineList2, "");//告警值
        // 设置曲线各种样式，线颜色、线宽、点颜色、点背景色等
        ChartUtil.setLineChartEntryStyle(dataSet2, R.color.colorTextRed);

        dataSets.add(dataSet1);
        dataSets.add(dataSet2);

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // Entries sit on whole x values, so labels are drawn under the points rather than between
        // them.
        mChart.getXAxis().setCenterAxisLabels(false);

        mChart.setData(data);


    }
}
