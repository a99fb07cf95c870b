package toolkit.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View layout helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the view's left and right margins to horizontal and its top and bottom margins to
     * vertical (pixels). A view without layout params is left alone.
     */
    public static void setMargins(View view, int horizontal, int vertical) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(lp);
        mlp.setMargins(horizontal, vertical, horizontal, vertical);
        view.setLayoutParams(mlp);
    }
}
