/*
 * Binds campus ranking records into rows that show a rank badge or number, the campus name, order
 * amount, a growth figure and unit price. Each row also has an expandable footer of resource,
 * visit and order counts with rates. A campus id set through setSelectedPosition is compared with
 * each item's id during binding to draw a 1dp highlight border and inset the footer to match. The
 * first three positions use medal drawables, and later rows show the item's own rank text.
 * Expansion state is stored on each item so binding can restore it and the click listener can
 * toggle it with animation.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusRankInfo;

import lib.common.display.DisplayUtils;

public class RecSalesDataAdapter extends AppAdapter<CampusRankInfo> {

    /**
     * Compared with getId() in onBindView, so it holds an id rather than an index; it is 0 until
     * set.
     */
    private int selectedPosition;

    public RecSalesDataAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecSalesDataAdapter.SalesDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecSalesDataAdapter.SalesDataHolder();
    }

    /**
     * Only stores the value, and rows pick it up the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final class SalesDataHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView rankImage ;

        private final AppCompatTextView rank;
        private final AppCompatTextView campusName;
        private final AppCompatTextView orderMoney;
        private final AppCompatTextView progress;
        private final AppCompatTextView averagePrice;
        private final RLinearLayout footer;
        private final AppCompatTextView resourceCount;
        private final AppCompatTextView effectiveResource;
        private final AppCompatTextView visitCount;
        private final AppCompatTextView visitRate;
        private final AppCompatTextView orderCount;
        private final AppCompatTextView orderRate;
        private final AppCompatImageView arrow;

        /**
         * Looks up every child once; the rank image and rank text share one slot and binding
         * chooses between them.
         */
        private SalesDataHolder() {
            super(R.layout.rec_sales_data_item);
            rankImage = findViewById(R.id.m_iv_rank);
            rank = findViewById(R.id.m_tv_rank);
            campusName = findViewById(R.id.m_tv_campus_name);
            orderMoney = findViewById(R.id.m_tv_order_money);
            progress = findViewById(R.id.m_tv_progress);
            averagePrice = findViewById(R.id.m_tv_average_price);
            footer=findViewById(R.id.m_layout_footer);
            resourceCount = findViewById(R.id.m_tv_resource_count);
            effectiveResource = findViewById(R.id.m_tv_effective_resource);
            visitCount = findViewById(R.id.m_tv_visit_count);
            visitRate = findViewById(R.id.m_tv_visit_rate);
            orderCount = findViewById(R.id.m_tv_order_count);
            orderRate = findViewById(R.id.m_tv_order_rate);
            arrow=findViewById(R.id.m_iv_arrow);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CampusRankInfo item = getItem(position);
            // Requires the row root to be an RConstraintLayout, whose helper draws the border;
            // another root type fails this cast.
            RConstraintLayout itemView = (RConstraintLayout) this.itemView;
            // 选中的校区显示边框，底部展开区域随之内缩
            if (selectedPosition==item.getId()) {
                itemView.getHelper()
                        .setBorderColorNormal(getColor(R.color.rector_theme_normal_color))
                        .setBorderWidthNormal(DisplayUtils.dpToPx(1));

                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) footer.getLayoutParams();
                layoutParams.leftMargin=DisplayUtils.dpToPx(1);
                layoutParams.rightMargin=DisplayUtils.dpToPx(1);
                layoutParams.bottomMargin=DisplayUtils.dpToPx(1);
            } else {
                itemView.getHelper()
                        .setBorderColorNormal(getColor(R.color.transparent))
                        .setBorderWidthNormal(DisplayUtils.dpToPx(0));

                // Margins are written in both branches because holders are reused; otherwise an
                // unselected row could keep the 1dp inset from an earlier selection.
                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) footer.getLayoutParams();
                layoutParams.leftMargin=DisplayUtils.dpToPx(0);
                layoutParams.rightMargin=DisplayUtils.dpToPx(0);
                layoutParams.bottomMargin=DisplayUtils.dpToPx(0);
            }

            // Badges depend on the list position, not on the item's rank value, so they match the
            // ranking only when the list is in rank order.
            if (position == 0) {
                rankImage.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden view's space, so the campus name
                // column stays aligned across badge and number rows.
                rank.setVisibility(View.INVISIBLE);
                rankImage.setImageResource(R.drawable.rec_home_ranking_first);
            } else if (position == 1) {
                rankImage.setVisibility(View.VISIBLE);
                rank.setVisibility(View.INVISIBLE);
                rankImage.setImageResource(R.drawable.rec_home_ranking_second);
            }else if (position == 2) {
                rankImage.setVisibility(View.VISIBLE);
                rank.setVisibility(View.INVISIBLE);
                rankImage.setImageResource(R.drawable.rec_home_ranking_third);
            }else {
                rankImage.setVisibility(View.INVISIBLE);
                rank.setVisibility(View.VISIBLE);
                // Reached only from position 3 on. Positions 3 to 8 get a leading zero, so an item
                // at position 4 with rank "5" shows "05", and from position 9 the rank text is
                // shown unchanged. The padding test uses the position, not the rank value.
                rank.setText(position < 9 ? "0" + item.getRank() : item.getRank());
            }

            campusName.setText(item.getName());
            orderMoney.setText(item.getMoney());
            // Growth and rate fields show the raw value with "%" appended, so 12.5 becomes
            // "12.5%".
            progress.setText(item.getZzl() + "%");
            averagePrice.setText(item.getKjdj());
            resourceCount.setText(item.getInfoNum());
            effectiveResource.setText(item.getInfoYxNum());
            visitCount.setText(item.getVisitNum());
            visitRate.setText(item.getSml() + "%");
            orderCount.setText(item.getStudentNum());
            orderRate.setText(item.getCdl() + "%");
            // Restores the saved expansion without animation; 90 degrees marks the open state.
            if(item.isOpen()){
                footer.setVisibility(View.VISIBLE);
                arrow.setRotation(90);
            }else {
                footer.setVisibility(View.GONE);
                arrow.setRotation(0);
            }

            // Replaced on every bind so it toggles this position's item. The flag is written to
            // the item first so the state survives recycling, then the arrow animates over 200 ms
            // while the footer shows or hides at once.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!item.isOpen()){
                        item.setOpen(true);
                        ViewCompat.animate(arrow).setDuration((long) 200).setInterpolator(new DecelerateInterpolator()).rotation(90f).start();
                        footer.setVisibility(View.VISIBLE);
                    }else {
                        item.setOpen(false);
                        ViewCompat.animate(arrow).setDuration((long) 200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
                        footer.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
