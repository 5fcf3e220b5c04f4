/*
 * A chart marker that, for a highlighted point, shows the date at that x index and one
 * "name:value" row per data series, each row with an icon. setData and setDateList must be called
 * before any highlight. refreshContent then refills one reused string list, which a RecyclerView
 * adapter displays. getOffset places the marker centered above the touched point.
 */
package com.soldalio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.energyunit.statistic.StatisticChartData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MyStatisMarkerView extends MarkerView {
	private TextView tvContent;
	private List<StatisticChartData.LineChartData> mList;
	private List<String> mContentList = new ArrayList<>();
	private DecimalFormat decimalFormat = new DecimalFormat();
	private List<String> dateList;
	private TextView tvDate;
	private String mUnit;
	private RecyclerView recycler;
	private BaseQuickAdapter adapter;


	public MyStatisMarkerView(Context context) {
		super(context, R.layout.layout_marker_time_and_list);
		decimalFormat.setMinimumIntegerDigits(1);  //小数点前至少保留几位
		// With these settings, 3.456 formats as "3.46" and 2.0 as "2".
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setMinimumFractionDigits(0);
		tvContent = findViewById(R.id.tv_value);
		tvDate = findViewById(R.id.tv);
		recycler = findViewById(R.id.recycler);
	}

	public String getmUnit() {
		return mUnit;
	}

	public void setmUnit(String mUnit) {
		this.mUnit = mUnit;
	}

	public List<String> getDateList() {
		return dateList;
	}

	public void setDateList(List<String> dateList) {
		this.dateList = dateList;
	}

	/**
	 * Clearing the adapter makes the next refresh build a new one and attach it again. mList must
	 * be set before the first highlight because refreshContent loops over it with no null check.
	 */
	public void setData(List<StatisticChartData.LineChartData> list) {
		adapter = null;
		this.mList = list;
	}

	// callbacks everytime the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@SuppressLint("DefaultLocale")
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// The x value is cut to an int index, for example 3.7 becomes 3. The same index is used
		// for the date list and for every series.
		int position = (int) e.getX();
		// If the index is out of range, the date text from the previous highlight stays.
		if (dateList != null && dateList.size() > position) {
			tvDate.setText(dateList.get(position));
		}

		// The same list instance is reused, and the adapter holds a reference to it, so clearing
		// and refilling it followed by notifyDataSetChanged updates the rows.
		mContentList.clear();
		for (int i = 0; i < mList.size(); i++) {
			StatisticChartData.LineChartData lineChartData = mList.get(i);
			String title = lineChartData.getDataName();
			List<String> realDataList = lineChartData.getRealDataList();
			List<String> predDataList = lineChartData.getPredDataList();

			String value = "";
			// The real value wins, with the predicted value as a fallback. For example, with 5
			// real and 8 predicted points, index 6 shows the predicted value. If neither list
			// reaches the index, the row reads "name:" with nothing after it.
			if (realDataList.size() > position) {
				value = realDataList.get(position);
			} else if (predDataList.size() > position) {
				value = predDataList.get(position);
			}

			mContentList.add(title + ":" + value);
		}
		setAdapter(mContentList);
		// The base call measures and lays out the marker, so it has to come after the rows are
		// updated.
		super.refreshContent(e, highlight);
	}

	private void setAdapter(List<String> mContentList) {
		// The adapter is created once and bound to the shared list; later refreshes only notify
		// it.
		if(adapter == null){
			adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chart_desc, mContentList) {
				@Override
				protected void convert(BaseViewHolder holder, String item) {
					holder.setGone(R.id.shape, false);
					holder.setGone(R.id.iv, true);
					// The icon cycles through four drawables by row position; for example, row 5
					// gives 5 % 4 = 1, which is the second drawable.
					holder.setImageResource(R.id.iv, charDescLineShapes[holder.getLayoutPosition() % charDescLineShapes.length]);
					holder.setText(R.id.text, item);
				}
			};
			recycler.setLayoutManager(new LinearLayoutManager(App.context));
			recycler.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	int[] charDescLineShapes = new int[]{
			R.drawable.layerlist_real_time_green_ic, R.drawable.layerlist_real_time_purple_ic,
			R.drawable.layerlist_real_time_blue_ic, R.drawable.layerlist_real_time_yellow_ic};

	@Override
	public MPPointF getOffset() {
		// Shifting left by half the width and up by the full height centers the marker above the
		// point. For a 200x120 marker the offset is (-100, -120).
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
}
