/*
 * Lists ClassStatItem entries as cards, each showing four percentage rates and four counts, with a
 * footer that can be expanded or collapsed. The adapter holds a selected value that is set from
 * outside. onBindView compares it with each item's id and gives the matching card a themed 1dp
 * border, with the footer inset by 1dp. The open state is kept on the item itself, so it survives
 * view recycling. Binding reads isOpen to set the footer's visibility and the arrow's rotation,
 * and a click flips the flag and animates the arrow.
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

import app.data.dashboard.ClassStatItem;

import lib.common.display.DisplayUtils;

/**
 * 课程占比
 */
public final class RecCoursePercentageAdapter extends AppAdapter<ClassStatItem> {

    /**
     * Compared with item ids, not list positions. With the default of 0, the item whose id is 0 is
     * outlined, if there is one.
     */
    private int selectedPosition;

    public RecCoursePercentageAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public CoursePercentageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoursePercentageHolder();
    }

    /**
     * Only stores the value. Cards already on screen keep their old border until they are bound
     * again, so the caller has to refresh the adapter for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final class CoursePercentageHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView campusNameText;
        private final RLinearLayout footerLayout;
        private final AppCompatTextView softPenRateText, hardPenRateText, guoHuaRateText, otherRateText;
        private final AppCompatTextView softPenNumText, hardPenNumText, guoHuaNumText, otherNumText;
        private final AppCompatImageView arrowIcon;

        private CoursePercentageHolder() {
            super(R.layout.rec_course_percentage_item);
            campusNameText = findViewById(R.id.m_tv_campus_name);
            footerLayout = findViewById(R.id.m_layout_footer);
            softPenRateText = findViewById(R.id.m_tv_soft_pen_zb);
            hardPenRateText = findViewById(R.id.m_tv_hard_pen_zb);
            guoHuaRateText = findViewById(R.id.m_tv_guo_hua_zb);
            otherRateText = findViewById(R.id.m_tv_other_zb);
            softPenNumText = findViewById(R.id.m_tv_soft_pen_num);
            hardPenNumText = findViewById(R.id.m_tv_hard_pen_num);
            guoHuaNumText = findViewById(R.id.m_tv_guo_hua_num);
            otherNumText = findViewById(R.id.m_tv_other_num);
            arrowIcon = findViewById(R.id.m_iv_arrow);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            final ClassStatItem item = getItem(position);
            // The cast requires the root of the item layout to be an RConstraintLayout, whose
            // helper draws the border. Any other root type throws ClassCastException during
            // binding.
            RConstraintLayout itemView = (RConstraintLayout) this.itemView;
            // Both branches set the border color, the border width and all three footer margins. A
            // recycled card that was outlined before is therefore reset when it is bound to an
            // item that is not selected.
            if (selectedPosition == item.getId()) {
                itemView.getHelper().setBorderColorNormal(getColor(R.color.rector_theme_normal_color)).setBorderWidthNormal(DisplayUtils.dp2px(1.0F));
                // The footer is inset on the left, right and bottom by the same 1dp as the border
                // width.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) footerLayout.getLayoutParams();
                params.leftMargin = DisplayUtils.dp2px(1.0F);
                params.rightMargin = DisplayUtils.dp2px(1.0F);
                params.bottomMargin = DisplayUtils.dp2px(1.0F);
            } else {
                itemView.getHelper().setBorderColorNormal(getColor(R.color.transparent)).setBorderWidthNormal(DisplayUtils.dp2px(0.0F));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) footerLayout.getLayoutParams();
                params.leftMargin = DisplayUtils.dp2px(0.0F);
                params.rightMargin = DisplayUtils.dp2px(0.0F);
                params.bottomMargin = DisplayUtils.dp2px(0.0F);
            }

            campusNameText.setText(item.getName());

            // Each rate gets a percent sign, so a value of 12.5 reads "12.5%". The count getters
            // below are passed to setText directly and must return text.
            softPenRateText.setText(item.getRzb() + "%");
            hardPenRateText.setText(item.getYzb() + "%");
            guoHuaRateText.setText(item.getGzb() + "%");
            otherRateText.setText(item.getQzb() + "%");

            softPenNumText.setText(item.getRbNum());
            hardPenNumText.setText(item.getYbNum());
            guoHuaNumText.setText(item.getGhNum());
            otherNumText.setText(item.getQtNum());

            // Binding sets the state without animation: the arrow is at 90 degrees when the item
            // is open and at 0 when it is closed.
            if (item.isOpen()) {
                footerLayout.setVisibility(View.VISIBLE);
                arrowIcon.setRotation(90);
            } else {
                footerLayout.setVisibility(View.GONE);
                arrowIcon.setRotation(0);
            }

            // A new listener is set on each bind and captures the final item, so a click toggles
            // the item this view was last bound to. It updates the item and the views directly,
            // and the 200ms animation ends at the same rotation a later bind would set.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isOpen()) {
                        item.setOpen(true);
                        ViewCompat.animate(arrowIcon).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(90).start();
                        footerLayout.setVisibility(View.VISIBLE);
                    } else {
                        item.setOpen(false);
                        ViewCompat.animate(arrowIcon).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0).start();
                        footerLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
