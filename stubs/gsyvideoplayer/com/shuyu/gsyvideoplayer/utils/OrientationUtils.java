// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: only what the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape: by the device's rotation while enabled, and
 * on request (resolveByClick, backToProtVideo).
 */
public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean enabled = true;
    private boolean landscape;
    /** After a click the sensor is ignored until the device is turned the way the click asked. */
    private boolean waitForDevice;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int angle) {
                onDeviceAngle(angle);
            }
        };
        listener.enable();
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    /** Switches to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        waitForDevice = true;
        if (landscape) {
            apply(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            apply(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Returns to portrait if the activity was turned to landscape. */
    public void backToProtVideo() {
        waitForDevice = false;
        if (landscape) {
            apply(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Stops following the device's rotation. */
    public void releaseListener() {
        listener.disable();
    }

    private void onDeviceAngle(int angle) {
        if (!enabled || angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        boolean deviceLandscape = angle > 60 && angle < 120 || angle > 240 && angle < 300;
        boolean devicePortrait = angle < 30 || angle > 330 || angle > 150 && angle < 210;
        if (!deviceLandscape && !devicePortrait) {
            return;
        }
        if (waitForDevice) {
            if (deviceLandscape == landscape) {
                waitForDevice = false;
            }
            return;
        }
        if (deviceLandscape && !landscape) {
            // 270 is the device turned to its left: plain landscape; 90 the other way round.
            apply(true, angle > 180 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (devicePortrait && landscape) {
            apply(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void apply(boolean toLandscape, int requested) {
        landscape = toLandscape;
        activity.setRequestedOrientation(requested);
    }
}
