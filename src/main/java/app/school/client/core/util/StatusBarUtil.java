package app.school.client.core.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Window setup for form screens that watch the soft keyboard.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Lets the window shrink when the soft keyboard opens (adjustResize, keyboard hidden at start).
     * When the content is laid out behind a translucent status bar, resizing only works if the
     * content view fits the system windows, so that is switched on too.
     */
    @SuppressWarnings("deprecation")
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        boolean translucent = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        View decor = activity.getWindow().getDecorView();
        boolean behindBar = (decor.getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        if (translucent || behindBar) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }
}
