/*
 * Static onConfirm and onCreate hooks for TeaBulkOperationDialog.BulkOperationListener. Both take
 * only the listener and dialog, and neither acts on them.
 */
package app.ui.dialog.teacher;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaBulkOperationDialog;

public final class TeaBulkOperationDialogListeners {
    public static void onConfirm(TeaBulkOperationDialog.BulkOperationListener bulkOperationListener, BaseDialog baseDialog) {
    }

    public static void onCreate(TeaBulkOperationDialog.BulkOperationListener bulkOperationListener, BaseDialog baseDialog) {
    }
}
