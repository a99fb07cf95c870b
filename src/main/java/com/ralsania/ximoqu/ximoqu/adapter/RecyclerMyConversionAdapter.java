/*
 * Fills list rows with ConversionBean items, each row showing the bean's image, name and exchange
 * value, and hands a tapped row's item to the ItemClickListener passed in. createSelfViewHolder
 * inflates a row, wraps it in ChildHolder and attaches the click listener once per holder.
 * onBindSelfChildHolder refills those same views whenever a holder is shown for a position. The
 * data list, the listener and the inflate helper are inherited from BaseRecylerAdapter.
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
import com.ralsania.ximoqu.ximoqu.data.ConversionBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerMyConversionAdapter<T> extends BaseRecylerAdapter<T> {

    /**
     * Context used only to start image loads while binding.
     */
    private Context mContext;

    public RecyclerMyConversionAdapter(Context context, List<T> list, int layoutid, ItemClickListener itemClickListener) {
        super(list, layoutid, itemClickListener);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // The row layout is fixed here, and the layoutid given to the constructor goes only to the
        // base class.
        View itemView = inflate(parent, R.layout.list_item_conversion_order_list);
        final ChildHolder holder = new ChildHolder(itemView);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at creation, so
                // the item handed out matches the row's current place even after the holder was
                // reused or the list shifted.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, final int position) {
        ChildHolder realHolder = (ChildHolder) holder;
        T data = dataList.get(position);
        // Only ConversionBean items are filled in, and other element types leave the row's views
        // as they are.
        if (data instanceof ConversionBean) {
            ConversionBean tBean = (ConversionBean) data;
            GlideUtils.loadImagePlaceholder(mContext, tBean.getXbexc_img(), realHolder.iv_gift_img, R.drawable.list_item_banner);//加载图片
            realHolder.tv_gift_name.setText(tBean.getXbexc_name());//礼品名称
            realHolder.tv_gift_rmb.setText(tBean.getXbexc_num());//兑换价格
        }
    }


    static class ChildHolder extends RecyclerView.ViewHolder {

        public RelativeLayout list_item;
        public ImageView iv_gift_img;
        public TextView tv_gift_name,tv_gift_rmb;

        public ChildHolder(View itemView) {
            super(itemView);
            list_item = itemView.findViewById(R.id.list_item);
            iv_gift_img = itemView.findViewById(R.id.iv_gift_img);
            tv_gift_name = itemView.findViewById(R.id.tv_gift_name);
            tv_gift_rmb = itemView.findViewById(R.id.tv_gift_rmb);
        }
    }

    static class ItemClick
            implements android.view.View.OnClickListener {

        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter adapter;
        final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter.ChildHolder holder;

        ItemClick(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter.ChildHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        public void onClick(android.view.View view) {
            // Forwards a click the same way as the anonymous listener in createSelfViewHolder,
            // reading the adapter's list and listener through the stored reference.
            this.adapter.itemClickListener.onItemClick(this.adapter.dataList.get(this.holder.getLayoutPosition()));
        }
    }
}
