/*
 * Static onConfirm and onCreate hooks for TeaAddCourseDialog.OnCourseConfirmListener. onConfirm
 * receives course id and name plus class id and name, but neither method uses them.
 */
package app.ui.dialog.teacher;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaAddCourseDialog;

public final class TeaAddCourseDialogListeners {
    public static void onConfirm(TeaAddCourseDialog.OnCourseConfirmListener onCourseConfirmListener, BaseDialog baseDialog, int courseId, String courseName, int classId, String className) {
    }

    public static void onCreate(TeaAddCourseDialog.OnCourseConfirmListener onCourseConfirmListener, BaseDialog baseDialog) {
    }
}
