// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only what the app calls.
package com.zlw.main.recorderlib.recorder.mp3;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class Mp3Utils {

    private Mp3Utils() {
    }

    /** The length of an audio file in milliseconds, or 0 if it cannot be read. */
    public static long getDuration(String filePath) {
        if (filePath == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration.trim());
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // Nothing more to free.
            }
        }
    }
}
