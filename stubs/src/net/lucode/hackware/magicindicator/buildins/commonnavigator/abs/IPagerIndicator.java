// Stand-in for MagicIndicator (net.lucode.hackware, not served here): written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark a CommonNavigator draws for the current title. If it is a View it is laid over the
 * titles, same size and origin as the title row, so positions from onPositionDataProvide apply
 * directly.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The current bounds of every title, in title order; called after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
