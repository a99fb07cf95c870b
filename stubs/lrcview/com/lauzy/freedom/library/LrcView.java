// Stand-in for LrcView (com.lauzy.freedom.library), which no registry serves; written from the app's calls.
package com.lauzy.freedom.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The lyric view of a reading; the app binds it and hides it when a reading has no lyrics. */
public class LrcView extends View {

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
