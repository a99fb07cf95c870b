/*
 * Custom month grid for the haibin CalendarView: each day cell is drawn as its number, a filled
 * circle when selected, and a small blurred dot in the top-right corner when the day has a scheme.
 * The constructor fixes the dot's size and padding in pixels, onPreviewHook sizes the selection
 * circle once cell dimensions are known, and the draw hooks pick paints by selection, today and
 * month.
 */
package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CalendarMonthView extends MonthView {
    /**
     * Selection circle radius, set in onPreviewHook, so it is only valid after the library calls
     * that hook.
     */
    private int mRadius;

    private Paint mSchemeBasicPaint = new Paint();

    /**
     * Scheme dot radius in pixels (3dp).
     */
    private float mRadio;

    /**
     * Inset of the scheme dot from the cell's top and right edges (10dp).
     */
    private int mPadding;

    private float mSchemeBaseLine;



    public CalendarMonthView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);

        mRadio = dipToPx(getContext(), 3);
        mPadding = dipToPx(getContext(), 10);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        // SOLID blur keeps the dot filled and adds a soft 6px halo around it.
        mSchemeBasicPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onPreviewHook() {
        // Integer math gives 2/5 of the smaller side, e.g. cells 120x100 give 100/5*2 = 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // Colour comes from each day's scheme, so the shared paint is recoloured before every dot.
        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, y + mPadding + mRadio, mRadio, mSchemeBasicPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Lifts the text slightly above the row's baseline, e.g. a 136px cell moves it up 4px.
        int top = y - mItemHeight / 34;

        // Selected style wins; otherwise today's paint beats current-month and other-month paints.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.mTextBaseLine + top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),  cx, this.mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }


    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds to nearest, e.g. 3dp at density 2.75 gives 8.75,
        // then 8px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
