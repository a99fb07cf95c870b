package com.hjq.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

/** Stand-in for the base module of the com.hjq Android project template (com.hjq.base), which no registry serves. */
public final class RecyclerPagerAdapter extends PagerAdapter {

    private final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    public RecyclerPagerAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView.Adapter a = adapter;
        RecyclerView.ViewHolder holder = a.onCreateViewHolder(container, a.getItemViewType(position));
        a.onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
