/*
 * Binds CampusWelfare records to rows of adv_campus_ranking_item, each showing a rank, the campus
 * name and the welfare amount. As in the teacher ranking list, the rank is taken from the row
 * position, so the list must arrive already ordered. Medal icons for the first three rows appear
 * only when that row's amount is above zero. The last row gets a 30dp bottom margin, and all other
 * rows are reset to 0.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusWelfare;

import lib.common.display.DisplayUtils;

/**
 *  类描述：适配器--校区排行榜
 */
public final class AdvCampusRankingAdapter extends AppAdapter<CampusWelfare> {
    public AdvCampusRankingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CampusRankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CampusRankingHolder();
    }

    /**
     * Keeps the rank icon, rank text, campus name and amount views, each found once in the private
     * constructor.
     */
    public final class CampusRankingHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final AppCompatImageView sortIconView;
        private final AppCompatTextView sortTextView;
        private final AppCompatTextView campusNameView;
        private final RTextView feesView;

        private CampusRankingHolder() {
            super(R.layout.adv_campus_ranking_item);
            sortIconView = (AppCompatImageView) findViewById(R.id.m_iv_sort);
            sortTextView = (AppCompatTextView) findViewById(R.id.m_tv_sort);
            campusNameView = (AppCompatTextView) findViewById(R.id.m_tv_campus_name);
            feesView = (RTextView) findViewById(R.id.m_tv_fees);
        }

        @Override
        public void onBindView(int position) {
            CampusWelfare item = getItem(position);
            //排行榜图标
            sortIconView.setVisibility(View.GONE);
            sortTextView.setVisibility(View.VISIBLE);
            // Two-digit one-based rank text, e.g. position 2 gives "03". This text and the two
            // visibility calls above form the default state, and that state stays in place
            // whenever the amount check below fails.
            sortTextView.setText(position + 1 < 10 ? "0" + (position + 1) : String.valueOf(position + 1));
            // The amount string must parse as a double, because Double.parseDouble throws on null
            // or non-numeric text. With an amount of "0" or less, the top three rows keep their
            // numbered text instead of a medal, so a campus with no welfare is never shown with a
            // medal.
            if (Double.parseDouble(item.getWelfareMoney()) > 0) {
                if (position == 0) {
                    sortIconView.setVisibility(View.VISIBLE);
                    sortTextView.setVisibility(View.GONE);
                    sortIconView.setImageResource(R.drawable.rec_home_ranking_first);
                } else if (position == 1) {
                    sortIconView.setVisibility(View.VISIBLE);
                    sortTextView.setVisibility(View.GONE);
                    sortIconView.setImageResource(R.drawable.rec_home_ranking_second);
                } else if (position == 2) {
                    sortIconView.setVisibility(View.VISIBLE);
                    sortTextView.setVisibility(View.GONE);
                    sortIconView.setImageResource(R.drawable.rec_home_ranking_third);
                } else {
                    sortIconView.setVisibility(View.GONE);
                    sortTextView.setVisibility(View.VISIBLE);
                }
            }
            //校区名称
            campusNameView.setText(item.getCampusName());
            //金额
            SpannableString spannableString2 = new SpannableString(item.getWelfareMoney() + "元");
            // The colour span covers everything except the final 元: for "300元" (length 4) it spans
            // indices 0 to 3, and the 10sp size span then covers index 3 only.
            spannableString2.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    0, spannableString2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)), spannableString2.length() - 1,
                    spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            feesView.setText(spannableString2);
            // Setting the margin back to 0 for rows that are not last matters because holders are
            // reused, and a row that was once last would otherwise keep its extra 30dp.
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(30);
            } else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
