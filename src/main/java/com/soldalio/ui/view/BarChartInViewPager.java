/*
 * A bar chart that keeps horizontal drags for itself while letting mostly vertical swipes reach
 * its scrolling parent. On touch down and on each move it asks the parent not to intercept, and it
 * releases that hold once a move has travelled far enough and is steep enough. setData also
 * records how many entries the first data set holds.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.BarData;
import com.soldalio.ui.view.chart.MyBarChart;

public class BarChartInViewPager extends MyBarChart {

    private int dataCount = 0;
    private float moveDistanceX, moveDistanceY, mDownX, mDownY;

    public BarChartInViewPager(Context context) {
        super(context);
    }

    public BarChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartInViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(BarData data) {
        super.setData(data);
        // The count is updated only when data with at least one set exists; otherwise the previous
        // value stays.
        if (getData() != null && getData().getDataSets().size() > 0) {
            dataCount = getData().getDataSets().get(0).getEntryCount();
        }
    }

    /*避免子view和父级View的滑动冲突*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // The down position is the origin for the distances measured on later moves.
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveDistanceX = Math.abs(event.getX() - mDownX);
            moveDistanceY = Math.abs(event.getY() - mDownY);
            //以纵向为主的滑动交给父级View处理
            if ((moveDistanceX > 80 || moveDistanceY > 80) && moveDistanceX / moveDistanceY < 0.7) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
