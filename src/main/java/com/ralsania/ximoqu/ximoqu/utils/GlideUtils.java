/*
 * Static helpers that start Glide image loads into an ImageView and clear Glide's caches. Each
 * load method does nothing when context is null. Otherwise it builds one request that combines
 * center crop, an optional placeholder resource, a CircleTransform or GlideRoundTransform, and
 * disk caching of source data. clearImageAllCache chains the disk clear, the memory clear and a
 * recursive delete of the external image cache folder.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

public class GlideUtils {

  /**
   * 加载图片
   */
  public static void loadImage(Context context, Object o, ImageView imageView) {
    if (context != null) {
      // DiskCacheStrategy.DATA stores the fetched source bytes, not the cropped result, so a later
      // request with other transforms can reuse them.
      Glide.with(context)
        .load(o)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(imageView);
    }
  }

  /**
   * 加载图片
   */
  public static void loadImageWithLocation(Context context, Object o, ImageView imageView,
                                           Integer rid) {
    if (context != null) {
      // No disk cache strategy is set here, so Glide's default applies.
      Glide.with(context)
        .load(o)
        .centerCrop()
        .placeholder(rid)
        .into(imageView);
    }
  }

  /**
   * 加载圆形图片
   */
  public static void loadCircleImage(Context context, Object o, ImageView imageView) {
    if (context != null) {
      Glide.with(context)
        .load(o)
        .centerCrop()
        .transform(new CircleTransform(context))
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(imageView);
    }
  }

  /**
   * 加载带占位图的圆形图片
   */
  public static void loadCircleImagePlaceholder(Context context, Object o, ImageView imageView, Integer rid) {
    if (context != null) {
      Glide.with(context)
        .load(o)
        .centerCrop()
        .placeholder(rid)
        .transform(new CircleTransform(context))
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(imageView);
    }
  }

  /**
   * 加载图片
   */
  public static void loadZImage(Context context, Object o, ImageView imageView) {
    if (context != null) {
      Glide.with(context)
        .load(o)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(imageView);
    }
  }

  public static void loadImagePlaceholder(Context context, Object o, ImageView imageView, Integer rid) {
    if (context != null) {
      Glide.with(context)
        .load(o)
        .centerCrop()
        .placeholder(rid)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(imageView);
    }
  }

  /**
   * 加载网络上的圆角图片
   */
  public static void loadRounedCorners(Context context, String url, ImageView imageView, Integer rid) {
    if (context != null) {
      // The transforms run in order, CenterCrop first and then the rounding, so the corners fall
      // on the edges of the cropped image.
      Glide.with(context)
        .load(url)
        .placeholder(rid)
        .transform(new CenterCrop(), new GlideRoundTransform(context, 5))
        .into(imageView);
    }
  }

  public static void loadRounedCorners(Context context, String url, ImageView imageView) {
    if (context != null) {
      Glide.with(context)
        .load(url)
        .transform(new CenterCrop(), new GlideRoundTransform(context, 5))
        .into(imageView);
    }
  }
  /**
   * 加载本地的圆角图片
   */
  public static void loadRounedCornersWithLocation(Context context, Integer id, ImageView imageView) {
    if (context != null) {
      Glide.with(context)
        .load(id)
        .transform(new CenterCrop(), new GlideRoundTransform(context, 5))
        .into(imageView);

    }
  }

  /**
   * 清除图片所有缓存
   */
  public static void clearImageAllCache(Context context) {
    // On the main thread the disk clear starts on its own thread and is not awaited, so the folder
    // deletion below can run while it is still in progress.
    clearImageDiskCache(context);
    clearImageMemoryCache(context);
    String ImageExternalCatchDir = context.getExternalCacheDir() + File.separator + "image_manager_disk_cache";
    deleteFolderFile(ImageExternalCatchDir, true);
  }

  /**
   * 清除图片磁盘缓存
   */
  public static void clearImageDiskCache(final Context context) {
    try {
      // Glide rejects clearDiskCache on the main thread, so that case moves to a new thread; a
      // background caller clears directly and blocks until done.
      if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中另开线程执行
        new Thread(new Runnable() {
          @Override
          public void run() {
            Glide.get(context).clearDiskCache();
          }
        }).start();
      } else {
        Glide.get(context).clearDiskCache();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 清除图片内存缓存
   */
  public static void clearImageMemoryCache(Context context) {
    try {
      // Glide's clearMemory must run on the main thread; from any other thread this call is
      // skipped without notice.
      if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
        Glide.get(context).clearMemory();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 删除文件夹下面的所有文件
   */
  private static void deleteFolderFile(String filePath, boolean deleteThisPath) {
    // Works depth first: children are deleted before the directory's own check, so a directory is
    // removed only once it is empty.
    if (!TextUtils.isEmpty(filePath)) {
      try {
        File file = new File(filePath);
        if (file.isDirectory()) {// 如果下面还有文件
          // If listing returns null, the loop throws and the catch below ends this call, leaving
          // the directory in place.
          File[] files = file.listFiles();
          for (File file1 : files) {
            deleteFolderFile(file1.getAbsolutePath(), true);
          }

        }
        if (deleteThisPath) {
          if (!file.isDirectory()) {// 如果是文件，删除
            file.delete();
          } else {// 目录
            if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
              file.delete();
            }
          }

        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}
