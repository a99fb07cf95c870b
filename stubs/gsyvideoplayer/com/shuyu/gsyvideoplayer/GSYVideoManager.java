// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: only what the app calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Entry point for the player state shared by a screen. */
public final class GSYVideoManager {

    private GSYVideoManager() {
    }

    /**
     * Brings a player of this context's activity back from full screen.
     *
     * @return true if a player was in full screen (the back press is then used up)
     */
    public static boolean backFromWindowFull(Context context) {
        return StandardGSYVideoPlayer.backFromWindowFull(context);
    }
}
