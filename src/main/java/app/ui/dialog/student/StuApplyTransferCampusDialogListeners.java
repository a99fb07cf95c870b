/*
 * Static onConfirm and onCreate hooks for StuApplyTransferCampusDialog.TransferListener. onConfirm
 * receives campus id and name, class id and name, and a reason, yet neither method acts on any
 * argument.
 */
package app.ui.dialog.student;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuApplyTransferCampusDialog;

public final class StuApplyTransferCampusDialogListeners {
    public static void onConfirm(StuApplyTransferCampusDialog.TransferListener transferListener, BaseDialog baseDialog, int campusId, String campusName, int classId, String className, String reason) {
    }

    public static void onCreate(StuApplyTransferCampusDialog.TransferListener transferListener, BaseDialog baseDialog) {
    }
}
