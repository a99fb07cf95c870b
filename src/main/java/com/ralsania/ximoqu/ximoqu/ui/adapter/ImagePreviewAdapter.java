/*
 * Previews images in a list. Each item is a string that ImageLoader loads into a zoomable
 * PhotoView, which serves as the whole row view. The adapter only supplies holders, and each
 * holder reloads the image whenever it is bound to a new position.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

/**
 * 预览
 */
public final class ImagePreviewAdapter extends AppAdapter<String> {

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImagePreviewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImagePreviewItemHolder();
    }

    public final class ImagePreviewItemHolder extends ViewHolder {

        private final PhotoView photoView;

        private ImagePreviewItemHolder() {
            // The image_preview_item layout is inflated once per holder.
            super(R.layout.image_preview_item);
            // The view from getItemView() is cast directly, so if image_preview_item yields anything other
            // than a PhotoView, creating a holder throws ClassCastException.
            photoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // The outer adapter's context is passed explicitly, and the item string goes to
            // ImageLoader as the source for this position.
            ImageLoader.with(ImagePreviewAdapter.this.getContext())
                    .load(getItem(position))
                    .into(photoView);
        }
    }
}
