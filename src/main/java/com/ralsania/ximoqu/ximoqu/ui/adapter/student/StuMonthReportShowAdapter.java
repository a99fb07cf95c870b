/*
 * Binds a list of ImageTitleItem records to rows that each show one picture. onCreateViewHolder
 * gives every row a ShowViewHolder, which inflates stu_month_report_show_item and looks up its
 * image view once. onBindView then fetches the item for the position and hands its image to
 * ImageLoader. The adapter keeps no state of its own beyond the data list held by AppAdapter.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.ImageTitleItem;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

/**
 * 展示图
 */
public final class StuMonthReportShowAdapter extends AppAdapter<ImageTitleItem> {

    public StuMonthReportShowAdapter(Context context) {
        super(context);
    }

    /**
     * There is only one view type, so viewType is ignored and each call builds a fresh holder.
     */
    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowViewHolder();
    }

    public final class ShowViewHolder extends AppAdapter<?>.ViewHolder {

        private final ImageView showImage;

        private ShowViewHolder() {
            super(R.layout.stu_month_report_show_item);
            showImage = findViewById(R.id.m_iv_show);
        }

        @Override
        public void onBindView(int position) {
            ImageTitleItem showItem = getItem(position);
            // Loads the item's getImg() into the row image, with error_rectangle passed to both placeholder
            // and error. Nothing else on the row changes per item.
            ImageLoader.with(getContext())
                    .load(showItem.getImg())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(showImage);
        }
    }
}
