/*
 * Shows a ranking list of TeacherRanking rows in one layout. Each bind pads the rank to two digits
 * and loads a circular avatar with a fallback drawable. It then fills the teacher and campus names
 * and builds a count phrase whose number is enlarged and colored. Only the last row gets a 30dp
 * bottom margin.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.TeacherRanking;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;

/**
 * describe：排行榜
 */

public class TeaCancelClassRankingAdapter extends AppAdapter<TeacherRanking> {
    public TeaCancelClassRankingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CancelRankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CancelRankingViewHolder();
    }

    public final class CancelRankingViewHolder extends ViewHolder {
        private final AppCompatTextView tvSort = findViewById(R.id.m_tv_sort);
        private final AppCompatImageView ivAvatar = findViewById(R.id.m_iv_avatar);
        private final AppCompatTextView tvTeacherName = findViewById(R.id.m_tv_teacher_name);
        private final AppCompatTextView tvCampusName = findViewById(R.id.m_tv_campus_name);
        private final RTextView tvCancelClass = findViewById(R.id.m_tv_cancel_class);
        private CancelRankingViewHolder() {
            super(R.layout.tea_cancel_class_ranking_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            TeacherRanking ranking = getItem(position);
            int sort = ranking.getSort();
            // Ranks below 10 get a leading zero, so 7 shows as "07" while 12 stays "12".
            if(sort < 10){
                tvSort.setText("0" + sort);
            }else{
                tvSort.setText(String.valueOf(sort));
            }

            // The teacher drawable shows while loading and again if the load fails. circleCrop
            // clips the image to a circle before it goes into ivAvatar.
            ImageLoader.with(getContext()).load(ranking.getAppHeaderImg()).placeholder(R.drawable.avatar_teacher)
                    .error(R.drawable.avatar_teacher).circleCrop().into(ivAvatar);

            String teacherName = ranking.getTeacherName();
            // An empty name clears the view's text. The campus name below works
            // the same way.
            if(StringUtils.isNotEmpty(teacherName)){
                tvTeacherName.setText(teacherName);
            }else{
                tvTeacherName.setText("");
            }

            String campusName = ranking.getCampusName();
            if(StringUtils.isNotEmpty(campusName)){
                tvCampusName.setText(campusName);
            }else{
                tvCampusName.setText("");
            }

            // The text is a two-character prefix, a space, the number, a space and a one-character
            // suffix, so the number always starts at index 3. For num 12 the text has 7
            // characters, and length - 2 = 5, so both spans cover exactly indices 3-4, the "12".
            String cancelText = "消课 " + ranking.getNum() + " 次";
            SpannableString spannableString = new SpannableString(cancelText);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14f)), 3,
                    cancelText.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Gives the same number range the theme color, on top of the 14sp size span.
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    3, cancelText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCancelClass.setText(spannableString);

            // The else branch resets the margin to zero, because a recycled holder may have been
            // the last row before.
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams)getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(30f);
            } else {
                ((RecyclerView.LayoutParams)getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
