/*
 * Backs a shopping cart list, binding each GiftShoppingCarBean into a row with image, name, spec
 * name, price, quantity and a select icon. createSelfViewHolder wires long-press, select, add and
 * subtract taps once per holder, and each one passes the bean and its layout position to the
 * ClickListener. The adapter does not change the beans itself. The quantity and the checked icon
 * come only from bean fields in onBindSelfChildHolder, so a listener that changes a count or a
 * selection must also get the row rebound before the screen shows the change.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GiftShoppingCarBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

/**
 * 功能：购物车：编辑数量,选择
 */

public class RecyclerShoppingCarAdapter extends BaseRecylerAdapter<GiftShoppingCarBean> {
    /**
     * Receives every row action; none of the handlers here use the inherited itemClickListener.
     */
    ClickListener clickListener;
    private Context mContext;


    public RecyclerShoppingCarAdapter(Context context, List<GiftShoppingCarBean> list, int layoutResId, ItemClickListener itemClickListener, ClickListener clickListener) {
        super(list, layoutResId, itemClickListener);
        this.clickListener = clickListener;
        this.mContext = context;

    }


    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_shopping_car);
        final ChildHolderEdit childHolder = new ChildHolderEdit(v);
        childHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the bean and its current position so the receiver can act on that index,
                // for example by removing it.
                clickListener.onLongClick(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());

                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
        childHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSelect(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
            }
        });
        childHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add and subtract only report the tap; numText keeps its old value until the bean
                // is updated and the row is rebound.
                clickListener.onADDNum(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
            }
        });
        childHolder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSUBNum(dataList.get(childHolder.getLayoutPosition()), childHolder.getLayoutPosition());
            }
        });
        return childHolder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildHolderEdit) {
            ChildHolderEdit childHolder = (ChildHolderEdit) holder;
            GiftShoppingCarBean bean = dataList.get(position);
            GlideUtils.loadRounedCorners(mContext, bean.getFormat_img(), childHolder.giftImage, R.drawable.list_item_banner);
            childHolder.giftNameText.setText(bean.getGoods_name());
            childHolder.formatNameText.setText(bean.getFormat_name());
            childHolder.priceText.setText(bean.getFormat_price());
            // String.valueOf keeps a numeric count from being read by setText as a string resource
            // id.
            childHolder.numText.setText(String.valueOf(bean.getGoods_sopcart_num()));
            // Selection is drawn from the bean's isEdit flag: true shows the checked icon and
            // false the normal one. Both branches set an icon because holders are recycled.
            if (bean.isEdit()) {
                childHolder.editIcon.setImageResource(R.mipmap.message_checked);
            } else {
                childHolder.editIcon.setImageResource(R.mipmap.message_check_normal);

            }
        }
    }

    /**
     * Row views; the whole row (itemLayout) takes the long press, and the three icons take the
     * taps.
     */
    static class ChildHolderEdit extends RecyclerView.ViewHolder {
        final RelativeLayout itemLayout;
        final ImageView addButton;
        final ImageView editIcon;
        final ImageView subButton;
        final ImageView giftImage;
        final TextView giftNameText;
        final TextView formatNameText;
        final TextView priceText;
        final TextView numText;

        ChildHolderEdit(View v) {
            super(v);
            this.editIcon = (ImageView) v.findViewById(R.id.iv_edit);
            this.giftImage = (ImageView) v.findViewById(R.id.iv_gift_img);
            this.giftNameText = (TextView) v.findViewById(R.id.tv_gift_name);
            this.formatNameText = (TextView) v.findViewById(R.id.tv_gift_guige_name);
            this.priceText = (TextView) v.findViewById(R.id.tv_gift_rmb);
            this.addButton = (ImageView) v.findViewById(R.id.iv_add);
            this.subButton = (ImageView) v.findViewById(R.id.iv_sub);
            this.numText = (TextView) v.findViewById(R.id.tv_gift_num);
            this.itemLayout = (RelativeLayout) v.findViewById(R.id.list_item);
        }
    }

    /**
     * Each callback gets the bean and its layout position at the moment of the tap.
     */
    public interface ClickListener<T> {
        void onSUBNum(T t, int Position);

        void onADDNum(T t, int Position);

        void onSelect(T t, int Position);

        void onLongClick(T t, int Position);
    }
}
