// Stand-in for RWidgetHelper-AndroidX (com.ruffian.library.widget), which no registry serves.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * Adds to the background helper: text colour per state and a left icon. With mDrawableWithText
 * set, the icon and the text are kept together in the middle of the view.
 */
public class RTextViewHelper extends RBaseHelper<TextView> {

    private int mTextColorNormal;
    private boolean mHasNormalTextColor;
    private int mTextColorPressed;
    private boolean mHasPressedTextColor;

    private Drawable mIconNormal;

    /** Draw the icon next to the text, both centred, instead of at the view's left edge. */
    private boolean mDrawableWithText = false;
    private boolean mListening;
    // Paddings last written by centreIconWithText(), to tell them from the caller's own.
    private int mAppliedLeft = -1, mAppliedRight = -1;
    private int mBaseLeft, mBaseRight;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
    }

    public RTextViewHelper setTextColorNormal(@ColorInt int color) {
        mTextColorNormal = color;
        mHasNormalTextColor = true;
        applyTextColor();
        return this;
    }

    public RTextViewHelper setTextColorPressed(@ColorInt int color) {
        mTextColorPressed = color;
        mHasPressedTextColor = true;
        applyTextColor();
        return this;
    }

    private void applyTextColor() {
        if (!mHasNormalTextColor) {
            // Only the pressed colour was given: the view's current colour stays the normal one.
            mTextColorNormal = mView.getCurrentTextColor();
            mHasNormalTextColor = true;
        }
        int pressed = mHasPressedTextColor ? mTextColorPressed : mTextColorNormal;
        mView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressed, mTextColorNormal}));
    }

    public RTextViewHelper setIconNormal(Drawable icon) {
        mIconNormal = icon;
        applyIcon();
        return this;
    }

    private void applyIcon() {
        Drawable icon = mIconNormal;
        if (icon != null) {
            icon.setBounds(0, 0, Math.max(0, icon.getIntrinsicWidth()), Math.max(0, icon.getIntrinsicHeight()));
        }
        mView.setCompoundDrawables(icon, null, null, null);
        centreIconWithText();
    }

    /**
     * Starts following the view's size and text so that, when mDrawableWithText is set, the icon
     * and the text stay centred together. Call again after changing mDrawableWithText.
     */
    public void addOnViewChangeListener() {
        if (!mDrawableWithText || mListening) {
            return;
        }
        mListening = true;
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                centreIconWithText();
            }
        });
        mView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                centreIconWithText();
            }
        });
        centreIconWithText();
    }

    /** Widens the left and right padding equally so that icon + gap + text sit in the middle. */
    private void centreIconWithText() {
        if (!mDrawableWithText || mView.getWidth() == 0) {
            return;
        }
        int left = mView.getPaddingLeft();
        int right = mView.getPaddingRight();
        if (left != mAppliedLeft || right != mAppliedRight) {
            // The caller changed the padding since the last pass: that is the new base.
            mBaseLeft = left;
            mBaseRight = right;
        }
        float textWidth = mView.getPaint().measureText(String.valueOf(mView.getText()));
        int iconWidth = mIconNormal == null ? 0 : mIconNormal.getBounds().width();
        int gap = mIconNormal == null ? 0 : mView.getCompoundDrawablePadding();
        float body = textWidth + iconWidth + gap;
        int available = mView.getWidth() - mBaseLeft - mBaseRight;
        int extra = Math.max(0, (int) ((available - body) / 2));
        mAppliedLeft = mBaseLeft + extra;
        mAppliedRight = mBaseRight + extra;
        if (mAppliedLeft != left || mAppliedRight != right) {
            mView.setPadding(mAppliedLeft, mView.getPaddingTop(), mAppliedRight, mView.getPaddingBottom());
        }
    }
}
