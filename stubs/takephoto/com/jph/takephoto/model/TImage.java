// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves; written from the app's calls.
package com.jph.takephoto.model;

import java.io.Serializable;

/** One picked image: the path of the file on disk. */
public class TImage implements Serializable {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
