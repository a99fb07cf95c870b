package com.hjq.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the base module of the com.hjq Android project template (com.hjq.base), which no registry serves. */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();
    private F currentFragment;
    private boolean lazyMode = true;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    public F getFragment(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /** Lazy mode keeps every page made (the pager's offscreen limit is the page count), so each page's views exist. */
    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            ((ViewPager) container).setOffscreenPageLimit(lazyMode ? Math.max(1, getCount()) : 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (F) object;
    }

    public void addFragment(F fragment) {
        addFragment(fragment, null);
    }

    public void addFragment(F fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    /** The page shown now. */
    public F getCurrentFragment() {
        return currentFragment;
    }

    /** Whether pages other than the shown one stay paused (set through the constructor's behaviour: true). */
    public void setLazyMode(boolean lazy) {
        lazyMode = lazy;
    }

    public void setLazyLoad(boolean lazy) {
        setLazyMode(lazy);
    }

    public boolean isLazyMode() {
        return lazyMode;
    }
}
