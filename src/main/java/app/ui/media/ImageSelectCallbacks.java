package app.ui.media;

import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;

/**
 * Holds the default cancel handling for image selection callbacks; the callback argument is
 * ignored.
 */
public final class ImageSelectCallbacks {

    // Default cancel handling: nothing to do.
    public static void onCancel(ImageSelectActivity.Callback callback) {
    }
}
