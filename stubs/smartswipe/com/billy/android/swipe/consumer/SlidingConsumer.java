// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe.consumer;

/**
 * Slides the content aside to uncover a drawer lying under it. The relative move factor sets how
 * far the drawer moves along: 0 it stays in place, 1 it follows the content's edge.
 */
public class SlidingConsumer extends DrawerConsumer {

    private float mRelativeMoveFactor = 0.5f;

    public SlidingConsumer setRelativeMoveFactor(float factor) {
        mRelativeMoveFactor = Math.max(0f, Math.min(1f, factor));
        applyPosition();
        return this;
    }

    @Override
    protected boolean isDrawerBehindContent() {
        return true;
    }

    @Override
    protected float drawerLeft(int direction, int width, int drawerWidth, float progress) {
        float lag = (1 - progress) * drawerWidth * mRelativeMoveFactor;
        return direction == DIRECTION_RIGHT ? width - drawerWidth + lag : -lag;
    }

    @Override
    protected float contentShift(int direction, int drawerWidth, float progress) {
        return direction == DIRECTION_RIGHT ? -drawerWidth * progress : drawerWidth * progress;
    }

    @Override
    protected float scrimAlpha(float progress) {
        return 1 - progress;
    }
}
