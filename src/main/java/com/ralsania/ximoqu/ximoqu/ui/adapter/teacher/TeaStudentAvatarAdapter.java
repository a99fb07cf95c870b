/*
 * Shows students as a grid or strip of round avatars with names, plus an optional attendance
 * label. The adapter-level showState flag is read by every holder at bind time to decide whether
 * that label is visible. When it is, the label text comes from the student's classState code.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import app.data.dashboard.UserInfo;

/**
 *    desc   : 老师页 - 学生缩略图列表
 */
public final class TeaStudentAvatarAdapter extends AppAdapter<UserInfo> {

    /**
     * Read on every bind; false, the default, hides the attendance label on all rows.
     */
    private boolean showState;

    public TeaStudentAvatarAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TeaStudentAvatarAdapter.StudentAvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentAvatarViewHolder();
    }

    /**
     * Only assigns the flag; rows already bound pick up the new value the next time they are
     * bound.
     */
    public void setShowState(boolean show){
        showState = show;
    }

    public final class StudentAvatarViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView ivAvatar;
        private final AppCompatTextView tvName;
        private final AppCompatTextView tvState;

        private StudentAvatarViewHolder() {
            super(R.layout.tea_student_avatar_item);
            ivAvatar = (AppCompatImageView) findViewById(R.id.m_iv_avatar);
            tvName = (AppCompatTextView) findViewById(R.id.m_tv_name);
            tvState = (AppCompatTextView) findViewById(R.id.m_tv_state);
        }

        @Override
        public void onBindView(int position) {
            UserInfo data = getItem(position);
            // avatar_student is both the loading placeholder and the fallback on error; circleCrop
            // makes the image round.
            ImageLoader.with(TeaStudentAvatarAdapter.this.getContext())
                    .load(data.getUserHeaderImg())
                    .placeholder(R.drawable.avatar_student)
                    .error(R.drawable.avatar_student)
                    .circleCrop()
                    .into(ivAvatar);
            tvName.setText(data.getName());

            // Visibility is set in both branches so that a recycled row reflects the current flag.
            if (!showState){
                tvState.setVisibility(View.GONE);
            } else {
                tvState.setVisibility(View.VISIBLE);
                // classState maps 0 to 未签到, 1 to 已签到, 2 to 请假 and 3 to 旷课.
                switch (data.getClassState()){
                    case 0:
                        tvState.setText("未签到");
                        break;
                    case 1:
                        tvState.setText("已签到");
                        break;
                    case 2:
                        tvState.setText("请假");
                        break;
                    case 3:
                        tvState.setText("旷课");
                        break;
                    default:
                        break;
                }
            }

        }
    }
}
