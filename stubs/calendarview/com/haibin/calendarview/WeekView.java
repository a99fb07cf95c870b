// Stand-in for the CalendarView library (com.haibin:calendarview), which no registry serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One week row, shown while the calendar is shrunk. Subclass it and override the hooks; x is the
 * left edge of the cell, the row's top is 0.
 */
public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Draws the selection background; returning true lets the scheme mark be drawn over it. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        drawSelectedCircle(canvas, x, 0);
        return true;
    }

    /** Draws the scheme mark; mSchemePaint already carries the day's scheme colour. */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        drawSchemeDot(canvas, x, 0);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        drawDayText(canvas, calendar, x, 0, hasScheme, isSelected);
    }

    @Override
    final void drawCell(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, day, x, hasScheme) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, day, x);
        }
        onDrawText(canvas, day, x, hasScheme, isSelected);
    }
}
