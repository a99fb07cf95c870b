/*
 * Binds each UserInfo to one table row with the student's name, class name, attended-over-total
 * class count and a status label, using a single holder type for every row. The row at the last
 * position is styled as the table footer, with its own background and a bottom margin.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

import lib.common.display.DisplayUtils;

public class EduCampusStudentAdapter extends AppAdapter<UserInfo> {


    public EduCampusStudentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row gets the same holder.
        return new StudentViewHolder();
    }

    public final class StudentViewHolder extends ViewHolder {

        //学生姓名
        private final AppCompatTextView tvName;
        //班级名称
        private final AppCompatTextView tvCourseName;
        //总课/上课
        private final AppCompatTextView tvCount;
        //状态
        private final AppCompatTextView tvState;

        private StudentViewHolder() {
            super(R.layout.edu_campus_student_item);
            tvName = findViewById(R.id.m_tv_name);
            tvCourseName = findViewById(R.id.m_tv_course_name);
            tvCount = findViewById(R.id.m_tv_count);
            tvState = findViewById(R.id.m_tv_state);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            UserInfo userInfo = getItem(position);
            tvName.setText(userInfo.getName());
            tvCourseName.setText(userInfo.getClassName());
            int countMax = userInfo.getTotalClassTimes();
            int haveClassCount = userInfo.getClassTimes();
            // The attended count comes first, then the total. For example, 20 total and 5 attended
            // shows "5/20".
            tvCount.setText(haveClassCount + "/" + countMax);
            int state = userInfo.getStatus();
            // Status codes 1 to 5 map to labels. Any other code clears the label.
            if (state == 1) {
                tvState.setText("正常");
            } else if (state == 2) {
                tvState.setText("欠费");
            } else if (state == 3) {
                tvState.setText("活跃");
            } else if (state == 4) {
                tvState.setText("僵尸");
            } else if (state == 5) {
                tvState.setText("冻结");
            } else {
                tvState.setText("");
            }
            // Holders are recycled between positions, so both branches set the background and the
            // bottom margin. Without the else branch, a reused former last row would keep the
            // footer background and 20dp margin in the middle of the list. The margin is changed
            // on the existing RecyclerView.LayoutParams instead of on new ones.
            if (position == getItemCount() - 1) {
                getItemView().setBackgroundResource(R.drawable.table_footer_bg);
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin =  DisplayUtils.dp2px(20.0F);
            } else {
                getItemView().setBackgroundResource(R.drawable.table_item_bg);
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
