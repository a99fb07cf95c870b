/*
 * Fills a shape whose edge runs from the top-right corner through the middle of the left edge to
 * the bottom-right corner, in the student theme color. onSizeChanged stores the view size, and
 * onDraw rebuilds the path from it on every draw. Until the first size change both sizes are 0, so
 * the shape is empty.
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

public class BezierStuView extends View implements ResourcesAction {

    private int viewWidth;
    private int viewHeight;

    private Path path = new Path();
    private Paint paint = new Paint();

    public BezierStuView(Context context) {
        this(context, null);
    }

    public BezierStuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierStuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BezierStuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getColor(R.color.student_theme_normal_color));
        // The style is FILL, so the stroke width does not change what is drawn.
        paint.setStrokeWidth(DisplayUtils.dp2px(1f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 重置 path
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
        // 画笔绘制 Path
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Saved for onDraw, which scales every path point from these values.
        viewWidth = w;
        viewHeight = h;
    }
}
