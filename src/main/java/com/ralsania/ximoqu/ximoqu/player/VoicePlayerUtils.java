package com.ralsania.ximoqu.ximoqu.player;

/**
 * The default bodies of VoicePlayer.VoicePlayerListener's position callbacks. A listener that
 * overrides onProgress or onPause(long, String) calls these to keep the default behaviour, which
 * is to do nothing more.
 */
public final class VoicePlayerUtils {

    private VoicePlayerUtils() {
    }

    /** Default of {@link VoicePlayer.VoicePlayerListener#onProgress(long, String)}: nothing. */
    public static void onProgress(VoicePlayer.VoicePlayerListener listener, long position, String time) {
    }

    /** Default of {@link VoicePlayer.VoicePlayerListener#onPause(long, String)}: nothing. */
    public static void onPause(VoicePlayer.VoicePlayerListener listener, long position, String time) {
    }
}
