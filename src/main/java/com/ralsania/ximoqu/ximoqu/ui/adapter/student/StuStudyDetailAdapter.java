/*
 * Lists the chapters of a course and highlights the one being played. The adapter keeps
 * playPosition and isLearning, which callers change through setPlayPosition, playNext and
 * setLearning. ChapterViewHolder reads both values on every bind to pick the row colors and status
 * text. None of these setters call notifyDataSetChanged, so callers must refresh the list
 * themselves before a change appears.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CourseChapter;

import org.toolkit.log.impl.Logger2;

public class StuStudyDetailAdapter extends AppAdapter<CourseChapter> {

    /**
     * 当前播放的章节位置
     */
    private int playPosition = -1;
    /**
     * 是否正在学习
     */
    private boolean isLearning = false;

    public StuStudyDetailAdapter(Context context){
        super(context);
    }

    public static boolean isLearning(StuStudyDetailAdapter adapter) {
        return adapter.isLearning;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChapterViewHolder();
    }

    /**
     * 准备播放下一章
     */
    public int playNext() {
        // Advances to the next chapter and wraps to the first after the last. With 4 chapters,
        // position 3 becomes 4, which equals getItemCount() and resets to 0. From the initial -1
        // the first call gives 0.
        playPosition++;
        if (playPosition == getItemCount()) {
            playPosition = 0;
        }
        Logger2.log("播放下一个 playPosition = " + playPosition + "chapterId = " + getItem(playPosition).getChapterId());
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
    /**
     * 改变 学习状态
     */
    public void setLearning(boolean isLearning) {
        this.isLearning = isLearning;
    }

    public final class ChapterViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView chapterName;
        private final TextView timeText;
        private final TextView stateText;

        private ChapterViewHolder() {
            super(R.layout.stu_study_detail_item);
            chapterName = findViewById(R.id.m_tv_chapter_name);
            timeText = findViewById(R.id.m_tv_time);
            stateText = findViewById(R.id.m_tv_state);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindView(int position) {
            CourseChapter item = getItem(position);
            chapterName.setText(item.getChapterName());
            timeText.setText(item.getDuration());
            int percentage = item.getPercentage();
            // This default text is always replaced by one of the branches below.
            stateText.setText(percentage + "%");
            int chapterId = item.getChapterId();
            // 正在播放任务
            if (StuStudyDetailAdapter.this.getPlayPosition() == position){
                if (isLearning(StuStudyDetailAdapter.this)){
                    stateText.setText("正在学习");
                } else {
                    stateText.setText("观看至" + percentage + "%");
                }

                chapterName.setTextColor(getColor(R.color.student_theme_normal_color));
                timeText.setTextColor(getColor(R.color.student_theme_normal_color));
                stateText.setTextColor(getColor(R.color.student_theme_normal_color));
            } else {
                // Other rows turn progress into text: 100 or more reads 已看完, 0 or less reads 等待学习,
                // and anything between, such as 45, reads 观看至45%.
                if (percentage >= 100){
                    stateText.setText("已看完");
                } else if (percentage <= 0) {
                    stateText.setText("等待学习");
                } else {
                    stateText.setText("观看至" + percentage + "%");
                }
                chapterName.setTextColor(getColor(R.color.color_55));
                timeText.setTextColor(getColor(R.color.color_77));
                stateText.setTextColor(getColor(R.color.color_77));
            }

        }
    }
}
