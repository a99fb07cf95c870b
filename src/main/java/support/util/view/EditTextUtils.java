package support.util.view;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Text field helpers: the trimmed text of a field, a length cap, and the text colour and
 * compound drawables of a TextView (e.g. the icon above a bottom-bar tab).
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /** The view's text with leading and trailing blanks removed; "" when there is none. */
    public static String getText(TextView view) {
        CharSequence text = view == null ? null : view.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Cuts the field's text to maxLength characters and puts the cursor at the end. Does nothing
     * while the text fits, so it can be called from a TextWatcher.
     */
    public static void limit(EditText editText, int maxLength) {
        Editable text = editText.getText();
        if (text != null && text.length() > maxLength) {
            editText.setText(text.subSequence(0, maxLength));
            editText.setSelection(maxLength);
        }
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /** Puts the drawable above the text at its own size; the other compound drawables stay. */
    public static void setTopDrawable(TextView view, Drawable drawable) {
        Drawable[] d = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], drawable, d[2], d[3]);
    }

    /** Same as {@link #setTopDrawable(TextView, Drawable)}. */
    public static void setDrawableTop(TextView view, Drawable drawable) {
        setTopDrawable(view, drawable);
    }

    /** Puts the drawable before the text (left in left-to-right layouts); the others stay. */
    public static void setLeftDrawable(TextView view, Drawable drawable) {
        Drawable[] d = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, d[1], d[2], d[3]);
    }
}
