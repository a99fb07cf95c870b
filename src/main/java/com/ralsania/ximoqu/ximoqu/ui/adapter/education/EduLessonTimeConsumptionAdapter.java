/*
 * Lists GradeContact records as numbered rows, each showing a two-digit rank, the student name,
 * the grade teacher, the grade name and the added time as month/day and hour:minute. The rank
 * number always comes from the row position, not from the record.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import app.data.dashboard.GradeContact;

import lib.common.util.DateUtils;

public class EduLessonTimeConsumptionAdapter extends AppAdapter<GradeContact>
{
    public EduLessonTimeConsumptionAdapter(Context context)
    {
        super(context);
    }

    @NonNull
    @Override
    public LessonTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new LessonTimeViewHolder();
    }

    public final class LessonTimeViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
    {

        private FrameLayout rankLayout;
        private AppCompatImageView rankIcon;
        private AppCompatTextView rankView;
        private AppCompatTextView studentNameView;
        private AppCompatImageView phoneIcon;
        private AppCompatTextView teacherView;
        private AppCompatTextView lessonView;
        private AppCompatTextView timeView;

        private LessonTimeViewHolder() {
            super(R.layout.edu_lesson_time_consumption_item);

            rankLayout=findViewById(R.id.m_layout_rank);
            rankIcon=findViewById(R.id.m_iv_rank);
            rankView=findViewById(R.id.m_tv_rank);
            studentNameView=findViewById(R.id.m_tv_student_name);
            phoneIcon=findViewById(R.id.m_iv_phone);
            teacherView=findViewById(R.id.m_tv_teacher);
            lessonView=findViewById(R.id.m_tv_lesson);
            timeView=findViewById(R.id.m_tv_time);
        }

        @Override
        public void onBindView(int position) {
            GradeContact item=getItem(position);
            // The rank icon is made INVISIBLE, so it keeps its space, and the text rank is always
            // shown instead.
            rankIcon.setVisibility(View.INVISIBLE);
            rankView.setVisibility(View.VISIBLE);
            // Ranks below 10 are zero-padded: position 0 shows "01", position 8 shows "09", and
            // position 9 shows "10".
            rankView.setText(position<9?"0"+(position+1):String.valueOf(position+1));
            studentNameView.setText(item.getName());
            teacherView.setText(item.getGradeTeacherName());
            lessonView.setText(item.getGradeName());
            // Seconds become milliseconds by appending "000" as text, so 5 becomes "5000"; text
            // that is not all digits makes parseLong throw.
            String timeStr=item.getAddTime()+"000";
            long timeStamp=Long.parseLong(timeStr);
            // No year is shown, so records from different years with the same month and day look
            // alike.
            String dateStr= DateUtils.formatMillis(timeStamp,"MM/dd HH:mm");
            timeView.setText(dateStr);
        }
    }
}
