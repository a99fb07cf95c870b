package app.shared.core.main.action;

import com.ralsania.ximoqu.ximoqu.widget.PlayerView;

import app.shared.core.main.helper.VideoPlayUtils;

/**
 * What a PlayerView tells its screen (PlayerView.setOnPlayListener). Every method has a default,
 * so a screen overrides only what it needs.
 */
public interface PlayerCallback {

    /** Playback started or resumed. */
    default void onPlayStart(PlayerView view) {
        VideoPlayUtils.trackStart(this, view);
    }

    default void onPlayPause(PlayerView view) {
        VideoPlayUtils.trackPause(this, view);
    }

    /** The video could not be played. */
    default void onPlayError(PlayerView view) {
        VideoPlayUtils.trackError(this, view);
    }

    /** The video played to its end. */
    default void onPlayEnd(PlayerView view) {
    }

    /** The back button of the player's top bar. */
    default void onBackClick(PlayerView view) {
    }

    /** The video is ready: the place to seek to where the user left off (view.setProgress). */
    default void restoreProgress(PlayerView view) {
    }

    /** While true, touches on the player do nothing. */
    default boolean isLocked() {
        return false;
    }
}
