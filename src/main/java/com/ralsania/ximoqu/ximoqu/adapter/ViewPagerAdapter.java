/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter, so the number of
 * pages is the size of the list.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<Fragment>();

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> frgments) {
        super(fm);
        // The list is kept by reference; changes made to it afterwards must be followed by
        // notifyDataSetChanged.
        this.fragments = frgments;
    }

    @Override
    public Fragment getItem(int position) {
        //根据Item的位置返回对应位置的Fragment，绑定item和fragment
        if (position >= 0 && position < getCount()) {
            return fragments.get(position);
        }
        // Reached for positions outside 0 to size minus 1, e.g. position 3 when there are 3
        // fragments, which yields null instead of an exception.
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();//返回ViewPager的条目个数
    }

}
