package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * The video player of the self-circle video list: the standard JiaoZi player, whose fullscreen
 * button also tells a listener whether the player went fullscreen.
 */
public class MyJzPlayer extends JzvdStd {

    /** Whether a list player starts by itself; screens turn it off when they close. */
    public static boolean AUTOPLAY = false;

    /** Told after the fullscreen button was used. */
    public interface onFullscreenClick {
        void callback(boolean isFullscreen, View view);
    }

    private onFullscreenClick fullscreenClick;

    public MyJzPlayer(Context context) {
        super(context);
    }

    public MyJzPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFullscreenClick(onFullscreenClick listener) {
        fullscreenClick = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == cn.jzvd.R.id.fullscreen && fullscreenClick != null) {
            fullscreenClick.callback(screen == SCREEN_FULLSCREEN, v);
        }
    }
}
