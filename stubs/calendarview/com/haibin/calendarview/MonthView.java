// Stand-in for the CalendarView library (com.haibin:calendarview), which no registry serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The month grid (six weeks). Subclass it and override the hooks to draw cells your own way;
 * (x, y) is the top-left corner of the cell.
 */
public class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Draws the selection background; returning true lets the scheme mark be drawn over it. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        drawSelectedCircle(canvas, x, y);
        return true;
    }

    /** Draws the scheme mark; mSchemePaint already carries the day's scheme colour. */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        drawSchemeDot(canvas, x, y);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        drawDayText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    final void drawCell(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, day, x, y);
        }
        onDrawText(canvas, day, x, y, hasScheme, isSelected);
    }
}
