// Stand-in for RWidgetHelper-AndroidX (com.ruffian.library.widget), which no registry serves.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * Background of an R* view: fill colour (normal / pressed), border, per-corner radius and an
 * optional ripple. Until a setter is called the view keeps the background it got from XML; the
 * first setter replaces it with a drawable built from these values, and each later one rebuilds it.
 */
public class RBaseHelper<T extends View> {

    protected final Context mContext;
    protected final T mView;

    /** The view's own background, taken when the first setter runs. */
    private Drawable mOriginalBackground;
    private boolean mCaptured;
    /** True once a fill, border or corner setter ran. */
    private boolean mShapeSet;

    private int mBackgroundColorNormal = Color.TRANSPARENT;
    private int mBackgroundColorPressed;
    private boolean mHasPressedBackground;

    private int mBorderColorNormal = Color.TRANSPARENT;
    private int mBorderWidthNormal;

    // top-left, top-right, bottom-right, bottom-left
    private final float[] mCornerRadii = new float[4];

    private boolean mRippleEnable;
    private int mRippleColor = 0x33000000;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mContext = context;
        mView = view;
    }

    /** Before the first change: keep the current background; a plain colour becomes the normal fill. */
    private void capture() {
        if (mCaptured) {
            return;
        }
        mCaptured = true;
        mOriginalBackground = mView.getBackground();
        if (mOriginalBackground instanceof ColorDrawable) {
            mBackgroundColorNormal = ((ColorDrawable) mOriginalBackground).getColor();
        }
    }

    public RBaseHelper<T> setBackgroundColorNormal(@ColorInt int color) {
        capture();
        mBackgroundColorNormal = color;
        mShapeSet = true;
        applyBackground();
        return this;
    }

    public RBaseHelper<T> setBackgroundColorPressed(@ColorInt int color) {
        capture();
        mBackgroundColorPressed = color;
        mHasPressedBackground = true;
        mShapeSet = true;
        applyBackground();
        return this;
    }

    public RBaseHelper<T> setBorderColorNormal(@ColorInt int color) {
        capture();
        mBorderColorNormal = color;
        mShapeSet = true;
        applyBackground();
        return this;
    }

    public RBaseHelper<T> setBorderWidthNormal(int width) {
        capture();
        mBorderWidthNormal = width;
        mShapeSet = true;
        applyBackground();
        return this;
    }

    public RBaseHelper<T> setCornerRadiusTopRight(float radius) {
        return setCorner(1, radius);
    }

    public RBaseHelper<T> setCornerRadiusBottomRight(float radius) {
        return setCorner(2, radius);
    }

    public RBaseHelper<T> setCornerRadiusBottomLeft(float radius) {
        return setCorner(3, radius);
    }

    private RBaseHelper<T> setCorner(int index, float radius) {
        capture();
        mCornerRadii[index] = radius;
        mShapeSet = true;
        applyBackground();
        return this;
    }

    public RBaseHelper<T> setRippleEnable(boolean enable) {
        capture();
        mRippleEnable = enable;
        applyBackground();
        return this;
    }

    public RBaseHelper<T> setRippleColor(@ColorInt int color) {
        capture();
        mRippleColor = color;
        applyBackground();
        return this;
    }

    private GradientDrawable shape(int fill, boolean withBorder) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fill);
        float tl = mCornerRadii[0], tr = mCornerRadii[1], br = mCornerRadii[2], bl = mCornerRadii[3];
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (withBorder && mBorderWidthNormal > 0) {
            drawable.setStroke(mBorderWidthNormal, mBorderColorNormal);
        }
        return drawable;
    }

    private void applyBackground() {
        Drawable content;
        if (mShapeSet) {
            GradientDrawable normal = shape(mBackgroundColorNormal, true);
            if (mHasPressedBackground) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed}, shape(mBackgroundColorPressed, true));
                states.addState(new int[]{}, normal);
                content = states;
            } else {
                content = normal;
            }
        } else {
            content = mOriginalBackground;
        }
        if (mRippleEnable) {
            // The mask keeps the ripple inside the rounded corners.
            content = new RippleDrawable(ColorStateList.valueOf(mRippleColor), content,
                    shape(Color.WHITE, false));
        }
        mView.setBackground(content);
    }
}
