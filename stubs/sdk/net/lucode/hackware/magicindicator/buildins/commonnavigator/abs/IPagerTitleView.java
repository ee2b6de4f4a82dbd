/* Stand-in for MagicIndicator (not served on Maven Central): a title of the navigator (a View). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes 0..1 while the page at index is scrolled away. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes 0..1 while the page at index is scrolled in. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
