/*
 * Lists LessonRecord works with a review-state badge and, in edit mode, a selection checkbox. Rows
 * read two pieces of adapter state while binding: the edit-mode flag, and a single selection kept
 * both in selectedPosition and in each record's selected flag. setEditMode and setSelectedPosition
 * change that state and then call notifyDataSetChanged, so every visible row rebinds with it.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LessonRecord;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

public class StuPersonalWorksAdapter extends AppAdapter<LessonRecord> {

    private boolean isEditMode = false;

    public StuPersonalWorksAdapter(Context context){
        super(context);
    }

    /**
     * The holder reads the flag through this static accessor as
     * isEditMode(StuPersonalWorksAdapter.this). It only reads the flag and never changes it.
     */
    public static boolean isEditMode(StuPersonalWorksAdapter worksAdapter) {
        return worksAdapter.isEditMode;
    }

    @NonNull
    @Override
    public PersonalWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonalWorkViewHolder();
    }

    /**
     * 设置编辑/退出状态
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }

    /**
     * Before the first setSelectedPosition call this holds 0, the int default, even though no
     * record has been marked selected.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Clearing every flag first leaves only the chosen record selected: calling with 2 after
        // an earlier 5 leaves only item 2 marked. The index goes straight to getItem, so it must
        // be a valid position.
        if (getData() != null) {
            for (LessonRecord personalWorkItem : getData()) {
                personalWorkItem.setSelected(false);
            }
        }
        LessonRecord item = getItem(selectedPosition);
        item.setSelected(true);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public final class PersonalWorkViewHolder extends AppAdapter<?>.ViewHolder {

        private final AppCompatCheckBox checkBox;
        private final RTextView stateText;
        private final RImageView workImage;

        private PersonalWorkViewHolder() {
            super(R.layout.stu_personal_works_item);
            checkBox = findViewById(R.id.m_check_box);
            stateText = findViewById(R.id.m_tv_state);
            workImage = findViewById(R.id.m_iv_works);
        }

        @Override
        public void onBindView(int position) {
            LessonRecord lessonRecord = getItem(position);
            ImageLoader.with(getContext())
                    .load(lessonRecord.getUrl())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .dontAnimate()
                    .into(workImage);
            // Status 2 gets the 已点评 badge in white on the theme color; any other status gets 未点评
            // on gray. Both branches set text, text color and background, so a recycled row never
            // keeps the previous record's look.
            if (lessonRecord.getStatus() == 2) {
                stateText.setText("已点评");
                stateText.setTextColor(getColor(R.color.white));
                stateText.getHelper().setBackgroundColorNormal(getColor(R.color.student_theme_normal_color));
            } else {
                stateText.setText("未点评");
                stateText.setTextColor(getColor(R.color.app_black_normal));
                stateText.getHelper().setBackgroundColorNormal(getColor(R.color.gray_cc));
            }
            // The checkbox shows the record's selected flag only in edit mode. Outside edit mode
            // it is set to GONE, so it takes no space.
            if (isEditMode(StuPersonalWorksAdapter.this)) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(lessonRecord.isSelected());
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }

    }
}
