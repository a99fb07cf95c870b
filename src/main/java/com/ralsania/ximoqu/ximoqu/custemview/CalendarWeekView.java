package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Week row counterpart of the month view; drawing coordinates use only x because the whole row is
 * one line.
 */
public class CalendarWeekView extends WeekView {
    private int mRadius;
    public CalendarWeekView(Context context) {
        super(context);
    }

    @Override
    protected void e() {
        // Same integer-rounded radius rule as the month view: two fifths of the smaller cell side.
        mRadius = Math.min(w, v) / 5 * 2;
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + w / 2, v / 2, mRadius, o);
        return true;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + w / 2, v / 2, mRadius, n);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + w / 2;
        // Lifts the text by one thirty-eighth of the row height, a smaller shift than the month
        // view uses.
        int top = v / 38;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x - top, q);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x - top, calendar.isCurrentDay() ? r : calendar.isCurrentMonth() ? p : i);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.x - top, calendar.isCurrentDay() ? r : calendar.isCurrentMonth() ? h : i);
        }
    }


}
