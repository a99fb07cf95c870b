// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public interface SwipeListener {

    /**
     * The consumer's opening changed.
     *
     * @param direction SwipeConsumer.DIRECTION_LEFT or DIRECTION_RIGHT
     * @param settling  true while it moves by itself after the finger is lifted
     * @param progress  0 closed to 1 open
     */
    void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress);
}
