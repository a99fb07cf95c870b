package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

/**
 * Bottom sheet for one student of today's class: avatar, name and whether the student is signed
 * in; the teacher picks "签到" (sign in) or "旷课" (absent), which the listener gets as that text.
 * A student already marked (signed in, on leave or absent) can no longer be marked.
 */
public class SelectOperationDialogFragment extends DialogFragment {

    private tabClickListener clickListener;
    private String studentIcon;
    private String studentName;
    private int classType;

    public interface tabClickListener {
        void tabClickComplete(String type);
    }

    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setStudentIcon(String icon) {
        studentIcon = icon;
    }

    public void setStudentName(String name) {
        studentName = name;
    }

    /** The lesson's sign_in: 0 not yet marked, 1 signed in, 2 on leave, 3 absent (as the timetable's student grid reads it). */
    public void setClassType(int type) {
        classType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View root = inflater.inflate(R.layout.select_operation_dialog_fragment, container, false);
        GlideUtils.loadCircleImagePlaceholder(getContext(), studentIcon, (ImageView) root.findViewById(R.id.iv_student_icon), R.mipmap.message_load_icon);
        ((TextView) root.findViewById(R.id.tv_student_name)).setText(studentName);
        TextView state = root.findViewById(R.id.tv_class_type);
        state.setText(classType == 1 ? "已签到" : classType == 2 ? "请假" : classType == 3 ? "旷课" : "未签到");
        View signIn = root.findViewById(R.id.tv_sign_in);
        View miss = root.findViewById(R.id.tv_miss_course);
        signIn.setEnabled(classType == 0);
        miss.setEnabled(classType == 0);
        signIn.setOnClickListener(v -> pick("签到"));
        miss.setOnClickListener(v -> pick("旷课"));
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.rl_bg).setOnClickListener(v -> dismiss());
        return root;
    }

    private void pick(String type) {
        dismiss();
        if (clickListener != null) {
            clickListener.tabClickComplete(type);
        }
    }
}
