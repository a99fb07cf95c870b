// Stand-in for ImagePicker (com.lcw.library.imagepicker), which no registry serves; written from the app's calls.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Picker settings and start: ImagePicker.getInstance().setTitle(..).showImage(..).showVideo(..)
 * .start(activity, requestCode). The result comes back to the activity's onActivityResult with
 * the picked files' paths in the string list extra EXTRA_SELECT_IMAGES ("selectItems").
 */
public final class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private String title;
    /**
     * Stored but never read in this stub, unlike the library, which adds a camera entry to its
     * grid.
     */
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private int maxCount = 1;
    /**
     * Only held here; the library draws its grid's thumbnails and previews through this loader.
     */
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void start(Activity activity, int requestCode) {
        String type = showImage && showVideo ? "*/*" : showVideo ? "video/*" : "image/*";
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_TYPE, type)
                .putExtra(ImagePickerActivity.EXTRA_TITLE, title)
                .putExtra(ImagePickerActivity.EXTRA_MAX, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
