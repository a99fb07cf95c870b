/*
 * Static confirm and cancel callbacks for the adviser add-phone-record dialog. They take its
 * listener, the dialog and, on confirm, the entered content. Neither body performs any action.
 */
package app.ui.dialog.teacher.adviser.actions;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.adviser.AdvAddPhoneRecordDialog;

public final class PhoneRecordDialogActions {

    public static void onConfirm(AdvAddPhoneRecordDialog.AddPhoneRecordListener addPhoneRecordListener, BaseDialog baseDialog, String phoneContent) {
    }

    public static void onCancel(AdvAddPhoneRecordDialog.AddPhoneRecordListener addPhoneRecordListener, BaseDialog baseDialog) {
    }
}
