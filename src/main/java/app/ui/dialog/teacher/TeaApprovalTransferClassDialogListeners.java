/*
 * Static onConfirm and onCreate hooks for TeaApprovalTransferClassDialog.ApprovalListener.
 * onConfirm also receives an int status and a remark string, and neither method uses its
 * arguments.
 */
package app.ui.dialog.teacher;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaApprovalTransferClassDialog;

public final class TeaApprovalTransferClassDialogListeners {
    public static void onConfirm(TeaApprovalTransferClassDialog.ApprovalListener approvalListener, BaseDialog baseDialog, int status, String remark) {
    }

    public static void onCreate(TeaApprovalTransferClassDialog.ApprovalListener approvalListener, BaseDialog baseDialog) {
    }
}
