// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: only what the app calls.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Collects a video and its settings, then hands them to a player with build(player). */
public class GSYVideoOptionBuilder {

    private String url;
    private String videoTitle;
    private long seekOnStart;
    private boolean cacheWithPlay;
    private boolean needLockFull;
    private View thumbImageView;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    /** Milliseconds to start the next playback at. */
    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** Shows a lock button in full screen. */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    // The stand-in player has no touch gestures, no automatic rotation and no full-screen
    // animation, so these settings of the original are accepted and have no effect.

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    /** Sets the video up on the player; it starts on startPlayLogic or the start button. */
    public void build(StandardGSYVideoPlayer player) {
        player.setThumbImageView(thumbImageView);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setLockClickListener(lockClickListener);
        player.setNeedLockFull(needLockFull);
        player.setUp(url, cacheWithPlay, videoTitle);
        player.setSeekOnStart(seekOnStart);
    }
}
