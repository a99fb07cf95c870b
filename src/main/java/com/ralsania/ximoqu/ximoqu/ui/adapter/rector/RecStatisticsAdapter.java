/*
 * Shows a list of FeeReport rows, where each row's own item type picks one of eight card layouts.
 * getItemViewType reads that type from the row, and onCreateViewHolder turns it into a holder.
 * Each holder finds its views once when it is built, then copies text fields from the report at
 * its position in onBindView. Four holders also parse a percentage string to drive a
 * CircleProgress ring and show that same string with a percent sign. The transfer card builds a
 * nested list from the report's adviser entries.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.github.ring.CircleProgress;
import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.AdviserInfo;
import app.data.dashboard.FeeReport;

import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;

/**
 * Holders are inner classes, so each one reads rows through this adapter's getItem and shares its
 * data list.
 */
public class RecStatisticsAdapter extends AppAdapter<FeeReport> {

    public RecStatisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is whatever getItemViewType returned, so a row whose item type is 3 gets an
        // ExpectedXiaoKeHolder and a row typed 8 gets the transfer card.
        if (viewType == 1) {
            return new TargetHolder();
        }
        else if (viewType == 2) {
            return new OrderQuantityHolder();
        }
        else if (viewType == 3) {
            return new ExpectedXiaoKeHolder();
        }
        else if (viewType == 4) {
            return new PayoutHolder();
        }
        else if (viewType == 5) {
            return new TotalRenewHolder();
        }
        else if (viewType == 6) {
            return new PenNumHolder();
        }
        else if (viewType == 7) {
            return new OrderMoneyHolder();
        }
        else if (viewType == 8) {
            return new TotalTransferHolder();
        }
        else {
            // Any type outside 1 to 8, such as 0 or 9, falls back to the target card, so the row
            // is bound as if it carried target and ranking fields.
            return new TargetHolder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data, not the position, so every FeeReport must have its
        // item type set before the list is shown.
        return getItem(position).getItemType();
    }

    public final class TargetHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView rankView;
        private final AppCompatTextView targetView;
        private final AppCompatTextView finishView;
        private final CircleProgress circleProgress;
        private final AppCompatTextView progressView;

