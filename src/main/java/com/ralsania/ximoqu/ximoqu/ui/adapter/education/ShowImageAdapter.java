/*
 * Displays remote images (ImageItem), with each row holding one image view that ImageLoader fills
 * from the item's getImg value. The adapter also implements ImageAdapterCallback. Each of its
 * three callbacks only forwards to the matching static method in ImageAdapterCallbackDefaults,
 * passing this adapter as the first argument.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallbackDefaults;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.ImageItem;

public class ShowImageAdapter extends AppAdapter<ImageItem> implements ImageAdapterCallback {
    public ShowImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder();
    }

    /**
     * Because each callback forwards, its behavior lives in ImageAdapterCallbackDefaults, and any
     * change there applies to this adapter too.
     */
    @Override
    public void onItemTag(Object o) {
        ImageAdapterCallbackDefaults.onItemTag(this, o);
    }

    @Override
    public void onItemText(CharSequence charSequence) {
        ImageAdapterCallbackDefaults.onItemText(this, charSequence);
    }

    @Override
    public void onItemClick(int position) {
        ImageAdapterCallbackDefaults.onItemClick(this, position);
    }

    public final class ImageViewHolder extends AppAdapter<?>.ViewHolder {
        private final AppCompatImageView collectIcon;
        private ImageViewHolder() {
            super(R.layout.show_image_item);
            collectIcon = findViewById(R.id.m_iv_collect);
        }
            @Override
        public void onBindView(int position) {
                // error_rectangle is shown both while the image loads and when the load fails.
                ImageLoader.with(getContext())
                    .load(getItem(position).getImg())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(collectIcon);
        }
    }
}
