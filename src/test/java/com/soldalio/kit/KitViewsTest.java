/*
 * Checks that the chart helpers turn a screen's series into MPAndroidChart data, and checks the
 * layout and selection rules of TagFlowLayout. Test series are built by small IChartData
 * factories, which the helpers call for the x labels and for one data set per series. Assertions
 * then read entry values back from the chart, drive highlights and legend taps, and measure the
 * flow layout at a fixed width. Series values arrive as strings, so the tests cover numbers, "-",
 * missing values and unreadable text.
 */
package com.soldalio.kit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.custom.PieValueData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.soldalio.R;
import com.soldalio.constant.Constants;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.chart.helper.BarChartHelper;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartDescPackage;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.ui.view.chart.helper.LineChartHelper;
import com.soldalio.ui.view.chart.helper.PieChartHelper;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static com.soldalio.kit.KitHelp.host;
import static com.soldalio.kit.KitHelp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chart helpers turning a screen's series into chart data, and the tag flow layout. */
@RunWith(RobolectricTestRunner.class)
public class KitViewsTest {

    private final AppCompatActivity host = host();

    /** x labels, then per series its name followed by one value per label (null: none sent). */
    private static IChartData series(List<String> x, String[]... sets) {
        return new IChartData() {
            @Override
            public List<ChartDataSet> makeChartDataList(List<String> labels) {
                List<ChartDataSet> list = new ArrayList<>();
                for (String[] values : sets) {
                    ChartDataSet set = new ChartDataSet();
                    set.desc = values[0];
                    set.dataMap = new HashMap<>();
                    for (int i = 1; i < values.length; i++) {
                        // Array slot i belongs to label i - 1, because slot 0 holds the series
                        // name. A null slot adds no entry at all, while "-" is sent as a value.
                        // For example, {"用电", "5", "-", null} gives 01日 → 5, 02日 → "-" and nothing
                        // for 03日.
                        if (values[i] != null) set.dataMap.put(labels.get(i - 1), new ChartEntry(values[i]));
                    }
                    list.add(set);
                }
                return list;
            }

            @Override
            public List<String> makeChartXDataList() {
                return x;
            }
        };
    }

    /**
     * Returns the y value of one entry, picked by data set index and entry index.
     */
    private static float y(Chart chart, int set, int index) {
        return chart.getData().getDataSetByIndex(set).getEntryForIndex(index).getY();
    }

