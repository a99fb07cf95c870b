/*
 * Builds a settings-style row: a frame holding a horizontal row of an optional left icon and
 * label, a weighted edit field and a trailing arrow, plus a thin divider pinned to the bottom. The
 * constructor first creates the child views, then applies XML attributes through the chainable
 * setters, then attaches an internal text listener. The setters depend on the child views and
 * layout params made in that first step. When the edit field is not focusable the whole row takes
 * touches as a clickable button, and when it is focusable touches reach the field. The internal
 * listener aligns the field to start while text spans several lines, restores the configured mode
 * when it drops back to one line, and forwards every callback to an optional caller-supplied
 * watcher.
 */
package com.ralsania.ximoqu.ximoqu.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ralsania.ximoqu.ximoqu.R;

public class SetBar extends RFrameLayout {
    /**
     * Optional caller watcher that the internal listener forwards every input change to; while
     * null, changes are not forwarded.
     */
    private EmptyTextWatcher textWatcher;
    private RLinearLayout contentLayout;
    private LinearLayout leftContainer;
    private AppCompatImageView leftIcon;
    private AppCompatTextView leftText;
    private AppCompatEditText input;
    private boolean textWatchEnabled;
    private AppCompatImageView rightArrow;
    private View divider;
    /**
     * Gravity mode read from setBarInputGravity (0 to 6, mapped in applyGravity); the text
     * listener falls back to it when the input returns to one line.
     */
    private int gravity;
    /**
     * Margin read at construction and placed after the left icon and before the right arrow.
     */
    private int iconMargin;

    public SetBar(Context context) {
        this(context, null);
    }

