/*
 * Binds consult records into numbered rows showing the name, adviser and amount received, with a
 * collapsible footer holding channel, course, count and the added date. Rank text comes from the
 * adapter position rather than from the data, and the rank image is always hidden in this list.
 * Open state lives on each item. onBindView restores it, and the row's click listener flips it
 * with a 200 ms arrow rotation.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RLinearLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.ConsultInfo;

import lib.common.util.DateUtils;

public class RecSalesBreakdownAdapter extends AppAdapter<ConsultInfo> {

    public RecSalesBreakdownAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecSalesBreakdownAdapter.SalesBreakdownHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecSalesBreakdownAdapter.SalesBreakdownHolder();
    }

    public final class SalesBreakdownHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView rankImage ;

        private final AppCompatTextView rank;
        private final AppCompatTextView name;
        private final AppCompatTextView signer;
        private final AppCompatTextView actualMoney;
        private final AppCompatImageView arrow;
        private final RLinearLayout footer;
        private final AppCompatTextView channel;
        private final AppCompatTextView courseName;
        private final AppCompatTextView count;
        private final AppCompatTextView createTime;

        /**
         * Looks up every child view once when the holder is created; the rank image view is kept
         * only so binding can hide it.
         */
        private SalesBreakdownHolder() {
            super(R.layout.rec_sales_breakdown_item);
            rankImage = findViewById(R.id.m_iv_rank);
            rank = findViewById(R.id.m_tv_rank);
            name = findViewById(R.id.m_tv_name);
            signer = findViewById(R.id.m_tv_signer);
            actualMoney = findViewById(R.id.m_tv_actual_money);
            footer=findViewById(R.id.m_layout_footer);
            channel = findViewById(R.id.m_tv_channel);
            courseName = findViewById(R.id.m_tv_course_name);
            count = findViewById(R.id.m_tv_count);
            createTime = findViewById(R.id.m_tv_create_time);
            arrow=findViewById(R.id.m_iv_arrow);
        }

        @Override
        public void onBindView(int position) {

            ConsultInfo item = getItem(position);

            // Visibility is set on every bind because the shared row layout can show either view;
            // this list always uses the text rank.
            rankImage.setVisibility(View.INVISIBLE);
            rank.setVisibility(View.VISIBLE);
            // Pads single-digit ranks to two characters, so position 0 shows "01", position 8
            // shows "09" and position 9 shows "10".
            rank.setText(position < 9 ? "0" + (position + 1) : String.valueOf(position + 1));
            name.setText(item.getName());
            signer.setText(item.getAdviserName());
            actualMoney.setText(item.getShiShouFees());

            // Footer fields are filled on every bind even while the footer is collapsed, so
            // expanding it needs no rebinding.
            channel.setText(item.getSourceName());
            courseName.setText(item.getLessonName());
            count.setText(item.getNums());
            // 添加时间为秒级时间戳，补成毫秒后格式化
            createTime.setText(DateUtils.formatDate(Long.parseLong(item.getAddTime() + "000"), "yyyy-MM-dd"));

            // Restores the saved state without animation so recycled holders match their item; a
            // rotation of 90 means expanded.
            if(item.isOpen()){
                footer.setVisibility(View.VISIBLE);
                arrow.setRotation(90);
            }else {
                footer.setVisibility(View.GONE);
                arrow.setRotation(0);
            }

            // Each bind replaces the listener so it refers to this position's item. Flipping the
            // flag on the item rather than the holder keeps the state when the view is reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!item.isOpen()){
                        item.setOpen(true);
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
