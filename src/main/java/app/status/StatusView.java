/*
 * Shows loading, empty, error and message states on a host's StatusLayout, each state made of an
 * icon, a hint text and an optional click listener. An implementor supplies only getStatusLayout,
 * and every default method ends in one of the three showLayout overloads or in showComplete, which
 * hides the overlay. The overloads resolve resource ids through the layout's own context, so the
 * layout must exist before any state is shown. All state lives in the layout, and each showing
 * call sets the icon, the hint and the listener afresh. setRetryListener and showToast are the
 * exceptions: neither shows nor hides a state.
 */
package app.status;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

/**
 * Status action of screens that hold a StatusLayout: loading, empty, error and message states over
 * their content. The screens' copies of this interface named the same states in several ways;
 * every name is here, and each lands on showLayout or hideStatus.
 */
public interface StatusView {

    /**
     * Read again on every call and never cached here, so it must return a non-null layout before
     * the first status call.
     */
    StatusLayout getStatusLayout();

    /**
     * Every showing state passes through here and always sets the listener, so the states called
     * with null replace any retry listener set by an earlier error state.
     */
    default void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.showStatus();
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnClickListener(listener);
    }

    /**
     * ContextCompat.getDrawable throws Resources.NotFoundException for an id that is not a
     * drawable.
     */
    default void showLayout(int drawableId, CharSequence hint, View.OnClickListener listener) {
        showLayout(ContextCompat.getDrawable(getStatusLayout().getContext(), drawableId), hint, listener);
    }

    /**
     * The string id becomes text here, then the chain goes on: this overload, then the
     * int-and-CharSequence one, then the Drawable one.
     */
    default void showLayout(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, getStatusLayout().getContext().getString(stringId), listener);
    }

    /**
     * Loading takes no listener, so a retry listener from an earlier error state is replaced.
     */
    default void showLoading() {
        showLayout(R.drawable.status_loading_ic, R.string.status_layout_loading, null);
    }

    /**
     * The one hiding path; showContent, hideLoading and hideStatus below only call it.
     */
    default void showComplete() {
        getStatusLayout().hideStatus();
    }

    default void showContent() {
        showComplete();
    }

    default void hideLoading() {
        showComplete();
    }

    default void hideStatus() {
        showComplete();
    }

    /**
     * The default empty state: the empty icon with the no-data text from resources.
     */
    default void showEmpty() {
        showLayout(R.drawable.status_empty_ic, R.string.status_layout_no_data, null);
    }

    default void showEmpty(String hint) {
        showLayout(R.drawable.status_empty_ic, hint, null);
    }

    /**
     * Despite the name, the caller picks both icon and text, as with showLayout.
     */
    default void showEmpty(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    /**
     * The argument is a string resource id; the icon stays the default empty one.
     */
    default void showEmptyCode(int stringId) {
        showLayout(R.drawable.status_empty_ic, stringId, null);
    }

    default void showEmptyView(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        showLayout(drawable, hint, listener);
    }

    default void showEmptyWithAction(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        showLayout(drawable, hint, listener);
    }

    /**
     * A String hint selects the int-and-CharSequence overload, so the drawable id is resolved
     * there.
     */
    default void showEmptyWithAction(int drawableId, String hint, View.OnClickListener listener) {
        showLayout(drawableId, hint, listener);
    }

    default void showEmptyWithIcon(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    /**
     * The default error state, the only one built in with a listener; showErrorAction,
     * showErrorRetry, showRetry, showRetryView and showStatusClick all end here.
     */
    default void showError(View.OnClickListener listener) {
        showLayout(R.drawable.status_error_ic, R.string.status_layout_error, listener);
    }

    default void showError(int drawableId, String hint, View.OnClickListener listener) {
        showLayout(drawableId, hint, listener);
    }

    default void showErrorAction(View.OnClickListener listener) {
        showError(listener);
    }

    default void showErrorRetry(View.OnClickListener listener) {
        showError(listener);
    }

    default void showRetry(View.OnClickListener listener) {
        showError(listener);
    }

    default void showRetryView(View.OnClickListener listener) {
        showError(listener);
    }

    /**
     * Changes only the layout's click listener; it shows nothing and hides nothing.
     */
    default void setRetryListener(View.OnClickListener listener) {
        getStatusLayout().setOnClickListener(listener);
    }

    default void showErrorText(String hint) {
        showLayout(R.drawable.status_error_ic, hint, null);
    }

    default void showErrorResId(int stringId) {
        showLayout(R.drawable.status_error_ic, stringId, null);
    }

    default void showErrorWithImage(int drawableId) {
        showLayout(drawableId, R.string.status_layout_error, null);
    }

    /**
     * The icon with an empty hint and no listener; showStatusIcon and showStatusImage call this.
     */
    default void showIcon(int drawableId) {
        showLayout(drawableId, "", null);
    }

    default void showStatusIcon(int drawableId) {
        showIcon(drawableId);
    }

    default void showStatusImage(int drawableId) {
        showIcon(drawableId);
    }

    /**
     * From here to showStatusAction each method hands its three arguments to the showLayout
     * overload matching their types; only the names differ.
     */
    default void showErrorWithAction(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        showLayout(drawable, hint, listener);
    }

    default void showErrorWithIcon(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        showLayout(drawable, hint, listener);
    }

    default void showErrorWithAction(int drawableId, String hint, View.OnClickListener listener) {
        showLayout(drawableId, hint, listener);
    }

    default void showErrorWithTextAndAction(int drawableId, String hint, View.OnClickListener listener) {
        showLayout(drawableId, hint, listener);
    }

    default void showErrorView(int drawableId, String hint, View.OnClickListener listener) {
        showLayout(drawableId, hint, listener);
    }

    default void showErrorWithAction(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    default void showErrorCodeWithAction(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    default void showErrorWithImageAndAction(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    default void showErrorView(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    default void showRetryButton(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    default void showStatusAction(int drawableId, int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    default void showStatusClick(View.OnClickListener listener) {
        showError(listener);
    }

    /**
     * A message uses the empty icon, not the error icon, and takes no listener.
     */
    default void showMessage(String message) {
        showLayout(R.drawable.status_empty_ic, message, null);
    }

    /**
     * Uses the layout only for its context, so it also needs getStatusLayout to return a layout.
     */
    default void showToast(String message) {
        android.widget.Toast.makeText(getStatusLayout().getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
