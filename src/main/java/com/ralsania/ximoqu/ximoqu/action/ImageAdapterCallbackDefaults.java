package com.ralsania.ximoqu.ximoqu.action;

/**
 * The default bodies of ImageAdapterCallback's row callbacks, for implementors that name them
 * explicitly: a row report nobody takes up does nothing.
 */
public final class ImageAdapterCallbackDefaults {

    private ImageAdapterCallbackDefaults() {
    }

    public static void onItemClick(ImageAdapterCallback callback, int position) {
    }

    public static void onItemTag(ImageAdapterCallback callback, Object tag) {
    }

    public static void onItemText(ImageAdapterCallback callback, CharSequence text) {
    }
}
