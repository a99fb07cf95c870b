/*
 * After ScrollView's own handling, passes every scroll change on to the one listener set, with the
 * new and old scroll positions in pixels. Setting another listener replaces the last, and null
 * stops the reports.
 */
package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells a listener each scroll change, so a title bar can fade with it. */
public class GradationScrollView extends ScrollView {

    /** Told every scroll change. */
    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * At most one listener at a time; null until set.
     */
    private ScrollViewListener scrollViewListener;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Called on every change, however small, so the listener's work runs at scroll rate.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
