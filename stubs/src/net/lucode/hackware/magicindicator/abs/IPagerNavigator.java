// Stand-in for MagicIndicator (net.lucode.hackware, not served here): written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it gets the pager's page callbacks. A navigator that is a View is
 * added to the MagicIndicator filling it.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called after the navigator has been put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the MagicIndicator replaces or drops this navigator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator's content from its data. */
    void notifyDataSetChanged();
}
