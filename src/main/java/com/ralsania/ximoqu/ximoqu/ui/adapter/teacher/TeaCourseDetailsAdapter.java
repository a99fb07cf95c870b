/*
 * Shows each student of a class session with avatar, name, lessons attended and lessons left. It
 * also shows three attendance buttons whose enabled state and labels follow the student's class
 * state. Holders inflate tea_course_details_item and bind everything from the UserInfo at the
 * given position; no click handling is attached here.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

/**
 *    desc   : 老师课程安排，详情模式
 */
public final class TeaCourseDetailsAdapter extends AppAdapter<UserInfo> {

    public TeaCourseDetailsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailsViewHolder();
    }

    public final class DetailsViewHolder extends AppAdapter<UserInfo>.ViewHolder {

        private final AppCompatImageView avatarImage = findViewById(R.id.m_iv_avatar);
        private final AppCompatTextView nameText = findViewById(R.id.m_tv_student_name);
        private final AppCompatTextView alreadyNumText = findViewById(R.id.m_tv_already_num);
        private final AppCompatTextView residueNumText = findViewById(R.id.m_tv_residue_num);
        private final RTextView absenteeismButton = findViewById(R.id.m_tv_absenteeism);
        private final RTextView signInButton = findViewById(R.id.m_tv_sign_in);
        private final RTextView leaveButton = findViewById(R.id.m_tv_leave);

        private DetailsViewHolder() {
            super(R.layout.tea_course_details_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {

            UserInfo user = TeaCourseDetailsAdapter.this.getItem(position);

            // The header image is circle-cropped, and the student avatar drawable shows while
            // loading and if the load fails.
            ImageLoader.with(getContext())
                    .load(user.getUserHeaderImg())
                    .placeholder(R.drawable.avatar_student)
                    .error(R.drawable.avatar_student)
                    .circleCrop()
                    .into(avatarImage);

            nameText.setText(user.getName());

            // Counts are appended after a label and a space: an already-number of 12 shows "已上 12"
            // and a residue of 8 shows "剩余 8".
            alreadyNumText.setText("已上 " + user.getAlreadyNum());

            residueNumText.setText("剩余 " + user.getResidueNum());

            // 0 enables all three buttons and resets their labels. 1, 2 and 3 disable all three
            // buttons, rewrite the matching label and reset the other two labels.
            int signState = user.getClassState();
            // Each branch writes all three enabled flags and all three labels, because holders are
            // reused and a row may change state between binds. A class state outside 0 to 3
            // matches no branch, so the buttons keep what the holder's previous bind left.
            if (signState == 0){
                signInButton.setEnabled(true);
                leaveButton.setEnabled(true);
                absenteeismButton.setEnabled(true);
                signInButton.setText("签到");
                leaveButton.setText("请假");
                absenteeismButton.setText("旷课");

            } else if (signState == 1){
                // Once a state is recorded, none of the three buttons can be pressed on this row.
                // Only the recorded choice's label changes; state 1 shows "已签到" on the sign-in
                // button.
                signInButton.setEnabled(false);
                leaveButton.setEnabled(false);
                absenteeismButton.setEnabled(false);
                signInButton.setText("已签到");
                leaveButton.setText("请假");
                absenteeismButton.setText("旷课");
            } else if (signState == 2){
                signInButton.setEnabled(false);
                leaveButton.setEnabled(false);
                absenteeismButton.setEnabled(false);
                signInButton.setText("签到");
                leaveButton.setText("已请假");
                absenteeismButton.setText("旷课");
            } else if (signState == 3){
                signInButton.setEnabled(false);
                leaveButton.setEnabled(false);
                absenteeismButton.setEnabled(false);
                signInButton.setText("签到");
                leaveButton.setText("请假");
                absenteeismButton.setText("已旷课");
            }
        }
    }

}
