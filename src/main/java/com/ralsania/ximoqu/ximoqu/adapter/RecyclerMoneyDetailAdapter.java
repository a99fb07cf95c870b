/*
 * Shows a list of money detail entries, each row giving a type name, a time and an amount string
 * whose colour depends on whether it holds a plus sign. createSelfViewHolder inflates the row and
 * wires the row tap to the base class's item listener. onBindSelfChildHolder fills the row from
 * the bean at that position in the shared dataList.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.MoneyDetailBean;

import java.util.List;

public class RecyclerMoneyDetailAdapter extends BaseRecylerAdapter<MoneyDetailBean> {
    private Context mContext;

    public RecyclerMoneyDetailAdapter(Context context, List<MoneyDetailBean> dataList, int loadMoreLayout, ItemClickListener itemClickListener) {
        super(dataList, loadMoreLayout, itemClickListener);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_money_detail);
        final ChildHolder holder = new ChildHolder(view);
        // Attached once per holder, the listener reads the position at tap time, so recycled rows
        // report the entry they currently show.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        MoneyDetailBean bean = dataList.get(position);
        // The check uses contains, not startsWith, so a plus sign anywhere in the string counts:
        // "+50" is shown red, while "-20" or "50" is shown black. Both branches set the same text;
        // only the colour differs.
        if (bean.getXibi_num().contains("+")) {
            childHolder.tv_money_type_num.setText(bean.getXibi_num());
            childHolder.tv_money_type_num.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }else {
            childHolder.tv_money_type_num.setText(bean.getXibi_num());
            childHolder.tv_money_type_num.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        }
        // Type name and time are shown exactly as the bean stores them, with no formatting.
        childHolder.tv_money_pay_type.setText(bean.getXibidetails_type_name());
        childHolder.tv_money_time.setText(bean.getXibidetails_time());
    }

    static  class ChildHolder extends RecyclerView.ViewHolder {
        public RelativeLayout list_item;
        public TextView tv_money_pay_type;
        public TextView tv_money_time;
        public TextView tv_money_type_num;

        /**
         * Looks up the four row views once, so each bind can reuse them without further
         * findViewById calls.
         */
        public ChildHolder(View itemView) {
            super(itemView);
            list_item = itemView.findViewById(R.id.list_item);
            tv_money_type_num = itemView.findViewById(R.id.tv_money_type_num);
            tv_money_time = itemView.findViewById(R.id.tv_money_time);
            tv_money_pay_type = itemView.findViewById(R.id.tv_money_pay_type);
        }
    }
}
