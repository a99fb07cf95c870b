// Stand-in for StarrySky (com.lzx.starrysky), which no registry serves; written from the app's calls.
package com.lzx.starrysky.control;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

/** Plays one track at a time with the framework MediaPlayer and posts each state change to playbackState(). */
public class PlayerControl {

    private final List<SongInfo> playList = new ArrayList<>();
    private final MutableLiveData<PlaybackStage> state = new MutableLiveData<>();
    private MediaPlayer player;
    private SongInfo current;

    public List<SongInfo> getPlayList() {
        return playList;
    }

    public MutableLiveData<PlaybackStage> playbackState() {
        return state;
    }

    /** Adds the track to the play list (once) and plays it from the start. */
    public void playMusicByInfo(SongInfo info) {
        release();
        if (!playList.contains(info)) {
            playList.add(info);
        }
        current = info;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mp.setOnPreparedListener(p -> {
            p.start();
            post(PlaybackStage.START, null);
        });
        mp.setOnCompletionListener(p -> post(PlaybackStage.COMPLETION, null));
        mp.setOnErrorListener((p, what, extra) -> {
            post(PlaybackStage.ERROR, "error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(info.getSongUrl());
            post(PlaybackStage.BUFFERING, null);
            mp.prepareAsync();
        } catch (Exception e) {
            post(PlaybackStage.ERROR, String.valueOf(e.getMessage()));
        }
    }

    public void pauseMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
            post(PlaybackStage.PAUSE, null);
        }
    }

    public void stopMusic() {
        if (player != null) {
            release();
            post(PlaybackStage.STOP, null);
        }
    }

    /** Length of the current track in ms, or 0 before it is prepared. */
    public long getDuration() {
        try {
            return player == null ? 0 : player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private void release() {
        if (player != null) {
            try {
                player.reset();
            } catch (IllegalStateException ignored) {
                // released already
            }
            player.release();
            player = null;
        }
    }

    private void post(String stage, String error) {
        state.postValue(new PlaybackStage(stage, current, error));
    }
}
