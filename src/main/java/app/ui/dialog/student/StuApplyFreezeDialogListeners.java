/*
 * Static onConfirm and onCreate hooks for StuApplyFreezeDialog.FreezeListener. onConfirm also
 * receives start date, end date and reason strings, but neither method uses its arguments.
 */
package app.ui.dialog.student;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuApplyFreezeDialog;

public final class StuApplyFreezeDialogListeners {
    public static void onConfirm(StuApplyFreezeDialog.FreezeListener freezeListener, BaseDialog baseDialog, String startDate, String endDate, String reason) {
    }

    public static void onCreate(StuApplyFreezeDialog.FreezeListener freezeListener, BaseDialog baseDialog) {
    }
}
