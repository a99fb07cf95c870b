/*
 * Holds a list of strings and the index of the selected one. onDraw paints five rows centred on
 * that index, shifted by the drag not yet turned into a step. onTouchEvent turns each half row of
 * drag into a one-row change of the index through step(). With loop on, indexes wrap around the
 * list; with it off they stop at its ends. Lifting the finger drops the leftover drag and reports
 * the selected text.
 */
package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel column of the date pickers: the selected text large in the middle, its neighbours
 * smaller and fainter above and below. Dragging moves the selection one row per row height
 * dragged; lifting the finger reports the new text to the listener.
 */
public class DatePickerView extends View {

    /** Told the selected text after each drag. */
    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays inside the list while it has items, and is 0 for an empty list.
     */
    private int selected;
    private float lastDownY;
    /**
     * Pixels dragged but not yet turned into a step; kept within half a row either way during a
     * drag and reset to 0 on release.
     */
    private float offset;
    private boolean canScroll = true;
    private boolean loop = true;
    private onSelectListener listener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> datas) {
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        // Keeps the old position where it still fits: 7 with a new list of five items becomes 4.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        invalidate();
    }

    public void setSelected(int position) {
        // Positions out of range, including the -1 indexOf returns for text not in the list, are
        // ignored.
        if (position >= 0 && position < data.size()) {
            selected = position;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(data.indexOf(text));
    }

    public String getSelectedText() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    private float rowHeight() {
        // Five rows share the height; the floor of 1 keeps the divisions by row height away from
        // zero before layout.
        return Math.max(1, getHeight() / 5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 60 by 180 dp, used only as far as the parent's measure specs allow.
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec), resolveSize((int) (180 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f + offset;
        for (int d = -2; d <= 2; d++) {
            int i = selected + d;
            if (loop) {
                // Wraps negative indexes too: with 12 items, -1 becomes 11 and 13 becomes 1.
                i = ((i % data.size()) + data.size()) % data.size();
            } else if (i < 0 || i >= data.size()) {
                continue;
            }
            // 1 at the centre, falling linearly to 0 three rows away: with offset 0, d = 1 gives
            // 2/3 and d = 2 gives 1/3.
            float scale = 1f - Math.min(1f, Math.abs(d * row + offset) / (row * 3));
            // Text runs from 0.35 to 0.60 of a row's height, and alpha from 80 to 255.
            paint.setTextSize(row * (0.35f + 0.25f * scale));
            paint.setAlpha((int) (80 + 175 * scale));
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // line.
            float y = cy + d * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), cx, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastDownY;
                lastDownY = event.getY();
                float row = rowHeight();
                // Dragging down brings earlier items to the middle. With 72 px rows an offset of
                // 100 steps back once and leaves 28; a fast move can step several times in one
                // event.
                while (offset > row / 2) {
                    offset -= row;
                    step(-1);
                }
                while (offset < -row / 2) {
                    offset += row;
                    step(1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover snaps the wheel onto the selected row.
                offset = 0;
                invalidate();
                if (listener != null) {
                    // Reported on every release, even when the drag changed nothing.
                    listener.onSelect(data.get(selected));
                }
                // Lets accessibility services see the gesture as a click.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void step(int by) {
        int next = selected + by;
        if (loop) {
            next = ((next % data.size()) + data.size()) % data.size();
        } else {
            // Without looping the selection stops at the first and last item.
            next = Math.max(0, Math.min(data.size() - 1, next));
        }
        selected = next;
    }
}
