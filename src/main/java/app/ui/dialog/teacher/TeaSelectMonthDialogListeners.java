/*
 * Static onCreate hook for TeaSelectMonthDialog.MonthSelectListener and its dialog; a call has no
 * effect.
 */
package app.ui.dialog.teacher;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaSelectMonthDialog;

public final class TeaSelectMonthDialogListeners {
    public static void onCreate(TeaSelectMonthDialog.MonthSelectListener monthSelectListener, BaseDialog baseDialog) {
    }
}
