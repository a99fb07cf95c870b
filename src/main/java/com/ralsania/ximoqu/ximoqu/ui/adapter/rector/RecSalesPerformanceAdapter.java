/*
 * Binds campus statistics into ranked rows that show the campus name and four share percentages.
 * As in the other rank lists, the first three positions show medal images, and later rows show the
 * item's rank text with a zero added below position 9. A campus id set through setSelectedPosition
 * is matched against each item's campus id during binding to draw a highlight border. Rows have no
 * footer and no click handling.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RConstraintLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusStat;

import lib.common.display.DisplayUtils;

public class RecSalesPerformanceAdapter extends AppAdapter<CampusStat> {

    /**
     * Holds a campus id compared with getCampusId(); it is read only in onBindView, so a change
     * shows once rows are rebound.
     */
    private int selectedPosition;

    public RecSalesPerformanceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SalesPerformanceHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        return new SalesPerformanceHolder();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final class SalesPerformanceHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView rankImage ;

        private final AppCompatTextView rank;
        private final AppCompatTextView campusName;
        private final AppCompatTextView add;
        private final AppCompatTextView renew;
        private final AppCompatTextView kouBei;
        private final AppCompatTextView other;

        private SalesPerformanceHolder() {
            super(R.layout.rec_sales_performance_item);
            rankImage = findViewById(R.id.m_iv_rank);
            rank = findViewById(R.id.m_tv_rank);
            campusName = findViewById(R.id.m_tv_campus_name);
            add = findViewById(R.id.m_tv_add);
            renew = findViewById(R.id.m_tv_renew);
            kouBei = findViewById(R.id.m_tv_kou_bei);
            other=findViewById(R.id.m_tv_other);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CampusStat item = getItem(position);
            // The cast requires the layout root to be an RConstraintLayout, since its helper draws
            // the border.
            RConstraintLayout itemView = (RConstraintLayout) this.itemView;
            // 选中的校区显示边框
            if (selectedPosition==item.getCampusId()) {
                itemView.getHelper()
                        .setBorderColorNormal(getColor(R.color.rector_theme_normal_color))
                        .setBorderWidthNormal(DisplayUtils.dpToPx(1));
            } else {
                // Clears the border explicitly because holders are recycled and could still carry
                // the border from an earlier selection.
                itemView.getHelper()
                        .setBorderColorNormal(getColor(R.color.transparent))
                        .setBorderWidthNormal(DisplayUtils.dpToPx(0));
            }

            // Medals follow the list position, so they match the ranking only when the data
            // arrives in rank order.
            if (position == 0) {
                rankImage.setVisibility(View.VISIBLE);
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
                // INVISIBLE keeps the hidden view's space so the name column lines up with the
                // medal rows.
                rankImage.setVisibility(View.INVISIBLE);
                rank.setVisibility(View.VISIBLE);
                // Positions 3 to 8 get a leading "0", so rank "7" at position 6 shows "07"; from
                // position 9 on, the rank is shown as is.
                rank.setText(position < 9 ? "0" + item.getRank() : item.getRank());
            }
            campusName.setText(item.getCampusName());
            // Each share is the raw value with "%" appended, so 30 becomes "30%".
            add.setText(item.getXzMoneyZb() + "%");
            renew.setText(item.getXfMoneyZb() + "%");
            kouBei.setText(item.getKbMoneyZb() + "%");
            other.setText(item.getQtZb() + "%");
        }
    }


}
