/*
 * Shows fee statistics rows (FeeItem) in two layouts, chosen per item. getItemViewType returns
 * each item's own getItemType, and onCreateViewHolder maps that type to a holder. Type 2 builds a
 * SummaryViewHolder on edu_statistics_item_2, while 1 or any other value builds a DetailViewHolder
 * on edu_statistics_item_1. Both holders read the same FeeItem at bind time but show different
 * fields.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.FeeItem;

public class EduStatisticsAdapter extends AppAdapter<FeeItem> {
    public EduStatisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types other than 1 and 2 fall back to the detail row, so an unknown item type still gets
        // a holder.
        if (viewType ==1 ){
            return new DetailViewHolder();
        }else if (viewType ==2){
            return new SummaryViewHolder();
        }else {
            return new DetailViewHolder();
        }
    }

    /**
     * The type comes from the data, so one list can mix summary and detail rows in any order.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    /**
     * Summary row: the date, the getMxShiShou amount and getCount, in three text fields.
     */
    public final class SummaryViewHolder extends AppAdapter<?>.ViewHolder {
    private final AppCompatTextView dateText;
    private final AppCompatTextView actualMoneyText;
    private final AppCompatTextView xiaoKeNumText;

    private SummaryViewHolder() {
        super(R.layout.edu_statistics_item_2);
        dateText = findViewById(R.id.m_tv_date);
        actualMoneyText = findViewById(R.id.m_tv_actual_money);
        xiaoKeNumText = findViewById(R.id.m_tv_xiao_ke_num);
    }
        @Override
        public void onBindView(int position) {
            FeeItem feeItem = getItem(position);
            dateText.setText(feeItem.getMTime());

            actualMoneyText.setText(feeItem.getMxShiShou());
            xiaoKeNumText.setText(feeItem.getCount());
        }
    }

    /**
     * Detail row: the date plus getMxNum, getMxYouHui, getMxYingShou and getMxShiShou, each
     * written as-is to its own text view.
     */
    public final class DetailViewHolder extends AppAdapter<?>.ViewHolder {
        private final AppCompatTextView dateText;
        private final AppCompatTextView orderText;
        private final AppCompatTextView discountedMoneyText;
        private final AppCompatTextView receivableMoneyText;
        private final AppCompatTextView actualMoneyText;

        private DetailViewHolder() {
            super(R.layout.edu_statistics_item_1);
            dateText = findViewById(R.id.m_tv_date);
            orderText = findViewById(R.id.m_tv_order);
            discountedMoneyText = findViewById(R.id.m_tv_discounted_money);
            receivableMoneyText = findViewById(R.id.m_tv_receivable_money);
            actualMoneyText = findViewById(R.id.m_tv_actual_money);
        }

        @Override
        public void onBindView(int position) {
            FeeItem feeItem = getItem(position);
            dateText.setText(feeItem.getMTime());
            orderText.setText(feeItem.getMxNum());
            discountedMoneyText.setText(feeItem.getMxYouHui());
            receivableMoneyText.setText(feeItem.getMxYingShou());
            actualMoneyText.setText(feeItem.getMxShiShou());
        }
    }
}
