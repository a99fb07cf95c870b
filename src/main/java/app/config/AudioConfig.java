package app.config;

import android.os.Environment;

import java.io.File;

/**
 * Folders on shared storage for the app's audio and saved files; they are created when this class
 * is first used.
 */
public final class AudioConfig {

    private static final String ROOT =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ximoqu";

    /** Where new voice recordings are written. */
    public static final String RECORD_DIR = ROOT + File.separator + "record";
    /** Where downloaded audio files are kept for playing. */
    public static final String AUDIO_DIR = ROOT + File.separator + "audio";
    /** Where images the user saves (e.g. the daily calendar picture) go. */
    public static final String SAVE_DIR = ROOT + File.separator + "save";

    static {
        for (String dir : new String[] {RECORD_DIR, AUDIO_DIR, SAVE_DIR}) {
            //noinspection ResultOfMethodCallIgnored
            new File(dir).mkdirs();
        }
    }

    private AudioConfig() {
    }
}
