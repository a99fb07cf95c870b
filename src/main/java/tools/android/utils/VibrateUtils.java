package tools.android.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short vibration, e.g. to point out a wrong input. Needs the VIBRATE permission; without a
 * vibrator or the permission nothing happens.
 */
public final class VibrateUtils {

    private static final long DURATION = 200;

    private VibrateUtils() {
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(DURATION);
            }
        } catch (SecurityException e) {
            // No VIBRATE permission.
        }
    }
}
