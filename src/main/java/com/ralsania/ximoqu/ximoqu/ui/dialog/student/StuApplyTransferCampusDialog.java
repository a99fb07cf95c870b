/*
 * Builds a campus transfer dialog. It shows the student's current campus, lets them pick a target
 * campus and a teacher from two option wheels, and hands the chosen ids, names and a reason to a
 * TransferListener. Both pickers are built empty in the constructor and get rows only when
 * setCampusList or setTeacherList receives a non-empty list; the select callbacks then index into
 * those same stored lists. A campus whose id equals currentCampusId is refused, so
 * setCurrentCampusId should run before the campus picker opens. Until a pick is made, ids stay -1
 * and names null.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.student;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import app.school.client.core.aop.SingleClick;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import app.data.dashboard.SchoolOption;
import app.data.dashboard.TeacherInfo;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import core.ui.base.action.AnimStyles;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;

/**
 *    desc   : 申请转校区对话框
 */
public class StuApplyTransferCampusDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> implements ImageAdapterCallback {

        //校区
        private final AppCompatTextView campusNameView;

        //转入校区
        private final RTextView transferCampusView;

        //老师
        private final RTextView teacherView;

        //原因
        private final REditText reasonInput;

        //校区选择
        @Nullable
        private com.bigkoo.pickerview.view.OptionsPickerView<SchoolOption> campusPicker;

        //老师选择
        @Nullable
        private com.bigkoo.pickerview.view.OptionsPickerView<TeacherInfo> teacherPicker;

        //原校区ID
        private int currentCampusId;

        //所选的转入校区ID
        private int selectedCampusId = -1;

        //所选的转入校区名称
        @Nullable
        private String selectedCampusName;

        //所选老师ID
        private int selectedTeacherId = -1;

        //所选老师名称
        @Nullable
        private String selectedTeacherName;

        //校区列表
        @Nullable
        private ArrayList<SchoolOption> campusList;

        //老师列表
        @Nullable
        private ArrayList<TeacherInfo> teacherList;

        //回调
        @Nullable
        private TransferListener listener;

