/*
 * Shows gift packages as RecyclerView rows with an image, a name, a price and a buyer count. Taps
 * on a row send the item at the row's current layout position to the base itemClickListener. On
 * every bind the image height is set to a random value, and the text and image are filled only
 * when the item is a GiftMessageListBean.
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

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;
import java.util.Random;

/**
 * 礼包分类列表
 */

public class RecyclerGiftCategoryListAdapter<T> extends BaseRecylerAdapter<T> {
    /**
     * Used only as the context for loading images with GlideUtils.
     */
    private Context mContext;

    public RecyclerGiftCategoryListAdapter(Context context, List<T> dataList, int itemLayoutId, ItemClickListener itemClickListener) {
        super(dataList, itemLayoutId, itemClickListener);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Inflates the fixed gift item layout; viewType and the itemLayoutId given to the
        // constructor play no part here.
        View view = inflate(parent, R.layout.list_item_main_gift_item);
        ChildHolder holder = new ChildHolder(view);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so the item sent follows the row's
                // current place in the list.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        T t = dataList.get(position);
        Random random = new Random();
        // nextInt(100) returns 0 to 99, so the image height ranges from 300 to 399 pixels; for
        // example, 42 gives 342.
        int r = random.nextInt(100);
        // The height is changed on the existing layout params and is drawn again on a new value at
        // each bind, so a recycled or re-bound row can come back with a different height.
        childHolder.iv_main_gift.getLayoutParams().height = r + 300;
        // Items of any other type keep whatever text and image the recycled holder last showed;
        // only the height changes.
        if (t instanceof GiftMessageListBean) {
            GiftMessageListBean giftMessageListBean =(GiftMessageListBean) t;
            GlideUtils.loadRounedCorners(mContext, giftMessageListBean.getGoods_img(), childHolder.iv_main_gift, R.drawable.list_item_banner);
            childHolder.tv_gift_name.setText(giftMessageListBean.getGoods_name());
            // The price is shown as the plain string form of getPricse, with no currency
            // formatting.
            childHolder.tv_gift_price.setText(String.valueOf(giftMessageListBean.getPricse()));
            // The buyer count is followed by a fixed suffix, e.g. 15 gives "15人付款".
            childHolder.tv_pop_buy.setText(giftMessageListBean.getPayment_num() + "人付款");
        }
    }

    /**
     * Looks up the row views once when the holder is created; list_item is the view that takes row
     * taps.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        public RelativeLayout list_item;
        /**
         * 礼包图片
         */
        public ImageView iv_main_gift;
        /**
         * 礼包名称
         */
        public TextView tv_gift_name;
        /**
         * 礼包价格
         */
        public TextView tv_gift_price;
        /**
         * 人气
         */
        public TextView tv_pop_buy;

        public ChildHolder(View itemView) {
            super(itemView);
            list_item = (RelativeLayout) itemView.findViewById(R.id.list_item);
            iv_main_gift = (ImageView) itemView.findViewById(R.id.iv_main_gift);
            tv_gift_name = (TextView) itemView.findViewById(R.id.tv_gift_name);

            tv_gift_price = (TextView) itemView.findViewById(R.id.tv_gift_price);
            tv_pop_buy = (TextView) itemView.findViewById(R.id.tv_pop_buy);
        }
    }
}
