/*
 * Binds one student per row: name, class name, a used/total class-time count and a text label for
 * a numeric status code. Every view is set on each bind, so nothing from the student a recycled
 * holder showed before carries over.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

/**
 * 我的学员列表
 */
public class AdvMineStudentAdapter extends AppAdapter<UserInfo> {
    public AdvMineStudentAdapter(Context context) {
        super(context);
    }
    @NonNull
    @Override
    public MineStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MineStudentViewHolder();
    }

    /**
     * Each holder inflates adv_mine_student_item once and keeps its four text views for later
     * binds.
     */
    public final class MineStudentViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView nameView;
        private final AppCompatTextView courseNameView;
        private final AppCompatTextView countView;
        private final AppCompatTextView stateView;

        private MineStudentViewHolder(){
            super(R.layout.adv_mine_student_item);

            nameView = (AppCompatTextView) findViewById(R.id.m_tv_name);
            courseNameView = (AppCompatTextView) findViewById(R.id.m_tv_course_name);
            countView = (AppCompatTextView) findViewById(R.id.m_tv_count);
            stateView = (AppCompatTextView) findViewById(R.id.m_tv_state);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            UserInfo userInfo = getItem(position);
            nameView.setText(userInfo.getName()); // 姓名
            courseNameView.setText(userInfo.getClassName()); // 课程名称

            // Both counts are read as ints, so the text shows whole numbers only.
            int totalClassTimes = userInfo.getTotalClassTimes(); // 总课时
            int classTimes = userInfo.getClassTimes();
            // classTimes comes first, then the total: 20 total and 5 gives "5/20".
            countView.setText(classTimes+"/"+totalClassTimes);
            // The final else matters because holders are reused. Without it, a row with an unknown
            // code would keep the label of the student it showed before.
            int status = userInfo.getStatus(); // 1：正常 2：欠费 3：活跃 4：僵尸 5：冻结
            // Only codes 1 to 5 set a label. Any other code clears the label.
            if (status == 1) {
                stateView.setText("正常");
            }else if (status == 2) {
                stateView.setText("欠费");
            }else if (status == 3) {
                stateView.setText("活跃");
            }else if (status == 4) {
                stateView.setText("僵尸");
            }else if (status == 5) {
                stateView.setText("冻结");
            }else {
                stateView.setText("");
            }
        }
    }
}
