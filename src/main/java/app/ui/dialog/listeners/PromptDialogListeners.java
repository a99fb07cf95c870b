/*
 * Static onConfirm and onCreate hooks for PromptDialog.Listener. Neither reads its arguments, so
 * calls have no effect.
 */
package app.ui.dialog.listeners;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.PromptDialog;

public final class PromptDialogListeners {
    public static void onConfirm(PromptDialog.Listener listener, BaseDialog baseDialog) {
    }

    public static void onCreate(PromptDialog.Listener listener, BaseDialog baseDialog) {
    }
}
