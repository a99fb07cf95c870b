/*
 * Receives the Aliyun push SDK's callbacks. Most callbacks only log their arguments. Only
 * onMessage does more: it hands the message title and content to showNotification, which posts a
 * local system notification. A static counter gives each posted notification its own notification
 * id and PendingIntent request code. Tapping a notification opens WelcomeActivity with the message
 * content in the "data" extra.
 */
package com.ralsania.ximoqu.ximoqu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ralsania.ximoqu.ximoqu.ui.WelcomeActivity;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService {
    /**
     * This counter is shared by every instance of this service in the process. It starts at 0, so
     * the first notification uses id 1.
     */
    private static int id;
    /**
     * 处理推送通知
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // This callback only logs and posts nothing itself.
        Log.e("XLL", "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    /**
     * 处理推送消息
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("XLL", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // Of all the callbacks here, only this one produces something the user can see, by turning
        // the message into a local notification.
        showNotification(context, cPushMessage.getTitle(), cPushMessage.getContent());
    }


    /**
     * 处理通知被打开事件。
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("XLL", "onNotificationOpened ： "+ " : " + title +" : "+ summary + " : " + extraMap);
    }

    /**
     * 处理通知被打开事件。没有跳转行为。
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("XLL", "onNotificationClickedWithNoAction ： "+ " : " + title +" : "+ summary + " : " + extraMap);

    }

    /**
     * 处理通知删除事件
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("XLL", "onNotificationRemoved ： " + messageId );
    }


    /**
     * 应用处于前台时通知到达回调。
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e("XLL", "onNotificationReceivedInApp ： "+ " : "
                + title +" : "+ summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }
    private void showNotification(Context context, String title, String content) {
        // The counter is incremented before it is used, so each call in this process gets a new
        // id. For example, the third message gets id 3.
        id++;
        Log.e("XLL", "PushId = " + id );

        Intent intent = new Intent(context, WelcomeActivity.class); // 点击Notification之后的目标Activity
        intent.putExtra("data", content);

        // The id is used as the request code so that each PendingIntent stays distinct. If two
        // notifications shared a request code, FLAG_UPDATE_CURRENT would overwrite the earlier
        // intent's "data" extra, and an older notification would open with the newest content.
        PendingIntent pi = PendingIntent.getActivity(this, id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationManager notificationManager;

        notificationManager = (NotificationManager) MyMessageIntentService.this.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder1;
        // From API 26 a notification needs a channel. Calling createNotificationChannel again for
        // the existing "static" channel on every message does not reset that channel's settings.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("static", "Primary Channel",
                    NotificationManager.IMPORTANCE_HIGH));
            builder1 = new NotificationCompat.Builder(this, "static");
        } else {
            // Earlier releases have no channels, so the builder is created without one. On these
            // releases the later setChannelId call has no effect.
            builder1 = new NotificationCompat.Builder(this);
        }

        builder1.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)// 设置该通知优先级
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)// 设置这个标志当用户单击面板就可以让通知将自动取消
                .setChannelId("static")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setSmallIcon(R.mipmap.login_icon);

        Notification notification;
        notification = builder1.build();

        // Reusing an id replaces an existing notification. The id field resets whenever the
        // process is restarted.
        notificationManager.notify(id, notification);// 发出通知
    }
}
