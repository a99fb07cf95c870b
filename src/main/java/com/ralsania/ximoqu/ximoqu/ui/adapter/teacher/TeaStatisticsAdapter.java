/*
 * Fills a teacher's statistics table with one row per UserInfo: name, gender and a time value. The
 * adapter creates holders that cache three views. Each bind copies the item's fields into them and
 * picks the footer or regular row style, depending on whether the position is last.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

import lib.common.display.DisplayUtils;

/**
 *    desc   : 老师页 - 统计学生列表
 */
public final class TeaStatisticsAdapter extends AppAdapter<UserInfo> {

    public TeaStatisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TeaStatisticsAdapter.StatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatisticsViewHolder();
    }

    public final class StatisticsViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView tvName;
        private final AppCompatTextView tvGender;
        private final AppCompatTextView tvDate;

        private StatisticsViewHolder() {
            super(R.layout.tea_statistics_item);
            tvName = (AppCompatTextView) findViewById(R.id.m_tv_name);
            tvGender = (AppCompatTextView) findViewById(R.id.m_tv_gender);
            tvDate = (AppCompatTextView) findViewById(R.id.m_tv_date);
        }

        @Override
        public void onBindView(int position) {
            UserInfo data = getItem(position);
            tvName.setText(data.getName());
            // The test is the reverse of a check on 1: only gender 0 shows 女, and 1 or any other
            // value shows 男.
            if (data.getGender() == 0){
                tvGender.setText("女");
            } else {
                tvGender.setText("男");
            }
            tvDate.setText(data.getTime());
            // For example, with 3 items only position 2 gets the footer background and a 20dp
            // bottom margin. Both branches set both values, so a recycled row never keeps the
            // footer styling.
            if (position == getItemCount() - 1){
                getItemView().setBackgroundResource(R.drawable.table_footer_bg);
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(20.0F);
            } else {
                getItemView().setBackgroundResource(R.drawable.table_item_bg);
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }

    }

}
