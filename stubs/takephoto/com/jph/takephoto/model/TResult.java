// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves; written from the app's calls.
package com.jph.takephoto.model;

import java.util.ArrayList;

/** What a pick returned: the images, in the order they were picked. */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
