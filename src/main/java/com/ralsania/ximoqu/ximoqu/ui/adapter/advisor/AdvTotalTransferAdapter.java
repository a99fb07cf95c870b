/*
 * Binds CampusRecord rows into ranked, expandable conversion cards. Each holder caches its views
 * once. onBindView writes the rank badge, the campus and full name, and four rate fields with a
 * percent sign added. It also writes six raw count and amount fields into the footer. A border
 * marks the row whose id matches the value given to setSelectedPosition. The footer's open or
 * closed state is read from, and toggled on, the record itself, so expansion survives recycling.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusRecord;

import lib.common.display.DisplayUtils;

public class AdvTotalTransferAdapter extends AppAdapter<CampusRecord> {

    /**
     * Matched against item.getId() during binding rather than the row position. Its default of 0
     * highlights any record whose id is 0 until a value is set.
     */
    private int selectedPosition;

    public AdvTotalTransferAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TotalTransferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TotalTransferViewHolder();
    }

    public final class TotalTransferViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final FrameLayout rankLayout;

        private final AppCompatImageView rankImage;

        private final AppCompatTextView rankText;

        private final AppCompatTextView campusName;

        private final AppCompatTextView adviserName;

        private final LinearLayout contentLayout;

        private final AppCompatTextView totalTransferRate;

        private final AppCompatTextView visitRate;

        private final AppCompatTextView orderRate;

        private final AppCompatTextView onSiteOrderRate;

        private final AppCompatImageView arrowImage;

        private final RLinearLayout footerLayout;

        private final AppCompatTextView effectiveResource;

        private final AppCompatTextView visitCount;

        private final AppCompatTextView orderNum;

        private final AppCompatTextView studentNum;

        private final AppCompatTextView orderMoney;

        private final AppCompatTextView averagePrice;

        private TotalTransferViewHolder() {
            // Inflates adv_total_transfer_item and resolves all views up front; every later bind
            // reuses these references.
            super(R.layout.adv_total_transfer_item);

            rankLayout = findViewById(R.id.m_layout_rank);
            rankImage = findViewById(R.id.m_iv_rank);
            rankText = findViewById(R.id.m_tv_rank);
            campusName = findViewById(R.id.m_tv_campus_name);
            adviserName = findViewById(R.id.m_tv_adviser);
            contentLayout = findViewById(R.id.linearLayout);
            totalTransferRate = findViewById(R.id.m_tv_total_transfer_rate);
            visitRate = findViewById(R.id.m_tv_visit_rate);
            orderRate = findViewById(R.id.m_tv_order_rate);
            onSiteOrderRate = findViewById(R.id.m_tv_onSite_order_rate);
            arrowImage = findViewById(R.id.m_iv_arrow);
            footerLayout = findViewById(R.id.m_layout_footer);
            effectiveResource = findViewById(R.id.m_tv_effective_resource);
            visitCount = findViewById(R.id.m_tv_visit_count);
            orderNum = findViewById(R.id.m_tv_order_num);
            studentNum = findViewById(R.id.m_tv_student_num);
            orderMoney = findViewById(R.id.m_tv_order_money);
            averagePrice = findViewById(R.id.m_tv_average_price);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CampusRecord item = getItem(position);

            // Positions 0 to 2 use medal drawables with the label hidden, and later rows switch to
            // the text label. Both views are set in each branch so a recycled holder cannot keep
            // the other state.
            if (position == 0) {
                rankImage.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.INVISIBLE);
                rankImage.setImageResource(R.drawable.rec_home_ranking_first);
            } else if (position == 1) {
                rankImage.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.INVISIBLE);
                rankImage.setImageResource(R.drawable.rec_home_ranking_second);
            } else if (position == 2) {
                rankImage.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.INVISIBLE);
                rankImage.setImageResource(R.drawable.rec_home_ranking_third);
            } else {
                rankImage.setVisibility(View.INVISIBLE);
                rankText.setVisibility(View.VISIBLE);
                int position1 = position + 1;
                // One-based, zero-padded rank: position 4 becomes 5 and shows "05"; position 12
                // becomes 13 and shows "13".
                rankText.setText(position1 < 10 ? ("0" + position1) : String.valueOf(position1));
            }

            campusName.setText(item.getCampusName());
            adviserName.setText(item.getFullName()); // fullName

            // Each rate getter's value is concatenated with "%", so 12.5 shows as "12.5%".
            totalTransferRate.setText(item.getZzl() + "%");
            visitRate.setText(item.getSml() + "%");
            orderRate.setText(item.getCdl() + "%");
            onSiteOrderRate.setText(item.getXcCdl() + "%");

            // The footer values are set as returned, with no unit or suffix added.
            effectiveResource.setText(item.getInfoYxNum());
            visitCount.setText(item.getVisitNum());
            orderNum.setText(item.getOrderNum());
            studentNum.setText(item.getStudentNum());
            orderMoney.setText(item.getMoney());
            averagePrice.setText(item.getKjDj());

            // Requires the row layout's root to be an RConstraintLayout; its helper controls the
            // border.
            RConstraintLayout itemLayout = (RConstraintLayout) itemView;
            // The highlighted record gets a 1dp theme-colored border. Its footer is pulled in by
            // 1dp on the left, right and bottom so the border stays visible around it.
            if (selectedPosition == item.getId()) {
                itemLayout.getHelper()
                        .setBorderColorNormal(getColor(R.color.rector_theme_normal_color))
                        .setBorderWidthNormal(DisplayUtils.dp2px(1.0F));

                // The cast holds only while the footer sits directly inside a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) footerLayout.getLayoutParams();
                layoutParams.leftMargin = DisplayUtils.dp2px(1.0F);
                layoutParams.rightMargin = DisplayUtils.dp2px(1.0F);
                layoutParams.bottomMargin = DisplayUtils.dp2px(1.0F);
            } else {
                // All other rows clear the border and margins to zero, reversing a highlight
                // applied earlier to this recycled holder.
                itemLayout.getHelper()
                        .setBorderColorNormal(getColor(R.color.transparent))
                        .setBorderWidthNormal(DisplayUtils.dp2px(0.0F));

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) footerLayout.getLayoutParams();
                layoutParams.leftMargin = DisplayUtils.dp2px(0.0F);
                layoutParams.rightMargin = DisplayUtils.dp2px(0.0F);
                layoutParams.bottomMargin = DisplayUtils.dp2px(0.0F);
            }

            // Stops a rotation that may still be running from this holder's previous item; without
            // this, the animation would override the angle set next.
            ViewCompat.animate(arrowImage).cancel();
            // Arrow at 90 degrees with a visible footer means open; 0 degrees with the footer gone
            // means closed.
            arrowImage.setRotation(item.isOpen() ? 90.0F : 0.0F);
            footerLayout.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);

            // A new listener is attached on each bind and closes over the current record, so the
            // toggle never acts on a previously shown item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag on the record flips first and the arrow rotates over 200 ms with
                    // deceleration. The footer visibility changes immediately rather than being
                    // animated.
                    if (!item.isOpen()) {
                        item.setOpen(true);
                        ViewCompat.animate(arrowImage)
                                .setDuration(200L)
                                .setInterpolator(new DecelerateInterpolator())
                                .rotation(90.0F)
                                .start();

                        footerLayout.setVisibility(View.VISIBLE);
                    } else {
                        item.setOpen(false);
                        ViewCompat.animate(arrowImage)
                                .setDuration(200L)
                                .setInterpolator(new DecelerateInterpolator())
                                .rotation(0.0F)
                                .start();

                        footerLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Stores the id only. Already-bound rows show the old highlight until rebound, so the list has
     * to be refreshed afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
