/*
 * Rounds a bitmap's corners for Glide: transform paints the source through a clamped shader into a
 * pooled ARGB_8888 bitmap of the same size, first as one rounded rectangle, then as square patches
 * over the corners that setCorners turned off. The radius and the four corner flags feed
 * transform, the disk cache key, equals and hashCode alike, so two instances with the same values
 * count as the same transformation and share cached results.
 */
package com.ralsania.ximoqu.ximoqu.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image by a radius in pixels; setCorners
 * picks which of the four corners (top left, top right, bottom left, bottom right) are rounded.
 */
public class RoundTransform extends BitmapTransformation {

    private final float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    /**
     * The context is not stored; only the radius is kept, in pixels, and all four corners start
     * rounded.
     */
    public RoundTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output takes the source's own size; outWidth and outHeight are not used, so no
        // scaling happens here.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels one-to-one onto the canvas, so each shape drawn below
        // reveals exactly the source pixels under it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With radius 10 on a 100x60 source, this covers the whole bitmap except a small arc cut
        // away at each corner.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // square off the corners that stay sharp
        if (!topLeft) {
            // Repainting the radius-by-radius square fills that arc back in; with radius 10 it
            // covers 0 to 10 on both axes, giving a sharp top-left corner.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!topRight) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key string holds every value that changes the output, so a different radius or
        // corner set gives a different disk cache key.
        messageDigest.update(("RoundTransform" + radius + topLeft + topRight + bottomLeft + bottomRight)
                .getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundTransform)) {
            return false;
        }
        RoundTransform other = (RoundTransform) o;
        // Equal only when the radius and all four flags match, the same values hashCode is built
        // from.
        return radius == other.radius && topLeft == other.topLeft && topRight == other.topRight
                && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight;
    }

    @Override
    public int hashCode() {
        // Same string as the cache key, so equal instances get equal hash codes.
        return ("RoundTransform" + radius + topLeft + topRight + bottomLeft + bottomRight).hashCode();
    }
}