        /**
         * Each id looked up here must exist in the layout passed to super, because onBindView uses
         * every field without a check.
         */
        private TargetHolder() {
            super(R.layout.rec_statistics_item_1);
            dateView = findViewById(R.id.m_tv_date);
            rankView = findViewById(R.id.m_tv_rank);
            targetView = findViewById(R.id.m_tv_target);
            finishView = findViewById(R.id.m_tv_finish);
            circleProgress = findViewById(R.id.m_circle_progress);
            progressView = findViewById(R.id.m_tv_progress);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // getItem(position) reads the adapter's shared list, so the position must still be in
            // range when binding runs.
            FeeReport feeReport = getItem(position);
            dateView.setText(feeReport.getMTime());
            rankView.setText(feeReport.getResultsRanding());
            targetView.setText(feeReport.getResultsTarget());
            finishView.setText(feeReport.getResultsComplete());
            // Float.parseFloat throws on a null or non-numeric string, so a percent such as "85.5"
            // works but an empty value makes binding fail.
            circleProgress.setProgress(Float.parseFloat(feeReport.getResultsPercent()));
            // The label shows the raw string rather than the parsed float, so "85.50" is displayed
            // as "85.50%" while the ring gets 85.5.
            progressView.setText(feeReport.getResultsPercent()  + "%");
        }
    }

    public final class OrderQuantityHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView rankView;
        private final AppCompatTextView orderMoneyView;
        private final AppCompatTextView orderQuantityView;
        private final CircleProgress circleProgress;
        private final AppCompatTextView progressView;

        private OrderQuantityHolder() {
            super(R.layout.rec_statistics_item_2);
            dateView = findViewById(R.id.m_tv_date);
            rankView = findViewById(R.id.m_tv_rank);
            orderMoneyView = findViewById(R.id.m_tv_order_money);
            orderQuantityView = findViewById(R.id.m_tv_order_quantity);
            circleProgress = findViewById(R.id.m_circle_progress);
            progressView = findViewById(R.id.m_tv_progress);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            FeeReport feeReport = getItem(position);
            // The sales card uses the same month time field as the target card.
            dateView.setText(feeReport.getMTime());
            rankView.setText(feeReport.getSalesRanking());
            orderMoneyView.setText(feeReport.getSalesFees());
            orderQuantityView.setText(feeReport.getSalesNum());
            // The sales percent goes through the same parse as the target card and has the same
            // failure on non-numeric text.
            circleProgress.setProgress(Float.parseFloat(feeReport.getSalesPercent()));
            progressView.setText(feeReport.getSalesPercent()  + "%");
        }
    }

    public final class ExpectedXiaoKeHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView rankView;
        private final AppCompatTextView actualXiaoKeView;
        private final AppCompatTextView expectedXiaoKeView;
        private final CircleProgress circleProgress;
        private final AppCompatTextView progressView;

        private ExpectedXiaoKeHolder() {
            super(R.layout.rec_statistics_item_3);
            dateView = findViewById(R.id.m_tv_date);
            rankView = findViewById(R.id.m_tv_rank);
            actualXiaoKeView = findViewById(R.id.m_tv_actual_xiao_ke);
            expectedXiaoKeView = findViewById(R.id.m_tv_expected_xiao_ke);
            circleProgress = findViewById(R.id.m_circle_progress);
            progressView = findViewById(R.id.m_tv_progress);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            FeeReport feeReport = getItem(position);
            // Unlike the other cards, this one shows getQTime instead of getMTime.
            dateView.setText(feeReport.getQTime());
            rankView.setText(feeReport.getXkRanking());
            actualXiaoKeView.setText(feeReport.getSJXK());
            expectedXiaoKeView.setText(feeReport.getYJXK());
            // The ring value is parsed from the percent string, so a row of this type must carry a
            // numeric percent.
            circleProgress.setProgress(Float.parseFloat(feeReport.getXkPercent()));
            progressView.setText(feeReport.getXkPercent()  + "%");
        }
    }

    public final class PayoutHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView payoutView;
        private final AppCompatTextView budgetView;
        private final CircleProgress circleProgress;
        private final AppCompatTextView progressView;

        private PayoutHolder() {
            super(R.layout.rec_statistics_item_4);
            dateView = findViewById(R.id.m_tv_date);
            payoutView = findViewById(R.id.m_tv_payout);
            budgetView = findViewById(R.id.m_tv_budget);
            circleProgress = findViewById(R.id.m_circle_progress);
            progressView = findViewById(R.id.m_tv_progress);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            FeeReport feeReport = getItem(position);
            // The payout card has no rank view, only spend, budget and their ratio.
            dateView.setText(feeReport.getMTime());
            payoutView.setText(feeReport.getCostFees());
            budgetView.setText(feeReport.getBudgetFees());
            // The ratio comes from its own percent field and is not worked out from spend and
            // budget here, so the three values can disagree if the data does.
            circleProgress.setProgress(Float.parseFloat(feeReport.getZCYSPercent()));
            progressView.setText(feeReport.getZCYSPercent() + "%");
        }
    }

    public final class TotalRenewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView totalView;
        private final AppCompatTextView addView;
        private final AppCompatTextView kouBeiView;
        private final AppCompatTextView renewView;

        private TotalRenewHolder() {
            super(R.layout.rec_statistics_item_5);
            dateView = findViewById(R.id.m_tv_date);
            totalView = findViewById(R.id.m_tv_total);
            addView = findViewById(R.id.m_tv_add);
            kouBeiView = findViewById(R.id.m_tv_kou_bei);
            renewView = findViewById(R.id.m_tv_renew);
        }

        @Override
        public void onBindView(int position) {
            // This card and the next two show plain text only, with no parsing, so odd values are
            // displayed as-is rather than causing errors.
            FeeReport feeReport = getItem(position);
            dateView.setText(feeReport.getMTime());
            totalView.setText(feeReport.getZMoney());
            addView.setText(feeReport.getXzMoney());
            kouBeiView.setText(feeReport.getKbMoney());
            renewView.setText(feeReport.getXfMoney());
        }
    }

    public final class PenNumHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView hardPenNumView;
        private final AppCompatTextView softPenNumView;
        private final AppCompatTextView guoHuaNumView;

        private PenNumHolder() {
            super(R.layout.rec_statistics_item_6);
            dateView = findViewById(R.id.m_tv_date);
            hardPenNumView = findViewById(R.id.m_tv_hard_pen_num);
            softPenNumView = findViewById(R.id.m_tv_soft_pen_num);
            guoHuaNumView = findViewById(R.id.m_tv_guo_hua_num);
        }

        @Override
        public void onBindView(int position) {
            FeeReport feeReport = getItem(position);
            dateView.setText(feeReport.getMTime());
            // getClassTypeNum() is dereferenced three times, so a row of type 6 must carry a
            // non-null nested count object.
            hardPenNumView.setText(feeReport.getClassTypeNum().getEnrolledNum());
            softPenNumView.setText(feeReport.getClassTypeNum().getRegisteredNum());
            guoHuaNumView.setText(feeReport.getClassTypeNum().getEmployeeNum());
        }
    }

    public final class OrderMoneyHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView orderView;
        private final AppCompatTextView discountedMoneyView;
        private final AppCompatTextView receivableMoneyView;
        private final AppCompatTextView actualMoneyView;

        private OrderMoneyHolder() {
            super(R.layout.rec_statistics_item_7);
            dateView = findViewById(R.id.m_tv_date);
            orderView = findViewById(R.id.m_tv_order);
            discountedMoneyView = findViewById(R.id.m_tv_discounted_money);
            receivableMoneyView = findViewById(R.id.m_tv_receivable_money);
            actualMoneyView = findViewById(R.id.m_tv_actual_money);
        }

        @Override
        public void onBindView(int position) {
            FeeReport feeReport = getItem(position);
            // All four amounts are shown exactly as supplied, with no formatting or totals worked
            // out here.
            dateView.setText(feeReport.getMTime());
            orderView.setText(feeReport.getMxNum());
            discountedMoneyView.setText(feeReport.getMxYouHui());
            receivableMoneyView.setText(feeReport.getMxYingShou());
            actualMoneyView.setText(feeReport.getMxShiShou());
        }
    }

    public final class TotalTransferHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final RecyclerView transferRecycler;

        private TotalTransferHolder() {
            super(R.layout.rec_statistics_item_8);
            dateView = findViewById(R.id.m_tv_date);
            transferRecycler = findViewById(R.id.m_recycler_view);
        }

        @Override
        public void onBindView(int position) {
            // The heading shows the year and month of the current date, not a time from the
            // report. After loading the list, binding adds an 86dp bottom margin to this item's
            // own layout params. That cast assumes the item sits directly in a RecyclerView.
            FeeReport feeReport = getItem(position);
            dateView.setText(DateUtils.formatNow("yyyy年MM月"));
            // Each bind rebuilds the nested list from the report's fee items.
            loadTransfers(feeReport.getFeeItems());

            ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(86.0F);
        }

        /**
         * A new adapter is created on every bind and replaces the previous one on
         * transferRecycler, so no rows from an earlier bind carry over.
         */
        private void loadTransfers(ArrayList<AdviserInfo> adviserInfos) {
            RecAdviserTotalTransferAdapter totalTransferAdapter = new RecAdviserTotalTransferAdapter(getContext());
            totalTransferAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView rv, View v, int position) {
                    // rows in this list do not react to clicks
                }
            });
            transferRecycler.setAdapter(totalTransferAdapter);
            // The data is set after the adapter is attached, and the list is handed over as-is.
            totalTransferAdapter.setData(adviserInfos);
        }
    }

}
