/*
 * Drives a photo picker list in which every entry but the last is a selected picture and the last
 * entry is an add button. getItemViewType picks the holder kind by position, createSelfViewHolder
 * inflates the matching layout and wires its clicks, and onBindSelfChildHolder loads picture
 * entries as File objects through Glide. Picture taps go to the base class's ItemClickListener,
 * while delete and add taps go to FaTieDeleteClickListener with the entry and its layout position.
 * picLength sets the position at which the add entry collapses.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralsania.ximoqu.ximoqu.R;

import java.io.File;
import java.util.List;

/**
 * 照片选择adapter
 */
public class RecyclerImagesSelectAdapter<T> extends BaseRecylerAdapter<T> {

    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD  = 1;
    private Context mContext;
    FaTieDeleteClickListener faTieDeleteClickListener;
    /**
     * Position at which the add entry is hidden: with picLength 9, nine pictures put the add entry
     * at index 9, so it collapses to zero size.
     */
    private int picLength;

    //定义删除事件
    /**删除点击事件*/
    public interface FaTieDeleteClickListener<T> {
        void onItemDelete(T t, int position);
        void onItemAdd(T t, int position);
    }

    public void setFaTieDeleteClickListener(FaTieDeleteClickListener faTieDeleteClickListener) {
        this.faTieDeleteClickListener = faTieDeleteClickListener;
    }

    public RecyclerImagesSelectAdapter(Context mContext, List<T> dataList, int layoutId, int picLength,
                                       ItemClickListener itemClickListener,
                                       FaTieDeleteClickListener faTieDeleteClickListener) {
        super(dataList, layoutId, itemClickListener);
        this.faTieDeleteClickListener = faTieDeleteClickListener;
        this.mContext = mContext;
        this.picLength = picLength;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Each handler reads holder.getLayoutPosition() at click time, so it acts on the item's
        // current place rather than its place when the holder was created.
        if (viewType == TYPE_PIC) {
            View v = inflate(parent, R.layout.listitem_fatie_image);
            final PicHolder holder = new PicHolder(v);
            holder.img_fatie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
                }
            });
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    faTieDeleteClickListener.onItemDelete(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                }
            });
            return holder;
        } else if (viewType == TYPE_ADD) {
            View v = inflate(parent, R.layout.listitem_fatie_add);
            final AddHolder holder = new AddHolder(v);
            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add tap passes the last dataList entry, the placeholder that stands for
                    // the add slot.
                    faTieDeleteClickListener.onItemAdd(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                }
            });
            return holder;
        } else {
            return null;
        }

    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        T data = dataList.get(position);
        if (holder instanceof PicHolder) {
            PicHolder picHolder = (PicHolder) holder;
            if (data != null) {
                // Non-null picture entries must be File objects; the cast throws
                // ClassCastException for any other type.
                File path = (File) data;
                Glide.with(mContext)
                        .load(path)
                        .centerCrop()
                        .into(picHolder.img_fatie);
            }
        } else if (holder instanceof AddHolder) {
            AddHolder addHolder = (AddHolder) holder;
            // Hides the add entry once the picture count reaches picLength; with picLength 3 and
            // dataList holding three Files plus the placeholder, the add entry sits at position 3
            // and is hidden.
            if (picLength == position) {
                addHolder.setVisibility(false);
            } else {
                addHolder.setVisibility(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is the add slot, so a one-entry list shows only the add button.
        if (position == dataList.size() -1) {
            return TYPE_ADD;
        } else {
            return TYPE_PIC;
        }
    }

    /**
     * For callers that changed dataList directly; redraws all entries.
     */
    public void notifyItem() {
        notifyDataSetChanged();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        public RelativeLayout list_item;
        private ImageView img_fatie;
        private ImageView img_delete;

        private PicHolder(View itemView) {
            super(itemView);
            list_item = itemView.findViewById(R.id.list_item);
            img_fatie = itemView.findViewById(R.id.img_fatie);
            img_delete = itemView.findViewById(R.id.img_delete);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        private ImageView iv_add;

        private AddHolder(View itemView) {
            super(itemView);
            iv_add = itemView.findViewById(R.id.iv_add);
        }

        /**
         * Hiding sets GONE and also zeroes width and height so the hidden slot takes no room;
         * showing restores WRAP_CONTENT height and MATCH_PARENT width.
         */
        public void setVisibility(boolean isVisibility) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }
}
