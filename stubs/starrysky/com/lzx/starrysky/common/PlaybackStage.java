// Stand-in for StarrySky (com.lzx.starrysky), which no registry serves; written from the app's calls.
package com.lzx.starrysky.common;

import com.lzx.starrysky.provider.SongInfo;

/** A playback state change: the stage name (START, PAUSE, BUFFERING, STOP, COMPLETION, ERROR) and the track. */
public class PlaybackStage {

    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String BUFFERING = "BUFFERING";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    private final String stage;
    private final SongInfo songInfo;
    private final String errorMessage;

    public PlaybackStage(String stage, SongInfo songInfo, String errorMessage) {
        this.stage = stage;
        this.songInfo = songInfo;
        this.errorMessage = errorMessage;
    }

    public String getStage() {
        return stage;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
