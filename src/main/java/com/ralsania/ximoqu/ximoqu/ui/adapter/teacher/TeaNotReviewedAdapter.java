/*
 * Shows lesson records awaiting review as rows with a round student avatar, the student's name and
 * a time text. onCreateViewHolder builds one holder per row, and the holder finds its three views
 * once. Each bind loads the header image through ImageLoader and sets both texts from the record
 * at that position.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import app.data.dashboard.LessonRecord;

/**
 *    desc   : 老师页 - 待点评列表
 */
public class TeaNotReviewedAdapter extends AppAdapter<LessonRecord> {

    public TeaNotReviewedAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NotReviewedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotReviewedViewHolder();
    }

    public final class NotReviewedViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView ivAvatar;
        private final AppCompatTextView tvStudentName;
        private final AppCompatTextView tvTime;

        private NotReviewedViewHolder() {
            super(R.layout.tea_not_reviewed_item);
            ivAvatar = (AppCompatImageView) findViewById(R.id.m_iv_avatar);
            tvStudentName = (AppCompatTextView) findViewById(R.id.m_tv_student_name);
            tvTime = (AppCompatTextView) findViewById(R.id.m_tv_time);
        }

        /**
         * The texts come straight from the record, so no format or resource string is used.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            LessonRecord data = getItem(position);
            // The load uses the adapter's context and crops the image to a circle. avatar_student
            // shows while the image loads and also replaces it when the load fails, so a row
            // always has an avatar.
            ImageLoader.with(TeaNotReviewedAdapter.this.getContext())
                    .load(data.getHeaderImg())
                    .placeholder(R.drawable.avatar_student)
                    .error(R.drawable.avatar_student)
                    .circleCrop()
                    .into(ivAvatar);

            tvStudentName.setText(data.getUserName());
            tvTime.setText(data.getTime());
        }
    }
}
