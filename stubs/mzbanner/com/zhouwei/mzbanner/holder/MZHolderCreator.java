// Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry serves; written from the app's calls.
package com.zhouwei.mzbanner.holder;

/** Makes a view holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
