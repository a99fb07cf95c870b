package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RImageView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.data.dashboard.ImageItem;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;

/**
 * 最近展示
 */
public final class StuRecentShowAdapter extends AppAdapter<ImageItem> {
    public StuRecentShowAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentViewHolder();
    }

    public final class RecentViewHolder extends AppAdapter<?>.ViewHolder {

        private final RImageView recentImage;

        private RecentViewHolder() {
            super(R.layout.stu_recent_show_item);
            recentImage = findViewById(R.id.m_iv_recent);
        }

        @Override
        public void onBindView(int position) {
            ImageItem recentItem = getItem(position);
            ImageLoader.with(getContext())
                    .load(recentItem.getImg())
                    .transform(new RoundedCorners(DisplayUtils.dp2px(15.0F)))
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(recentImage);

            // Only the outer edges get a DisplayUtils.dp2px(6.0F) margin: left on the first row, right on the
            // last. Every branch writes both margins because a recycled holder keeps the params of
            // the row it showed before. With a single item only this first branch runs, so that
            // row gets no right margin.
            if (position == 0) {

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.leftMargin = DisplayUtils.dp2px(6.0F);
                params.rightMargin = DisplayUtils.dp2px(0.0F);
            } else if (position == getItemCount()-1) {

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.leftMargin = DisplayUtils.dp2px(0.0F);
                params.rightMargin = DisplayUtils.dp2px(6.0F);
            } else {

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.leftMargin = DisplayUtils.dp2px(0.0F);
                params.rightMargin = DisplayUtils.dp2px(0.0F);
            }
        }
    }
}
