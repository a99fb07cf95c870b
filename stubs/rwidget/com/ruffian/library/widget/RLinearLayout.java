// Stand-in for RWidgetHelper-AndroidX (com.ruffian.library.widget), which no registry serves.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** LinearLayout whose background is set through {@link #getHelper()}. */
public class RLinearLayout extends LinearLayout {

    private final RBaseHelper<LinearLayout> mHelper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library's helper reads background and corner attributes from XML; this stub's
        // ignores attrs.
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<LinearLayout> getHelper() {
        return mHelper;
    }
}
