/*
 * Builds rows for a list of MessageDetail items using the dismissal item layout, which has five
 * text views for date, course, teacher, time and remaining hours. The class is marked deprecated.
 * On bind, only the date comes from the item. The course name, teacher name, time and remaining
 * hours are set to the same fixed text for every row.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.MessageDetail;

@Deprecated
public class StuDismissalAdapter extends AppAdapter<MessageDetail> {

    public StuDismissalAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DismissalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DismissalHolder();
    }

    public final class DismissalHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView dateText;
        private final TextView courseNameText;
        private final TextView teacherNameText;
        private final TextView timeText;
        private final TextView surplusLengthText;

        private DismissalHolder() {
            super(R.layout.stu_dismissal_item);
            dateText = findViewById(R.id.m_tv_date);
            courseNameText = findViewById(R.id.m_tv_course_name);
            teacherNameText = findViewById(R.id.m_tv_teacher_name);
            timeText = findViewById(R.id.m_tv_time);
            surplusLengthText = findViewById(R.id.m_tv_surplus_length);
        }

        @Override
        public void onBindView(int position) {
            MessageDetail item = getItem(position);

            // The date line shows the message's add time as returned, with no reformatting.
            dateText.setText(item.getAddTime());
            courseNameText.setText("硬笔课程1对6");
            teacherNameText.setText("李华");
            timeText.setText("2020-09-14 10:00-11:30");
            surplusLengthText.setText("19课时");
        }
    }
}
