/*
 * Static onCreate hook for StuSelectMonthDialog.OnMonthSelectListener and its dialog; a call has
 * no effect.
 */
package app.ui.dialog.student;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuSelectMonthDialog;

public final class StuSelectMonthDialogListeners {
    public static void onCreate(StuSelectMonthDialog.OnMonthSelectListener onMonthSelectListener, BaseDialog baseDialog) {
    }
}