        /**
         * The pickers are created before any list is set, so they start without rows, and the
         * setters fill them later.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.stu_apply_transfer_campus_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            AppCompatImageView cancelView = findViewById(R.id.m_iv_cancel);
            campusNameView = findViewById(R.id.m_tv_campus_name);
            transferCampusView = findViewById(R.id.m_tv_transfer_campus);
            teacherView = findViewById(R.id.m_tv_teacher_name);
            reasonInput = findViewById(R.id.m_et_reason);
            RTextView confirmView = findViewById(R.id.m_tv_confirm);

            //初始化校区、老师选择器
            initCampusPicker();
            initTeacherPicker();

            // The original campus name view gets no click handling; only the two selector fields,
            // cancel and confirm do.
            setOnClickListener(cancelView, transferCampusView, teacherView, confirmView);
        }

        /**
         * 初始化校区选择器
         */
        private void initCampusPicker() {
            // Built and stored in one step, with no data yet; its rows come from setCampusList.
            campusPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    // options1 is the row index in the first wheel; the check drops indexes
                    // outside campusList, e.g. index 3 when the list holds 3 entries.
                    if (options1 < 0 || options1 >= campusList.size()) {
                        return;
                    }
                    SchoolOption campus = campusList.get(options1);

                    // Compared by id, not name; with currentCampusId left at its default 0, only a
                    // campus whose id is 0 would be refused.
                    if (currentCampusId == campus.getId()) {
                        toast("您已是此校区学员，请重新选择");
                        // On refusal, any earlier selection stays in the fields and on screen.
                        return;
                    }

                    // Id and name are stored together so confirm reports a matching pair.
                    selectedCampusId = campus.getId();
                    selectedCampusName = campus.getName();
                    transferCampusView.setText(selectedCampusName);
                }
            })
                    .setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            // 应用通用配置
                            PickerUtils.setupLayout(view, "选择校区",
                                    v -> campusPicker.dismiss(),
                                    v -> {
                                        // returnData passes the wheel's current row to
                                        // onOptionsSelect above; the field is read when the button
                                        // is tapped, after build() has assigned it.
                                        campusPicker.returnData();
                                        campusPicker.dismiss();
                                    });
                        }
                    })
                    .setLineSpacingMultiplier(2.5f)
                    .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.student_theme_normal_color))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true)
                    .build();

            PickerUtils.setupPicker(campusPicker);
        }

        /**
         * 初始化老师选择器
         */
        private void initTeacherPicker() {
            teacherPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    // Same bounds check as the campus picker, but no teacher is excluded, so any
                    // in-range row is accepted.
                    if (options1 < 0 || options1 >= teacherList.size()) {
                        return;
                    }
                    TeacherInfo teacher = teacherList.get(options1);

                    // Replaces any earlier teacher choice; nothing here ties the teacher to the
                    // chosen campus.
                    selectedTeacherId = teacher.getTeacherId();
                    selectedTeacherName = teacher.getTeacherName();
                    teacherView.setText(selectedTeacherName);
                }
            })
                    .setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            // 应用通用配置
                            PickerUtils.setupLayout(view, "选择老师",
                                    v -> teacherPicker.dismiss(),
                                    v -> {
                                        teacherPicker.returnData();
                                        teacherPicker.dismiss();
                                    });
                        }
                    })
                    .setLineSpacingMultiplier(2.5f)
                    .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.student_theme_normal_color))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true)
                    .build();

            PickerUtils.setupPicker(teacherPicker);
        }

        @SingleClick
        @Override
        public void onClick(View v) {

            int viewId = v.getId();

            if (viewId == R.id.m_tv_transfer_campus) {
                // Rows come from the last non-empty list passed to setCampusList.
                campusPicker.show();
            } else if (viewId == R.id.m_tv_teacher_name) {
                teacherPicker.show();
            } else if (viewId == R.id.m_tv_confirm) {
                if (listener != null) {
                    // Selections are sent unchecked: an id of -1 with a null name means that
                    // picker was never confirmed. The dialog is not dismissed here.
                    listener.onConfirm(getDialog(), selectedCampusId, selectedCampusName, selectedTeacherId, selectedTeacherName, reasonInput.getText().toString());
                }
            } else if (viewId == R.id.m_iv_cancel) {
                // 取消
                dismiss();
                // Runs after dismiss, so the listener gets an already dismissed dialog.
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }

        /**
         * 设置原校区ID
         */
        public Builder setCurrentCampusId(int campusId) {
            // Sets the id the campus picker refuses; selections already made are not rechecked.
            this.currentCampusId = campusId;
            return this;
        }

        /**
         * 设置校区列表
         */
        public Builder setCampusList(ArrayList<SchoolOption> campusList) {
            // The field always takes the new list, but the picker is refilled only when it has
            // entries. After an empty list, old rows may stay on screen while the callback's
            // bounds check rejects every index, because the size is 0.
            this.campusList = campusList;
            if (this.campusList != null && !this.campusList.isEmpty()) {
                campusPicker.setPicker(campusList);
            }
            return this;
        }

        /**
         * 设置原校区名称
         */
        public Builder setCampusName(String campusName) {
            // Display only; the id checked against picks comes from setCurrentCampusId, so the two
            // should describe the same campus.
            campusNameView.setText(campusName);
            return this;
        }

        /**
         * 设置老师列表
         */
        public Builder setTeacherList(ArrayList<TeacherInfo> teacherList) {
            // Same storing rule as setCampusList: the field always takes the list, and the picker
            // is refilled only when it is non-empty.
            this.teacherList = teacherList;
            if (this.teacherList != null && !this.teacherList.isEmpty()) {
                teacherPicker.setPicker(teacherList);
            }
            return this;
        }

        /**
         * With no listener, confirm does nothing and cancel only dismisses.
         */
        public Builder setListener(TransferListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * 回调接口
     */
    public interface TransferListener {

        /**
         * 点击确定按钮
         */
        void onConfirm(BaseDialog dialog, int campusId, String campusName, int teacherId, String teacherName, String reason);

        /**
         * 点击取消按钮
         */
        default void onCancel(BaseDialog dialog) { app.ui.dialog.student.StuApplyTransferCampusDialogListeners.onCreate(this, dialog); }
    }
}
