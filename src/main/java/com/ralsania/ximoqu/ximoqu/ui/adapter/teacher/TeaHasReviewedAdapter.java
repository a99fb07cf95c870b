/*
 * Lists homework records that have already been reviewed, one row per LessonRecord. Each row shows
 * the student's round avatar, name and time. Holders inflate tea_has_reviewed_item and bind only
 * from the item at the position; no click handling is set here.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LessonRecord;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

/**
 *    desc   : 作业批阅,已批阅
 */
public class TeaHasReviewedAdapter extends AppAdapter<LessonRecord> {

    public TeaHasReviewedAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ReviewedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewedViewHolder();
    }

    public final class ReviewedViewHolder extends AppAdapter<LessonRecord>.ViewHolder {

        private final AppCompatImageView avatarImage = findViewById(R.id.m_iv_avatar);
        private final AppCompatTextView nameText = findViewById(R.id.m_tv_student_name);
        private final AppCompatTextView timeText = findViewById(R.id.m_tv_time);

        private ReviewedViewHolder() {
            super(R.layout.tea_has_reviewed_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {

            LessonRecord record = TeaHasReviewedAdapter.this.getItem(position);

            // The header image is circle-cropped, and the student avatar drawable shows while
            // loading and if the load fails.
            ImageLoader.with(getContext())
                    .load(record.getHeaderImg())
                    .placeholder(R.drawable.avatar_student)
                    .error(R.drawable.avatar_student)
                    .circleCrop()
                    .into(avatarImage);

            nameText.setText(record.getUserName());
            // Time is shown as the record returns it, with no formatting here.
            timeText.setText(record.getTime());
        }
    }
}
