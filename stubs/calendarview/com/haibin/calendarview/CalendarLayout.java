// Stand-in for the CalendarView library (com.haibin:calendarview), which no registry serves.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a {@link CalendarView} and the content below it. Expanded, the
 * calendar shows its month grid; shrunk, only the selected week. A drag up shrinks it; a drag
 * down expands it once the content (a {@link CalendarScrollView}, if there is one) is at its top.
 */
public class CalendarLayout extends LinearLayout {

    /** Implemented by the content below the calendar to say whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpand() {
        CalendarView calendar = find(this, CalendarView.class);
        return calendar == null || !calendar.isWeekMode();
    }

    /** Shows only the selected week; returns whether it changed. */
    public boolean shrink() {
        CalendarView calendar = find(this, CalendarView.class);
        return calendar != null && calendar.setWeekMode(true);
    }

    /** Shows the whole month; returns whether it changed. */
    public boolean expand() {
        CalendarView calendar = find(this, CalendarView.class);
        return calendar != null && calendar.setWeekMode(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows a gesture; returns true once it has become a vertical drag that we act on. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > 2 * touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0 && isExpand()) {
                        dragging = shrink();
                    } else if (dy > 0 && !isExpand() && contentAtTop()) {
                        dragging = expand();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean contentAtTop() {
        CalendarScrollView content = find(this, CalendarScrollView.class);
        return content == null || content.isScrollToTop();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
