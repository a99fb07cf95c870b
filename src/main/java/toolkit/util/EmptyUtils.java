package toolkit.util;

import java.io.File;

/**
 * File helpers for recorded audio files.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * Deletes the file at the path. True when the file is gone afterwards (also when it did not
     * exist); false for a null or empty path or when it could not be deleted.
     */
    public static boolean delete(String path) {
        if (path == null || path.trim().isEmpty()) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** The part of the path after the last '/', or "" for a null path. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf(File.separatorChar);
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
