/*
 * Backs an image-picker grid in which picked images sit in front of one trailing add slot, an item
 * of type TYPE_ADD that the constructor seeds. addItem puts new images before that slot, and once
 * a limit from setMaxCount is reached it overwrites the slot itself. removeItem appends a new slot
 * whenever the last item is no longer one. getItemViewType picks between two holders that share
 * one layout but bind it differently.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import app.data.dashboard.ImageItem;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import java.util.ArrayList;

public class AddImageAdapter extends AppAdapter<ImageItem> implements ImageAdapterCallback {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_IMAGE = 2;

    /**
     * Null leaves the list unbounded. Otherwise addItem compares it with the item count, add slot
     * included, and getItemViewType also reads it.
     */
    private Integer maxCount;

    public AddImageAdapter(Context context) {
        super(context);
        // This call takes the empty-list branch of addItem, so the list starts as a lone add slot
        // that later images are inserted in front of.
        addItem(new ImageItem(TYPE_ADD));
    }

    @Override
    public void addItem(@NonNull ImageItem item) {
        if (getData() == null) {
            setData(new ArrayList<>());
        }
        // the add slot stays last; new images go in front of it
        if (getItemCount() == 0) {
            super.addItem(item);
        } else if (maxCount == null) {
            getData().add(getItemCount() - 1, item);
            // After the insert, the new image sits at count-2, so the notified range starts there
            // and covers it and the add slot that moved behind it.
            notifyItemRangeChanged(getItemCount() - 2, getItemCount());
        } else if (getItemCount() == maxCount) {
            getData().set(getItemCount() - 1, item);
            notifyItemRangeChanged(getItemCount() - 1, getItemCount());
        } else if (getItemCount() - 1 <maxCount){
            getData().add(getItemCount() - 1, item);
            notifyItemRangeChanged(getItemCount() - 2, getItemCount());
        }else {
            // Reached only when the list already holds more items than maxCount, such as after
            // setMaxCount lowers the limit.
            showToast("达到最大限制，不能添加");
        }
    }

    @Override
    public void removeItem(int position) {
        if (getData() == null) {
            return;
        }
        getData().remove(position);
        notifyItemRemoved(position);

        // Restores the slot when the last remaining item is an image. For example, at a limit of
        // 3, removing one of three images leaves [image, image], and a new add slot is appended at
        // the end.
        if (getItemCount() == 0 || getItem(getItemCount() - 1).getItemType() != TYPE_ADD) {
            insertItem(getItemCount(), new ImageItem(TYPE_ADD));
        }
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isAdd;
        if (getItem(position).getItemType() == TYPE_IMAGE) {
            isAdd = true;
        } else {
            // A non-image item normally gets TYPE_ADD. It gets TYPE_IMAGE instead, and so an image
            // holder, when maxCount is set to zero or below.
            isAdd = maxCount != null && maxCount <= 0;
        }

        if (isAdd) {
            return TYPE_IMAGE;
        }
        return TYPE_ADD;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both holders inflate add_image_item. The image holder shows the delete icon and loads
        // the picture, while the add holder hides the delete icon and shows the add icon.
        if (viewType == TYPE_IMAGE) {
            return new ImageViewHolder();
        }
        return new AddViewHolder();
    }

    public final class ImageViewHolder extends ViewHolder {

        private final AppCompatImageView ivCollect;
        private final AppCompatImageView ivDelete;

        private ImageViewHolder() {
            super(R.layout.add_image_item);
            ivCollect = findViewById(R.id.m_iv_collect);
            ivDelete = findViewById(R.id.m_iv_delete);
        }

        @Override
        public void onBindView(int position) {
            ivDelete.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .load(getItem(position).getImg())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(ivCollect);
        }
    }

    public final class AddViewHolder extends ViewHolder {

        private final AppCompatImageView ivCollect;
        private final AppCompatImageView ivDelete;

        private AddViewHolder() {
            super(R.layout.add_image_item);
            ivCollect = findViewById(R.id.m_iv_collect);
            ivDelete = findViewById(R.id.m_iv_delete);
        }

        @Override
        public void onBindView(int position) {
            ivDelete.setVisibility(View.GONE);
            ivCollect.setImageResource(R.drawable.add_ic);
        }
    }
}
