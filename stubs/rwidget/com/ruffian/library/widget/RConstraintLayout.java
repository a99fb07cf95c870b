// Stand-in for RWidgetHelper-AndroidX (com.ruffian.library.widget), which no registry serves.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** ConstraintLayout whose background is set through {@link #getHelper()}. */
public class RConstraintLayout extends ConstraintLayout {

    private final RBaseHelper<ConstraintLayout> mHelper;

    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library, this stub's helper ignores attrs, so background and corner XML
        // attributes do nothing.
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<ConstraintLayout> getHelper() {
        return mHelper;
    }
}
