/*
 * Draws the same two-curve shape as the student widget, bulging from the right edge to the middle
 * of the left edge, but filled with the teacher theme's dark color. The width and height saved in
 * onSizeChanged drive every path point, and the path is reset and rebuilt on each draw.
 */
package com.ralsania.ximoqu.ximoqu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralsania.ximoqu.ximoqu.R;

import com.hjq.base.action.ResourcesAction;

import lib.common.display.DisplayUtils;

public class BezierTeaView extends View implements ResourcesAction {

    private int viewWidth;
    private int viewHeight;

    private Path path = new Path();
    private Paint paint = new Paint();

    public BezierTeaView(Context context) {
        this(context, null);
    }

    public BezierTeaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierTeaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BezierTeaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getColor(R.color.teacher_theme_dark_normal));
        // Only matters for stroked drawing; with the FILL style the shape's outline depends only
        // on the path.
        paint.setStrokeWidth(DisplayUtils.dp2px(1f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Cleared first so each draw starts a new path instead of adding curves to the previous
        // frame's.
        path.reset();
        // 移动到绘制的起点
        path.moveTo(viewWidth, 0);
        // 三次贝塞尔曲线，从右上角经左侧中点到右下角
        path.cubicTo(viewWidth, viewHeight / 4f,
                0, viewHeight * 3f / 8f,
                0, viewHeight / 2f);
        path.cubicTo(0, viewHeight * 5f / 8f,
                viewWidth, viewHeight * 3f / 4f,
                viewWidth, viewHeight);

        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Until this runs, both values are 0 and onDraw fills nothing.
        viewWidth = w;
        viewHeight = h;
    }
}
