/*
 * Sets up MagicIndicator strips linked to a ViewPager2. One is a tab navigator whose items come
 * from MyIndicatorAdapter. The other is a dot navigator with theme colours and sizes converted
 * from dp by AutoSizeUtils. setMagicIndicator hides the dots when there is at most one page.
 * viewShake plays the shake animation on a view after a short delay.
 */
package com.soldalio.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.ScaleCircleNavigator;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class UiUtils {

    public static void setIndicator(List<String> indicatorDataList, ViewPager2 viewPager2, MagicIndicator indicator) {
        // A null or empty list leaves the indicator as it was, with no navigator attached and no
        // binding to the pager.
        if (indicatorDataList == null || indicatorDataList.size() == 0) return;
        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        commonNavigator.setAdjustMode(false);
        indicator.setNavigator(commonNavigator);
        commonNavigator.setAdapter(new MyIndicatorAdapter(indicatorDataList, viewPager2));
        MyViewPagerHelper.bind(indicator, viewPager2);
    }

    public static ScaleCircleNavigator getMagicIndicatorCircleNavigator() {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(App.context);
        scaleCircleNavigator.setNormalCircleColor(App.context.getResources().getColor(R.color.colorDividerLine));
        scaleCircleNavigator.setSelectedCircleColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        // The 3.0 dp and 2.9 dp radii and the 5 dp spacing are turned into pixels for the current
        // screen when the navigator is built.
        scaleCircleNavigator.setMaxRadius(AutoSizeUtils.dp2px(App.context, 3.0f));
        scaleCircleNavigator.setMinRadius(AutoSizeUtils.dp2px(App.context, 2.9f));
        scaleCircleNavigator.setCircleSpacing(AutoSizeUtils.dp2px(App.context, 5.0f));
        return scaleCircleNavigator;
    }

    public static void setMagicIndicator(MagicIndicator indicator, ViewPager2 viewPager, int pageSize) {
        ScaleCircleNavigator scaleCircleNavigator = getMagicIndicatorCircleNavigator();
        scaleCircleNavigator.setCircleCount(pageSize);
        indicator.setNavigator(scaleCircleNavigator);
        // ViewPager2 rejects an offscreen limit of 0, so zero pages maps to 1; otherwise every
        // page is kept alive.
        viewPager.setOffscreenPageLimit(Math.max(pageSize, 1));
        MyViewPagerHelper.bind(indicator, viewPager, pageSize);
        // Zero or one page hides both the navigator and the indicator; more pages make both
        // visible again, so reuse with a new count restores them.
        if (pageSize <= 1) {
            scaleCircleNavigator.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            scaleCircleNavigator.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    public static void viewShake(View view) {
        // After 500 ms the view requests focus and then starts the shake animation, loaded from
        // the application context.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                Animation shake = AnimationUtils.loadAnimation(App.context, R.anim.shake);
                view.startAnimation(shake);
            }
        }, 500);
    }

}
