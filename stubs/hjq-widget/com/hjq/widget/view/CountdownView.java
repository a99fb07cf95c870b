// Stand-in for the AndroidProject template's widget module (com.hjq.widget), which no registry serves.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button for "send code": after start() it is disabled and shows the seconds left,
 * then shows its own text again and can be clicked again.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence idleText;
    private int secondsLeft;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts counting down from 60 seconds, one step a second. */
    public void start() {
        removeCallbacks(this);
        if (idleText == null) {
            idleText = getText();
        }
        secondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        run();
    }

    /** Ends the countdown early and restores the idle text. */
    public void stop() {
        removeCallbacks(this);
        if (idleText != null) {
            setText(idleText);
            idleText = null;
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        if (secondsLeft <= 0) {
            stop();
            return;
        }
        setText(secondsLeft + " 秒");
        secondsLeft--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
