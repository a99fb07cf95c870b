// Stand-in for RWidgetHelper-AndroidX (com.ruffian.library.widget), which no registry serves.
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.rounded.RoundDrawable;

/**
 * ImageView that shows a bitmap given to setImageBitmap() as a {@link RoundDrawable}, so
 * getDrawable() then returns it. The corner radius comes from the plain android:radius.
 */
public class RImageView extends AppCompatImageView {

    private final float mCornerRadius;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        mCornerRadius = a.getDimension(0, 0f);
        a.recycle();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageDrawable(bm == null ? null : new RoundDrawable(bm, mCornerRadius));
    }
}
