/*
 * Builds one filled outline for a speech-bubble background and paints it with a single Paint. The
 * Builder fixes the arrow's side, its place along that side, its size, the corner radius and the
 * colour, and the drawable copies these once and never changes them. Each time the bounds change,
 * onBoundsChange rebuilds the shared Path, and draw only fills that Path, so nothing shows until
 * bounds have been set. Builder.apply also widens the view's padding on the arrow side by the
 * arrow's height.
 */
package com.ralsania.ximoqu.ximoqu.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bubble background: a rounded box with a triangular arrow on one side (orientation) at the
 * start, centre or end of that side (gravity). apply(view) sets it as the view's background and
 * pads the view so its content stays inside the box.
 */
public final class ArrowDrawable extends Drawable {

    /**
     * Anti-aliasing smooths the rounded corners and the slanted sides of the arrow; the default
     * fill style fills the whole outline.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt by onBoundsChange and only read by draw.
     */
    private final Path path = new Path();
    /**
     * Compared with Gravity.TOP, BOTTOM and LEFT; any other value puts the arrow on the right
     * side.
     */
    private final int orientation;
    private final int gravity;
    /**
     * In pixels; also half the width of the arrow's base, so the triangle is twice as wide as it
     * is tall.
     */
    private final int arrowHeight;
    private final int radius;

    private ArrowDrawable(Builder builder) {
        orientation = builder.orientation;
        gravity = builder.gravity;
        arrowHeight = builder.arrowHeight;
        radius = builder.radius;
        paint.setColor(builder.backgroundColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Clears the previous outline; otherwise every resize would add another box and arrow to
        // the same path.
        path.reset();
        // The box is the bounds minus a strip arrowHeight deep on the arrow side, and the arrow's
        // tip reaches across that strip to the bounds' edge.
        RectF box = new RectF(bounds);
        switch (orientation) {
            case Gravity.TOP:
                box.top += arrowHeight;
                break;
            case Gravity.BOTTOM:
                box.bottom -= arrowHeight;
                break;
            case Gravity.LEFT:
                box.left += arrowHeight;
                break;
            default:
                box.right -= arrowHeight;
                break;
        }
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        boolean vertical = orientation == Gravity.TOP || orientation == Gravity.BOTTOM;
        float along;
        // min and max keep the whole base (along ± arrowHeight) off the rounded corners: for a top
        // arrow in bounds 0..100 wide with radius 4 and arrowHeight 6, min is 10 and max is 90, so
        // the base spans 4..16 or 84..96.
        float min = (vertical ? box.left : box.top) + radius + arrowHeight;
        float max = (vertical ? box.right : box.bottom) - radius - arrowHeight;
        // START, LEFT and TOP all mean the first end of the side, and END, RIGHT and BOTTOM the
        // last; any other value, such as the default CENTER, centres the arrow on the box (50 in
        // the example above).
        if (gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP) {
            along = min;
        } else if (gravity == Gravity.END || gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM) {
            along = max;
        } else {
            along = vertical ? box.centerX() : box.centerY();
        }
        // Two base corners sit on the box's edge and the tip on the bounds' edge, all centred on
        // along; close joins the base so the triangle fills as one piece with the box.
        Path arrow = new Path();
        switch (orientation) {
            case Gravity.TOP:
                arrow.moveTo(along - arrowHeight, box.top);
                arrow.lineTo(along, bounds.top);
                arrow.lineTo(along + arrowHeight, box.top);
                break;
            case Gravity.BOTTOM:
                arrow.moveTo(along - arrowHeight, box.bottom);
                arrow.lineTo(along, bounds.bottom);
                arrow.lineTo(along + arrowHeight, box.bottom);
                break;
            case Gravity.LEFT:
                arrow.moveTo(box.left, along - arrowHeight);
                arrow.lineTo(bounds.left, along);
                arrow.lineTo(box.left, along + arrowHeight);
                break;
            default:
                arrow.moveTo(box.right, along - arrowHeight);
                arrow.lineTo(bounds.right, along);
                arrow.lineTo(box.right, along + arrowHeight);
                break;
        }
        arrow.close();
        path.addPath(arrow);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The shape leaves the corners and the area beside the arrow uncovered, so the drawable
        // never covers its whole bounds.
        return PixelFormat.TRANSLUCENT;
    }

    /** Builds an ArrowDrawable and applies it to a view. */
    public static final class Builder {
        /**
         * Defaults: the arrow is centred on the top side and the fill is white.
         */
        private int orientation = Gravity.TOP;
        private int gravity = Gravity.CENTER;
        private int arrowHeight;
        private int radius;
        private int backgroundColor = 0xFFFFFFFF;

        /**
         * The default arrow height is 6 dp and the radius 4 dp, truncated to whole pixels: at
         * density 2.75 they become 16 and 11.
         */
        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            arrowHeight = (int) (6 * density);
            radius = (int) (4 * density);
        }

        /** Side of the arrow: Gravity.TOP, BOTTOM, LEFT or RIGHT. */
        public Builder setArrowOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Where along its side the arrow sits: START, CENTER or END. */
        public Builder setArrowGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setArrowHeight(int height) {
            arrowHeight = height;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public ArrowDrawable build() {
            return new ArrowDrawable(this);
        }

        /**
         * Sets a newly built drawable and adds arrowHeight to the current padding of the arrow
         * side only, so content stays clear of the arrow strip; the padding grows again with each
         * call.
         */
        public void apply(View view) {
            view.setBackground(build());
            int pad = arrowHeight;
            switch (orientation) {
                case Gravity.TOP:
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + pad, view.getPaddingRight(), view.getPaddingBottom());
                    break;
                case Gravity.BOTTOM:
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + pad);
                    break;
                case Gravity.LEFT:
                    view.setPadding(view.getPaddingLeft() + pad, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                    break;
                default:
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight() + pad, view.getPaddingBottom());
                    break;
            }
        }
    }
}
