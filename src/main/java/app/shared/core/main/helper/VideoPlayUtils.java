package app.shared.core.main.helper;

import android.util.Log;

import com.ralsania.ximoqu.ximoqu.widget.PlayerView;

import app.shared.core.main.action.PlayerCallback;

/**
 * The default bodies of PlayerCallback's start, pause and error callbacks: each logs the event
 * with the video's position. A screen that overrides one of them calls these to keep the log.
 */
public final class VideoPlayUtils {

    private static final String TAG = "VideoPlay";

    private VideoPlayUtils() {
    }

    public static void trackStart(PlayerCallback callback, PlayerView view) {
        log("start", view);
    }

    public static void trackPause(PlayerCallback callback, PlayerView view) {
        log("pause", view);
    }

    public static void trackError(PlayerCallback callback, PlayerView view) {
        log("error", view);
    }

    private static void log(String event, PlayerView view) {
        Log.i(TAG, event + " " + view.getVideoTitle() + " at "
                + PlayerView.formatTime(view.getProgress()) + "/" + PlayerView.formatTime(view.getDuration()));
    }
}
