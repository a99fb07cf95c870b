/*
 * Hosts three course-list tabs in a ViewPager with a TabLayout. onViewCreated builds the three
 * child fragments, passes them the host activity's Retrofit instance, and fixes the order of the
 * fragments list to match the tab titles. refresh uses that same order: the pager's current index
 * picks the fragment whose list is reloaded. refresh does nothing until onViewCreated has run.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.TabViewPagerAdapter;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.study.CalligraphicFragment;
import com.ralsania.ximoqu.ximoqu.ui.study.ChineseBrushFragment;
import com.ralsania.ximoqu.ximoqu.ui.study.ChinesePaintingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The study tab of the home screen: the course lists of the three styles (硬笔 style 1, 软笔
 * style 2, 国画 style 3) in tabs; refresh() reloads the list shown.
 */
public class StudyFragment extends BaseFragment {

    private ViewPager viewPager;
    /**
     * This list's index order must match the titles list and the pager's item positions; refresh
     * depends on that.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null host means the fragment is detached. In that case the children get no Retrofit
        // instance, but the pages are still built.
        MainActivity host = (MainActivity) getActivity();
        CalligraphicFragment calligraphic = new CalligraphicFragment();
        ChineseBrushFragment brush = new ChineseBrushFragment();
        ChinesePaintingFragment painting = new ChinesePaintingFragment();
        if (host != null) {
            calligraphic.setRetrofit(host.getAppComponent().getRetrofit());
            brush.setRetrofit(host.getAppComponent().getRetrofit());
            painting.setRetrofit(host.getAppComponent().getRetrofit());
        }
        // The list is cleared first so that running onViewCreated again, when the view is
        // recreated, does not append a second set of three fragments.
        fragments.clear();
        fragments.add(calligraphic);
        fragments.add(brush);
        fragments.add(painting);
        List<String> titles = new ArrayList<>();
        titles.add("硬笔");
        titles.add("软笔");
        titles.add("国画");
        viewPager = view.findViewById(R.id.vp_study);
        TabLayout tabLayout = view.findViewById(R.id.tb_study);
        // Child fragments are managed by getChildFragmentManager, so their lifecycle follows this
        // fragment.
        viewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        // With three pages, a limit of 2 keeps both other pages alive from any position, so no
        // tab's fragment is destroyed while switching.
        viewPager.setOffscreenPageLimit(2);
        // TabLayout takes its tab labels from the adapter's page titles, which here come from the
        // titles list.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Reloads the course list of the tab shown (e.g. after signing in or out). */
    public void refresh() {
        // Before onViewCreated, viewPager is null and the list is empty, so there is nothing to
        // reload.
        if (viewPager == null || fragments.isEmpty()) {
            return;
        }
        Fragment shown = fragments.get(viewPager.getCurrentItem());
        // onRefresh is called only on a fragment that is currently added, so a page without a host
        // is not reloaded.
        if (shown instanceof com.ralsania.ximoqu.ximoqu.BaseListFragment && shown.isAdded()) {
            ((com.ralsania.ximoqu.ximoqu.BaseListFragment) shown).onRefresh();
        }
    }
}
