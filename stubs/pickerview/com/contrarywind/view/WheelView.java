// Stand-in for Android-PickerView 4.1.9 (com.contrarywind wheelview), which no registry serves.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: shows the items of its adapter around a centre row between two divider lines.
 * Dragging scrolls it, a fling keeps it turning, and when it comes to rest on a row that row becomes
 * the current item and the listener is told. Tapping a row above or below the centre turns it there.
 */
public class WheelView extends View {

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private boolean alphaGradient;
    private String label;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Scroll position in rows: 2.0 means row 2 is centred. */
    private float position;
    private int currentItem;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragged;
    /** True while a fling runs; a snap to the nearest row follows it. */
    private boolean flinging;
    private boolean animating;

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(18);
    }

    // ---- configuration

    public void setAdapter(WheelAdapter<?> adapter) {
        // Here a new adapter also recentres the wheel on row 0, which is why callers such as
        // TimePickerView set the current item again right after. The library's setAdapter only
        // stores the adapter and remeasures, keeping the selected item.
        this.adapter = adapter;
        stopAnimation();
        setCurrentItem(0);
        requestLayout();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    /** How many rows show; an even count is raised to the next odd one, so that one row is centred. */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            visibleCount = count % 2 == 0 ? count + 1 : count;
            requestLayout();
            invalidate();
        }
    }

    /** Rows fade towards the top and bottom edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** Text drawn after every item, e.g. "年". */
    public void setLabel(String label) {
        // This stub appends the label to the text of every item. The library by default draws the
        // label once, beside the centre row.
        this.label = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // ---- current item

    /** Centres the given row without telling the listener. */
    public void setCurrentItem(int index) {
        stopAnimation();
        int count = getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    // ---- measuring and drawing

    private float itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        if (textHeight <= 0) {
            // no font metrics (e.g. a test host without real fonts): take the text size
            textHeight = textPaint.getTextSize();
        }
        return textHeight * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        String text;
        if (item == null) {
            text = "";
        } else if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else {
            text = item.toString();
        }
        return label == null || item == null ? text : text + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        int count = Math.min(getItemsCount(), 200);
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, textPaint.measureText(textAt(i)));
        }
        int width = (int) Math.ceil(widest + textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows here are drawn flat and evenly spaced. The library draws them as if bent round a
     * turning drum, so rows shrink towards the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int half = visibleCount / 2 + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        for (int row = first; row <= last; row++) {
            int index = row;
            if (cyclic) {
                index = ((row % count) + count) % count;
            } else if (row < 0 || row >= count) {
                continue;
            }
            float distance = (row - position) * rowHeight;
            float y = centerY + distance;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            boolean centre = Math.abs(distance) < rowHeight / 2;
            textPaint.setColor(centre ? textColorCenter : textColorOut);
            if (alphaGradient && !centre) {
                float fraction = Math.min(1f, Math.abs(distance) / (centerY + rowHeight / 2));
                textPaint.setAlpha((int) (255 * (1f - fraction * 0.8f)));
            }
            canvas.drawText(textAt(index), centerX, y + baselineShift, textPaint);
        }
    }

    // ---- touch and motion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float rowHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = downY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    position = clampPosition(position + (lastY - event.getY()) / rowHeight);
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // a tap: turn to the row under the finger
                    float rows = (event.getY() - getHeight() / 2f) / rowHeight;
                    scrollToRow(Math.round(position + rows));
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(-velocity, rowHeight);
                    } else {
                        scrollToRow(Math.round(position));
                    }
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollToRow(Math.round(position));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float clampPosition(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(value, getItemsCount() - 1));
    }

    private void fling(float velocity, float rowHeight) {
        int start = Math.round(position * rowHeight);
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round((getItemsCount() - 1) * rowHeight);
        scroller.fling(0, start, 0, Math.round(velocity), 0, 0, min, max);
        flinging = true;
        startAnimation();
    }

    private void scrollToRow(int row) {
        float rowHeight = itemHeight();
        int target = Math.round(clampPosition(row) * rowHeight);
        int start = Math.round(position * rowHeight);
        flinging = false;
        if (start == target) {
            position = clampPosition(row);
            settle();
            return;
        }
        scroller.startScroll(0, start, 0, target - start, 250);
        startAnimation();
    }

    private void startAnimation() {
        animating = true;
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }

    private void stopAnimation() {
        animating = false;
        flinging = false;
        removeCallbacks(animationStep);
        scroller.forceFinished(true);
    }

    private void stepAnimation() {
        if (!animating) {
            return;
        }
        float rowHeight = itemHeight();
        if (scroller.computeScrollOffset()) {
            position = clampPosition(scroller.getCurrY() / rowHeight);
            invalidate();
            postOnAnimation(animationStep);
            return;
        }
        position = clampPosition(scroller.getCurrY() / rowHeight);
        animating = false;
        if (flinging) {
            scrollToRow(Math.round(position));
        } else {
            settle();
        }
    }

    /** Comes to rest on the nearest row and reports it. */
    private void settle() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int row = Math.round(position);
        currentItem = cyclic ? ((row % count) + count) % count : Math.max(0, Math.min(row, count - 1));
        position = currentItem;
        invalidate();
        if (listener != null) {
            // The stub calls the listener at once, inside settle. The library posts the call to
            // run after a short delay.
            listener.onItemSelected(currentItem);
        }
    }
}
