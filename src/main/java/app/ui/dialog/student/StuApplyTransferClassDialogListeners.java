/*
 * Static onConfirm and onCreate hooks for StuApplyTransferClassDialog.ApplyTransferListener.
 * onConfirm also takes a reason string, and neither method does anything with its arguments.
 */
package app.ui.dialog.student;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuApplyTransferClassDialog;

public final class StuApplyTransferClassDialogListeners {
    public static void onConfirm(StuApplyTransferClassDialog.ApplyTransferListener applyTransferListener, BaseDialog baseDialog, String reason) {
    }

    public static void onCreate(StuApplyTransferClassDialog.ApplyTransferListener applyTransferListener, BaseDialog baseDialog) {
    }
}
