// Stand-in for the CalendarView library (com.haibin:calendarview), which no registry serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * A grid of day cells, seven to a row. Subclasses draw each cell through the hooks of
 * {@link MonthView} / {@link WeekView}; the paints and cell sizes below are theirs to use.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();

    /** Cell size in px, set before {@link #onPreviewHook()} runs. */
    protected int mItemHeight;
    protected int mItemWidth;
    /** Text baseline measured from a cell's top. */
    protected float mTextBaseLine;

    CalendarView owner;
    List<Calendar> items = Collections.emptyList();
    private int rowHeight;
    private final GestureDetector detector;

    public BaseView(Context context) {
        super(context);
        // Text sizes and colours are fixed here at 15sp and constant colours. The library instead
        // takes them from CalendarView's layout attributes, such as the day text size and the
        // month, selected and scheme colours.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        initText(mCurMonthTextPaint, 0xFF333333, textSize);
        initText(mOtherMonthTextPaint, 0xFFCCCCCC, textSize);
        initText(mSchemeTextPaint, 0xFF333333, textSize);
        initText(mSelectTextPaint, 0xFFFFFFFF, textSize);
        initText(mCurDayTextPaint, 0xFFFF5722, textSize);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF2B9DF7);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(CalendarView.DEFAULT_SCHEME_COLOR);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null && owner != null) {
                    owner.onCellClick(day);
                }
                return true;
            }

            // A horizontal fling turns the page all at once through owner.turnPage, with a
            // leftward fling going forward. The library instead pages months and weeks with a
            // swipeable pager that follows the finger.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (owner != null && Math.abs(vx) > Math.abs(vy)) {
                    owner.turnPage(vx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    private static void initText(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    void setItems(CalendarView owner, List<Calendar> items, int rowHeight) {
        this.owner = owner;
        this.items = items;
        this.rowHeight = rowHeight;
        requestLayout();
        invalidate();
    }

    private int rows() {
        return (items.size() + 6) / 7;
    }

    Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || rowHeight <= 0) {
            return null;
        }
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / rowHeight);
        int index = row * 7 + col;
        return col >= 0 && col < 7 && row >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, rows() * rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty() || owner == null) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = rowHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean hasScheme = day.hasScheme();
            if (hasScheme) {
                mSchemePaint.setColor(day.getSchemeColor());
            }
            drawCell(canvas, day, x, y, hasScheme, owner.isSelected(day));
        }
    }

    /** Runs once per draw after the cell sizes are known, before any cell is drawn. */
    protected void onPreviewHook() {
    }

    /** Calls the subclass's hooks for one cell whose top-left corner is (x, y). */
    abstract void drawCell(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    // Plain drawings used by MonthView/WeekView unless a subclass overrides its hooks.

    void drawSelectedCircle(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
    }

    void drawSchemeDot(Canvas canvas, int x, int y) {
        float r = mItemHeight / 16f;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 2.5f * r, r, mSchemePaint);
    }

    void drawDayText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint
                : day.isCurrentDay() ? mCurDayTextPaint
                : !day.isCurrentMonth() ? mOtherMonthTextPaint
                : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
        canvas.drawText(String.valueOf(day.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
