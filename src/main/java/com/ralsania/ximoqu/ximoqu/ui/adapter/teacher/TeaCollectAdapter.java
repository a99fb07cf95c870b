/*
 * Shows collected items as image tiles with titles, where the final position is drawn as an "add"
 * tile instead of an item. Each holder inflates tea_collect_item and, on every bind, switches
 * between the add-tile look and the item look. Each branch undoes the other branch's settings,
 * because holders are reused across positions.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.ImageTitleItem;

public final class TeaCollectAdapter extends AppAdapter<ImageTitleItem> {

    public TeaCollectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectViewHolder();
    }

    public final class CollectViewHolder extends AppAdapter<ImageTitleItem>.ViewHolder {

        /**
         * Field initializers run after super(...) returns, so these lookups search the layout
         * passed to the superclass constructor.
         */
        private final AppCompatImageView collectIcon = findViewById(R.id.m_iv_collect);
        private final AppCompatTextView titleText = findViewById(R.id.m_tv_title);
        private final AppCompatImageView deleteIcon = findViewById(R.id.m_iv_delete);

        private CollectViewHolder() {
            super(R.layout.tea_collect_item);
        }

        @Override
        public void onBindView(int position) {
            // 最后一项为添加按钮
            if (position == getItemCount()-1){
                // The final position reads no item data. With getItemCount() of 4, positions 0 to
                // 2 bind items and position 3 becomes the add tile.
                deleteIcon.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // Cancels any image load still pending for this reused view so a late result
                // cannot paint over the add tile, then drops the drawable so only the background
                // shows.
                Glide.with(getContext()).clear(collectIcon);
                collectIcon.setImageDrawable(null);
                collectIcon.setBackgroundResource(R.drawable.work_add);
            } else {

                deleteIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                // Removes the add-tile background a recycled holder may still carry.
                collectIcon.setBackground(null);
                ImageTitleItem item = TeaCollectAdapter.this.getItem(position);
                // The corner radius is 15dp converted to pixels; at a display density of 2.0 that
                // is 30 px. The same drawable serves as placeholder while loading and as the image
                // on failure.
                ImageLoader.with(getContext()).load(item.getImg())
                        .transform(new RoundedCorners((int) TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics())))
                        .placeholder(R.drawable.error_rectangle).error(R.drawable.error_rectangle).into(collectIcon);
                titleText.setText(item.getTitle());

                // Titles in edit state get a black60 background; all others are reset to
                // transparent, which recycled holders need.
                if (item.isEditTitle()){
                    titleText.setBackgroundColor(getColor(R.color.black60));
                } else {
                    titleText.setBackgroundColor(getColor(R.color.transparent));
                }
            }

        }
    }

}
