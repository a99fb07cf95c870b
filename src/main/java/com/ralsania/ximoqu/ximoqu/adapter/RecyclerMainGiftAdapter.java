/*
 * Shows gift goods in a staggered list, each with a random image height, a price and a buyer
 * count. The constructor keeps the given list reference and draws one height from 300 to 399 for
 * each item in it. Binding reads both lists at the same position. Row taps call
 * onClickChild.onItemClick with the tapped GiftMessageListBean.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecyclerMainGiftAdapter extends RecyclerView.Adapter<RecyclerMainGiftAdapter.MyHolder> {

    private Context context;
    onClickChild onClickChild;
    private LayoutInflater inflater;

    /**
     * Assigned by each inflate in onCreateViewHolder and read by MyHolder's field initializers, so
     * a holder must be built right after that inflate.
     */
    private View view;
    List<GiftMessageListBean> list;
    /**
     * Filled only in the constructor, one pixel height per item, so heights exist just for the
     * positions the list had at construction.
     */
    private List<Integer> heightList = new ArrayList<>();

    public RecyclerMainGiftAdapter(Context context, List<GiftMessageListBean> list, onClickChild onClickChild) {
        this.context = context;
        this.list = list;
        this.onClickChild = onClickChild;
        inflater = LayoutInflater.from(context);
        // An empty or null list draws no heights.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                int height = new Random().nextInt(100) + 300;
                heightList.add(height);
            }
        }
    }

    //加载view
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.list_item_main_gift_item, parent, false);
        final MyHolder holder = new MyHolder(view);
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when tapped, so the bean follows the row's current place.
                onClickChild.onItemClick(list.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    //创建ViewHolder
    class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout list_item = view.findViewById(R.id.list_item);
        private ImageView iv_main_gift = view.findViewById(R.id.iv_main_gift);
        private TextView tv_gift_name = view.findViewById(R.id.tv_gift_name);
        private TextView tv_gift_price = view.findViewById(R.id.tv_gift_price);
        private TextView tv_pop_buy = view.findViewById(R.id.tv_pop_buy);

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    //初始化数据
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // Keeps the holder out of reuse so each row keeps the image height set below.
        holder.setIsRecyclable(false);
        GiftMessageListBean dataListBean = list.get(position);

        int height = heightList.get(position);
        // Sets the height in place on the image's current LayoutParams, from heightList at this
        // position.
        holder.iv_main_gift.getLayoutParams().height=height;
        GlideUtils.loadRounedCorners(context,dataListBean.getGoods_img(),holder.iv_main_gift,R.drawable.list_item_banner);
        holder.tv_gift_name.setText(dataListBean.getGoods_name());
        holder.tv_gift_price.setText(String.valueOf(dataListBean.getPricse()));
        // Shows the buyer count as N人付款, for example 12人付款 for a payment_num of 12.
        holder.tv_pop_buy.setText(dataListBean.getPayment_num()+"人付款");

    }

    //计算数据长度
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 创建一个接口
     */
    public interface onClickChild {
        void onItemClick(GiftMessageListBean dataListBean);
    }
}
