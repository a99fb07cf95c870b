/*
 * Renders CampusCost entries as a ranking in list order. The rank shown is the position plus one,
 * so the order of the data is the ranking. Each row shows a two-digit rank, the campus name and
 * the fee followed by 元. The first three rows replace the number with their own first, second and
 * third drawables, but only when that row's fee parses to a value above zero.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusCost;

import lib.common.display.DisplayUtils;

/**
 * 校区费用排行
 */
public final class RecHomeRankingAdapter extends AppAdapter<CampusCost> {

    public RecHomeRankingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeRankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeRankingHolder();
    }

    public final class HomeRankingHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView sortIcon;
        private final TextView sortText, campusNameText;
        private final RTextView feesText;

        private HomeRankingHolder() {
            super(R.layout.rec_home_ranking_item);
            sortIcon = findViewById(R.id.m_iv_sort);
            sortText = findViewById(R.id.m_tv_sort);
            campusNameText = findViewById(R.id.m_tv_campus_name);
            feesText = findViewById(R.id.m_tv_fees);
        }

        @Override
        public void onBindView(int position) {
            CampusCost item = getItem(position);
            // Resets the row to the numbered label first. Rows past the third, and rows whose fee
            // is not above zero, keep it, and a recycled row that showed an image is cleared.
            sortIcon.setVisibility(View.GONE);
            sortText.setVisibility(View.VISIBLE);

            // Ranks below 10 are zero-padded: position 0 shows "01" and position 11 shows "12".
            int sort = position + 1;
            sortText.setText(sort < 10 ? "0" + sort : String.valueOf(sort));

            // Double.parseDouble throws on a null or non-numeric fee. A fee of 0 keeps the
            // numbered label even in the top three.
            if (Double.parseDouble(item.getFees()) > 0) {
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

            campusNameText.setText(item.getCampusName());
            // The color span covers every character except the trailing 元, and the 10sp size span
            // covers only that last character. For a fee of "1200" the string is "1200元" with
            // length 5, so the color runs from 0 to 4 and the size from 4 to 5.
            SpannableString fees = new SpannableString(item.getFees() + "元");
            fees.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    0, fees.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fees.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0F)),
                    fees.length() - 1, fees.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            feesText.setText(fees);

            // Only the last row gets a 30dp bottom margin. Every other row is reset to 0, so
            // recycled views do not keep the gap.
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(30.0F);
            } else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
