// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A page title; told how far it is selected while the pages scroll. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (selected) to 1 (left) as the pager scrolls away from this page. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 (not selected) to 1 (selected) as the pager scrolls to this page. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
