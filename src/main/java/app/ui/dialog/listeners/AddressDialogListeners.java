/*
 * Static onCreate hook taking an AddressDialog listener and its dialog; a call has no effect.
 */
package app.ui.dialog.listeners;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.AddressDialog;

public final class AddressDialogListeners {
    public static void onCreate(AddressDialog.Listener listener, BaseDialog baseDialog) {
    }
}
