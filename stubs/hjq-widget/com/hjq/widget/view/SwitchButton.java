// Stand-in for the AndroidProject template's widget module (com.hjq.widget), which no registry serves.
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/** An on/off switch drawn as a rounded track with a round thumb; a click toggles it. */
public class SwitchButton extends View implements Checkable {

    /** Told when the state changes, by a click or by setChecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int checkedColor = 0xFF4CD964;
    private int checkedBorderColor = 0xFF44C25A;
    private int uncheckedColor = 0xFFE5E5E5;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    /** Colours used when on: the track's fill and its edge. */
    public void setColor(int checkedColor, int checkedBorderColor) {
        this.checkedColor = checkedColor;
        this.checkedBorderColor = checkedBorderColor;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = Math.max(1f, getHeight() / 20f);
        track.set(getPaddingLeft() + border, getPaddingTop() + border,
                getWidth() - getPaddingRight() - border, getHeight() - getPaddingBottom() - border);
        float radius = track.height() / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(checked ? checkedBorderColor : uncheckedColor);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The thumb sits at the right end when on, at the left end when off.
        float cx = checked ? track.right - radius : track.left + radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius - border, paint);
    }
}
