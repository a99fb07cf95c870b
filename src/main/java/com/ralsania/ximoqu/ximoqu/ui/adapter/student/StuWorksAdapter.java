/*
 * Shows a feed of LessonRecord works; each row has the work picture, a circular avatar, a user
 * name and a campus name. Every bind loads both images through ImageLoader and gives the picture a
 * random height, so neighboring rows differ in height. The random draw happens on every bind, so a
 * row that is rebound after scrolling can come back with a different height.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RImageView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LessonRecord;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;

import java.util.Random;

public final class StuWorksAdapter extends AppAdapter<LessonRecord> {

    public StuWorksAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkViewHolder();
    }

    public final class WorkViewHolder extends AppAdapter<?>.ViewHolder {

        private final RImageView worksImage;
        private final AppCompatImageView avatar;
        private final AppCompatTextView studentName;
        private final AppCompatTextView campusName;

        private WorkViewHolder() {
            super(R.layout.stu_works_item);
            worksImage = findViewById(R.id.m_iv_works);
            avatar = findViewById(R.id.m_iv_avatar);
            studentName = findViewById(R.id.m_tv_student_name);
            campusName = findViewById(R.id.m_tv_campus_name);
        }

        @Override
        public void onBindView(int position) {
            LessonRecord lessonRecord = getItem(position);
            ImageLoader.with(getContext())
                    .load(lessonRecord.getUrl())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(worksImage);

            // Random row height: nextInt(11) gives 0 to 10, raised to at least 7, so the height is
            // 70% to 100% of DisplayUtils.dp2px(300.0F). For example, randNum 8 gives 0.8 of it. Draws of 0 to 7
            // all become 7, which makes it the most likely result.
            ViewGroup.LayoutParams layoutParams = worksImage.getLayoutParams();
            Random random = new Random();
            int randNum = random.nextInt(11);
            if (randNum < 7){
                randNum = 7;
            }
            // Width is reset to MATCH_PARENT on every bind along with the height, and
            // setLayoutParams applies both and requests a new layout.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The double product is truncated toward zero by the int cast.
            layoutParams.height = (int) (DisplayUtils.dp2px(300.0F) * 0.1 * randNum);
            worksImage.setLayoutParams(layoutParams);
            // The second load puts the record's getHeaderImg() into avatar, with avatar_student
            // passed to both placeholder and error.
            ImageLoader.with(getContext())
                    .load(lessonRecord.getHeaderImg())
                    .circleCrop()
                    .placeholder(R.drawable.avatar_student)
                    .error(R.drawable.avatar_student)
                    .into(avatar);
            // Name and campus text are set straight from the record, with no formatting in this
            // adapter.
            studentName.setText(lessonRecord.getUserName());
            campusName.setText(lessonRecord.getCampusName());
        }
    }
}
