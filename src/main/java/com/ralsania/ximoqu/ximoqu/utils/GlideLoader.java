/*
 * Adapts the image picker's ImageLoader interface to Glide, so thumbnails and previews both load
 * the path with Glide's defaults, while clearing the memory cache does nothing.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {

  @Override
  public void loadImage(ImageView imageView, String imagePath) {
    Glide.with(imageView.getContext())
      .load(imagePath)
      .into(imageView);
  }

  @Override
  public void loadPreImage(ImageView imageView, String imagePath) {
    Glide.with(imageView.getContext())
      .load(imagePath)
      .into(imageView);
  }

  @Override
  public void clearMemoryCache() {
  }
}
