// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a wrapper's horizontal swipes into an opening progress (0 closed, 1 open) in one
 * direction at a time, and shows it through applyPosition().
 */
public abstract class SwipeConsumer {

    public static final int DIRECTION_NONE = 0;
    /** Swiping from left to right: a view opens on the left. */
    public static final int DIRECTION_LEFT = 1;
    /** Swiping from right to left: a view opens on the right. */
    public static final int DIRECTION_RIGHT = 1 << 1;
    public static final int DIRECTION_HORIZONTAL = DIRECTION_LEFT | DIRECTION_RIGHT;

    private static final long SETTLE_DURATION = 250;

    protected SmartSwipeWrapper mWrapper;
    /** The direction being opened, or DIRECTION_NONE while closed. */
    protected int mDirection = DIRECTION_NONE;
    /** The shown opening; an overshooting interpolator may take it a little past 0 or 1. */
    protected float mProgress;
    protected Interpolator mInterpolator;
    private int enabledDirections = DIRECTION_NONE;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private SwipeConsumerExclusiveGroup group;
    private ValueAnimator animator;
    private float dragStartProgress;

    public SmartSwipeWrapper getWrapper() {
        return mWrapper;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    /** Joins the group, in which only one consumer is open at a time. */
    public SwipeConsumer addToExclusiveGroup(SwipeConsumerExclusiveGroup group) {
        this.group = group;
        return this;
    }

    /** The interpolator of the movement after the finger is lifted. */
    public SwipeConsumer setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public SwipeConsumer enableRight() {
        return enableDirection(DIRECTION_RIGHT);
    }

    /** Stops swiping to the right-hand view; it closes if open. */
    public SwipeConsumer disableRight() {
        return disableDirection(DIRECTION_RIGHT);
    }

    protected SwipeConsumer enableDirection(int direction) {
        enabledDirections |= direction;
        return this;
    }

    protected SwipeConsumer disableDirection(int direction) {
        if ((mDirection & direction) != 0) {
            close();
        }
        enabledDirections &= ~direction;
        return this;
    }

    protected boolean isDirectionEnable(int direction) {
        return direction != DIRECTION_NONE && (enabledDirections & direction) == direction;
    }

    /** Closes at once. */
    public SwipeConsumer close() {
        cancelAnimation();
        int direction = mDirection;
        mProgress = 0f;
        mDirection = DIRECTION_NONE;
        if (group != null) {
            group.markClosed(this);
        }
        applyPosition();
        notifyProgress(direction, false);
        return this;
    }

    /** Closes with the settle movement. */
    public SwipeConsumer smoothClose() {
        settleTo(0f);
        return this;
    }

    public float getProgress() {
        return Math.max(0f, Math.min(1f, mProgress));
    }

    public int getDirection() {
        return mDirection;
    }

    void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
        onAttached();
    }

    void onDetachFromWrapper() {
        close();
        onDetached();
        mWrapper = null;
    }

    /** Adds this consumer's views to the wrapper. */
    protected abstract void onAttached();

    /** Removes this consumer's views from the wrapper. */
    protected abstract void onDetached();

    /** The distance in pixels that fully opens the given direction; 0 if it cannot open. */
    protected abstract int getOpenDistance(int direction);

    /** Shows mDirection opened by mProgress. */
    protected abstract void applyPosition();

    /** A drag of dx pixels began: true if it opens or closes this consumer. */
    boolean startDrag(float dx) {
        int direction = mDirection != DIRECTION_NONE ? mDirection : (dx < 0 ? DIRECTION_RIGHT : DIRECTION_LEFT);
        if (!isDirectionEnable(direction) || getOpenDistance(direction) <= 0) {
            return false;
        }
        cancelAnimation();
        if (mDirection == DIRECTION_NONE) {
            mDirection = direction;
            if (group != null) {
                group.markOpening(this);
            }
        }
        dragStartProgress = getProgress();
        return true;
    }

    /** The finger moved dx pixels since the drag began. */
    void dragBy(float dx) {
        if (mDirection == DIRECTION_NONE) {
            return;
        }
        float moved = mDirection == DIRECTION_RIGHT ? -dx : dx;
        float progress = dragStartProgress + moved / getOpenDistance(mDirection);
        setProgress(Math.max(0f, Math.min(1f, progress)), false);
    }

    /** The finger was lifted: open fully from half way on, else close. */
    void release() {
        settleTo(getProgress() >= 0.5f ? 1f : 0f);
    }

    private void settleTo(final float target) {
        cancelAnimation();
        if (mDirection == DIRECTION_NONE) {
            return;
        }
        if (target > 0 && group != null) {
            group.markOpening(this);
        }
        if (mProgress == target) {
            onSettled(target);
            return;
        }
        float start = mProgress;
        final ValueAnimator settle = ValueAnimator.ofFloat(start, target);
        animator = settle;
        settle.setDuration((long) (SETTLE_DURATION * Math.max(0.3f, Math.abs(target - start))));
        settle.setInterpolator(mInterpolator != null ? mInterpolator : new DecelerateInterpolator());
        settle.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue(), true));
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == settle) {
                    animator = null;
                    onSettled(target);
                }
            }
        });
        settle.start();
    }

    private void onSettled(float target) {
        if (target == 0f) {
            close();
        } else {
            setProgress(target, true);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void setProgress(float progress, boolean settling) {
        mProgress = progress;
        applyPosition();
        notifyProgress(mDirection, settling);
    }

    private void notifyProgress(int direction, boolean settling) {
        if (direction == DIRECTION_NONE) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeProcess(mWrapper, this, direction, settling, getProgress());
        }
    }
}
