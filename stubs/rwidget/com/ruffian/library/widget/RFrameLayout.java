// Stand-in for RWidgetHelper-AndroidX (com.ruffian.library.widget), which no registry serves.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** FrameLayout whose background is set through {@link #getHelper()}. */
public class RFrameLayout extends FrameLayout {

    private final RBaseHelper<FrameLayout> mHelper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub's helper ignores attrs, unlike the library's, which applies XML background and
        // corner attributes.
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<FrameLayout> getHelper() {
        return mHelper;
    }
}
