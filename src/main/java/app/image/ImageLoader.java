/*
 * Wraps Glide behind static helpers and a nested request class. The static state is one
 * application context set by init, one shared default RequestOptions object, and a lazily created
 * ImageRequester bound to that context; the cache maintenance calls also use the stored context.
 * The helpers that start from the defaults clone them before changing anything, and the result is
 * passed to an ImageRequester load method. Each ImageRequester holds one Glide RequestManager and
 * installs the shared defaults on it. Each load builds a typed request (bitmap, GIF, drawable or
 * file), applies any extra options on top and sends it into a view or target.
 */
package app.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import org.toolkit.log.impl.Logger2;

import java.io.File;

/**
 * 图片加载封装
 *
 * 示例：
 * <pre>
 *     ImageLoader.withContext(context)
 *                .loadBitmap(imageUrl, imageView);
 * </pre>
 *
 */
public final class ImageLoader {

    //用于日志中的TAG
    private static final String TAG = "d";

    //应用上下文环境，如果为null，无法进行图片加载
    private static Context appContext;

    //请求图片使用的默认配置
    private static RequestOptions DEFAULT_OPTIONS = buildDefaultOptions();

    //图片加载时的占位资源ID
    private static int PLACEHOLDER_RID = 0;
    //图片加载错误时的资源ID
    private static int ERROR_RID = 0;
    //当url为null时的资源ID
    private static int FALLBACK_RID = 0;

    //缓存的ImageRequester实例
    private static ImageRequester cachedImageRequester;

    //禁止外部实例化
    private ImageLoader() {
    }

    /**
     * 获取默认加载配置
     */
    public static RequestOptions getDefaultOptions() {
        // Returns the shared instance itself, not a copy. It was built during class
        // initialization, while the three resource-ID fields still held 0. Every ImageRequester
        // installs it as its defaults, so changing it in place affects later requests everywhere;
        // derive variants with cloneOptions or the options* helpers instead.
        return DEFAULT_OPTIONS;
    }

