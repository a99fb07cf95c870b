// Stand-in for ImagePicker (com.lcw.library.imagepicker), which no registry serves; written from the app's calls.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/** How the picker loads thumbnails and previews; the app supplies a Glide one. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
