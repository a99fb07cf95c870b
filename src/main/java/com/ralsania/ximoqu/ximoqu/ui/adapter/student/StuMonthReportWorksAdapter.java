/*
 * Shows LessonRecord works as rows holding a single image. Each row is a WorksViewHolder built
 * from stu_month_report_work_item, and its image view is looked up once in the constructor. Each
 * bind loads the record at that position through ImageLoader. The adapter keeps no state beyond
 * the data held by AppAdapter.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LessonRecord;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

/**
 * 所有作品
 */
public final class StuMonthReportWorksAdapter extends AppAdapter<LessonRecord> {

    public StuMonthReportWorksAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WorksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorksViewHolder();
    }

    public final class WorksViewHolder extends AppAdapter<?>.ViewHolder {

        private final ImageView worksImage;

        /**
         * The row view comes from the layout passed to super, so findViewById must run after that
         * call. The final field is reused on every rebind.
         */
        private WorksViewHolder() {
            super(R.layout.stu_month_report_work_item);
            worksImage = findViewById(R.id.m_iv_works);
        }

        @Override
        public void onBindView(int position) {
            LessonRecord worksItem = getItem(position);
            // This is the same loading chain as the show adapter, but the source is the record's
            // getUrl(). error_rectangle is passed to both placeholder and error.
            ImageLoader.with(getContext())
                    .load(worksItem.getUrl())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(worksImage);
        }
    }
}
