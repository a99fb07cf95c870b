package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsania.ximoqu.ximoqu.data.event.CourseCurrentProgressMessage;

import org.greenrobot.eventbus.EventBus;

import cn.jzvd.JzvdStd;

/**
 * The course chapter player: the standard JiaoZi player that starts on request (onEvent 107 from
 * the start, 106 from seekToInAdvance), reports its progress to the course screen (event 10004)
 * when paused or finished, and tells listeners about fullscreen changes and the end of a chapter.
 */
public class MyCourseJzPlayer extends JzvdStd {

    /** Play from the start. */
    public static final int EVENT_PLAY = 107;
    /** Play from seekToInAdvance. */
    public static final int EVENT_RESUME = 106;

    /** Whether a chapter starts by itself; the course screen turns it off when it closes. */
    public static boolean AUTOPLAY = false;

    /** Told after the fullscreen button was used. */
    public interface OnFullscreenClick {
        void onFullscreenClick(boolean isFullscreen);
    }

    /** Told when a chapter ends; playType 1 = played to its end. */
    public interface OnPlayComplete {
        void onPlayComplete(int playType);
    }

    /** Whether the progress is to be reported to the course screen. */
    public boolean uploadProgress;
    private OnFullscreenClick fullscreenClick;
    private OnPlayComplete playComplete;

    public MyCourseJzPlayer(Context context) {
        super(context);
    }

    public MyCourseJzPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFullscreenClick(OnFullscreenClick listener) {
        fullscreenClick = listener;
    }

    public void setOnPlayComplete(OnPlayComplete listener) {
        playComplete = listener;
    }

    /** Starts playing: EVENT_PLAY from the start, EVENT_RESUME from seekToInAdvance. */
    public void onEvent(int event) {
        if (event != EVENT_PLAY && event != EVENT_RESUME) {
            return;
        }
        AUTOPLAY = true;
        if (event == EVENT_PLAY) {
            seekToInAdvance = 0;
        }
        if (state != STATE_PLAYING && state != STATE_PREPARING && jzDataSource != null) {
            startVideo();
        }
    }

    public int getCurrentState() {
        return state;
    }

    public long getCurrentPosition() {
        try {
            return getCurrentPositionWhenPlaying();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Percent of the video played, 0..100. */
    public int getProgress() {
        long duration;
        try {
            duration = getDuration();
        } catch (RuntimeException e) {
            duration = 0;
        }
        return duration <= 0 ? 0 : (int) (getCurrentPosition() * 100 / duration);
    }

    /** The screen mode to set the next chapter up with: fullscreen stays fullscreen. */
    public int setScreenPlay() {
        return screen == SCREEN_FULLSCREEN ? SCREEN_FULLSCREEN : SCREEN_NORMAL;
    }

    /** Shows the back button, e.g. after the last chapter ended in fullscreen. */
    public void setBackVis() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == cn.jzvd.R.id.fullscreen && fullscreenClick != null) {
            fullscreenClick.onFullscreenClick(screen == SCREEN_FULLSCREEN);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (uploadProgress) {
            EventBus.getDefault().post(new CourseCurrentProgressMessage(10004, getCurrentPosition(), false));
        }
    }

    @Override
    public void onAutoCompletion() {
        long duration = getDuration();
        super.onAutoCompletion();
        EventBus.getDefault().post(new CourseCurrentProgressMessage(10004, duration, true));
        if (playComplete != null) {
            playComplete.onPlayComplete(1);
        }
    }
}
