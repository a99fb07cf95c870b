/*
 * Static confirm and cancel callbacks for the adviser order-state dialog. They take its listener,
 * the dialog and, on confirm, the order value and remark. Neither body performs any action.
 */
package app.ui.dialog.teacher.adviser.actions;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.adviser.AdvOrderStateDialog;

public final class OrderStateDialogActions {

    public static void onConfirm(AdvOrderStateDialog.OrderStateListener orderStateListener, BaseDialog baseDialog, Integer orderValue, String orderRemark) {
    }

    public static void onCancel(AdvOrderStateDialog.OrderStateListener orderStateListener, BaseDialog baseDialog) {
    }
}