    @Test
    public void lineChartHelperPlotsTheSeriesAndShowsThePointValues() {
        MyLineChart chart = new MyLineChart(host);
        RecyclerView legend = new RecyclerView(host);
        FrameLayout popBox = new FrameLayout(host);
        LinearLayout page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(chart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        page.addView(legend);
        page.addView(popBox);
        host.setContentView(page);
        // The legend rows come from the description package, and a tap on one of them is checked
        // at the end of the test.
        LineChartHelper helper = new LineChartHelper(chart, new ChartDescPackage(legend, chart));
        ChartPop pop = new ChartPop(host);
        helper.setLayoutChartPop(pop, popBox);
        helper.setData(series(Arrays.asList("01日", "02日", "03日"),
                new String[]{"用电", "5", "-", null}, new String[]{"用水", "3", "4", "-"}));

        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(5f, y(chart, 0, 0), 0);
        // In the line chart, both "-" and a missing value become Chart.NULL_VALUE rather than
        // zero.
        assertEquals(Chart.NULL_VALUE, y(chart, 0, 1), 0);
        assertEquals(Chart.NULL_VALUE, y(chart, 0, 2), 0);
        // The x-axis formatter maps index 1 back to the second label.
        assertEquals("02日", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));

        // Highlighting x 0 shows the pop with that label and one "name : value" row per series.
        chart.highlightValue(0f, 1);
        idle();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals("01日", pop.tvItem.getText().toString());
        assertEquals("用电 : 5", ((TextView) pop.recycler.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("用水 : 3", ((TextView) pop.recycler.getChildAt(1).findViewById(R.id.text)).getText().toString());
        chart.highlightValue(2f, 1);
        // At x 2 neither series has a real value, so the pop is hidden.
        assertEquals(View.GONE, pop.getVisibility());

        legend.getChildAt(0).performClick();
        IDataSet<?> power = chart.getData().getDataSetByIndex(0);
        // Tapping the first legend row hides the first data set.
        assertFalse(power.isVisible());
    }

    @Test
    public void barChartHelperGivesMissingAndUnreadableValuesZeroBars() {
        MyBarChart chart = new MyBarChart(host);
        // In the bar chart, a missing value and the unreadable "abc" both give a zero bar.
        new BarChartHelper(chart).setData(series(Arrays.asList("1月", "2月", "3月"), new String[]{"电费", "5", null, "abc"}));
        assertEquals(Arrays.asList(5f, 0f, 0f), Arrays.asList(y(chart, 0, 0), y(chart, 0, 1), y(chart, 0, 2)));
    }

    /**
     * Builds one data set per value, named 峰0, 峰1 and so on, and passes no x labels.
     */
    private static IChartData pie(float... values) {
        return new IChartData() {
            @Override
            public List<ChartDataSet> makeChartDataList(List<String> labels) {
                List<ChartDataSet> list = new ArrayList<>();
                for (float value : values) {
                    ChartDataSet set = new ChartDataSet();
                    set.desc = "峰" + list.size();
                    set.value = value;
                    list.add(set);
                }
                return list;
            }

            @Override
            public List<String> makeChartXDataList() {
                return Collections.emptyList();
            }
        };
    }

    @Test
    public void pieChartHelperSharesAllZeroSlicesEquallyAndFlagsMissingValues() {
        PieChart chart = new PieChart(host);
        PieChartHelper helper = new PieChartHelper(chart);
        helper.setData(pie(0f, 0f));
        // When every slice is zero, each gets 100 / n; with two slices that is 50 each.
        assertEquals(Arrays.asList(50f, 50f), Arrays.asList(y(chart, 0, 0), y(chart, 0, 1)));

        helper.setData(pie(0.75f, Constants.NULL_FLOAT));
        // Values are given as fractions and shown as percents, so 0.75 becomes 75. The NULL_FLOAT
        // slice gets 0 and is flagged as missing data.
        assertEquals(Arrays.asList(75f, 0f), Arrays.asList(y(chart, 0, 0), y(chart, 0, 1)));
        assertTrue(((PieValueData) chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getData()).isNullData);
    }

    @Test
    public void tagFlowLayoutWrapsTagsAndKeepsToItsSelectionRules() {
        TagFlowLayout flow = new TagFlowLayout(host);
        flow.setAdapter(new TagAdapter<String>(Arrays.asList("电", "水", "气", "热", "冷")) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView view = new TextView(host);
                view.setText(tag);
                // Each tag is 100 by 40, so at a width of 250 two tags fit per line (200 ≤ 250 <
                // 300). Five tags therefore take three lines, 3 × 40 = 120 high, and tag 2 opens
                // the second line at (0, 40).
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return view;
            }
        });
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        assertEquals(120, flow.getMeasuredHeight());
        assertEquals(Arrays.asList(0, 40), Arrays.asList(flow.getChildAt(2).getLeft(), flow.getChildAt(2).getTop()));
        // With at most two lines the height becomes 80, and tag 4, which falls on the third line,
        // is given a width of 0.
        flow.setMaxLineCount(2);
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(4).getWidth());

        // A tap toggles the tag first, so the click listener already sees the new selection.
        List<Object> heard = new ArrayList<>();
        flow.setOnSelectListener(heard::add);
        flow.setOnTagClickListener((view, position, parent) -> heard.add(((TagFlowLayout) parent).getSelectedList().contains(position)));
        flow.getChildAt(1).performClick();
        // The select listener hears the new set {1} before the click listener runs, and the click
        // listener already sees position 1 as selected.
        assertEquals(Arrays.asList(new HashSet<>(Collections.singletonList(1)), true), heard);

        // With a limit of two, tag 3 joins {1}, and the tap on tag 4 is ignored because the limit
        // is reached.
        flow.setMaxSelectCount(2);
        flow.getChildAt(3).performClick();
        flow.getChildAt(4).performClick();
        assertEquals(new HashSet<>(Arrays.asList(1, 3)), flow.getSelectedList());
        // Tapping tag 1 again deselects it, leaving {3}. With a limit of one, a tap on tag 0 then
        // replaces the single selection.
        flow.getChildAt(1).performClick();
        flow.setMaxSelectCount(1);
        flow.getChildAt(0).performClick();
        assertEquals(Collections.singleton(0), flow.getSelectedList());

        // A selection set through the adapter is taken as given, even though the limit is still
        // one.
        flow.getAdapter().setSelectedList(2, 4);
        assertEquals(new HashSet<>(Arrays.asList(2, 4)), flow.getSelectedList());
    }
}
