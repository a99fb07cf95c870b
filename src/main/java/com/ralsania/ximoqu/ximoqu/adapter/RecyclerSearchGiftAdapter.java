/*
 * Lists gift search results, binding each GiftMessageListBean from the inherited dataList into a
 * row with image, name, price and payment count. The row click is wired once per holder and sends
 * the bean at the row's current layout position to the inherited ItemClickListener.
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

/**
 * 功能：搜索礼品单详情
 */

public class RecyclerSearchGiftAdapter extends BaseRecylerAdapter<GiftMessageListBean> {
    /**
     * Context used only for Glide image loading.
     */
    private Context mContext;

    public RecyclerSearchGiftAdapter(Context context, List<GiftMessageListBean> list, int layoutResId, ItemClickListener itemClickListener) {
        super(list, layoutResId, itemClickListener);
        this.mContext = context;

    }


    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_main_gift_item);
        // The click handler reads getLayoutPosition at click time, so a recycled holder forwards
        // the bean it now shows.
        final ChildHolder childHolder = new ChildHolder(v);
        childHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(childHolder.getLayoutPosition()));
            }
        });

        return childHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        GiftMessageListBean bean = dataList.get(position);
        // The banner drawable shows while the goods image loads.
        GlideUtils.loadRounedCorners(mContext, bean.getGoods_img(), childHolder.iv_main_gift, R.drawable.list_item_banner);
        childHolder.tv_gift_name.setText(bean.getGoods_name());
        // String.valueOf renders the price as text whatever its type, so an int price cannot reach
        // setText(int), which expects a resource id.
        childHolder.tv_gift_price.setText(String.valueOf(bean.getPricse()));
        // The payment count is joined to a fixed suffix; for example, 12 shows as 12 followed by
        // that suffix.
        childHolder.tv_pop_buy.setText(bean.getPayment_num() + "人付款");

    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        public RelativeLayout list_item;
        public ImageView iv_main_gift;
        public TextView tv_gift_name;
        public TextView tv_gift_price;
        public TextView tv_pop_buy;

        public ChildHolder(View v) {
            super(v);
            this.list_item = (RelativeLayout) v.findViewById(R.id.list_item);
            this.iv_main_gift = (ImageView) v.findViewById(R.id.iv_main_gift);
            this.tv_gift_name = (TextView) v.findViewById(R.id.tv_gift_name);
            this.tv_gift_price = (TextView) v.findViewById(R.id.tv_gift_price);
            this.tv_pop_buy = (TextView) v.findViewById(R.id.tv_pop_buy);
        }
    }
}
