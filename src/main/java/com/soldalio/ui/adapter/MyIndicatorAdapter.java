/*
 * Supplies a MagicIndicator CommonNavigator with one colour-transition title per string in the
 * title list, plus a single rounded line indicator under the selected title. Tapping a title moves
 * whichever pagers are attached (ViewPager, ViewPager2 or both) to that index, then tells the
 * optional selection listener. The title list, pagers and listener are plain fields read when
 * titles are built or tapped, so the setters can be called after construction. setData also asks
 * the navigator to rebuild its titles.
 */
package com.soldalio.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.R;
import com.soldalio.app.App;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * The list is held by reference, so later changes the caller makes to that list appear the
     * next time the navigator rebuilds.
     */
    private List<String> mIndicatorTitleList;
    private ViewPager mViewpager;
    private ViewPager2 mViewpager2;
    private MyIndicatorAdapter.IndicatorSelectListener listener;
    /**
     * The application-wide context is used only for dp-to-px conversion in getIndicator, apart
     * from the context the navigator passes in.
     */
    private Context mContext = App.context;
    /**
     * Horizontal padding in pixels applied to both sides of each title. It is read only when a
     * title view is created, so a change affects only titles built afterwards.
     */
    private int tablePadding = 10;

    public MyIndicatorAdapter(List<String> indicatorList) {
        mIndicatorTitleList = new ArrayList<>();
        mIndicatorTitleList = indicatorList;
    }

    public MyIndicatorAdapter(List<String> indicatorList, ViewPager viewPager) {
        mIndicatorTitleList = new ArrayList<>();
        mIndicatorTitleList = indicatorList;
        mViewpager = viewPager;
    }

    public MyIndicatorAdapter(List<String> indicatorList, ViewPager2 viewPager2) {
        mIndicatorTitleList = new ArrayList<>();
        mIndicatorTitleList = indicatorList;
        mViewpager2 = viewPager2;
    }

    public void setTablePadding(int tablePadding) {
        this.tablePadding = tablePadding;
    }

    @Override
    public int getCount() {
        // A null list counts as zero titles, so the navigator shows nothing instead of failing.
        return mIndicatorTitleList == null ? 0 : mIndicatorTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // The navigator asks only for index 0 to getCount()-1, which means the list is non-null
        // whenever this runs.
        colorTransitionPagerTitleView.setText(mIndicatorTitleList.get(index));
        colorTransitionPagerTitleView.setNormalColor(App.context.getResources().getColor(R.color.colorTextFirst));
        colorTransitionPagerTitleView.setSelectedColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        colorTransitionPagerTitleView.setTextSize(15.0f);
        colorTransitionPagerTitleView.setPadding(tablePadding, 0, tablePadding, 0);
        // index is captured per title, so tapping the third title sets page 2 on each attached
        // pager and then reports 2 to the listener.
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewpager != null) {
                    mViewpager.setCurrentItem(index);
                }
                if (mViewpager2 != null) {
                    mViewpager2.setCurrentItem(index);
                }
                if (listener != null) {
                    listener.selectIndex(index);
                }
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The 2.5dp radius is half the 5dp line height, which gives the line fully rounded ends.
        indicator.setRoundRadius(AutoSizeUtils.dp2px(mContext, 2.5f));
        indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 5.0f));
        indicator.setColors(App.context.getResources().getColor(R.color.colorThemeHighted));
        indicator.setMode(1);
        return indicator;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the navigator queries getCount
     * and getTitleView again.
     */
    public void setData(List<String> data) {
        mIndicatorTitleList = data;
        notifyDataSetChanged();
    }

    public void setViewpager(ViewPager viewpager) {
        mViewpager = viewpager;
    }

    public void setViewpager2(ViewPager2 viewpager2) {
        mViewpager2 = viewpager2;
    }

    public void setListener(MyIndicatorAdapter.IndicatorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called after any attached pagers have been moved, with the tapped title's zero-based
     * position.
     */
    public interface IndicatorSelectListener {
        void selectIndex(int pos);
    }

}
