// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe;

/** Consumers of one group open one at a time: opening one closes the one open before. */
public class SwipeConsumerExclusiveGroup {

    private SwipeConsumer current;

    void markOpening(SwipeConsumer consumer) {
        if (current != null && current != consumer) {
            current.smoothClose();
        }
        current = consumer;
    }

    void markClosed(SwipeConsumer consumer) {
        if (current == consumer) {
            current = null;
        }
    }
}
