/*
 * Overlays a status layer (an animated icon plus a hint text) on top of the content this
 * FrameLayout already holds, such as a RecyclerView. The layer is inflated on the first showStatus
 * call and is then only switched between visible and invisible. setIcon, setAnimResource and
 * setHint therefore do nothing until showStatus has run once. Click listeners go to the layer
 * while it shows and to this layout otherwise.
 */
package com.ralsania.ximoqu.ximoqu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.haibin.calendarview.CalendarLayout;
import com.ralsania.ximoqu.ximoqu.R;

/**
 *    desc   : 需要显示在列表上的状态布局
 */
public final class StatusLayout extends FrameLayout implements CalendarLayout.CalendarScrollView {

    /** 根布局 */
    private ViewGroup container;

    /** 提示图标 */
    private LottieAnimationView animationView;

    /** 提示文本 */
    private TextView statusText;

    public StatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 拦截这个控件点击事件的传递
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void inflateView() {
        // Inflating with this as parent but attachToRoot false gives the layer this FrameLayout's
        // layout params. addView at the end of the method puts it after any content children, so
        // it draws on top and the content keeps index 0.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
        animationView = container.findViewById(R.id.iv_status_icon);
        statusText = container.findViewById(R.id.iv_status_text);
        // 没有背景时使用窗口背景
        if (container.getBackground() == null) {
            // Reads the theme's windowBackground attribute. The TypedArray must be recycled after
            // the single getDrawable(0) read.
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            container.setBackground(typedArray.getDrawable(0));
            typedArray.recycle();
        }
        addView(container);
    }

    // ---------------------------------------------------------------------scroll

    @Override
    public boolean isScrollToTop() {
        // Returns true only when there is a first child and it is a RecyclerView
        // at scroll offset 0. The status layer is added last, so child 0 is the content view.
        if (getChildCount() == 0) {
            return false;
        }

        View childAt = this.getChildAt(0);
        // 判断 RecyclerView 是否滚动到了顶部
        if (childAt instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childAt;
            return recyclerView.computeVerticalScrollOffset() == 0;
        } else {
            return false;
        }
    }

    // ---------------------------------------------------------------------status

    /**
     * 隐藏状态
     */
    public void hideStatus() {
        // Before the first showStatus there is no layer, and this returns without inflating one.
        if (container == null || !isStatusShowing()) {
            return;
        }
        // INVISIBLE keeps the inflated layer as a child, so a later showStatus only flips
        // visibility and never adds a second copy.
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * 判断状态布局是否显示
     */
    public boolean isStatusShowing() {
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示状态
     */
    public void showStatus() {
        if (container == null) {
            // Only the first call inflates and adds the layer. The inflated layout's own
            // visibility then decides whether the check below returns early.
            inflateView();
        }
        if (isStatusShowing()) {
            return;
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 设置提示图标
     */
    public void setIcon(@DrawableRes int resId) {
        setIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * Does nothing before the layer is inflated. A Lottie animation started by setAnimResource is
     * cancelled first so it stops once the static drawable is set.
     */
    public void setIcon(Drawable drawable) {
        if (animationView == null) {
            return;
        }
        if (animationView.isAnimating()) animationView.cancelAnimation();
        animationView.setImageDrawable(drawable);
    }

    /**
     * 设置提示动画
     */
    public void setAnimResource(@RawRes int resId) {
        if (animationView != null) {
            animationView.setAnimation(resId);
            animationView.playAnimation();
        }
    }

    /**
     * 设置提示文本
     */
    public void setHint(@StringRes int id) {
        setHint(getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        if (statusText == null) {
            return;
        }
        // A null text clears the hint to an empty string.
        statusText.setText(text == null ? "" : text);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // The target is fixed when the listener is set. One set while the layer shows stays on the
        // layer after hideStatus, and one set while hidden goes to this layout.
        if (isStatusShowing()) {
            container.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }

}
