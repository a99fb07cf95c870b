package app.school.client.core.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches an activity's window for the soft keyboard opening and closing:
 * {@code KeyboardWatcher.with(activity).setListener(listener)}; {@code setListener(null)} stops
 * the calls. There is one watcher per activity; with, of and get all return it.
 * <p>
 * The keyboard counts as open while the visible part of the window is shorter than the window by
 * more than a quarter of the window's height; the difference is the keyboard's height.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Callbacks of the watcher. The copies of this listener used different names for the same two
     * events, so each name is declared here with an empty default; the watcher calls all of them
     * and an implementation overrides the pair it uses.
     */
    public interface SoftKeyboardStateListener {

        default void onSoftKeyboardOpened(int keyboardHeight) {
        }

        default void onSoftKeyboardClosed() {
        }

        default void onKeyboardShow(int keyboardHeight) {
        }

        default void onKeyboardHide() {
        }

        default void hideBottomBar(int keyboardHeight) {
        }

        default void showBottomBar() {
        }

        default void hideBottomLayout(int keyboardHeight) {
        }

        default void showBottomLayout() {
        }

        default void hideCommitButton(int keyboardHeight) {
        }

        default void showCommitButton() {
        }
    }

    private static final Map<Activity, WeakReference<KeyboardWatcher>> WATCHERS = new WeakHashMap<>();

    private final WeakReference<View> decorView;
    private final Rect visible = new Rect();
    private SoftKeyboardStateListener listener;
    private boolean open;

    private KeyboardWatcher(View decorView) {
        this.decorView = new WeakReference<>(decorView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static synchronized KeyboardWatcher with(Activity activity) {
        WeakReference<KeyboardWatcher> ref = WATCHERS.get(activity);
        KeyboardWatcher watcher = ref == null ? null : ref.get();
        if (watcher == null) {
            watcher = new KeyboardWatcher(activity.getWindow().getDecorView());
            WATCHERS.put(activity, new WeakReference<>(watcher));
        }
        return watcher;
    }

    /** Same as {@link #with(Activity)}. */
    public static KeyboardWatcher of(Activity activity) {
        return with(activity);
    }

    /** Same as {@link #with(Activity)}. */
    public static KeyboardWatcher get(Activity activity) {
        return with(activity);
    }

    /** The listener to call from now on, or null for none. */
    public void setListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardOpen() {
        return open;
    }

    @Override
    public void onGlobalLayout() {
        View decor = decorView.get();
        if (decor == null) {
            return;
        }
        decor.getWindowVisibleDisplayFrame(visible);
        int windowHeight = decor.getRootView().getHeight();
        int keyboardHeight = windowHeight - visible.bottom;
        boolean nowOpen = windowHeight > 0 && keyboardHeight > windowHeight / 4;
        if (nowOpen == open) {
            return;
        }
        open = nowOpen;
        SoftKeyboardStateListener l = listener;
        if (l == null) {
            return;
        }
        if (nowOpen) {
            l.onSoftKeyboardOpened(keyboardHeight);
            l.onKeyboardShow(keyboardHeight);
            l.hideBottomBar(keyboardHeight);
            l.hideBottomLayout(keyboardHeight);
            l.hideCommitButton(keyboardHeight);
        } else {
            l.onSoftKeyboardClosed();
            l.onKeyboardHide();
            l.showBottomBar();
            l.showBottomLayout();
            l.showCommitButton();
        }
    }
}
