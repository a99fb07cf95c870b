/*
 * Draws a fixed row of 58 rounded vertical bars of random height, centred on the view's middle
 * line, and lights the leftmost ones white according to a progress percentage. Heights are rolled
 * again on every size change. The view's width is always forced to fit 58 bars and 57 gaps,
 * whatever the parent allows. Progress comes either from setPercentage, clamped to 0 to 100, or
 * from animateProgress, whose endless animator sweeps it up and down. Each change triggers a
 * redraw.
 */
package com.ralsania.ximoqu.ximoqu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import lib.common.display.DisplayUtils;
import org.toolkit.util.RandomUtils;

import java.util.ArrayList;

public class VoiceView extends View {
    private int viewWidth;
    private int viewHeight;
    private int inactiveColor = 0xff414141;
    private int activeColor = Color.WHITE;
    private int lineWidth = DisplayUtils.dp2px(2.0F);//线宽
    private int lineSpacing = DisplayUtils.dp2px(3.0F);//间距
    private int maxBarHeight;
    private ArrayList<Integer> barHeights = new ArrayList<>();
    private Paint linePaint;
    private Paint activePaint;
    private int progress;
    private ValueAnimator valueAnimator;


    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
        initPaints();
    }


    // 未读取自定义属性
    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(inactiveColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL);

        activePaint = new Paint();
        activePaint.setColor(activeColor);
        activePaint.setStrokeWidth(lineWidth);
        activePaint.setAntiAlias(true);
        activePaint.setFilterBitmap(true);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setStyle(Paint.Style.FILL);

        barHeights = new ArrayList<>();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        // Keeps 20dp of the height free of bars. For example, a view 100dp tall gets bars up to
        // 80dp, in pixels.
        maxBarHeight = viewHeight - DisplayUtils.dp2px(20.0F);
        barHeights.clear();
        //随机高度
        for (int i = 0; i < 58; i++) {
            int uniformRandom = RandomUtils.nextInt(10, maxBarHeight);
            barHeights.add(uniformRandom);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Moving the origin to the vertical centre lets each bar run from minus half its height to
        // plus half.
        canvas.translate(0, viewHeight / 2F);
        // The grey pass is drawn over completely by drawProgressLines, which repaints every bar in
        // its lit or unlit colour.
        drawLines(canvas);
        drawProgressLines(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is 58 bar widths plus 57 gaps. With 2 px bars and 3 px gaps that is 116 + 171
        // = 287 px. Only the height follows the parent's spec.
        int width = 58 * lineWidth + lineSpacing * 57;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * 画线条
     * @param canvas
     */
    private void drawLines(Canvas canvas) {
        for (int i = 0; i < barHeights.size(); i++) {
            int space = i * lineSpacing;
            int line = i * lineWidth;
            // Bar i is centred at i*(lineWidth+lineSpacing)+lineWidth/2. With 2 px bars and 3 px
            // gaps, bar 2 sits at x = 11.
            float startX = space + line + lineWidth / 2F;
            float stopY = barHeights.get(i) / 2f;
            canvas.drawLine(startX, -stopY, startX, stopY, linePaint);
        }
    }

    /**
     * 画进度
     * @param canvas
     */
    private void drawProgressLines(Canvas canvas) {
        // Integer division rounds down. Progress 50 lights 58*50/100 = 29 bars (indices 0 to 28),
        // and progress 33 lights 19.
        int progressBarWidth = barHeights.size() * progress / 100;
        for (int i = 0; i < barHeights.size(); i++) {
            int space = i * lineSpacing;
            int line = i * lineWidth;
            float startX = space + line + lineWidth / 2F;
            float stopY = barHeights.get(i) / 2f;
            if (i < progressBarWidth) {
                activePaint.setColor(this.activeColor);
            }else{
                activePaint.setColor(this.inactiveColor);
            }
            canvas.drawLine(startX, -stopY, startX, stopY, activePaint);
        }
    }

    /**
     * 设置当前音量百分比
     * @param percentage
     */
    public void setPercentage(int percentage) {
        if(percentage<0) percentage = 0;
        progress= percentage > 100 ? 100:percentage;
        invalidate();
    }

    /**
     * 动画显示
     * @param value
     */
    public void animateProgress(int value){
        // value skips the 0..100 clamp of setPercentage: above 100 every bar is lit, below 0 none.
        // The animator repeats forever; a new call cancels the previous one, detaching stops it and
        // attaching starts it again.
        if (valueAnimator != null) valueAnimator.cancel();
        // ofInt(0, value) with REVERSE runs progress up to value over 1000 ms and back down over
        // the next 1000 ms.
        valueAnimator = ValueAnimator.ofInt(0, value);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                progress = currentValue;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted guards against starting an animator that is already running.
        if (valueAnimator != null && !valueAnimator.isStarted()) valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null) valueAnimator.cancel();
        super.onDetachedFromWindow();
    }

}
