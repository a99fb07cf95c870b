/*
 * Static counterparts of StatusView's defaults that take the host as their first argument and
 * write straight to its StatusLayout. A host that writes its own StatusView methods can call these
 * from inside them, since nothing here calls a StatusView method other than getStatusLayout. Every
 * showing state goes through the private show pair; showContent and hideStatus only hide the
 * overlay.
 */
package app.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

/**
 * The states of StatusView applied straight to a host's StatusLayout, for the hosts that write
 * their own StatusView methods and hand the work on to here.
 */
public final class StatusViewHelper {

    private StatusViewHelper() {
    }

    /**
     * Same steps as StatusView.showLayout; keep the two in step so a state looks the same
     * whichever path a host takes.
     */
    private static void show(StatusView host, Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        StatusLayout layout = host.getStatusLayout();
        layout.showStatus();
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnClickListener(listener);
    }

    /**
     * ContextCompat.getDrawable throws Resources.NotFoundException when the id is not a drawable.
     */
    private static void show(StatusView host, int drawableId, CharSequence hint, View.OnClickListener listener) {
        show(host, ContextCompat.getDrawable(context(host), drawableId), hint, listener);
    }

    /**
     * Fetches the layout anew on each call, so the host's layout must already exist.
     */
    private static Context context(StatusView host) {
        return host.getStatusLayout().getContext();
    }

    /**
     * Text resources are turned into strings here, before show, because show takes the hint only
     * as a CharSequence.
     */
    public static void showLoading(StatusView host) {
        show(host, R.drawable.status_loading_ic, context(host).getString(R.string.status_layout_loading), null);
    }

    /**
     * Both hiding methods do the same thing: they hide the overlay without changing its icon, hint
     * or listener.
     */
    public static void showContent(StatusView host) {
        host.getStatusLayout().hideStatus();
    }

    public static void hideStatus(StatusView host) {
        host.getStatusLayout().hideStatus();
    }

    public static void showEmpty(StatusView host) {
        show(host, R.drawable.status_empty_ic, context(host).getString(R.string.status_layout_no_data), null);
    }

    public static void showMessage(StatusView host, String message) {
        show(host, R.drawable.status_empty_ic, message, null);
    }

    /**
     * Icon only: an empty hint and no listener.
     */
    public static void showIcon(StatusView host, int drawableId) {
        show(host, drawableId, "", null);
    }

    public static void showErrorText(StatusView host, String hint) {
        show(host, R.drawable.status_error_ic, hint, null);
    }

    /**
     * stringId must name a string resource; getString throws Resources.NotFoundException
     * otherwise.
     */
    public static void showErrorResId(StatusView host, int stringId) {
        show(host, R.drawable.status_error_ic, context(host).getString(stringId), null);
    }

    public static void showErrorWithImage(StatusView host, int drawableId) {
        show(host, drawableId, context(host).getString(R.string.status_layout_error), null);
    }

    /**
     * Default error icon and text with the caller's listener; showErrorRetry and showRetry
     * delegate here.
     */
    public static void showErrorAction(StatusView host, View.OnClickListener listener) {
        show(host, R.drawable.status_error_ic, context(host).getString(R.string.status_layout_error), listener);
    }

    public static void showErrorRetry(StatusView host, View.OnClickListener listener) {
        showErrorAction(host, listener);
    }

    public static void showRetry(StatusView host, View.OnClickListener listener) {
        showErrorAction(host, listener);
    }

    /**
     * From here on each overload passes its arguments straight to show; only the names differ.
     */
    public static void showEmptyWithAction(StatusView host, Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        show(host, drawable, hint, listener);
    }

    public static void showErrorWithAction(StatusView host, Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        show(host, drawable, hint, listener);
    }

    public static void showErrorWithIcon(StatusView host, Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        show(host, drawable, hint, listener);
    }

    public static void showEmptyWithAction(StatusView host, int drawableId, String hint, View.OnClickListener listener) {
        show(host, drawableId, hint, listener);
    }

    public static void showErrorWithAction(StatusView host, int drawableId, String hint, View.OnClickListener listener) {
        show(host, drawableId, hint, listener);
    }

    public static void showErrorWithTextAndAction(StatusView host, int drawableId, String hint, View.OnClickListener listener) {
        show(host, drawableId, hint, listener);
    }

    /**
     * Takes a string resource id, resolved through the layout's context before show.
     */
    public static void showEmptyWithIcon(StatusView host, int drawableId, int stringId, View.OnClickListener listener) {
        show(host, drawableId, context(host).getString(stringId), listener);
    }

    public static void showErrorWithAction(StatusView host, int drawableId, int stringId, View.OnClickListener listener) {
        show(host, drawableId, context(host).getString(stringId), listener);
    }

    public static void showErrorWithImageAndAction(StatusView host, int drawableId, int stringId, View.OnClickListener listener) {
        show(host, drawableId, context(host).getString(stringId), listener);
    }
}
