/*
 * Ranks CampusCost records by list position, showing each row's place, campus name and its wcMoney
 * amount with a "元" suffix. The first three rows swap the number for a medal image, but only when
 * their amount is above zero. The adapter does not sort, so the order of the data it is given is
 * the ranking shown.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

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

public final class EduPlanIncomeRankingAdapter extends AppAdapter<CampusCost>
{
    public EduPlanIncomeRankingAdapter(Context context)
    {
        super(context);
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new RankingViewHolder();
    }

    public final class RankingViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
    {

        private final ImageView sortIcon;
        private final TextView sortView;
        private final TextView campusNameView;
        /**
         * feesView receives a SpannableString, so its text carries color and size spans rather
         * than being a plain string.
         */
        private final RTextView feesView;

        private RankingViewHolder()
        {
            super(R.layout.edu_plan_income_ranking_item);


            sortIcon=findViewById(R.id.m_iv_sort);
            sortView=findViewById(R.id.m_tv_sort);
            campusNameView=findViewById(R.id.m_tv_campus_name);
            feesView=findViewById(R.id.m_tv_fees);
        }

        @Override
        public void onBindView(int position)
        {
            CampusCost item=getItem(position);
            // The numeric rank is the default and is restored on every bind, since a reused holder
            // may have shown a medal.
            sortIcon.setVisibility(View.GONE);
            sortView.setVisibility(View.VISIBLE);
            // position+1<10 zero-pads places 1 to 9: position 0 shows "01" and position 9 shows
            // "10".
            sortView.setText(position+1<10?"0"+(position+1):String.valueOf(position+1));
            // wcMoney must be numeric text, because parseDouble throws on anything else. An amount
            // of 0 or less keeps the number even in the top three.
            double result=Double.parseDouble(item.getWcMoney());
            if (result>0)
            {
                // Positions 0, 1 and 2 map to the first, second and third medal images; for
                // example, a top row with "1200.5" shows the first medal.
                if (position==0)
                {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortView.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_first);
                }else if (position==1)
                {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortView.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_second);
                }else if (position==2)
                {
                    sortIcon.setVisibility(View.VISIBLE);
                    sortView.setVisibility(View.GONE);
                    sortIcon.setImageResource(R.drawable.rec_home_ranking_third);
                }else
                {
                    // Repeats the defaults set above, so places 4 and below with a positive amount
                    // still show their number.
                    sortIcon.setVisibility(View.GONE);
                    sortView.setVisibility(View.VISIBLE);
                }
            }
            campusNameView.setText(item.getCampusName());
            // "元" is always the last character. The text before it gets the theme color, and the
            // suffix alone gets the DisplayUtils.sp2px(10) size. For example, "1200.5元" colors 6 characters and
            // resizes 1. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            SpannableString content=new SpannableString(item.getWcMoney()+"元");
            content.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),0,content.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan((new AbsoluteSizeSpan(DisplayUtils.sp2px(10.0F))), content.length() - 1, content.length(), 17);
            feesView.setText(content);
            // Only the last row gets a bottom margin of DisplayUtils.dp2px(30). Other rows are reset to 0
            // because holders are reused.
            if (position==getItemCount()-1)
            {
                // The cast assumes the item view holds RecyclerView.LayoutParams, and the margin
                // is changed in place on that object.
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)getItemView().getLayoutParams();
                layoutParams.bottomMargin=DisplayUtils.dp2px(30);
            }else
            {
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)getItemView().getLayoutParams();
                layoutParams.bottomMargin =0;
            }
        }
    }
}
