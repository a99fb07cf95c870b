/*
 * Draws a fixed-length arc inset by the stroke width. While the view is shown each draw turns the
 * start angle 10 degrees and schedules the next draw 30 ms later, so every frame sets up the next.
 * A draw while the view is not shown posts nothing, and the arc stops turning until something
 * redraws the view.
 */
package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinning arc shown while a list loads more: a 270-degree arc that turns while the view is
 * shown.
 */
public class GoogleCircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float start;

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFB81C26);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the whole stroke width keeps the stroke and its round caps inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, start, 270, false, paint);
        if (isShown()) {
            // A full turn takes 36 frames, so at least 1080 ms at 30 ms between them.
            start = (start + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