    /**
     * 获取应用上下文环境
     */
    public static Context getAppContext() {
        // Null until init has been called with a non-null context; the cache helpers and
        // getOrCreateRequester depend on it.
        return appContext;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 清除磁盘里的图片缓存
     */
    public static void clearDiskCache() {
        // Glide only allows disk-cache clearing off the main thread, so each call starts a new
        // thread and returns at once; failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(getAppContext()).clearDiskCache();
                } catch (Exception e) {
                    Logger2.logError(getTag(), e, "clearDiskCache");
                }
            }
        }).start();
    }

    /**
     * 清除内存里的图片缓存
     */
    public static void clearMemoryCache() {
        try {
            // Glide expects memory clearing on the main thread; any exception is logged and
            // swallowed rather than passed to the caller.
            Glide.get(appContext).clearMemory();
        } catch (Exception e) {
            Logger2.logError(TAG, e, "clearMemoryCache");
        }
    }

    /**
     * 克隆
     */
    public static RequestOptions cloneOptions(RequestOptions options) {
        // Null passes through as null, and the apply* helpers return a null options argument
        // unchanged.
        return options != null ? options.clone() : null;
    }

    public static RequestOptions buildDefaultOptions() {
        // Caches every variant on disk and marks requests high priority. The placeholder, error
        // and fallback IDs are read from the static fields at the moment this runs.
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(PLACEHOLDER_RID)
                .error(ERROR_RID)
                .fallback(FALLBACK_RID)
                .priority(Priority.HIGH);
    }

    /**
     * 创建新的加载配置
     * <p>
     * Return an request options instance.
     */
    public static RequestOptions newOptions() {
        // Returns empty options without the defaults set here. Options passed to a load method are
        // still applied over the defaults the requester's manager already holds.
        return new RequestOptions();
    }

    /**
     * 获取磁盘缓存目录
     */
    public static File getDiskCache() {
        try {
            // Null is returned after a logged failure, so callers must handle a missing directory.
            return Glide.getPhotoCacheDir(appContext);
        } catch (Exception e) {
            Logger2.logError(TAG, e, "getDiskCache");
        }
        return null;
    }

    /**
     * 获取带有占位图片的配置对象
     *
     * @param resourceId 占位图片资源ID
     */
    public static RequestOptions optionsWithPlaceholder(@DrawableRes int resourceId) {
        // Works on a clone of the defaults, so the shared object is unchanged. A resourceId of 0
        // leaves the clone's placeholder, error and fallback as they were.
        return applyResourceIds(cloneOptions(DEFAULT_OPTIONS), resourceId);
    }

    /**
     * 使用图片加载的资源ID初始化配置
     *
     * @param options    配置对象
     * @param resourceId 资源ID
     */
    public static RequestOptions applyResourceIds(RequestOptions options, @DrawableRes int resourceId) {
        // Zero is treated as no resource and skips the update; otherwise one drawable ID is set as
        // placeholder, error and fallback image.
        if (options != null && resourceId != 0) {
            options.placeholder(resourceId)
                    .error(resourceId)
                    .fallback(resourceId);
        }
        return options;
    }

    /**
     * 初始化
     *
     * @param context 上下文环境
     */
    public static void init(Context context) {
        // Only the first non-null context counts, and later calls do nothing. The application
        // context is kept rather than the passed one, and the shared requester is created against
        // it right away.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
            getOrCreateRequester();
        }
    }

    /**
     * 处理内存空间不足的情况
     */
    public static void handleLowMemory() {
        try {
            // Forwards the system low-memory signal to Glide; errors are logged, not thrown.
            Glide.get(appContext).onLowMemory();
        } catch (Exception e) {
            Logger2.logError(TAG, e, "onLowMemory");
        }
    }

    /**
     * 获取不使用缓存的配置对象
     */
    public static RequestOptions getOptionsWithoutCache() {
        // Cloning keeps the shared defaults cached; only the returned copy turns caching off.
        return applyNoCache(cloneOptions(DEFAULT_OPTIONS));
    }

    /**
     * 应用不使用缓存
     *
     * @param options 配置对象
     */
    public static RequestOptions applyNoCache(RequestOptions options) {
        // Turns off both disk caching and memory-cache lookup for requests that use these options.
        return options != null ? options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                : options;
    }

    /**
     * 获取带有图片变换的配置对象
     *
     * @param transformation 图片变换
     */
    public static RequestOptions optionsWithTransform(Transformation transformation) {
        // Starts from a clone of the defaults. If transform throws, the error is logged and the
        // options are returned anyway.
        return applyTransform(cloneOptions(DEFAULT_OPTIONS), transformation);
    }

    /**
     * 应用图片变换
     *
     * @param options        配置对象
     * @param transformation 图片变换
     */
    public static RequestOptions applyTransform(RequestOptions options, Transformation transformation) {
        if (options != null) {
            try {
                options.transform(transformation);
            } catch (Exception e) {
                Logger2.logError(TAG, e, "transformationOptions");
            }
        }
        return options;
    }

    /**
     * 使用Application上下文环境获取或者创建缓存的ImageRequester
     */
    public static ImageRequester getOrCreateRequester() {
        // Lazily builds one requester on the application context. If construction throws, the
        // error is logged, null is returned and the next call tries again.
        if (cachedImageRequester == null) {
            try {
                cachedImageRequester = new ImageRequester(Glide.with(appContext));
            } catch (Exception e) {
                Logger2.logError(TAG, e, "with");
            }
        }
        return cachedImageRequester;
    }

    /**
     * 使用Activity创建ImageRequester
     */
    @NonNull
    public static ImageRequester withActivity(@NonNull Activity activity) {
        // Each with* call returns a new requester. Glide ties the underlying RequestManager to the
        // given activity, fragment, view or context, so its requests follow that scope's
        // lifecycle.
        return new ImageRequester(Glide.with(activity));
    }

    /**
     * 使用Fragment创建ImageRequester
     */
    @NonNull
    public static ImageRequester withFragment(@NonNull Fragment fragment) {
        return new ImageRequester(Glide.with(fragment));
    }

    /**
     * 使用上下文环境创建ImageRequester
     */
    @NonNull
    public static ImageRequester withContext(@NonNull Context context) {
        // A new requester on every call, unlike getOrCreateRequester, which reuses one.
        return new ImageRequester(Glide.with(context));
    }

    /**
     * 使用View创建ImageRequester
     */
    @NonNull
    public static ImageRequester withView(@NonNull View view) {
        return new ImageRequester(Glide.with(view));
    }

    /**
     * 使用androidx.fragment.app.Fragment创建ImageRequester
     */
    @NonNull
    public static ImageRequester withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return new ImageRequester(Glide.with(fragment));
    }

    /**
     * 使用androidx.fragment.app.FragmentActivity创建ImageRequester
     */
    @NonNull
    public static ImageRequester withFragmentActivity(@NonNull FragmentActivity activity) {
        return new ImageRequester(Glide.with(activity));
    }

    /**
     * 用于发送加载图片请求，支持 Activity、Fragment、Context、View
     * 每个ImageRequester都带有一个默认配置
     */
    public final static class ImageRequester {

        /**
         * May be null, since the constructor accepts null; every method below checks it first and
         * does nothing when it is missing.
         */
        private RequestManager requestManager;

        public ImageRequester(RequestManager requestManager) {
            this.requestManager = requestManager;
            if (requestManager != null) {
                // Every request from this manager starts from the shared default options; options
                // given to a load method are applied on top of them.
                requestManager.setDefaultRequestOptions(getDefaultOptions());
            }
        }

        /**
         * Clean the request that start from the specific view.
         */
        public void clearView(View view) {
            if (requestManager != null && view != null) {
                // Cancels any request loading into this view and releases what it holds, so the
                // view can be given another image.
                requestManager.clear(view);
            }
        }

        /**
         * Clean the request that start for the specific target.
         */
        public void clearTarget(Target target) {
            if (requestManager != null && target != null) {
                requestManager.clear(target);
            }
        }

        /**
         * Destroy all request.
         */
        public void destroy() {
            if (requestManager != null) {
                // Calls Glide's onDestroy on the manager, which clears the requests it tracks.
                requestManager.onDestroy();
            }
        }

        /**
         * 加载图片到ImageView
         *
         * @param url       图片的URL或地址
         * @param imageView 目标视图
         */
        public void loadBitmap(String url, ImageView imageView) {
            loadBitmapWithOptions(url, imageView, null);
        }

        /**
         * 加载图片到ImageView
         *
         * @param url       图片的URL或地址
         * @param imageView 目标视图
         * @param options   配置对象
         */
        public void loadBitmapWithOptions(String url, ImageView imageView, RequestOptions options) {
            // Does nothing without a manager or a view. The request is decoded as a Bitmap, so an
            // animated image shows only its first frame.
            if (requestManager != null && imageView != null) {
                RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
                RequestBuilder<Bitmap> loadRequest = bitmapRequest.load(url);
                if (options != null) {
                    loadRequest.apply(options).into(imageView);
                } else {
                    loadRequest.into(imageView);
                }
            }
        }

        /**
         * 加载GIF到ImageView
         *
         * @param url       GIF的URL或地址
         * @param imageView 目标视图
         */
        public void loadGif(String url, ImageView imageView) {
            loadGifWithOptions(url, imageView, null);
        }

        /**
         * 加载GIF到ImageView
         *
         * @param url       GIF的URL或地址
         * @param imageView 目标视图
         * @param options   配置对象
         */
        public void loadGifWithOptions(String url, ImageView imageView, RequestOptions options) {
            if (requestManager != null && imageView != null) {
                // asGif decodes only GIF data; a source that is not a GIF makes the load fail.
                RequestBuilder<GifDrawable> request = requestManager.asGif().load(url);
                if (options != null) {
                    request.apply(options).into(imageView);
                } else {
                    request.into(imageView);
                }
            }
        }

        /**
         * 以Bitmap形式加载图片到目标源
         *
         * @param url    图片的URL或地址
         * @param target 目标源
         */
        public void loadBitmapInto(String url, Target<Bitmap> target) {
            loadBitmapIntoWithOptions(url, target, null);
        }

        /**
         * 以Bitmap形式加载图片到目标源
         *
         * @param url     图片的URL或地址
         * @param target  目标源
         * @param options 配置对象
         */
        public void loadBitmapIntoWithOptions(String url, Target<Bitmap> target, RequestOptions options) {
            // Unlike the ImageView loads, only the manager is checked here; the target receives
            // the Bitmap through its callbacks.
            if (requestManager != null) {
                RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
                RequestBuilder<Bitmap> loadRequest = bitmapRequest.load(url);
                if (options != null) {
                    loadRequest.apply(options).into(target);
                } else {
                    loadRequest.into(target);
                }
            }
        }

        /**
         * 以Drawable形式加载图片到目标源
         *
         * @param url    图片的URL或地址
         * @param target 目标源
         */
        public void loadDrawableInto(String url, Target<Drawable> target) {
            loadDrawableIntoWithOptions(url, target, null);
        }

        /**
         * 以Drawable形式加载图片到目标源
         *
         * @param url     图片的URL或地址
         * @param target  目标源
         * @param options 配置对象
         */
        public void loadDrawableIntoWithOptions(String url, Target<Drawable> target, RequestOptions options) {
            if (requestManager != null) {
                // A Drawable request lets Glide choose the drawable type from the data; for
                // example, animated GIF data yields a GifDrawable.
                RequestBuilder<Drawable> bitmapRequest = requestManager.asDrawable();
                RequestBuilder<Drawable> loadRequest = bitmapRequest.load(url);
                if (options != null) {
                    loadRequest.apply(options).into(target);
                } else {
                    loadRequest.into(target);
                }
            }
        }

        /**
         * 以文件形式加载图片到目标源
         *
         * @param url    图片的URL或地址
         * @param target 目标源
         */
        public void loadFileInto(String url, Target<File> target) {
            loadFileIntoWithOptions(url, target, null);
        }

        /**
         * 以文件形式加载图片到目标源
         *
         * @param url     图片的URL或地址
         * @param target  目标源
         * @param options 配置对象
         */
        public void loadFileIntoWithOptions(String url, Target<File> target, RequestOptions options) {
            if (requestManager != null) {
                // The target receives a File from Glide's disk cache instead of a decoded image.
                RequestBuilder<File> bitmapRequest = requestManager.asFile();
                RequestBuilder<File> loadRequest = bitmapRequest.load(url);
                if (options != null) {
                    loadRequest.apply(options).into(target);
                } else {
                    loadRequest.into(target);
                }
            }
        }

        /**
         * 以GIF形式加载图片到目标源
         *
         * @param url    图片的URL或地址
         * @param target 目标源
         */
        public void loadGifInto(String url, Target<GifDrawable> target) {
            loadGifIntoWithOptions(url, target, null);
        }

        /**
         * 以GIF形式加载图片到目标源
         *
         * @param url     图片的URL或地址
         * @param target  目标源
         * @param options 配置对象
         */
        public void loadGifIntoWithOptions(String url, Target<GifDrawable> target, RequestOptions options) {
            if (requestManager != null) {
                // Same flow as loadGifWithOptions, but the GifDrawable is delivered to a target.
                RequestBuilder<GifDrawable> bitmapRequest = requestManager.asGif();
                RequestBuilder<GifDrawable> loadRequest = bitmapRequest.load(url);
                if (options != null) {
                    loadRequest.apply(options).into(target);
                } else {
                    loadRequest.into(target);
                }
            }
        }

        /**
         * Pause all requests, we can resume request them by {@link #resumeRequests()}.
         */
        public void pauseRequests() {
            if (requestManager != null) {
                // Holds this manager's unfinished requests until resumeRequests is called.
                requestManager.pauseRequests();
            }
        }

        /**
         * 预加载图片
         * Preload image to cache.
         *
         * @param url the image url.
         */
        public void preload(String url) {
            preloadWithOptions(url, null);
        }

        /**
         * 以自定义配置预加载图片到缓存
         *
         * @param url     图片的URL或地址
         * @param options 配置对象
         */
        public void preloadWithOptions(String url, RequestOptions options) {
            if (requestManager != null) {
                // Fetches and decodes into Glide's caches without a target. A later load of the
                // same URL with matching options can then be served from cache.
                RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
                RequestBuilder<Bitmap> loadRequest = bitmapRequest.load(url);
                if (options != null) {
                    loadRequest.apply(options).preload();
                } else {
                    loadRequest.preload();
                }
            }
        }

        /**
         * 恢复已暂停的请求
         */
        public void resumeRequests() {
            if (requestManager != null) {
                requestManager.resumeRequests();
            }
        }

        /**
         * 启动。
         */
        public void start() {
            if (requestManager != null) {
                // start and stop forward the host lifecycle to the manager. Managers from
                // Glide.with on an activity or fragment already get these calls from Glide.
                requestManager.onStart();
            }
        }

        /**
         * 停止。
         */
        public void stop() {
            if (requestManager != null) {
                // onStop pauses the manager's requests until start is called.
                requestManager.onStop();
            }
        }
    }

}
