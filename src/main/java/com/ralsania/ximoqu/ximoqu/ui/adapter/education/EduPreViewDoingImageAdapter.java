/*
 * Shows a list of image paths, one image per row, each loaded into the row's image view with
 * error_rectangle as both placeholder and failure image.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

public class EduPreViewDoingImageAdapter extends AppAdapter<String>
{

    public EduPreViewDoingImageAdapter(Context context)
    {
        super(context);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ImageViewHolder();
    }

    public final class ImageViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
    {

        private final AppCompatImageView doingImageView;

        private ImageViewHolder() {
            super(R.layout.edu_preview_doing_image_item);

            doingImageView=findViewById(R.id.m_iv_doing);
        }

        @Override
        public void onBindView(int position) {
            // The item is the path itself and is handed to ImageLoader unchanged; loading into
            // doingImageView replaces whatever this reused holder showed before.
            String imgPath=getItem(position);
            ImageLoader.with(getContext())
                    .load(imgPath)
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(doingImageView);
        }
    }
}
