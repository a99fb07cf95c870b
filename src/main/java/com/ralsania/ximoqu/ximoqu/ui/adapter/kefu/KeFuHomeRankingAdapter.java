/*
 * Shows a ranking of campuses (CampusRank) with two holder kinds. Both share the
 * ke_fu_home_ranking_item layout and differ only in which amount they read: ScoreRankingViewHolder
 * uses getWcMoney and RankingViewHolder uses getShiShouFees. The caller picks one kind for the
 * whole list through setViewType, because getItemViewType returns that single field. Each bind
 * writes a two-digit rank and swaps it for a medal image on the first three rows when the amount
 * is above zero. It also formats the amount with a colored number and a small unit character, and
 * sets the bottom margin by position.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.kefu;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusRank;

import lib.common.display.DisplayUtils;

public class KeFuHomeRankingAdapter extends AppAdapter<CampusRank> {

    /**
     * Shared by every row: 0 selects the score holder and any other value selects the fee holder.
     * It is 0 until setViewType is called.
     */
    private int viewType;

    public KeFuHomeRankingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 gives the score row; a type of 1 or -1 both give RankingViewHolder.
        if (viewType == 0) {
            return new ScoreRankingViewHolder();
        }
        return new RankingViewHolder();
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Ignores position, so at any moment every row reports the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    public final class RankingViewHolder extends AppAdapter<?>.ViewHolder {
        private final AppCompatImageView sortIcon;
        private final AppCompatTextView sortText;
        private final AppCompatTextView campusNameText;
        private final RTextView feesText;
        private RankingViewHolder() {
            super(R.layout.ke_fu_home_ranking_item);
            sortIcon= findViewById(R.id.m_iv_sort);
            sortText= findViewById(R.id.m_tv_sort);
            campusNameText = findViewById(R.id.m_tv_campus_name);
            feesText = findViewById(R.id.m_tv_fees);
        }

        @Override
        public void onBindView(int position) {
            CampusRank campusRank = getItem(position);

            // Reset to the plain number first, because a recycled holder may still show a medal
            // from a top-three row. The later branches override this only for the first three
            // positions.
            sortIcon.setVisibility(View.GONE);
            sortText.setVisibility(View.VISIBLE);

            // Rank is position plus one, padded to two digits below 10: position 0 shows 01,
            // position 8 shows 09 and position 9 shows 10.
            sortText.setText((position + 1) < 10 ? ("0" + (position + 1)) : String.valueOf((position + 1)));
            // The medal replaces the number only when the amount parses above zero, so a top-three
            // campus with 0 keeps its numeric rank.
            if (Double.parseDouble(campusRank.getShiShouFees()) > 0) {
                if (position == 0) {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortText.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_first);
                } else if (position == 1) {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortText.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_second);
                } else if (position == 2) {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortText.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_third);
                } else {
                    sortIcon.setVisibility(View.GONE);
                    sortText.setVisibility(View.VISIBLE);
                }
            }

            campusNameText.setText(campusRank.getCampusName());
            // The unit character is appended last. For an amount of 100 the text has length 4: the
            // color span covers indexes 0 to 2 (the digits) and the 10sp size span covers only
            // index 3.
            SpannableString spanString = new SpannableString(campusRank.getShiShouFees() + "元");
            spanString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)), 0, spanString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0f)), spanString.length() -1 , spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            feesText.setText(spanString);

            // Only the last row gets a 30dp bottom margin. Every other bind sets it back to 0, so
            // a recycled former last row loses the gap.
            if (position == getItemCount()-1){
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin= DisplayUtils.dp2px(30.0f);
            }else{
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin= 0;
            }

        }

    }

    /**
     * Same layout and binding steps as RankingViewHolder, but both the medal test and the shown
     * amount come from getWcMoney.
     */
    public final class ScoreRankingViewHolder extends AppAdapter<?>.ViewHolder {
        private final AppCompatImageView sortIcon;
        private final AppCompatTextView sortText;
        private final AppCompatTextView campusNameText;
        private final RTextView feesText;
        private ScoreRankingViewHolder() {
            super(R.layout.ke_fu_home_ranking_item);
            sortIcon= findViewById(R.id.m_iv_sort);
            sortText= findViewById(R.id.m_tv_sort);
            campusNameText = findViewById(R.id.m_tv_campus_name);
            feesText = findViewById(R.id.m_tv_fees);
        }

        @Override
        public void onBindView(int position) {
            CampusRank campusRank = getItem(position);
            sortIcon.setVisibility(View.GONE);
            sortText.setVisibility(View.VISIBLE);
            sortText.setText((position + 1) < 10 ? ("0" + (position + 1)) : String.valueOf((position + 1)));
            // Same medal rule as in RankingViewHolder, applied to getWcMoney.
            if (Double.parseDouble(campusRank.getWcMoney()) > 0) {
                if (position == 0) {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortText.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_first);
                } else if (position == 1) {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortText.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_second);
                } else if (position == 2) {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortText.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_third);
                } else {
                    sortIcon.setVisibility(View.GONE);
                    sortText.setVisibility(View.VISIBLE);
                }
            }

            campusNameText.setText(campusRank.getCampusName());
            // Same span layout: every character but the trailing unit takes the theme color, and
            // that last character alone is sized at 10sp.
            SpannableString spanString = new SpannableString(campusRank.getWcMoney() + "元");
            spanString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)), 0, spanString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0f)), spanString.length() -1 , spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            feesText.setText(spanString);

            // Same rule: a 30dp bottom margin on the last row, reset to 0 on every other row.
            if (position == getItemCount()-1){
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin= DisplayUtils.dp2px(30.0f);
            }else{
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin= 0;
            }
        }

    }
}
