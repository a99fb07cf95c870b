/*
 * Receives Aliyun push callbacks as a broadcast receiver. Each callback only writes the received
 * data to Logger2. Unlike AliMessageIntentService, it posts no notifications and opens no screens.
 * onNotification also prints each custom extra as a key/value line, or a fixed message when the
 * extras map is null.
 */
package com.ralsania.ximoqu.ximoqu.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.toolkit.log.impl.Logger2;

import java.util.Map;

/**
 * 自定义推送结果接收器
 */
public class AliMessageReceiver extends MessageReceiver {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // The custom message is logged field by field, and nothing is shown to the user.
        Logger2.log("收到一条推送消息：\n"
                + "title = " + cPushMessage.getTitle() + "\n"
                + "content = " + cPushMessage.getContent() + "\n"
                + "appId = " + cPushMessage.getAppId() + "\n"
                + "messageId = " + cPushMessage.getMessageId() + "\n"
                + "traceInfo = " + cPushMessage.getTraceInfo() + "\n");

    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Extras can be null, so the map is checked before iterating. An empty map produces an
        // empty log line rather than the null message.
        if (extraMap != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                builder.append("@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue() + "\n");
            }
            Logger2.log(builder.toString());
        } else {
            Logger2.log("@收到通知 && 自定义消息为空");
        }
        Logger2.log("收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Unlike onNotification, the extras arrive here as one string and are logged unparsed.
        Logger2.log("从通知栏打开通知(有动作)：\n"
                + "title = " + title + "\n"
                + "summary = " + summary + "\n"
                + "extraMap = " + extraMap + "\n");
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Logger2.log("从通知栏打开通知(无动作)：\n"
                + "title = " + title + "\n"
                + "summary = " + summary + "\n"
                + "extraMap = " + extraMap + "\n");
    }

    @Override
    public void onNotificationReceivedInApp(Context context, String title, String
            summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Logs the foreground arrival with its open type, activity and URL as received, without
        // acting on them.
        Logger2.log("前台通知到达回调：\n"
                + "title = " + title + "\n"
                + "summary = " + summary + "\n"
                + "extraMap = " + extraMap + "\n"
                + "openType = " + openType + "\n"
                + "openActivity = " + openActivity + "\n"
                + "openUrl = " + openUrl + "\n");
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        // Only the message id is available for a removal, so it is all that is logged.
        Logger2.log("删除通知：\n" + "messageId = " + messageId + "\n");
    }
}
