// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a content view and the views of its swipe consumer, and turns horizontal drags into the
 * consumer's progress.
 */
public class SmartSwipeWrapper extends FrameLayout {

    private final int touchSlop;
    private View contentView;
    private SwipeConsumer consumer;
    private float downX;
    private float downY;
    private boolean dragging;

    public SmartSwipeWrapper(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the consumer that handles swipes (replacing an earlier one) and returns it. */
    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        // This stub holds a single consumer and detaches the earlier one when another is added,
        // unlike SmartSwipe, whose wrapper can hold several consumers at once.
        if (this.consumer != null && this.consumer != consumer) {
            this.consumer.onDetachFromWrapper();
        }
        this.consumer = consumer;
        consumer.onAttachToWrapper(this);
        return consumer;
    }

    public View getContentView() {
        return contentView;
    }

    void setContentView(View view, ViewGroup.LayoutParams original) {
        int height = original != null ? original.height : LayoutParams.MATCH_PARENT;
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (consumer != null) {
            consumer.applyPosition();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (consumer == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (consumer == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging && tryStartDrag(ev)) {
            // The gesture became a swipe: a pending click on this view is dropped.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                consumer.dragBy(ev.getX() - downX);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                consumer.release();
            }
            return true;
        }
        super.onTouchEvent(ev);
        return true;
    }

    private boolean tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Only horizontal drags can start a swipe in this stub, unlike SmartSwipe, whose consumers
        // can also open from the top or bottom.
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        if (!consumer.startDrag(dx)) {
            return false;
        }
        dragging = true;
        downX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Layout params for views placed in a wrapper. */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
