// Stand-in for MagicIndicator (net.lucode.hackware, not served here): written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator. onSelected/onDeselected give the final state; onLeave and
 * onEnter report the progress of a page scroll away from / towards this title (0..1).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
