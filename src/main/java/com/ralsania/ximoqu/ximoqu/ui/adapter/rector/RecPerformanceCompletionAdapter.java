/*
 * Binds campus fee items into rows that show the campus name, rank, finished and target amounts
 * with percentages, plus an expandable footer. The host passes a campus id through
 * setSelectedPosition, and each bind compares it with the row's campus id to draw a highlight
 * border. Expansion state is stored on the item itself through setOpen. onBindView restores footer
 * visibility and arrow angle when a holder is reused, and the click listener toggles them with
 * animation. The selection value is read only during binding, so rows reflect a change when they
 * are next bound.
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

import app.data.dashboard.CampusFeeItem;

import lib.common.display.DisplayUtils;

public class RecPerformanceCompletionAdapter extends AppAdapter<CampusFeeItem> {

    /**
     * Holds a campus id, not a list index, because onBindView compares it with getCampusId(); it
     * is 0 until set.
     */
    private int selectedPosition;

    public RecPerformanceCompletionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecPerformanceCompletionAdapter.PerformanceCompletionHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        return new RecPerformanceCompletionAdapter.PerformanceCompletionHolder();
    }

    /**
     * Only stores the value and refreshes nothing, so the caller must have the rows rebound for
     * the border to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final class PerformanceCompletionHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView campusName;
        private final AppCompatTextView rank;
        private final AppCompatTextView finish;
        private final AppCompatTextView progress;
        private final RLinearLayout footer;
        private final AppCompatTextView target;
        private final AppCompatTextView undone;
        private final AppCompatTextView percentage;
        private final AppCompatImageView arrow;

        /**
         * Inflates the row layout and looks up each child once, so binding never searches the view
         * tree again.
         */
        private PerformanceCompletionHolder() {
            super(R.layout.rec_performance_completion_item);
            campusName = findViewById(R.id.m_tv_campus_name);
            rank = findViewById(R.id.m_tv_rank);
            finish = findViewById(R.id.m_tv_finish);
            progress = findViewById(R.id.m_tv_progress);
            footer=findViewById(R.id.m_layout_footer);
            target = findViewById(R.id.m_tv_target);
            undone = findViewById(R.id.m_tv_undone);
            percentage = findViewById(R.id.m_tv_percentage);
            arrow=findViewById(R.id.m_iv_arrow);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CampusFeeItem item = getItem(position);
            // The layout's root must be an RConstraintLayout, because its helper draws the border;
            // any other root type throws ClassCastException here.
            RConstraintLayout itemView = (RConstraintLayout) this.itemView;
            // 选中的校区显示边框，底部展开区域随之内缩
            if (selectedPosition==item.getCampusId()) {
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

                // Both branches set every margin because holders are recycled; without this reset
                // a row that was once selected would keep its 1dp inset after the selection moves.
                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) footer.getLayoutParams();
                layoutParams.leftMargin=DisplayUtils.dpToPx(0);
                layoutParams.rightMargin=DisplayUtils.dpToPx(0);
                layoutParams.bottomMargin=DisplayUtils.dpToPx(0);
            }


            campusName.setText(item.getCampusName());
            rank.setText(item.getRank());
            finish.setText(item.getWcMoney());
            // Percent fields show the raw value with "%" appended, so a value of 45.5 becomes
            // "45.5%"; no rounding or formatting is done here.
            progress.setText(item.getWCZB() + "%");
            target.setText(item.getFeesTarget());
            undone.setText(item.getWWCMoney());
            percentage.setText(item.getWWCZB() + "%");

            // Applies the stored state without animation so a recycled holder shows the right
            // footer and arrow immediately; 90 degrees means expanded and 0 means collapsed.
            if(item.isOpen()){
                footer.setVisibility(View.VISIBLE);
                arrow.setRotation(90);
            }else {
                footer.setVisibility(View.GONE);
                arrow.setRotation(0);
            }

            // A new listener is set on each bind so it captures this position's item. Toggling
            // writes the flag back to the item before changing views, which lets the state survive
            // scrolling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!item.isOpen()){
                        item.setOpen(true);
                        // The arrow rotates over 200 ms with deceleration while the footer
                        // switches at once, so the rotation ends after the layout change.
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
