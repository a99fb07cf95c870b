// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

/** A SwipeListener that does nothing, for overriding only what is wanted. */
public class SimpleSwipeListener implements SwipeListener {

    @Override
    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {
    }
}
