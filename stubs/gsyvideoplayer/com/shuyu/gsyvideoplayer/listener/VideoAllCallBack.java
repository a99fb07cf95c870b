// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events. Each gets the url and, in objects, the title (index 0) and the player (index 1).
 */
public interface VideoAllCallBack {

    /** The video is loaded and starts playing. */
    void onPrepared(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** The start button was clicked on a video that is not playing yet. */
    void onClickStartIcon(String url, Object... objects);

    /** The start button paused the video. */
    void onClickStop(String url, Object... objects);

    /** The start button paused the video in full screen. */
    void onClickStopFullscreen(String url, Object... objects);

    /** The start button resumed the paused video. */
    void onClickResume(String url, Object... objects);

    /** The start button resumed the paused video in full screen. */
    void onClickResumeFullscreen(String url, Object... objects);

    /** The player left full screen. */
    void onQuitFullscreen(String url, Object... objects);
}
