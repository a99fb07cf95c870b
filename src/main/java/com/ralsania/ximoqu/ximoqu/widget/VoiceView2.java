/*
 * Shows a scrolling level meter of lineCount white bars centred on the view's middle line.
 * addLevel pushes one new bar height in on the right and drops the oldest on the left. resetLevels
 * sets every bar to zero, and animateLevels replaces all of them with random heights on each
 * animation frame. The list always holds exactly lineCount entries, since each path removes as
 * many entries as it adds. Redraws from addLevel are throttled to one per invalidateInterval
 * milliseconds; resets and animation frames redraw at once.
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

public class VoiceView2 extends View {
    private int viewWidth;
    private int viewHeight;
    private int baseColor = 0xff414141;
    private int highlightColor = Color.WHITE;
    private int lineWidth = DisplayUtils.dp2px(2.0F);//线宽
    private int lineSpacing = DisplayUtils.dp2px(3.0F);//间距
    private int lineCount = 58;
    private int maxBarHeight;
    private ArrayList<Integer> levels = new ArrayList<>();
    private Paint linePaint;
    private Paint basePaint;
    private int invalidateInterval = 200;
    private long lastInvalidateTime;
    private ValueAnimator levelAnimator;


    public VoiceView2(Context context) {
        this(context, null);
    }

    public VoiceView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        basePaint = new Paint();
        basePaint.setColor(baseColor);
        basePaint.setStrokeWidth(lineWidth);
        basePaint.setAntiAlias(true);
        basePaint.setFilterBitmap(true);
        basePaint.setStrokeCap(Paint.Cap.ROUND);
        basePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(highlightColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL);

        levels = new ArrayList<>();
        resetLevels();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        // maxBarHeight stays 0 until the first size change, so every level added before then is
        // capped to 0.
        maxBarHeight = viewHeight - DisplayUtils.dp2px(20.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.translate(0, viewHeight / 2F);
        drawLines(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits lineCount bars and lineCount-1 gaps. 58 bars of 2 px with 3 px gaps give
        // 287 px.
        int width = lineCount * lineWidth + lineSpacing * (lineCount - 1);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * 画线条
     * @param canvas
     */
    private void drawLines(Canvas canvas) {
        for (int i = 0; i < levels.size(); i++) {
            int space = i * lineSpacing;
            int line = i * lineWidth;
            float startX = space + line + lineWidth / 2F;
            float stopY = levels.get(i) / 2f;
            canvas.drawLine(startX, -stopY, startX, stopY, linePaint);
        }
    }

    /**
     * 设置当前音量大小
     * @param volumeLevel
     */
    public void addLevel(int volumeLevel) {
        // Negative levels are mirrored and large ones capped. With maxBarHeight 100, -40 becomes
        // 40 and 150 becomes 100.
        if(volumeLevel<0) volumeLevel = -volumeLevel;
        volumeLevel = volumeLevel > maxBarHeight ? maxBarHeight:volumeLevel;

        // Removing the oldest entry before appending keeps the size at lineCount, so the bars
        // shift one slot left per call.
        levels.remove(0);
        levels.add(volumeLevel);

        // The level is stored even when the redraw is skipped. With the default 200 ms and one
        // call every 50 ms, a redraw needs more than 200 ms to have passed, so it happens on every
        // fifth call.
        if (System.currentTimeMillis() - lastInvalidateTime > invalidateInterval) {
            invalidate();
            lastInvalidateTime = System.currentTimeMillis();
        }

    }

    /**
     * Sets the minimum gap, in milliseconds, between redraws caused by addLevel.
     */
    public void setInvalidateTime(int t) {
        invalidateInterval = t;
    }

    /***
     * 重置
     */
    public void resetLevels() {
        levels.clear();
        // Refills the list with lineCount zero heights, restoring the size that addLevel relies
        // on.
        for (int i = 0; i < lineCount; i++) {
            int uniformRandom = 0;
            levels.add(uniformRandom);
        }

        invalidate();
    }

    /***
     * 获取线条数量
     */
    public int getLineNum() {
        return lineCount;
    }


    /**
     * 动画显示
     */
    public void animateLevels(){
        // Every frame replaces all levels with RandomUtils.nextInt(0, v), where v runs 0 → 300 → 0 at 200 ms per
        // direction. These values are not capped at maxBarHeight and are not throttled, and they
        // overwrite data from addLevel.
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        // Cancelling any previous animator first leaves a single animator writing to levels.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 300);
        levelAnimator = valueAnimator;
        valueAnimator.setDuration(200);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                levels.clear();
                for (int i = 0; i < lineCount; i++) {
                    levels.add(RandomUtils.nextInt(0, ((Float) animation.getAnimatedValue()).intValue()));
                }
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted guards against starting an animator that is already running.
        if (levelAnimator != null && !levelAnimator.isStarted()) {
            levelAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
