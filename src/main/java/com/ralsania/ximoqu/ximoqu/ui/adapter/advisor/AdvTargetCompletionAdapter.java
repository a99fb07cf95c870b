/*
 * Binds a ranked list of AdviserFeeItem rows into expandable cards. onCreateViewHolder builds one
 * holder per row, and the holder looks up its views once in its constructor. onBindView then fills
 * the rank badge, names, amounts and percentages. It also draws a border on the row whose adviser
 * id matches the value given to setSelectedPosition. Finally it restores the footer's open or
 * closed state from the item's own open flag. A click toggles that flag on the data item, so the
 * expanded state survives view recycling and rebinding.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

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

import app.data.dashboard.AdviserFeeItem;

import lib.common.display.DisplayUtils;

public class AdvTargetCompletionAdapter extends AppAdapter<AdviserFeeItem> {

    /**
     * Compared with item.getAdviserId() during binding, not with the adapter position. It starts
     * at 0, so until setSelectedPosition is called, any item whose adviser id is 0 is drawn as
     * selected.
     */
    private int selectedPosition;

    public AdvTargetCompletionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TargetCompletionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TargetCompletionViewHolder();
    }

    public final class TargetCompletionViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView rankImage;

        private final AppCompatTextView rankText;

        private final AppCompatTextView campusName;

        private final AppCompatTextView adviserName;

        private final AppCompatTextView finishMoney;

        private final AppCompatTextView finishProgress;

        private final AppCompatImageView arrowImage;

        private final RLinearLayout footerLayout;

        private final AppCompatTextView targetMoney;

        private final AppCompatTextView undoneMoney;

        private final AppCompatTextView undoneProgress;

        /**
         * Inflates adv_target_completion_item through the base holder and caches every child view,
         * so onBindView does no lookups.
         */
        private TargetCompletionViewHolder() {
            super(R.layout.adv_target_completion_item);

            rankImage = findViewById(R.id.m_iv_rank);
            rankText = findViewById(R.id.m_tv_rank);
            campusName = findViewById(R.id.m_tv_campus_name);
            adviserName = findViewById(R.id.m_tv_adviser);
            finishMoney = findViewById(R.id.m_tv_finish_money);
            finishProgress = findViewById(R.id.m_tv_finish_progress);
            arrowImage = findViewById(R.id.m_iv_arrow);
            footerLayout = findViewById(R.id.m_layout_footer);
            targetMoney = findViewById(R.id.m_tv_target_money);
            undoneMoney = findViewById(R.id.m_tv_undone_money);
            undoneProgress = findViewById(R.id.m_tv_undone_progress);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            AdviserFeeItem item = getItem(position);

            // The first three positions show a medal drawable and hide the numeric label; later
            // rows do the opposite. Both views are set in every branch because a recycled holder
            // may still show the other state.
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
                // The rank is one-based and padded to two digits: position 3 gives 4 and shows
                // "04", while position 9 gives 10 and shows "10".
                int position1 = position + 1;
                rankText.setText(position1 < 10 ? ("0" + position1) : String.valueOf(position1));
            }

            campusName.setText(item.getCampusName());
            adviserName.setText(item.getAdviserName());

            finishMoney.setText(item.getWcMoney());
            // The percent sign is added by string concatenation, so a value of 45 displays as
            // "45%".
            finishProgress.setText(item.getWcZb() + "%");

            targetMoney.setText(item.getFeesTarget());
            undoneMoney.setText(item.getWwcMoney());
            undoneProgress.setText(item.getWwcZb() + "%");

            // The cast requires the item layout's root to be an RConstraintLayout; its helper is
            // what draws the highlight border.
            RConstraintLayout itemLayout = (RConstraintLayout) itemView;
            // The selected row gets a 1dp border in the theme color.
            if (selectedPosition == item.getAdviserId()) {
                itemLayout.getHelper()
                        .setBorderColorNormal(getColor(R.color.rector_theme_normal_color))
                        .setBorderWidthNormal(DisplayUtils.dp2px(1.0F));

                // The footer is inset by the same 1dp as the border so it does not paint over the
                // outline. This cast requires the footer's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) footerLayout.getLayoutParams();
                layoutParams.leftMargin = DisplayUtils.dp2px(1.0F);
                layoutParams.rightMargin = DisplayUtils.dp2px(1.0F);
                layoutParams.bottomMargin = DisplayUtils.dp2px(1.0F);
            } else {
                // Unselected rows reset the border and footer margins to zero. This undoes any
                // highlight left behind by an earlier binding of this recycled holder.
                itemLayout.getHelper()
                        .setBorderColorNormal(getColor(R.color.transparent))
                        .setBorderWidthNormal(DisplayUtils.dp2px(0.0F));

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) footerLayout.getLayoutParams();
                layoutParams.leftMargin = DisplayUtils.dp2px(0.0F);
                layoutParams.rightMargin = DisplayUtils.dp2px(0.0F);
                layoutParams.bottomMargin = DisplayUtils.dp2px(0.0F);
            }

            // Cancels any arrow animation still running from a previous binding of this holder;
            // otherwise it would keep rotating after the static angle below is set.
            ViewCompat.animate(arrowImage).cancel();
            // 90 degrees marks an open card and 0 a closed one; the click handler animates between
            // the same two angles.
            arrowImage.setRotation(item.isOpen() ? 90.0F : 0.0F);
            footerLayout.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);

            // The listener is replaced on every bind and captures this item, so a click always
            // toggles the row currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open flag is written to the item before the view changes, so a rebind
                    // mid-animation restores the new state. Only the arrow is animated, over 200
                    // ms; the footer appears or disappears at once.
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
     * Only stores the id. Rows already on screen keep their old border until they are bound again,
     * so the list must be refreshed for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
