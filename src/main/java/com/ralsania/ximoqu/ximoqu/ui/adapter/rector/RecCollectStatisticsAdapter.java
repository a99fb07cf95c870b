/*
 * Binds StudentProgress items into statistics rows. Each row loads an avatar through ImageLoader,
 * cropped to a circle, and fills a name and four count text views. All views are found once when
 * the holder is built and are reused on every bind of that recycled row.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.StudentProgress;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

/**
 * 采集统计
 */
public class RecCollectStatisticsAdapter extends AppAdapter<StudentProgress> {

    public RecCollectStatisticsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CollectStatisticsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectStatisticsHolder();
    }

    public final class CollectStatisticsHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView avatarImage;
        private final AppCompatTextView teacherNameText;
        private final LinearLayout statisticsLayout;
        private final AppCompatTextView studentNumText, taskNumText, finishCollectedText, noCollectedText;

        private CollectStatisticsHolder() {
            super(R.layout.rec_collect_statistics_item);
            avatarImage = findViewById(R.id.m_iv_avatar);
            teacherNameText = findViewById(R.id.m_tv_teacher_name);
            statisticsLayout = findViewById(R.id.linearLayout);
            studentNumText = findViewById(R.id.m_tv_student_num);
            taskNumText = findViewById(R.id.m_tv_task_num);
            finishCollectedText = findViewById(R.id.m_tv_finish_collected);
            noCollectedText = findViewById(R.id.m_tv_no_collected);
        }

        @Override
        public void onBindView(int position) {
            StudentProgress item = getItem(position);
            // The placeholder and error images are both the teacher avatar drawable, so a row
            // shows it while the image loads and keeps it when the load fails. circleCrop crops
            // the loaded image to a circle.
            ImageLoader.with(getContext()).load(item.getAppHeaderImg())
                    .placeholder(R.drawable.avatar_teacher).error(R.drawable.avatar_teacher).circleCrop().into(avatarImage);
            teacherNameText.setText(item.getFullName());
            // The count getters go straight to setText, so they must return text. TextView reads
            // an int argument as a string resource id.
            studentNumText.setText(item.getStudentNum());
            taskNumText.setText(item.getCompleteNum());
            finishCollectedText.setText(item.getPhotoNum());
            noCollectedText.setText(item.getUnFinishedNum());
        }
    }
}
