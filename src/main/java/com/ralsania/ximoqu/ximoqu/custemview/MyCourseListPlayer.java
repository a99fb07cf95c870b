package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * The player of the course play page: the standard JiaoZi player whose fullscreen button opens
 * the course list instead (the listener decides), whose back button closes the page, and which
 * tells a listener when a video ends.
 */
public class MyCourseListPlayer extends JzvdStd {

    /** Told when the back button is used. */
    public interface onClickBack {
        void callback(boolean flag);
    }

    /** Told when the fullscreen (list) button is used. */
    public interface onFullscreenClick {
        void callback(boolean flag, View v);
    }

    /** Told when a video ends. */
    public interface onPlayComplete {
        void callback(boolean flag);
    }

    private onClickBack clickBack;
    private onFullscreenClick fullscreenClick;
    private onPlayComplete playComplete;

    public MyCourseListPlayer(Context context) {
        super(context);
    }

    public MyCourseListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickBack(onClickBack listener) {
        clickBack = listener;
    }

    public void setOnFullscreenClick(onFullscreenClick listener) {
        fullscreenClick = listener;
    }

    public void setOnPlayComplete(onPlayComplete listener) {
        playComplete = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.jzvd.R.id.fullscreen && fullscreenClick != null) {
            fullscreenClick.callback(true, v);
            return;
        }
        if (id == cn.jzvd.R.id.back && clickBack != null) {
            clickBack.callback(true);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (playComplete != null) {
            playComplete.callback(true);
        }
    }
}
