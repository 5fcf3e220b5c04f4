/*
 * Inflates the detail layout into itself, keeps handles to its title text and list, and stays
 * hidden until a caller shows it. setParentContainer moves the one box between containers, and
 * parentChart records which chart is using it now.
 */
package com.soldalio.ui.view.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.soldalio.R;

/**
 * The box that shows the values at a selected chart position (chart_detail_dialog): a title and
 * a list. It starts hidden; one box can serve several charts, parentChart is the one using it.
 */
public class ChartPop extends FrameLayout {

    public TextView tvItem;
    public RecyclerView recycler;
    public Chart parentChart;

    public ChartPop(Context context) {
        this(context, null);
    }

    public ChartPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chart_detail_dialog, this, true);
        getChildAt(0).setVisibility(VISIBLE); // the layout starts hidden: here the pop itself is shown or hidden
        tvItem = findViewById(R.id.tv_chart_dialog_name);
        recycler = findViewById(R.id.recycler_chart_dialog);
        // Hidden from creation, so nothing shows until a caller makes it visible.
        setVisibility(GONE);
    }

    /** Moves the box into the given container (null: stays where it is). */
    public void setParentContainer(ViewGroup container) {
        if (container == null || getParent() == container) {
            return;
        }
        // A view can have only one parent, so it must be removed from the old container first;
        // addView would throw otherwise.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this);
    }
}
