/*
 * Reads a GIF resource, decodes its bytes into one bitmap drawn to the bounds, and counts frames
 * by walking the GIF blocks.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's GifDrawable: the served library decodes GIFs in a native
 * library that the JVM host cannot load. This one shows the GIF's first frame and keeps the
 * animation state and frame position that callers set; it does not animate frames.
 */
public class GifDrawable extends Drawable implements Animatable {

    private final Bitmap bitmap;
    private final int frameCount;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;
    private int frameIndex;

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data = read(res.openRawResource(id));
        // Undecodable bytes leave bitmap null, so nothing draws and the intrinsic size is -1; the
        // library's constructor throws instead.
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        frameCount = countFrames(data);
    }

    static boolean isGif(Resources res, int id) {
        try (InputStream in = res.openRawResource(id)) {
            byte[] head = new byte[4];
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Counts the image descriptors of a GIF stream, skipping its colour tables and data blocks. */
    private static int countFrames(byte[] d) {
        if (d.length < 13) {
            return 0;
        }
        int pos = 13;
        if ((d[10] & 0x80) != 0) {
            pos += 3 * (1 << ((d[10] & 0x07) + 1));
        }
        int frames = 0;
        while (pos < d.length) {
            int block = d[pos++] & 0xff;
            if (block == 0x3B) {
                break;
            } else if (block == 0x21) {
                pos++;
                pos = skipSubBlocks(d, pos);
            } else if (block == 0x2C) {
                frames++;
                int packed = d[pos + 8] & 0xff;
                pos += 9;
                if ((packed & 0x80) != 0) {
                    pos += 3 * (1 << ((packed & 0x07) + 1));
                }
                pos++;
                pos = skipSubBlocks(d, pos);
            } else {
                break;
            }
        }
        return frames;
    }

    private static int skipSubBlocks(byte[] d, int pos) {
        while (pos < d.length) {
            int size = d[pos++] & 0xff;
            if (size == 0) {
                break;
            }
            pos += size;
        }
        return pos;
    }

    public int getNumberOfFrames() {
        return frameCount;
    }

    /** Moves to the frame, within 0 .. frames - 1. */
    public void seekToFrame(int index) {
        // Clamps the index: with 5 frames, -3 gives 0 and 9 gives 4. The library throws
        // IndexOutOfBoundsException on a negative index.
        frameIndex = Math.max(0, Math.min(index, frameCount - 1));
        invalidateSelf();
    }

    public int getCurrentFrameIndex() {
        return frameIndex;
    }

    /** Moves to the start of the animation when position is 0; frames are not timed here. */
    public void seekTo(int position) {
        seekToFrame(position == 0 ? 0 : frameIndex);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
