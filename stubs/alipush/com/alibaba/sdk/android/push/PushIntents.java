// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How a push event reaches MessageReceiver / AliyunMessageIntentService as an Intent. Nothing here
 * sends such intents (there is no push host); whoever delivers one sets these extras.
 */
final class PushIntents {

    /** Extra naming the callback: one of the TYPE_ values. */
    static final String EXTRA_TYPE = "type";
    static final String TYPE_MESSAGE = "message";
    static final String TYPE_NOTIFICATION = "notification";
    static final String TYPE_OPENED = "notificationOpened";
    static final String TYPE_CLICKED_NO_ACTION = "notificationClickedWithNoAction";
    static final String TYPE_RECEIVED_IN_APP = "notificationReceivedInApp";
    static final String TYPE_REMOVED = "notificationRemoved";

    private PushIntents() {
    }

    static String type(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
    }

    static String text(Intent intent, String name) {
        return intent.getStringExtra(name);
    }

    static CPushMessage message(Intent intent) {
        return new CPushMessage(text(intent, "messageId"), text(intent, "appId"),
                text(intent, "title"), text(intent, "content"), text(intent, "traceInfo"));
    }

    /** The "extraMap" extra as a map (given as a Bundle of strings), or null. */
    static Map<String, String> extraMap(Intent intent) {
        Bundle bundle = intent.getBundleExtra("extraMap");
        if (bundle == null) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.getString(key));
        }
        return map;
    }

    /** The "extraMap" extra as the one string the opened/clicked callbacks get (JSON text). */
    static String extraText(Intent intent) {
        return intent.getStringExtra("extraMap");
    }
}
