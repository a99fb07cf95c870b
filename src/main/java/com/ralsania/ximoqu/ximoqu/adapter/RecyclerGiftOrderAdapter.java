/*
 * Shows gift orders in a RecyclerView, one row per GiftOrderListBean taken from the base adapter's
 * dataList. createSelfViewHolder inflates a row and wires its ten action buttons once to
 * childItemClickListener, and each handler looks up the order at the row's layout position when
 * clicked. onBindSelfChildHolder fills the order's time, delivery mode, coin deduction and paid
 * amount, and builds a nested adapter for the goods in the order. It then calls hindType to hide
 * every button before showing the ones the order's status needs. The Context given to the
 * constructor is kept for the nested adapter and for image loading.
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
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderDetailBean;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

public class RecyclerGiftOrderAdapter extends BaseRecylerAdapter<GiftOrderListBean> {
    /**
     * Receives the per-button callbacks; it is a raw ItemClickListener, so handlers get the order
     * as an untyped object, and a null listener would throw on the first button click.
     */
    ItemClickListener childItemClickListener;
    /**
     * Used by the nested goods adapter and by GlideUtils when loading each goods image.
     */
    Context mContext;

    /**
     * The list, header layout id and whole-row listener go to the base adapter; only the button
     * listener and the context are kept here.
     */
    public RecyclerGiftOrderAdapter(Context context, List<GiftOrderListBean> dataList, int headViewLayoutId, BaseRecylerAdapter.ItemClickListener itemClickListener, ItemClickListener childItemClickListener) {
        super(dataList, headViewLayoutId, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        // Every handler below is attached here once per holder rather than in bind, so a recycled
        // holder keeps them; reading getLayoutPosition at click time makes each click report the
        // order currently bound, not the one bound when the holder was made.
        View view = inflate(parent, R.layout.list_item_my_gift_order);
        final ChildHolder holder = new ChildHolder(view);
        holder.tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes both the order and its position, e.g. a click on a row at layout position
                // 2 gives dataList.get(2) and 2.
                childItemClickListener.onCancelOrder(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onPay(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onExpress(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_gift_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onGiftCode(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onReceive(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onRefund(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_after_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onAfterSale(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onDeleteOrder(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_additional_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onAdditionalEvaluation(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        holder.tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childItemClickListener.onEvaluation(dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        return holder;
    }

    /**
     * SetTextI18n is suppressed because labels are built by concatenating fixed text with bean
     * values.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        GiftOrderListBean orderBean = dataList.get(position);
        // The time value is appended in its string form after the fixed label, with no formatting.
        childHolder.tv_order_time.setText("交易时间：" + orderBean.getGoods_order_time());
        // Nested list of the goods contained in this order
        CommonAdapter<GiftOrderDetailBean> adapter = new CommonAdapter<GiftOrderDetailBean>(mContext, orderBean.getGoods(), R.layout.list_item_gift_order_list) {
            @Override
            protected void convert(int position, BaseViewHolder holder, GiftOrderDetailBean entity) {
                ImageView iv_gift_img = holder.getView(R.id.iv_gift_img);
                // Loads the goods' format image into the nested row with rounded corners, passing
                // R.drawable.list_item_banner as the drawable resource argument.
                GlideUtils.loadRounedCorners(RecyclerGiftOrderAdapter.this.mContext, entity.getGoods_format_img(), iv_gift_img, R.drawable.list_item_banner);
                holder.setText(R.id.tv_gift_name, entity.getGoods_name());
                holder.setText(R.id.tv_gift_guige_name, entity.getGoods_format_name());
                // The price is shown in its raw String.valueOf form, e.g. 9.9 becomes "9.9" with
                // no unit or rounding.
                holder.setText(R.id.tv_gift_rmb, String.valueOf(entity.getGoods_price()));
                holder.setText(R.id.tv_gift_num, "数量x" + entity.getGoods_num());
            }
        };
        childHolder.lv_goods_list.setAdapter(adapter);
        // Only delivery type 1 picks the self-pickup label; every other value, including 0 or an
        // unknown code, falls to the courier label.
        if (1 == orderBean.getDelivery_type()) {
            childHolder.tv_paisongfangshi.setText("到校自提");
        } else {
            childHolder.tv_paisongfangshi.setText("快递配送");
        }
        // The coin deduction and paid amount appear in their string forms inside fixed labels,
        // e.g. a deduction of 5 puts "5" between the label's parentheses, followed by the yuan
        // unit.
        childHolder.tv_xibi_dikou.setText("习币抵扣（" + orderBean.getGoods_order_xibi() + "元）");
        childHolder.tv_shifukuan.setText("实付款：" + orderBean.getGoods_order_price() + "元");
        // Must run before the switch: rows are reused, so without resetting all buttons to GONE, a
        // button made visible for a previous order would stay on screen for this one.
        hindType(childHolder);
        // Only statuses 1 to 5 are handled; any other value clears the status text and shows no
        // action buttons. Express, receive, refund, after-sale,
        // delete and additional-evaluation are never made visible here, so their click handlers
        // can't fire from this code.
        switch (orderBean.getGoods_order_type()) {
            case 1:      //待付款
                childHolder.tv_order_type.setText("待付款");
                childHolder.tv_cancel_order.setVisibility(View.VISIBLE);
                childHolder.tv_pay.setVisibility(View.VISIBLE);
                break;
            case 2:     //待核销
                childHolder.tv_order_type.setText("待验券");
                childHolder.tv_gift_code.setVisibility(View.VISIBLE);
                break;
            case 3:      //待评价
                childHolder.tv_order_type.setText("待评价");
                childHolder.tv_evaluation.setVisibility(View.VISIBLE);
                break;
            case 4:      //已评价
                childHolder.tv_order_type.setText("已评价");
                break;
            case 5:     //交易成功
                childHolder.tv_order_type.setText("交易成功");
                break;
            default:
                childHolder.tv_order_type.setText("");
                break;
        }
    }

    /**
     * Sets all ten action buttons in the holder to GONE, leaving the switch in
     * onBindSelfChildHolder to turn on only those a status needs.
     */
    private void hindType(ChildHolder childHolder) {
        childHolder.tv_cancel_order.setVisibility(View.GONE);
        childHolder.tv_pay.setVisibility(View.GONE);
        childHolder.tv_express.setVisibility(View.GONE);
        childHolder.tv_gift_code.setVisibility(View.GONE);
        childHolder.tv_receive.setVisibility(View.GONE);
        childHolder.tv_refund.setVisibility(View.GONE);
        childHolder.tv_after_sale.setVisibility(View.GONE);
        childHolder.tv_delete_order.setVisibility(View.GONE);
        childHolder.tv_additional_evaluation.setVisibility(View.GONE);
        childHolder.tv_evaluation.setVisibility(View.GONE);
    }


    /**
     * Callbacks for the order row's buttons, one method per button; each receives the order from
     * dataList and the row's layout position taken at click time.
     */
    public interface ItemClickListener<T> {
        public void onCancelOrder(T object, int position);

        public void onPay(T object, int position);

        public void onExpress(T object, int position);

        public void onGiftCode(T object, int position);

        public void onReceive(T object, int position);

        public void onRefund(T item, int position);

        public void onAfterSale(T item, int position);

        public void onDeleteOrder(T item, int position);

        public void onAdditionalEvaluation(T item, int position);

        public void onEvaluation(T item, int position);
    }


    /**
     * Holds the views of one order row so they are looked up once per inflation and not on each
     * bind.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        public RelativeLayout list_item;
        public TextView tv_order_time;
        public TextView tv_order_type;
        public ImageView iv_gift_img;
        public TextView tv_gift_name;
        public TextView tv_gift_guige_name;
        public TextView tv_gift_rmb;
        public TextView tv_gift_num;
        public TextView tv_paisongfangshi;
        public TextView tv_xibi_dikou;
        public TextView tv_shifukuan;

        /**
         * Filled in each bind with a fresh goods adapter; being private does not stop the
         * enclosing adapter from reaching it, since Java allows that access within a nested class.
         */
        private ListViewNoScroll lv_goods_list;
        public TextView tv_cancel_order;
        public TextView tv_pay;
        public TextView tv_express;
        public TextView tv_gift_code;
        public TextView tv_receive;

        public TextView tv_refund;
        public TextView tv_after_sale;
        public TextView tv_delete_order;
        public TextView tv_additional_evaluation;
        public TextView tv_evaluation;

        public ChildHolder(View view) {
            super(view);
            // Every lookup searches the inflated order row, and findViewById returns null for an
            // id absent from that layout; the image, name, spec, price and count of each goods
            // item are filled through the nested adapter's own holder instead.
            list_item = view.findViewById(R.id.list_item);

            tv_order_time = view.findViewById(R.id.tv_order_time);
            tv_order_type = view.findViewById(R.id.tv_order_type);
            iv_gift_img = view.findViewById(R.id.iv_gift_img);
            tv_gift_name = view.findViewById(R.id.tv_gift_name);
            tv_gift_guige_name = view.findViewById(R.id.tv_gift_guige_name);
            tv_gift_rmb = view.findViewById(R.id.tv_gift_rmb);
            tv_gift_num = view.findViewById(R.id.tv_gift_num);
            tv_paisongfangshi = view.findViewById(R.id.tv_paisongfangshi);
            tv_xibi_dikou = view.findViewById(R.id.tv_xibi_dikou);
            tv_shifukuan = view.findViewById(R.id.tv_shifukuan);

            lv_goods_list = view.findViewById(R.id.lv_goods_list);
            tv_cancel_order = view.findViewById(R.id.tv_cancel_order);
            tv_pay = view.findViewById(R.id.tv_pay);
            tv_express = view.findViewById(R.id.tv_express);
            tv_gift_code = view.findViewById(R.id.tv_gift_code);
            tv_receive = view.findViewById(R.id.tv_receive);
            tv_refund = view.findViewById(R.id.tv_refund);
            tv_after_sale = view.findViewById(R.id.tv_after_sale);
            tv_delete_order = view.findViewById(R.id.tv_delete_order);
            tv_additional_evaluation = view.findViewById(R.id.tv_additional_evaluation);
            tv_evaluation = view.findViewById(R.id.tv_evaluation);
        }
    }
}
