// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe.consumer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

/**
 * Opens a drawer view over the content from the side the finger comes from, dimming the content
 * with the scrim colour as it opens.
 */
public class DrawerConsumer extends SwipeConsumer {

    protected View mDrawerView;
    protected View mScrimView;
    protected int mScrimColor = Color.TRANSPARENT;

    /** One view that opens on either side, whichever way the content is swiped. */
    public DrawerConsumer setHorizontalDrawerView(View drawerView) {
        if (mWrapper != null) {
            removeViews();
        }
        mDrawerView = drawerView;
        enableDirection(DIRECTION_HORIZONTAL);
        if (mWrapper != null) {
            addViews();
        }
        return this;
    }

    /** Colour laid over what the drawer uncovers or covers while it is partly open. */
    public DrawerConsumer setScrimColor(int scrimColor) {
        mScrimColor = scrimColor;
        if (mScrimView != null) {
            mScrimView.setBackgroundColor(scrimColor);
        }
        return this;
    }

    /** True if the drawer lies under the content (revealed as the content moves away). */
    protected boolean isDrawerBehindContent() {
        return false;
    }

    /** The drawer's left edge in the wrapper for the given width, drawer width and opening. */
    protected float drawerLeft(int direction, int width, int drawerWidth, float progress) {
        return direction == DIRECTION_RIGHT ? width - drawerWidth * progress : drawerWidth * (progress - 1);
    }

    /** How far the content is moved right (negative: left). */
    protected float contentShift(int direction, int drawerWidth, float progress) {
        return 0f;
    }

    /** The scrim's opacity for the opening. */
    protected float scrimAlpha(float progress) {
        return progress;
    }

    @Override
    protected void onAttached() {
        addViews();
    }

    @Override
    protected void onDetached() {
        removeViews();
    }

    @Override
    protected int getOpenDistance(int direction) {
        return mDrawerView != null ? mDrawerView.getWidth() : 0;
    }

    @Override
    protected void applyPosition() {
        SmartSwipeWrapper wrapper = mWrapper;
        if (wrapper == null || mDrawerView == null) {
            return;
        }
        View content = wrapper.getContentView();
        if (mDirection == DIRECTION_NONE) {
            mDrawerView.setVisibility(View.INVISIBLE);
            mScrimView.setVisibility(View.GONE);
            if (content != null) {
                content.setTranslationX(0f);
            }
            return;
        }
        int drawerWidth = mDrawerView.getWidth();
        mDrawerView.setVisibility(View.VISIBLE);
        mDrawerView.setTranslationX(drawerLeft(mDirection, wrapper.getWidth(), drawerWidth, mProgress) - mDrawerView.getLeft());
        if (content != null) {
            content.setTranslationX(contentShift(mDirection, drawerWidth, mProgress));
        }
        mScrimView.setVisibility(View.VISIBLE);
        mScrimView.setAlpha(Math.max(0f, Math.min(1f, scrimAlpha(getProgress()))));
    }

    private void addViews() {
        if (mDrawerView == null) {
            return;
        }
        if (mDrawerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDrawerView.getParent()).removeView(mDrawerView);
        }
        ViewGroup.LayoutParams given = mDrawerView.getLayoutParams();
        FrameLayout.LayoutParams params = given != null
                ? new SmartSwipeWrapper.LayoutParams(given.width, given.height)
                : new SmartSwipeWrapper.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START | Gravity.TOP;
        mScrimView = new View(mWrapper.getContext());
        mScrimView.setBackgroundColor(mScrimColor);
        FrameLayout.LayoutParams scrimParams = new SmartSwipeWrapper.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isDrawerBehindContent()) {
            mWrapper.addView(mDrawerView, 0, params);
            mWrapper.addView(mScrimView, 1, scrimParams);
        } else {
            mWrapper.addView(mScrimView, scrimParams);
            mWrapper.addView(mDrawerView, params);
        }
        applyPosition();
    }

    private void removeViews() {
        if (mDrawerView != null && mDrawerView.getParent() == mWrapper) {
            mWrapper.removeView(mDrawerView);
        }
        if (mScrimView != null && mScrimView.getParent() == mWrapper) {
            mWrapper.removeView(mScrimView);
        }
        mScrimView = null;
    }
}
