/*
 * Shows a centered dialog where a teacher types a student name, chooses from a dropdown of
 * matching students, then confirms the chosen student id. Focusing the name field builds the
 * dropdown once from the list given to setStudentList and shows it, and each text change passes
 * the trimmed text to it as a filter. Picking a row records the student's id and name and puts the
 * name in the field. On confirm the id is sent only if the field still holds that exact name;
 * otherwise -1 is sent.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.popup.teacher.TeaSelectedStudentPopup;

import core.ui.base.action.AnimStyles;

import app.data.dashboard.UserInfo;

import support.util.view.EditTextUtils;

import java.util.ArrayList;

/**
 * 添加学生 dialog
 */
public final class TeaAddStudentDialog {

    /**
     * 选择学生 dialog 监听
     */
    public interface OnStudentConfirmListener {

        /**
         * stuId is -1 when no dropdown row was picked, or when the name was edited after picking.
         */
        void onConfirm(BaseDialog dialog, int stuId);

        default void onCancel(BaseDialog dialog) { app.ui.dialog.teacher.TeaAddStudentDialogListeners.onCreate(this, dialog); }
    }

    public final static class Builder extends BaseDialog.Builder<Builder> {

        private int selectedStudentId = -1;
        private String studentName;

        private OnStudentConfirmListener listener;

        private ArrayList<UserInfo> studentList;

        private final REditText nameEditText;
        private TeaSelectedStudentPopup.Builder studentPopup;

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.m_iv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(this.getDialog());
                }
            } else if (id == R.id.m_tv_confirm) {
                String stuName = EditTextUtils.getText(nameEditText);
                // Resetting here ties the id to the text: clearing the field or typing a different
                // name after a pick sends -1 rather than the earlier student.
                if (stuName == null) {
                    selectedStudentId = -1;
                } else if (!stuName.equals(studentName)) {
                    selectedStudentId = -1;
                }
                // Confirm leaves the dialog open; only cancel dismisses it.
                if (listener != null) {
                    listener.onConfirm(this.getDialog(), selectedStudentId);
                }
            }
        }

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_add_student_dialog);
            setAnimStyle(AnimStyles.CENTER);
            setGravity(Gravity.CENTER);

            AppCompatImageView cancelImageView = findViewById(R.id.m_iv_cancel);
            this.nameEditText = findViewById(R.id.m_et_student_name);
            RTextView confirmTextView = findViewById(R.id.m_tv_confirm);

            setOnClickListener(cancelImageView, confirmTextView);

            // 监听提示弹出窗口数据过滤
            nameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (studentPopup != null) {
                        // Also runs for the programmatic setText after a row is picked, so the
                        // dropdown is refiltered with the chosen name.
                        studentPopup.setFilterText(s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // 文本输入框获取焦点之后，显示弹窗用于展示过滤后的选择
                    if (hasFocus) {
                        // Built once, on first focus, so it holds the studentList set before then;
                        // a later setStudentList call does not update an existing dropdown.
                        if (studentPopup == null) {
                            studentPopup = new TeaSelectedStudentPopup.Builder(getContext())
                                    .setItems(studentList)
                                    .setFocusable(false)
                                    .setWidth(v.getWidth())
                                    .setOnItemClickListener((popupWindow, position, data) -> {
                                        // Rewrites the field only when the row differs from the
                                        // current choice or the text no longer matches it; the id
                                        // check comes first, so the null studentName before any
                                        // pick is not dereferenced when the ids differ.
                                        if (selectedStudentId != data.getStudentId()
                                            || !studentName.equals(EditTextUtils.getText(nameEditText))){
                                            selectedStudentId = data.getStudentId();
                                            studentName = data.getName();
                                            nameEditText.setText(studentName);
                                        }
                                        // Clearing focus and hiding the keyboard ends entry;
                                        // focusing the field again shows the dropdown again.
                                        nameEditText.clearFocus();
                                        hideKeyboard(nameEditText);
                                    });
                        }
                        if (!studentPopup.isShowing()) {
                            studentPopup.showAsDropDown(nameEditText);
                        }

                    }
                }
            });
        }

        public Builder setOnConfirmListener(OnStudentConfirmListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * Takes effect only if called before the name field first gains focus, because that is
         * when the dropdown copies in its items.
         */
        public Builder setStudentList(ArrayList<UserInfo> studentList) {
            this.studentList = studentList;
            return this;
        }

    }

}
