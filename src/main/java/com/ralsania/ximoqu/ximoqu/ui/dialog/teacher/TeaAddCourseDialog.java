/*
 * Builds a centered dialog where a teacher picks a class time and a class from two option pickers
 * and confirms them together. Both pickers are created in the constructor without data;
 * setSyllabusList and setGradeList attach the lists, and tapping a field opens its picker only
 * when its list is non-empty. A picker's own confirm button delivers the wheel position to its
 * select callback, which stores the item's id and text in Builder fields and shows the text in the
 * field. The dialog's confirm button passes those fields to the listener and leaves the dialog
 * open.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import com.bigkoo.pickerview.view.OptionsPickerView;
import core.ui.base.action.AnimStyles;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import app.data.dashboard.SyllabusItem2;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;

public final class TeaAddCourseDialog {
    /**
     * 添加课程 dialog
     */
    public interface OnCourseConfirmListener {
        /**
         * syllabusId and gradeId are -1, and the matching strings null, when that picker has not
         * yet returned a choice.
         */
        void onConfirm(BaseDialog dialog, int syllabusId, String syllabusTime, int gradeId, String gradeName);

        default void onCancel(BaseDialog dialog) { app.ui.dialog.teacher.TeaAddCourseDialogListeners.onCreate(this, dialog); }
    }

    public final static class Builder extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private final RTextView timeView;
        private final RTextView gradeNameView;

        private ArrayList<SyllabusItem2> syllabusList;
        private ArrayList<SyllabusItem2> gradeList;
        private OnCourseConfirmListener listener;
        private OptionsPickerView<SyllabusItem2> syllabusPicker;
        private OptionsPickerView<SyllabusItem2> gradePicker;

        /**
         * -1 marks nothing chosen and is passed through unchanged on confirm.
         */
        private int selectedSyllabusId = -1;
        private int selectedGradeId = -1;
        private String syllabusTime;
        private String gradeName;

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.m_iv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(this.getDialog());
                }
            } else if (id == R.id.m_tv_confirm) {
                // Unlike cancel, confirm does not dismiss, so the listener decides whether to
                // close the dialog, for example after checking for -1.
                if (listener != null) {
                    listener.onConfirm(this.getDialog(), selectedSyllabusId, syllabusTime, selectedGradeId, gradeName);
                }
            } else if (id == R.id.m_tv_time) {
                // 选择时间
                if (syllabusList == null || syllabusList.isEmpty()) {
                    // The null or empty check matters because setSyllabusList skips setPicker for
                    // such lists, leaving the picker with no data to show.
                    toast("无上课时间");
                    return;
                }
                syllabusPicker.show();
            } else if (id == R.id.m_tv_course_name) {
                // 选择课程
                if (gradeList == null || gradeList.isEmpty()) {
                    toast("无班级数据");
                    return;
                }
                gradePicker.show();
            }
        }

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_add_course_dialog);
            setAnimStyle(AnimStyles.CENTER);
            setGravity(Gravity.CENTER);

            AppCompatImageView cancelImageView = findViewById(R.id.m_iv_cancel);
            timeView = findViewById(R.id.m_tv_time);
            gradeNameView = findViewById(R.id.m_tv_course_name);
            RTextView confirmTextView = findViewById(R.id.m_tv_confirm);

            setOnClickListener(cancelImageView, confirmTextView, timeView, gradeNameView);
            initSyllabusPicker();
            initGradePicker();
        }

        public Builder setOnConfirmListener(OnCourseConfirmListener listener) {
            this.listener = listener;
            return  this;
        }

        /**
         * Keeps the caller's list reference; the select callback indexes this field with options1,
         * so it must stay the list the picker was given.
         */
        public Builder setSyllabusList(ArrayList<SyllabusItem2> timeList) {
            this.syllabusList = timeList;
            // A null or empty list is stored but not handed to the picker; onClick then shows a
            // toast instead of opening it.
            if (syllabusList != null && !syllabusList.isEmpty()) {
                syllabusPicker.setPicker(syllabusList);
            }
            return this;
        }

        public Builder setGradeList(ArrayList<SyllabusItem2> gradeList) {
            this.gradeList = gradeList;
            if (gradeList != null && !gradeList.isEmpty()) {
                gradePicker.setPicker(this.gradeList);
            }
            return  this;
        }

        /**
         * 课表时间picker
         */
        private void initSyllabusPicker() {
            // The button lambdas read the syllabusPicker field, which is assigned once build()
            // returns; they only run on later taps, so the field is set by then.
            syllabusPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the first-wheel position, which matches the index in
                    // syllabusList because that same list was passed to setPicker.
                    SyllabusItem2 item = syllabusList.get(options1);
                    Builder.this.selectedSyllabusId = item.getSyllabusId();
                    Builder.this.syllabusTime = item.getSyllabusTime();
                    timeView.setText(Builder.this.syllabusTime);
                }
            }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    // The title is shown on the shared custom picker layout. The first handler
                    // only calls dismiss(), while the second calls returnData() before dismiss().
                    PickerUtils.bindCustomLayout(v, "选择上课时间",
                            v1 -> syllabusPicker.dismiss(),
                            v1 -> {
                                // returnData is what invokes the onOptionsSelect callback above
                                // with the current wheel position; the cancel handler's plain
                                // dismiss leaves the earlier choice in place.
                                syllabusPicker.returnData();
                                syllabusPicker.dismiss();
                            });
                }
            }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true).build();
            PickerUtils.setupPicker(syllabusPicker);
        }

        /**
         * 班级picker
         */
        private void initGradePicker() {
            gradePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Reads the grade fields of the item, while the time picker reads the syllabus
                    // fields of the same item type.
                    SyllabusItem2 item = gradeList.get(options1);
                    Builder.this.selectedGradeId = item.getGradeId();
                    Builder.this.gradeName = item.getGradeName();
                    gradeNameView.setText(Builder.this.gradeName);
                }
            }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    PickerUtils.bindCustomLayout(v, "选择班级",
                            v1 -> gradePicker.dismiss(),
                            v1 -> {
                                gradePicker.returnData();
                                gradePicker.dismiss();
                            });
                }
            }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true).build();
            PickerUtils.setupPicker(gradePicker);
        }

    }


}
