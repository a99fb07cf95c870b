// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Told when the full-screen lock button locks or unlocks the controls. */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
