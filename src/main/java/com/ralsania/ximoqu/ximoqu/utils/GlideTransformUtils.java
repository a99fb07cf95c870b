/*
 * Supplies four Glide bitmap transformations: rounded corners, rotation, center-crop followed by a
 * blur, and circle crop. Each one receives the decoded bitmap in transform and returns a new
 * bitmap. Rounded corners and circle crop take their output bitmap from Glide's BitmapPool and
 * create one when the pool returns none. updateDiskCacheKey hashes the class name plus the
 * parameter for rounded corners and rotation, so results with different radii or angles are cached
 * apart. The blur and circle-crop transformations write nothing into the key.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class GlideTransformUtils {

    private GlideTransformUtils() {}

    /**
     * 圆角
     */
    public static class RoundedCornersTransformation extends BitmapTransformation {

        private float radius = 0f;

        public RoundedCornersTransformation(float radius) {
            this.radius = radius;
        }

        /**
         * Keeps the source size and ignores outWidth and outHeight. The result is an ARGB_4444
         * bitmap in which only the area inside a rounded rectangle is painted from the source
         * through a clamped shader.
         */
        private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            // Falls back to a freshly created bitmap when pool.get gives none.
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // The same radius is used for x and y. For example, a 200x100 source with radius 20
            // keeps its full size, and each corner is cut along a 20px quarter circle.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toCrop, int outWidth, int outHeight) {
            return roundCorners(pool, toCrop);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Appending the radius makes, for example, radius 10 and radius 20 produce different
            // cache keys for the same image.
            messageDigest.update((getClass().getName() + radius).getBytes(Charset.forName("UTF-8")));

        }
    }

    /**
     * 旋转
     */
    public static class RotateTransformation extends BitmapTransformation {

        private float degrees = 0f;

        public RotateTransformation(float degrees) {
            this.degrees = degrees;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Filtering is on for smooth rotation. The output takes the bounds of the rotated
            // image, so a 200x100 bitmap rotated 90 degrees comes out 100x200, and non-right
            // angles give a larger bounding box.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update((getClass().getName() + degrees).getBytes(Charset.forName("UTF-8")));

        }
    }

    /**
     * 高斯模糊
     */
    public static class GlideBlurformation extends BitmapTransformation {

        private Context context;

        public GlideBlurformation(Context context) {
            this.context = context;
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Crops first so the blur runs only on the pixels that will be shown, at the requested
            // output size. The blur radius is fixed at 20.
            Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            bitmap = blur(context, bitmap, 20f, outWidth, outHeight);
            return bitmap;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public Bitmap blur(Context context, Bitmap bitmap, float radius, int outWidth, int outHeight) {
            // After the center crop the bitmap is already outWidth x outHeight, so this scale
            // keeps the size. blurBitmap is a separate copy that receives the blurred pixels.
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
            Bitmap blurBitmap = Bitmap.createBitmap(scaleBitmap);
            RenderScript renderScript = RenderScript.create(context);
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            Allocation allocationIn = Allocation.createFromBitmap(renderScript, scaleBitmap);
            Allocation allocationOut = Allocation.createFromBitmap(renderScript, blurBitmap);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                scriptIntrinsicBlur.setRadius(radius);
            }
            scriptIntrinsicBlur.setInput(allocationIn);
            // Reads from allocationIn and writes the blur into allocationOut. copyTo must run
            // before the destroy calls below, since those free the allocations and the
            // RenderScript context made for this one call.
            scriptIntrinsicBlur.forEach(allocationOut);

            allocationOut.copyTo(blurBitmap);
            allocationIn.destroy();
            allocationOut.destroy();
            scriptIntrinsicBlur.destroy();
            renderScript.destroy();
            return blurBitmap;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * 圆形剪切
     */
    public static class CircleCropTransformation extends BitmapTransformation {

        private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }

            // Takes the largest centered square. For example, a 300x200 source gives size 200, x =
            // 50 and y = 0, so 50px are cut from the left and from the right.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // Draws a circle inscribed in the square, centered at (r, r) with radius r; for size
            // 200 that is (100, 100) with radius 100. Pixels outside the circle are not painted.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }
}
