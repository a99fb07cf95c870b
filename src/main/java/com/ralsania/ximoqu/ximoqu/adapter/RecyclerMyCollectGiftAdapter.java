/*
 * Shows the user's collected gifts as swipeable rows, binding only a goods image and name plus a
 * selection icon shown in edit mode. createSelfViewHolder hooks the delete button, check icon and
 * row body to the ClickListener passed in, and each one reads the holder's position at tap time.
 * onBindSelfChildHolder fills the row from the bean at that position in the shared dataList.
 * setEdit updates the flag that binding reads and rebinds every row, while setPage only stores its
 * argument.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.common.view.SwipeLayout;
import com.ralsania.ximoqu.ximoqu.data.MyCollectGiftBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

/**
 * 收藏
 */

public class RecyclerMyCollectGiftAdapter extends BaseRecylerAdapter<MyCollectGiftBean> {
    private Context mContext;
    ClickListener clickListener;
    private boolean mEdit;
    private int mPage;

    public void setPage(int page) {
        mPage = page;
    }

    /**
     * notifyDataSetChanged makes every visible row pick up the new flag at once, instead of only
     * when it is next rebound.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    public RecyclerMyCollectGiftAdapter(Context context, List<MyCollectGiftBean> dataList, int loadMoreLayout, ItemClickListener itemClickListener, ClickListener clickListener) {
        super(dataList, loadMoreLayout, itemClickListener);
        this.clickListener = clickListener;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // The view is kept final so the row-tap listener can pass this inflated row back through
        // onClick.
        final View view = inflate(parent, R.layout.list_item_my_collect_gift);
        final ChildHolder holder = new ChildHolder(view);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, so a recycled holder reports the gift it
                // currently shows.
                clickListener.onDelete(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEdit(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row view, not the tapped itemLayout child, is passed as the third
                // argument.
                clickListener.onClick(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition(), view);
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder holder1 = (ChildHolder) holder;
        MyCollectGiftBean bean = dataList.get(position);
        // The icon image follows bean.isSelect() only in edit mode; otherwise the icon is GONE.
        if (mEdit) {
            if (bean.isSelect()) {
                holder1.checkIcon.setImageResource(R.mipmap.message_checked);
            } else {
                holder1.checkIcon.setImageResource(R.mipmap.message_check_normal);
            }
            holder1.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.checkIcon.setVisibility(View.GONE);
        }
        // The goods image is loaded through GlideUtils, passing list_item_banner as the resource
        // argument.
        GlideUtils.loadImagePlaceholder(mContext,bean.getGoods_img(),holder1.giftImage, R.drawable.list_item_banner);
        holder1.nameText.setText(bean.getGoods_name());
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        RelativeLayout itemLayout;
        TextView deleteButton;
        ImageView giftImage;
        TextView nameText;
        TextView messageText;
        ScaleRatingBar ratingBar;
        TextView priceText;
        SwipeLayout swipeLayout;

        /**
         * Message, rating and price views are looked up here, but binding leaves them as the
         * layout sets them.
         */
        ChildHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iv_edit);
            giftImage = itemView.findViewById(R.id.iv_gift);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            messageText = itemView.findViewById(R.id.tv_gift_message);
            ratingBar = itemView.findViewById(R.id.ratingBar_class);
            priceText = itemView.findViewById(R.id.tv_gift_price);
            itemLayout = itemView.findViewById(R.id.list_item);
            deleteButton = itemView.findViewById(R.id.delete);
            // The right edge is the drag edge, and the dragChild view is pulled out in PullOut
            // mode; this is configured once per holder.
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.recyclerview_swipe);
            swipeLayout.setDrag(SwipeLayout.DragEdge.Right, R.id.dragChild);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * onDelete, onEdit and onClick come from the delete button, the check icon and the row body;
     * each gets the bean and its layout position.
     */
    public interface ClickListener<T> {
        void onDelete(T t, int position);

        void onEdit(T t, int position);

        void onClick(T t, int position, View view);
    }
}
