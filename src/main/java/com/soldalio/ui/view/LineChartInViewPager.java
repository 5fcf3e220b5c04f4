/*
 * A line chart that shares touch gestures with its parent. It keeps the parent from intercepting
 * while the finger moves little or mostly sideways, and hands the gesture back once it becomes a
 * clear vertical drag. Whenever data is set, it also records how many entries the first data set
 * holds.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.LineData;
import com.soldalio.ui.view.chart.MyLineChart;

public class LineChartInViewPager extends MyLineChart {

    private float moveDistanceY;
    private float moveDistanceX;
    private float mDownY;
    private float mDownX;
    private int dataCount = 0;

    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setData(LineData data) {
        super.setData(data);
        // Only the first data set's entry count is kept; with no data sets, the previous count
        // stays.
        if (getData() != null && getData().getDataSets().size()>0){
            dataCount = getData().getDataSets().get(0).getEntryCount();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //一旦LineChart获取了焦点就让LineChart的父控件（ViewPager）不拦截点击事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each gesture starts by claiming the touch stream and recording the down point that later
        // moves are measured from.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveDistanceX = Math.abs(event.getX() - mDownX);
            moveDistanceY = Math.abs(event.getY() - mDownY);
            // Distances are in pixels from the down point. Example: dx 30, dy 100 gives a ratio of
            // 0.3, so the parent takes over; dx 100, dy 0 divides to infinity, so the chart keeps
            // the gesture.
            if ((moveDistanceX > 80 || moveDistanceY > 80) && moveDistanceX / moveDistanceY < 0.7) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
