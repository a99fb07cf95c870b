package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.GradeInfo;
import app.data.dashboard.SyllabusGrade;

import java.util.ArrayList;

/**
 * Binds SyllabusGrade records to rows of adv_lesson_point_item, each showing a syllabus time above
 * a nested list of grades. Every bind builds a new AdvLessonPointGradeAdapter for the row's inner
 * RecyclerView and gives it that record's grade list, so no two rows share an inner adapter.
 */
public class AdvLessonPointAdapter extends AppAdapter<SyllabusGrade> {
    public AdvLessonPointAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public LessonPointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LessonPointHolder();
    }

    public final class LessonPointHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final AppCompatTextView timeView;
        private final RecyclerView gradeListView;

        private LessonPointHolder() {
            super(R.layout.adv_lesson_point_item);
            timeView = (AppCompatTextView) findViewById(R.id.m_tv_time);
            gradeListView = (RecyclerView) findViewById(R.id.m_recycler_view);
        }

        /**
         * 绑定年级列表
         *
         * @param grades 年级数组
         */
        private void bindGrades(ArrayList<GradeInfo> grades) {
            // The adapter is attached to the view before its data is set. Because a new adapter is
            // created on every bind, a recycled row drops the previous record's grades along with
            // the old adapter.
            AppAdapter<GradeInfo> gradeAdapter = new AdvLessonPointGradeAdapter(getContext());
            gradeListView.setAdapter(gradeAdapter);
            gradeAdapter.setData(grades);
        }

        @Override
        public void onBindView(int position) {
            SyllabusGrade item = getItem(position);
            timeView.setText(item.getSyllabusTime());
            bindGrades(item.getGrade());
        }
    }
}
