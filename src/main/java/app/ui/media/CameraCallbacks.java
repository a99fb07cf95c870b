package app.ui.media;

import com.ralsania.ximoqu.ximoqu.ui.activity.CameraActivity;

/**
 * Default cancel handling shared by both camera listeners. It does nothing.
 */
public final class CameraCallbacks {

    // Default cancel handling: nothing to do.
    public static void onCancel(CameraActivity.Callback callback) {
    }
}
