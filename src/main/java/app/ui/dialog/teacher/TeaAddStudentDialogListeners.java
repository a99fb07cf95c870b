/*
 * Static onConfirm and onCreate hooks for TeaAddStudentDialog.OnStudentConfirmListener. onConfirm
 * also takes an int student id, and neither method acts on its arguments.
 */
package app.ui.dialog.teacher;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaAddStudentDialog;

public final class TeaAddStudentDialogListeners {
    public static void onConfirm(TeaAddStudentDialog.OnStudentConfirmListener onStudentConfirmListener, BaseDialog baseDialog, int studentId) {
    }

    public static void onCreate(TeaAddStudentDialog.OnStudentConfirmListener onStudentConfirmListener, BaseDialog baseDialog) {
    }
}
