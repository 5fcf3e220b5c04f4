/*
 * Forwards ViewPager2 page-change callbacks to a MagicIndicator. One bind folds page positions by
 * dataSize, so a pager with repeated pages maps onto dataSize indicator tabs; the other bind
 * passes positions unchanged.
 */
package com.soldalio.ui.view;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MyViewPagerHelper extends ViewPagerHelper {
    /**
     * With dataSize 3, page 7 reports tab 7 % 3 = 1. A dataSize of zero or less passes the raw
     * position, which avoids a modulo by zero.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager, int dataSize) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int page = position;
                if(dataSize > 0){
                    page = position % dataSize;
                }
                magicIndicator.onPageScrolled(page, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int page = position;
                if(dataSize > 0){
                    page = position % dataSize;
                }
                magicIndicator.onPageSelected(page);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The scroll state carries no position, so it passes through unfolded.
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
