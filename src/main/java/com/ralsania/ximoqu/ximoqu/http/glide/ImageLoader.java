package com.ralsania.ximoqu.ximoqu.http.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry point to Glide. with(...) hands back Glide's own RequestManager, so callers chain
 * Glide's API (load, placeholder, error, circleCrop, into ...) on it; get(...) reaches the caches.
 */
public final class ImageLoader {

    private final Glide glide;

    private ImageLoader(Glide glide) {
        this.glide = glide;
    }

    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(@NonNull Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(@NonNull View view) {
        return Glide.with(view);
    }

    public static ImageLoader get(@NonNull Context context) {
        return new ImageLoader(Glide.get(context));
    }

    /** Empties the memory cache; call on the main thread. */
    public void clearMemory() {
        glide.clearMemory();
    }

    /** Empties the disk cache; call off the main thread. */
    public void clearDisk() {
        glide.clearDiskCache();
    }
}
