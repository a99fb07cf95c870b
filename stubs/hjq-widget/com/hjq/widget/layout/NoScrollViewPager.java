// Stand-in for the AndroidProject template's widget module (com.hjq.widget), which no registry serves.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that the user cannot swipe: pages change only through setCurrentItem (e.g. a bottom bar). */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go to the page's own views, never to paging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /** Jumps straight to the page, without sliding past the pages in between. */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
