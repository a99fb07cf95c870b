/*
 * Lists lesson slots by weekday and time; each row shows either a delete area or a status label,
 * depending on the slot's status. Holders inflate tea_lesson_point_item and attach no click
 * listeners.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.SyllabusItem;

public class TeaLessonPointAdapter extends AppAdapter<SyllabusItem> {

    public TeaLessonPointAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public LessonPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LessonPointViewHolder();
    }

    public final class LessonPointViewHolder extends AppAdapter<SyllabusItem>.ViewHolder {

        private final AppCompatTextView weekText = findViewById(R.id.m_tv_week);
        private final AppCompatTextView timeText = findViewById(R.id.m_tv_time);
        private final AppCompatTextView statusText = findViewById(R.id.m_tv_status);
        private final FrameLayout deleteLayout = findViewById(R.id.m_layout_del);
        private LessonPointViewHolder() {
            super(R.layout.tea_lesson_point_item);
        }

        @Override
        public void onBindView(int position) {
            SyllabusItem item = TeaLessonPointAdapter.this.getItem(position);
            weekText.setText(item.getSyllabusWeek());
            timeText.setText(item.getSyllabusTime());
            // Status 1 shows the delete area and hides the status label; any other status hides
            // the delete area and shows the label.
            if (item.getStatus() == 1){
                deleteLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the delete area's space in the layout, unlike the GONE used for
                // the status label.
                deleteLayout.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }

        }
    }
}
