// Stand-in for the AndroidProject template's widget module (com.hjq.widget), which no registry serves.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows footer views after the items of its adapter. The adapter given to
 * setAdapter is wrapped; its item positions stay the same, since footers come after them.
 */
public class WrapRecyclerView extends RecyclerView {

    /** Footer view types count up from here, far from any type an item adapter uses. */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE;

    /**
     * This stub keeps only footer views and has no way to remove one. The real WrapRecyclerView
     * also takes header views, which sit ahead of the adapter's items and so shift their
     * positions.
     */
    private final List<View> footerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.release();
            wrapAdapter = null;
        }
        if (adapter != null) {
            wrapAdapter = new WrapAdapter(adapter);
        }
        super.setAdapter(wrapAdapter);
    }

    /** Adds a view below the items; it scrolls with them. */
    public void addFooterView(View view) {
        if (footerViews.contains(view)) {
            return;
        }
        footerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyItemInserted(wrapAdapter.getItemCount() - 1);
        }
    }

    private static final class FooterHolder extends ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }

    /** Shows the real adapter's items, then the footers; passes the real adapter's changes on. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter realAdapter;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) {
                    notifyItemMoved(from, to);
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        WrapAdapter(Adapter realAdapter) {
            this.realAdapter = realAdapter;
            realAdapter.registerAdapterDataObserver(observer);
        }

        void release() {
            realAdapter.unregisterAdapterDataObserver(observer);
        }

        private boolean isFooter(int position) {
            return position >= realAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return realAdapter.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return FOOTER_TYPE_BASE + position - realAdapter.getItemCount();
            }
            return realAdapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? NO_ID : realAdapter.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int index = viewType - FOOTER_TYPE_BASE;
            if (index >= 0 && index < footerViews.size()) {
                View footer = footerViews.get(index);
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                return new FooterHolder(footer);
            }
            return realAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof FooterHolder)) {
                realAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof FooterHolder)) {
                realAdapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            realAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            realAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                realAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                realAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                realAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }
}
