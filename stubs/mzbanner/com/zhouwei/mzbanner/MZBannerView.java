// Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry serves; written from the app's calls.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager of pages made by the holders, a row of indicator dots, and autoplay that
 * moves to the next page (wrapping round) every delay while started. Page clicks go to the page
 * click listener with the page's position.
 */
public class MZBannerView<T> extends RelativeLayout {

    /** Where the indicator dots sit along the bottom edge. */
    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    /** Told which page was clicked. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> pages = new ArrayList<>();
    private final List<ImageView> dots = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> creator;
    private BannerPageClickListener clickListener;
    private int delay = 3000;
    private boolean playing;
    private boolean indicatorVisible = true;
    private int dotNormal;
    private int dotSelected;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing || pages.size() < 2) {
                return;
            }
            // Autoplay wraps from the last page to the first by scrolling back across every page,
            // unlike the library, whose looping mode repeats the pages in a much larger page count
            // so that autoplay keeps moving forward.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            handler.postDelayed(this, delay);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is a plain ViewPager with no page transformer or side margins, so one full page
        // shows at a time, unlike the library, whose default Meizu-style mode scales neighbouring
        // pages in at the sides.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        this.pages.clear();
        if (data != null) {
            this.pages.addAll(data);
        }
        this.creator = creator;
        viewPager.setAdapter(new Adapter());
        buildDots();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setDelayedTime(int delayMillis) {
        delay = delayMillis;
    }

    public void start() {
        pause();
        playing = true;
        handler.postDelayed(next, delay);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(next);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        dotNormal = unSelectRes;
        dotSelected = selectRes;
        buildDots();
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == IndicatorAlign.LEFT ? ALIGN_PARENT_LEFT : align == IndicatorAlign.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicator.setPadding(left, top, right, bottom);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        indicator.setVisibility(indicatorVisible && dots.size() > 1 ? VISIBLE : GONE);
        showDot(viewPager.getCurrentItem());
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            int res = i == position ? dotSelected : dotNormal;
            if (res != 0) {
                dots.get(i).setImageResource(res);
            }
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // There is one position per item and no repetition, so the user cannot swipe from the
            // last page on to the first here, unlike in the library's looping mode.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPageClick(v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