    public SetBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Order matters: the setters called from readAttributes cast and edit the children's layout
     * params, so initViews must run first. Attaching the listener last means initial XML text set
     * by readAttributes does not pass through it.
     */
    public SetBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(attrs);
        setupInputWatcher();
    }

    /**
     * Scales by screen density and truncates toward zero; e.g. 5dp at density 1.5 gives 7.5,
     * stored as 7px.
     */
    private int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getResources().getDisplayMetrics());
    }

    /**
     * Like dpToPx but also scales by the user's font size setting, so text sizes follow
     * accessibility preferences.
     */
    private int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, this.getResources().getDisplayMetrics());
    }

    private void initViews() {
        contentLayout = new RLinearLayout(this.getContext());
        leftContainer = new LinearLayout(this.getContext());
        leftIcon = new AppCompatImageView(this.getContext());
        leftText = new AppCompatTextView(this.getContext());
        input = new AppCompatEditText(this.getContext());
        rightArrow = new AppCompatImageView(this.getContext());
        divider = new View(this.getContext());

        // The left icon is centered vertically inside the left container, so a tall label does not
        // push it to the top.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        leftContainer.addView(leftIcon, params);

        // Adds 5dp of extra space between label lines while keeping the current multiplier.
        leftText.setLineSpacing(dpToPx(5), leftText.getLineSpacingMultiplier());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftContainer.addView(leftText, params);
        contentLayout.addView(leftContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        input.setLineSpacing(dpToPx(5), input.getLineSpacingMultiplier());
        // Clears the edit field's default padding and background so its vertical spacing comes
        // only from setContentPadding.
        input.setPaddingRelative(0, 0, 0, 0);
        input.setBackgroundColor(Color.TRANSPARENT);
        // Zero width with weight 1 lets the input take all the row width left over by the left
        // container and the arrow.
        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.weight = 1.0F;
        contentLayout.addView(input, params);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(rightArrow, params);
        // The content row sits at index 0, fills the width and is centered vertically in the
        // frame.
        ViewGroup.LayoutParams flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        this.addView(contentLayout, 0, flParams);
        // The divider is 1px tall and pinned to the bottom; added at index 1, it draws above the
        // content row.
        flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM);
        this.addView(divider, 1, flParams);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.SetBar);
        int pad;
        // A single setBarPadding applies to all four sides. Otherwise each side reads its own
        // attribute, defaulting to 16dp start and end and 12dp top and bottom.
        if (array.hasValue(R.styleable.SetBar_setBarPadding)) {
            pad = (int) array.getDimension(R.styleable.SetBar_setBarPadding, dpToPx(12.0F));
            this.setContentPadding(pad, pad, pad, pad);
        } else {
            this.setContentPadding((int) array.getDimension(R.styleable.SetBar_setBarPaddingStart, dpToPx(16.0F)),
                    (int) array.getDimension(R.styleable.SetBar_setBarPaddingTop, dpToPx(12.0F)),
                    (int) array.getDimension(R.styleable.SetBar_setBarPaddingEnd, dpToPx(16.0F)),
                    (int) array.getDimension(R.styleable.SetBar_setBarPaddingBottom, dpToPx(12.0F)));
        }

        // A ripple is enabled only when the layout supplied no background, so an explicit
        // background stays as given.
        if (this.getBackground() == null) {
            this.getHelper().setRippleEnable(true).setRippleColor(ContextCompat.getColor(this.getContext(), R.color.common_ripple_light));
        }

        // Defaults to 10dp and is stored in the field as well as applied.
        this.setIconMargin(iconMargin = (int) array.getDimension(R.styleable.SetBar_setBarIconMargin, dpToPx(10.0F)));
        // A tint is applied only when an icon is also given.
        if (array.hasValue(R.styleable.SetBar_setBarLeftIcon)) {
            this.setLeftIcon(array.getDrawable(R.styleable.SetBar_setBarLeftIcon));
            if (array.hasValue(R.styleable.SetBar_setBarLeftIconTint)) {
                this.setLeftIconTint(array.getColor(R.styleable.SetBar_setBarLeftIconTint, 0));
            }
        }

        // The defaults are the layout constants WRAP_CONTENT and MATCH_PARENT passed as floats;
        // when the attribute is absent, getDimension returns them unchanged and the cast restores
        // the same constant.
        this.setLeftIconWidth((int) array.getDimension(R.styleable.SetBar_setBarLeftIconWidth, (float) ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setLeftIconHeight((int) array.getDimension(R.styleable.SetBar_setBarLeftIconHeight, (float) ViewGroup.LayoutParams.MATCH_PARENT));
        // 0 (the default) hides the icon and frees its space, 1 shows it, and 2 hides it but keeps
        // its space; any other value throws.
        switch (array.getInt(R.styleable.SetBar_setBarLeftIconVisibility, 0)) {
            case 0:
                leftIcon.setVisibility(View.GONE);
                break;
            case 1:
                leftIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                leftIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + array.getInt(R.styleable.SetBar_setBarLeftIconVisibility, 0));
        }

        if (array.hasValue(R.styleable.SetBar_setBarLeftText)) {
            this.setLeftText(array.getString(R.styleable.SetBar_setBarLeftText));
        }

        if (array.hasValue(R.styleable.SetBar_setBarLeftHint)) {
            this.setLeftHint(array.getString(R.styleable.SetBar_setBarLeftHint));
        }

        // Sizes are resolved to pixels here, so they are applied with the PX unit; the label
        // defaults to 16sp.
        this.setLeftTextColor(array.getColor(R.styleable.SetBar_setBarLeftTextColor, -13421773));
        this.setLeftHintColor(array.getColor(R.styleable.SetBar_setBarLeftHintColor, -10066330));
        this.setLeftTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.SetBar_setBarLeftTextSize, spToPx(16.0F)));
        if (array.hasValue(R.styleable.SetBar_setBarInputText)) {
            this.setInputText(array.getString(R.styleable.SetBar_setBarInputText));
        }

        if (array.hasValue(R.styleable.SetBar_setBarInputHint)) {
            this.setInputHint(array.getString(R.styleable.SetBar_setBarInputHint));
        }

        // getDrawable yields null when the attribute is absent, and setRightIcon replaces null
        // with the bundled arrow drawable.
        this.setRightIcon(array.getDrawable(R.styleable.SetBar_setBarRightIcon));
        this.setInputTextColor(array.getColor(R.styleable.SetBar_setBarInputTextColor, -13421773));
        this.setInputHintColor(array.getColor(R.styleable.SetBar_setBarInputHintColor, -10066330));
        this.setInputTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.SetBar_setBarInputTextSize, spToPx(14.0F)));
        // Defaults to false, so unless the layout opts in the field cannot take focus and the
        // whole bar acts as a clickable row (see onInterceptTouchEvent).
        this.setInputFocusable(array.getBoolean(R.styleable.SetBar_setBarInputFocusable, false));
        if (array.hasValue(R.styleable.SetBar_setBarInputSingleLine) && array.getBoolean(R.styleable.SetBar_setBarInputSingleLine, false)) {
            this.setInputSingleLine();
        }

        // 1 is phone, 2 integer, 3 decimal, and 4 multi-line text, which also turns off
        // single-line mode and horizontal scrolling; other values keep the field's default input
        // type.
        if (array.hasValue(R.styleable.SetBar_setBarInputType)) {
            switch (array.getInt(R.styleable.SetBar_setBarInputType, 0)) {
                case 1:
                    input.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case 2:
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 3:
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                case 4:
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    input.setSingleLine(false);
                    input.setHorizontallyScrolling(false);
                    break;
            }
        }

        // The default mode 0 centers the input text vertically.
        this.gravity = array.getInt(R.styleable.SetBar_setBarInputGravity, 0);
        this.applyGravity(gravity);
        // Defaults to 1 (visible); unlike the other visibility switches, an unknown value leaves
        // the arrow unchanged instead of throwing.
        switch (array.getInt(R.styleable.SetBar_setBarRightArrowVisibility, 1)) {
            case 0:
                rightArrow.setVisibility(View.GONE);
                break;
            case 1:
                rightArrow.setVisibility(View.VISIBLE);
                break;
            case 2:
                rightArrow.setVisibility(View.INVISIBLE);
        }

        // Without the attribute the divider gets a plain solid color drawable.
        if (array.hasValue(R.styleable.SetBar_setBarDivider)) {
            this.setDividerBackground(array.getDrawable(R.styleable.SetBar_setBarDivider));
        } else {
            this.setDividerBackground(new ColorDrawable(-1250068));
        }

        // Without this attribute the divider keeps the 1px height set in initViews.
        if (array.hasValue(R.styleable.SetBar_setBarDividerHeight)) {
            this.setDividerHeight((int) array.getDimension(R.styleable.SetBar_setBarDividerHeight, dpToPx(1.0F)));
        }

        // A single setBarDividerMargin sets both sides; otherwise left and right are read
        // separately, each defaulting to 0.
        if (array.hasValue(R.styleable.SetBar_setBarDividerMargin)) {
            pad = (int) array.getDimension(R.styleable.SetBar_setBarDividerMargin, 0.0F);
            this.setDividerMargins(pad, pad);
        } else {
            this.setDividerMargins((int) array.getDimension(R.styleable.SetBar_setBarDividerMarginLeft, dpToPx(0.0F)), (int) array.getDimension(R.styleable.SetBar_setBarDividerMarginRight, dpToPx(0.0F)));
        }

        // The divider is hidden by default; 1 shows it, 2 keeps its space while hidden, and other
        // values throw.
        switch (array.getInt(R.styleable.SetBar_setBarDividerVisibility, 0)) {
            case 0:
                divider.setVisibility(View.GONE);
                break;
            case 1:
                divider.setVisibility(View.VISIBLE);
                break;
            case 2:
                divider.setVisibility(View.INVISIBLE);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + array.getInt(R.styleable.SetBar_setBarDividerVisibility, 0));
        }

        // The TypedArray must not be read after this call.
        array.recycle();
    }

    // Applies the stored gravity mode to the input field.
    private SetBar applyGravity(int mGravity) {
        // Maps the mode in the gravity field, e.g. 1 centers both ways and 3 aligns to start;
        // values outside 0 to 6 leave the input's gravity unchanged.
        int current = gravity;
        if (current == 0) {
            input.setGravity(Gravity.CENTER_VERTICAL);
        } else if (current == 1) {
            input.setGravity(Gravity.CENTER);
        } else if (current == 2) {
            input.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (current == 3) {
            input.setGravity(Gravity.START);
        } else if (current == 4) {
            input.setGravity(Gravity.END);
        } else if (current == 5) {
            input.setGravity(Gravity.TOP);
        } else if (current == 6) {
            input.setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    public SetBar setLeftText(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public SetBar setLeftText(@StringRes int text) {
        return this.setLeftText(getResources().getString(text));
    }

    public SetBar setLeftHint(CharSequence hint) {
        leftText.setHint(hint);
        return this;
    }

    public SetBar setLeftHintRes(@StringRes int hint) {
        return this.setLeftHint(getResources().getString(hint));
    }

    public SetBar setLeftTextSize(int unit, float size) {
        leftText.setTextSize(unit, size);
        return this;
    }

    public SetBar setLeftTextColor(@ColorInt int textColor) {
        leftText.setTextColor(textColor);
        return this;
    }

    public SetBar setLeftHintColor(@ColorInt int hintColor) {
        leftText.setHintTextColor(hintColor);
        return this;
    }

    public SetBar setInputText(CharSequence text) {
        input.setText(text);
        return this;
    }

    public SetBar setInputTextRes(@StringRes int text) {
        return this.setInputText(getResources().getString(text));
    }

    public SetBar setInputHint(CharSequence hint) {
        input.setHint(hint);
        return this;
    }

    public SetBar setInputHintRes(@StringRes int hint) {
        return this.setInputHint(getResources().getString(hint));
    }

    public SetBar setInputTextSize(int unit, float size) {
        input.setTextSize(unit, size);
        return this;
    }

    public SetBar setInputTextColor(@ColorInt int textColor) {
        input.setTextColor(textColor);
        return this;
    }

    public SetBar setInputHintColor(@ColorInt int hintColor) {
        input.setHintTextColor(hintColor);
        return this;
    }

    public SetBar setInputSingleLine() {
        input.setSingleLine();
        return this;
    }

    /**
     * Values are pixels. Horizontal padding goes on the row, and vertical padding goes on the
     * label and input themselves, so the row grows with them. For example, (16, 12, 16, 12) insets
     * the row by 16px at each side and gives the input 12px above and below. The horizontal part
     * is skipped below API 17.
     */
    public SetBar setContentPadding(int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= 17) {
            contentLayout.setPaddingRelative(left, 0, right, 0);
        }

        input.setPaddingRelative(0, top, 0, bottom);
        leftText.setPaddingRelative(0, top, 0, bottom);
        return this;
    }

    public SetBar setDividerBackground(Drawable background) {
        divider.setBackground(background);
        return this;
    }

    public SetBar setDividerColor(@ColorInt int color) {
        return this.setDividerBackground(new ColorDrawable(color));
    }

    /**
     * Edits the FrameLayout params created in initViews; passing them back to setLayoutParams
     * triggers a new layout.
     */
    public SetBar setDividerHeight(int height) {
        ViewGroup.LayoutParams params = divider.getLayoutParams();
        params.height = height;
        divider.setLayoutParams(params);
        return this;
    }

    public SetBar setDividerMargins(int leftMargin, int rightMargin) {
        // The cast holds because the divider was added to this frame with
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) divider.getLayoutParams();
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        divider.setLayoutParams(params);
        return this;
    }

    public SetBar setDividerVisibility(int dividerVisibility) {
        divider.setVisibility(dividerVisibility);
        return this;
    }

    @RequiresApi(
            api = 17
    )
    public SetBar setIconMargin(int margin) {
        // Both views were added with LinearLayout.LayoutParams, which makes these casts valid. The
        // params are changed in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        params.setMarginEnd(margin);
        params = (LinearLayout.LayoutParams) rightArrow.getLayoutParams();
        params.setMarginStart(margin);
        return this;
    }

    public SetBar setLeftIcon(Drawable icon) {
        leftIcon.setImageDrawable(icon);
        return this;
    }

    /**
     * Uses one color for every state. It is called only from readAttributes, when both the icon
     * and tint attributes are present.
     */
    private SetBar setLeftIconTint(int tintColor) {
        leftIcon.setImageTintList(ColorStateList.valueOf(tintColor));
        return this;
    }

    public SetBar setLeftIconWidth(int width) {
        // Changes the params in place; the new width takes effect on the next layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        params.width = width;
        return this;
    }

    public SetBar setLeftIconHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        params.height = height;
        return this;
    }

    public SetBar setLeftIconVisibility(int leftIconVisibility) {
        leftIcon.setVisibility(leftIconVisibility);
        return this;
    }

    public SetBar setRightIconVisibility(int rightIconVisibility) {
        rightArrow.setVisibility(rightIconVisibility);
        return this;
    }

    public SetBar setRightIcon(Drawable icon) {
        // A null icon falls back to the bundled arrow drawable, so the arrow always has an image.
        if (icon == null) {
            rightArrow.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.icon_setbar_right_arrow));
        } else {
            rightArrow.setImageDrawable(icon);
        }

        return this;
    }

    /**
     * Both flags change together, and the result decides touch routing in onInterceptTouchEvent
     * and onTouchEvent.
     */
    public SetBar setInputFocusable(boolean enable) {
        input.setFocusable(enable);
        input.setFocusableInTouchMode(enable);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true, taking every touch from the children, while the input has no focusable
        // view. Once the input is focusable, touches pass down so it can be edited.
        return !input.hasFocusable();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Handles the event (click, ripple) only when the bar is clickable and the input is not
        // focusable; otherwise it reports the touch as unhandled.
        return this.isClickable() && !input.hasFocusable() && super.onTouchEvent(event);
    }

    public String getLeftText() {
        return leftText.getText().toString();
    }

    public String getRightText() {
        // Returns the edit field's text, or an empty string when getText gives null.
        return input.getText() != null ? input.getText().toString() : "";
    }

    /**
     * The listener reads this field on every change, so the watcher can be set or replaced at any
     * time after construction.
     */
    public SetBar setTextWatcher(EmptyTextWatcher watcher) {
        this.textWatcher = watcher;
        return this;
    }

    public boolean isTextWatchEnabled() {
        return textWatchEnabled;
    }

    public SetBar setTextWatchEnabled(boolean enabled) {
        this.textWatchEnabled = enabled;
        return this;
    }

    /**
     * Called once from the constructor, so exactly one internal listener is attached.
     */
    private void setupInputWatcher() {
        input.addTextChangedListener(new TextWatcher() {
            // Set when the listener switched to start gravity for multi-line text, so the
            // configured mode is restored only after such a switch.
            private boolean wasMultiline;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (getTextWatcher(SetBar.this) != null) {
                    getTextWatcher(SetBar.this).beforeTextChanged(charSequence, start, count, after);
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // When text wraps past one line and the mode is not 3 (already start), the text
                // aligns to start. For example, mode 1 centered text moves to the start once it
                // reaches two lines.
                if (getInput(SetBar.this).getLineCount() > 1 && getGravity(SetBar.this) != 3) {
                    getInput(SetBar.this).setGravity(Gravity.START);
                    wasMultiline = true;
                }

                // Back on one line after such a switch, the stored mode is reapplied once and the
                // flag is cleared.
                if (wasMultiline && getInput(SetBar.this).getLineCount() == 1) {
                    wasMultiline = false;
                    applyGravityTo(SetBar.this, getGravity(SetBar.this));
                }

                // The caller's watcher is notified after the gravity adjustment.
                if (getTextWatcher(SetBar.this) != null) {
                    getTextWatcher(SetBar.this).onTextChanged(charSequence, start, before, count);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (getTextWatcher(SetBar.this) != null) {
                    getTextWatcher(SetBar.this).afterTextChanged(editable);
                }

            }
        });
    }

    /**
     * These static accessors let the anonymous listener reach this instance's private state by
     * taking the instance explicitly.
     */
    public static AppCompatEditText getInput(SetBar instance) {
        return instance.input;
    }

    public static EmptyTextWatcher getTextWatcher(SetBar instance) {
        return instance.textWatcher;
    }

    public static int getGravity(SetBar instance) {
        return instance.gravity;
    }

    public static SetBar applyGravityTo(SetBar instance, int gravity) {
        return instance.applyGravity(gravity);
    }

    /**
     * An inner (non-static) class with no-op callbacks; callers subclass it and override only what
     * they need. Creating one requires an enclosing SetBar, e.g. bar.new EmptyTextWatcher() { ...
     * }.
     */
    public class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
