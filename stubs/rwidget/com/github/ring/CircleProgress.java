// Stand-in for the CircleProgress ring view (com.github.ring), which no registry serves.
package com.github.ring;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by progress percent (0-100), with no track behind it
 * (the app stacks several rings into one chart). Plain XML attributes: android:color (ring
 * colour) and android:strokeWidth (ring width, 8dp by default).
 */
public class CircleProgress extends View {

    private static final float MAX = 100f;

    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // obtainStyledAttributes wants the ids in ascending order.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.color, android.R.attr.strokeWidth});
        int ringColor = a.getColor(0, 0xFF4A90E2);
        float width = a.getDimension(1, 8 * getResources().getDisplayMetrics().density);
        a.recycle();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(width);
        mProgressPaint.setColor(ringColor);
    }

    /** Percent of the ring to fill; clamped to 0-100. */
    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    /** Paints the ring with a shader (in view coordinates) instead of its colour. */
    public void setShader(Shader shader) {
        mProgressPaint.setShader(shader);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mProgressPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 2 * half) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        if (mProgress > 0f) {
            canvas.drawArc(mOval, -90f, 360f * mProgress / MAX, false, mProgressPaint);
        }
    }
}
