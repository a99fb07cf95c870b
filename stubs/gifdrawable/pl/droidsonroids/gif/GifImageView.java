package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;

/**
 * Stand-in for android-gif-drawable's GifImageView (the served library needs a native decoder the
 * JVM host cannot load): an image view that shows GIF resources, from android:src or
 * setImageResource, as a GifDrawable.
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src != 0) {
            setImageResource(src);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (GifDrawable.isGif(getResources(), resId)) {
            try {
                setImageDrawable(new GifDrawable(getResources(), resId));
                return;
            } catch (IOException ignored) {
                // not readable as a GIF: shown as a plain drawable below
            }
        }
        super.setImageResource(resId);
    }
}
