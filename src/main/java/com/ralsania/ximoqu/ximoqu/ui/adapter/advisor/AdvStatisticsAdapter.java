/*
 * Shows advisor statistics as a mixed list of three card kinds, all fed from FeeBreakdown items.
 * getItemViewType returns each item's getItemType, and onCreateViewHolder turns 1 into the money
 * card, 2 into the goal-progress card and 3 into the resource card. Each card labels itself with
 * the current month from the device clock rather than a date from the item, then copies the item's
 * fields into its views.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ring.CircleProgress;
import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.FeeBreakdown;

import lib.common.util.DateUtils;
import lib.common.display.DisplayUtils;

/**
 * 顾问数据统计
 */
public class AdvStatisticsAdapter extends AppAdapter<FeeBreakdown> {
    public AdvStatisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The return after the branches means a type such as 0 or 4 still gets a holder instead of
        // failing, but it is shown as a money card.
        if (viewType == 1) {
            return new MoneyStatViewHolder();
        } else if (viewType == 2) {
            return new ProgressViewHolder();
        } else if (viewType == 3) {
            return new ResourceStatViewHolder();
        }

        return new MoneyStatViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    /**
     * 金额统计
     */
    public final class MoneyStatViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView orderResourceView;
        private final AppCompatTextView receivableMoneyView;
        private final AppCompatTextView actualMoneyView;
        private final AppCompatTextView discountedMoneyView;

        /**
         * Inflates adv_statistics_item_1 and caches the date view and the four amount views.
         */
        private MoneyStatViewHolder() {
            super(R.layout.adv_statistics_item_1);

            dateView = (AppCompatTextView) findViewById(R.id.m_tv_date);
            orderResourceView = (AppCompatTextView) findViewById(R.id.m_tv_order_resource);
            receivableMoneyView = (AppCompatTextView) findViewById(R.id.m_tv_receivable_money);
            actualMoneyView = (AppCompatTextView) findViewById(R.id.m_tv_actual_money);
            discountedMoneyView = (AppCompatTextView) findViewById(R.id.m_tv_discounted_money);
        }

        @Override
        public void onBindView(int position) {
            FeeBreakdown feeBreakdown = getItem(position);
            // The month shown is the moment of binding, so a list left open across a month
            // boundary shows the new month only after rebinding.
            dateView.setText(DateUtils.formatNow("yyyy年MM月"));
            orderResourceView.setText(feeBreakdown.getMxNum());
            discountedMoneyView.setText(feeBreakdown.getMxYouHui());
            receivableMoneyView.setText(feeBreakdown.getMxYingShou());
            actualMoneyView.setText(feeBreakdown.getMxShiShou());
        }
    }

    /**
     * 目标完成进度
     */
    public final class ProgressViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        /**
         * Ring widget whose fill is set from the completion figure in onBindView.
         */
        private final CircleProgress progressCircle;
        private final AppCompatTextView progressTextView;
        private final AppCompatTextView targetMoneyView;
        private final AppCompatTextView finishMoneyView;

        private ProgressViewHolder() {
            super(R.layout.adv_statistics_item_2);

            dateView = (AppCompatTextView) findViewById(R.id.m_tv_date);
            progressCircle = (CircleProgress) findViewById(R.id.m_circle_progress);
            progressTextView = (AppCompatTextView) findViewById(R.id.m_tv_progress);
            targetMoneyView = (AppCompatTextView) findViewById(R.id.m_tv_target_money);
            finishMoneyView = (AppCompatTextView) findViewById(R.id.m_tv_finish_money);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            FeeBreakdown feeBreakdown = getItem(position);
            dateView.setText(DateUtils.formatNow("yyyy年MM月"));
            // The same wcZb string feeds both the ring and the label: "75.5" sets progress 75.5
            // and shows "75.5%". Text that Float.parseFloat cannot read throws
            // NumberFormatException, and a null string throws NullPointerException.
            progressCircle.setProgress(Float.parseFloat(feeBreakdown.getWcZb()));
            progressTextView.setText(feeBreakdown.getWcZb()+"%");
            // Target and finished amounts are passed to setText exactly as the item holds them.
            targetMoneyView.setText(feeBreakdown.getTarget());
            finishMoneyView.setText(feeBreakdown.getWcMoney());
        }
    }

    /**
     * 资源统计
     */
    public final class ResourceStatViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateView;
        private final AppCompatTextView effectiveResourceView;
        private final AppCompatTextView doorResourceView;
        private final AppCompatTextView orderResourceView;
        private final AppCompatTextView siteOrderView;

        /**
         * Inflates adv_statistics_item_3 and caches the date view and the four resource count
         * views.
         */
        private ResourceStatViewHolder() {
            super(R.layout.adv_statistics_item_3);

            dateView = (AppCompatTextView) findViewById(R.id.m_tv_date);
            effectiveResourceView = (AppCompatTextView) findViewById(R.id.m_tv_effective_resource);
            doorResourceView = (AppCompatTextView) findViewById(R.id.m_tv_door_resource);
            orderResourceView = (AppCompatTextView) findViewById(R.id.m_tv_order_resource);
            siteOrderView = (AppCompatTextView) findViewById(R.id.m_tv_site_order);
        }

        @Override
        public void onBindView(int position) {
            FeeBreakdown feeBreakdown = getItem(position);
            dateView.setText(DateUtils.formatNow("yyyy年MM月"));
            effectiveResourceView.setText(feeBreakdown.getYxZy());
            doorResourceView.setText(feeBreakdown.getSmZy());
            orderResourceView.setText(feeBreakdown.getCdZy());
            siteOrderView.setText(feeBreakdown.getXcCd());

            // Only this card sets a bottom margin, and it never resets it. That is enough, because
            // holders of this type are only rebound to type-3 items, so the 86dp gap stays below
            // this card alone.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dp2px(86);
        }

    }
}
