/*
 * Keeps one number, offset, the surface's horizontal translation, and derives the whole row from
 * it. open, close and the touch handlers set offset, and apply() pushes it to the surface and, in
 * PullOut mode, to the hidden child. onLayout pins the hidden child to its edge before reapplying.
 * onInterceptTouchEvent claims only a clearly horizontal drag, and onTouchEvent then clamps offset
 * and snaps it open or shut on release.
 */
package com.ralsania.ximoqu.ximoqu.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides sideways to reveal its buttons: one child is the surface, the child named
 * by setDrag(edge, id) the hidden buttons at that edge. Dragging the surface towards the other
 * edge pulls the buttons out (ShowMode.PullOut) or uncovers them in place (LayDown); releasing
 * past half their width opens the row, else it closes.
 */
public class SwipeLayout extends FrameLayout {

    /** Edge the hidden child sits at. */
    public enum DragEdge {
        Left, Right
    }

    /** Whether the hidden child moves with the surface or lies still under it. */
    public enum ShowMode {
        LayDown, PullOut
    }

    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    /**
     * While this is NO_ID both touch handlers step aside and the row acts as a plain FrameLayout.
     */
    private int dragChildId = NO_ID;
    private boolean swipeEnabled = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Offset when the finger went down; moves add the finger's travel to it, so dragging an open
     * row continues from where it stands.
     */
    private float startOffset;
    private boolean dragging;
    /**
     * 0 when closed, minus the hidden child's width when a right-edge child is fully open, plus it
     * for a left edge; isOpen treats any non-zero value, a half-dragged row too, as open.
     */
    private float offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDrag(DragEdge edge, int childId) {
        dragEdge = edge;
        dragChildId = childId;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        apply();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void open() {
        // A 200 px wide right-edge child gives an offset of -200.
        offset = sign() * dragWidth();
        apply();
    }

    public void close() {
        offset = 0;
        apply();
    }

    public boolean isOpen() {
        return offset != 0;
    }

    private View dragChild() {
        return dragChildId == NO_ID ? null : findViewById(dragChildId);
    }

    /**
     * The topmost child other than the hidden one; apply brings it to the front, so it stays the
     * last child.
     */
    private View surface() {
        View drag = dragChild();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != drag) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The laid-out width, so before the first layout this is 0 and open() leaves the row shut.
     */
    private int dragWidth() {
        View drag = dragChild();
        return drag == null ? 0 : drag.getWidth();
    }

    /** -1 when the surface moves left to uncover a right-edge child. */
    private int sign() {
        return dragEdge == DragEdge.Right ? -1 : 1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View drag = dragChild();
        if (drag != null) {
            int w = drag.getMeasuredWidth();
            // right - left is the row's own width: a 200 px child in a 720 px row spans 520 to 720
            // at a right edge, keeping its own top and bottom.
            int x = dragEdge == DragEdge.Right ? right - left - w : 0;
            drag.layout(x, drag.getTop(), x + w, drag.getBottom());
        }
        // The hidden child or its width may have changed since the last apply, so both
        // translations are derived again.
        apply();
    }

    private void apply() {
        View surface = surface();
        View drag = dragChild();
        if (surface != null) {
            surface.setTranslationX(offset);
            // Last in drawing order, the surface covers the hidden child, which is what LayDown
            // mode relies on.
            surface.bringToFront();
        }
        if (drag != null) {
            // PullOut example: right edge, width 200, offset -50 gives 150, so the child's left
            // edge meets the surface's right edge; fully open it is 0.
            drag.setTranslationX(showMode == ShowMode.PullOut ? offset - sign() * dragWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || dragChild() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Only a move past the touch slop that is more horizontal than vertical starts a
                // drag; vertical moves stay with the scrolling parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // True from the first qualifying move on, which hands the rest of the gesture to
        // onTouchEvent; ACTION_DOWN clears it, so taps still reach the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || dragChild() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                float next = startOffset + ev.getX() - downX;
                float max = dragWidth();
                // Clamps between closed and fully open on the hidden child's side: with a 200 px
                // right-edge child, -260 becomes -200 and +30 becomes 0.
                offset = sign() < 0 ? Math.max(-max, Math.min(0, next)) : Math.min(max, Math.max(0, next));
                apply();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 200 px child, releasing at -120 opens the row and at -90 closes it.
                if (Math.abs(offset) > dragWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
