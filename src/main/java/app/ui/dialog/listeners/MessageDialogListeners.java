/*
 * Static onCreate hook for MessageDialog.Listener; it ignores both arguments and changes nothing.
 */
package app.ui.dialog.listeners;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;

/**
 * 确认框事件监听
 */
public final class MessageDialogListeners {

    public static void onCreate(MessageDialog.Listener listener, BaseDialog dialog) {}

}
