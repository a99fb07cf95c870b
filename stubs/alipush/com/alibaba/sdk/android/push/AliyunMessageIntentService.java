// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Receives push events as service intents and calls the matching callback on a worker thread
 * (see PushIntents for the extras). No push host sends them here.
 */
public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = this;
        String type = PushIntents.type(intent);
        if (type == null) {
            return;
        }
        String title = PushIntents.text(intent, "title");
        String summary = PushIntents.text(intent, "summary");
        switch (type) {
            case PushIntents.TYPE_MESSAGE:
                onMessage(context, PushIntents.message(intent));
                break;
            case PushIntents.TYPE_NOTIFICATION:
                onNotification(context, title, summary, PushIntents.extraMap(intent));
                break;
            case PushIntents.TYPE_OPENED:
                onNotificationOpened(context, title, summary, PushIntents.extraText(intent));
                break;
            case PushIntents.TYPE_CLICKED_NO_ACTION:
                onNotificationClickedWithNoAction(context, title, summary, PushIntents.extraText(intent));
                break;
            case PushIntents.TYPE_RECEIVED_IN_APP:
                onNotificationReceivedInApp(context, title, summary, PushIntents.extraMap(intent),
                        intent.getIntExtra("openType", 0), PushIntents.text(intent, "openActivity"),
                        PushIntents.text(intent, "openUrl"));
                break;
            case PushIntents.TYPE_REMOVED:
                onNotificationRemoved(context, PushIntents.text(intent, "messageId"));
                break;
            default:
                break;
        }
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
