package app.ui.media;

import com.ralsania.ximoqu.ximoqu.ui.activity.VideoSelectActivity;

/**
 * Holds the default cancel handling for video selection callbacks; the callback argument is
 * ignored.
 */
public final class VideoSelectCallbacks {

    // Default cancel handling: nothing to do.
    public static void onCancel(VideoSelectActivity.Callback callback) {
    }
}
