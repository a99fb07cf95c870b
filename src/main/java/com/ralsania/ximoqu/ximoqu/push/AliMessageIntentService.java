/*
 * Turns Aliyun push deliveries into system notifications on channel "1". onMessage posts a plain
 * notification for a custom message. onNotification builds one whose tap opens an activity stack:
 * a root home or identity screen chosen from the stored login token and user type, and, when the
 * push extra "type" matches a known code, a target screen with extras on top. The remaining
 * callbacks only log what they receive.
 */
package com.ralsania.ximoqu.ximoqu.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.IdentityActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.message.StuMessageActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuApplyListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuPersonalWorksActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaApprovalListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;

import app.image.PreferenceUtils;

import org.toolkit.log.impl.Logger2;
import org.toolkit.util.RandomUtils;
import support.util.text.StringUtils;

import java.util.Map;

/**
 * 自定义的Service，继承自AliyunMessageIntentService
 * 阿里推送会通过AliyunMessageIntentService将通知相关的信息传递给此Service
 * 在这里处理消息并展示通知
 */
public class AliMessageIntentService extends AliyunMessageIntentService {
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Logger2.log("收到一条推送消息：\n"
                + "title = " + cPushMessage.getTitle() + "\n"
                + "content = " + cPushMessage.getContent() + "\n"
                + "appId = " + cPushMessage.getAppId() + "\n"
                + "messageId = " + cPushMessage.getMessageId() + "\n"
                + "traceInfo = " + cPushMessage.getTraceInfo() + "\n");
        // 创建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1")
                .setContentTitle(cPushMessage.getTitle())
                .setContentText(cPushMessage.getContent())
                .setSmallIcon(R.drawable.logo_big_ic)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // No content intent is set, so this notification only shows the message text. The random
        // id makes it unlikely that successive messages replace one another.
        notificationManager.notify(RandomUtils.nextInt(Integer.MAX_VALUE), builder.build());
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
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

        // Index 0 is the back-stack root and index 1 the optional screen shown on top.
        // getActivities opens them in that order, so pressing back from the target returns to the
        // root.
        Intent[] intents = new Intent[2];
        // A non-empty stored token counts as logged in. Stored type 1, which is also the default
        // when absent, picks the student home and any other value the teacher home. Without a
        // token the user goes to IdentityActivity.
        if (StringUtils.isNotEmpty(PreferenceUtils.getString2("token", ""))) {
            if (PreferenceUtils.getInt2("type", 1) == 1) {
                // makeRestartActivityTask clears any existing task, so tapping the notification
                // rebuilds the stack from this root.
                intents[0] = Intent.makeRestartActivityTask(new ComponentName(AliMessageIntentService.this, StuHomeActivity.class));
            } else {
                intents[0] = Intent.makeRestartActivityTask(new ComponentName(AliMessageIntentService.this, TeaHomeActivity.class));
            }
        } else {
            intents[0] = Intent.makeRestartActivityTask(new ComponentName(AliMessageIntentService.this, IdentityActivity.class));
        }

        if (extraMap != null) {
            // A missing or empty "type" skips the switch, leaving intents[1] null so only the root
            // opens.
            String type = extraMap.get("type");
            if (StringUtils.isNotEmpty(type)) {
                // 根据推送类型决定点击通知后打开的页面
                switch (type) {
                    // Example: with a token, stored type 1 and push type "3", the stack is
                    // StuHomeActivity then TeaApprovalListActivity with extra type 2. Codes 2–5
                    // map to approval-list types 1–4, and codes 8–11 map to apply-list types 1–4.
                    // Codes not listed, such as "15", leave intents[1] null.
                    case "1":
                        intents[1] = new Intent(AliMessageIntentService.this, TeaReviewsWorkActivity.class);
                        break;
                    case "2":
                        intents[1] = new Intent(AliMessageIntentService.this, TeaApprovalListActivity.class);
                        intents[1].putExtra("type", 1);
                        break;
                    case "3":
                        intents[1] = new Intent(AliMessageIntentService.this, TeaApprovalListActivity.class);
                        intents[1].putExtra("type", 2);
                        break;
                    case "4":
                        intents[1] = new Intent(AliMessageIntentService.this, TeaApprovalListActivity.class);
                        intents[1].putExtra("type", 3);
                        break;
                    case "5":
                        intents[1] = new Intent(AliMessageIntentService.this, TeaApprovalListActivity.class);
                        intents[1].putExtra("type", 4);
                        break;
                    case "6":
                        intents[1] = new Intent(AliMessageIntentService.this, StuMessageActivity.class);
                        intents[1].putExtra("type", 1);
                        break;
                    case "7":
                        intents[1] = new Intent(AliMessageIntentService.this, StuPersonalWorksActivity.class);
                        break;
                    case "8":
                        intents[1] = new Intent(AliMessageIntentService.this, StuApplyListActivity.class);
                        intents[1].putExtra("type", 1);
                        break;
                    case "9":
                        intents[1] = new Intent(AliMessageIntentService.this, StuApplyListActivity.class);
                        intents[1].putExtra("type", 2);
                        break;
                    case "10":
                        intents[1] = new Intent(AliMessageIntentService.this, StuApplyListActivity.class);
                        intents[1].putExtra("type", 3);
                        break;
                    case "11":
                        intents[1] = new Intent(AliMessageIntentService.this, StuApplyListActivity.class);
                        intents[1].putExtra("type", 4);
                        break;
                    case "12":
                        intents[1] = new Intent(AliMessageIntentService.this, StuHomeActivity.class);
                        intents[1].putExtra("position", 1);
                        break;
                    case "13":
                        intents[1] = new Intent(AliMessageIntentService.this, StuMessageActivity.class);
                        intents[1].putExtra("type", 6);
                        break;
                    case "14":
                    case "17":
                        // Only users with stored type 2 get a target here. type_code 46, the
                        // default when absent, chooses RecHomeActivity and any other code chooses
                        // TeaHomeActivity; both open at position 3. Other users keep only the
                        // root.
                        if (PreferenceUtils.getInt2("type", 1) == 2) {
                            if (PreferenceUtils.getInt2("type_code", 46) == 46) {
                                intents[1] = new Intent(AliMessageIntentService.this, RecHomeActivity.class);
                            } else {
                                intents[1] = new Intent(AliMessageIntentService.this, TeaHomeActivity.class);
                            }
                            intents[1].putExtra("position", 3);
                        }
                        break;
                    case "16":
                        // Needs both stored type 2 and type_code 46. Otherwise intents[1] stays
                        // null and the tap opens only the root.
                        if (PreferenceUtils.getInt2("type", 1) == 2 && PreferenceUtils.getInt2("type_code", 46) == 46) {
                            intents[1] = new Intent(AliMessageIntentService.this, TeaApprovalListActivity.class);
                            intents[1].putExtra("type", 7);
                        }
                        break;
                }
            }
        }

        // 没有匹配的页面时只打开首页
        Intent[] targets = intents[1] == null ? new Intent[]{intents[0]} : intents;
        // A random request code keeps each notification's PendingIntent distinct, so earlier
        // notifications still open their own targets and extras.
        android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivities(this, RandomUtils.nextInt(Integer.MAX_VALUE), targets, android.app.PendingIntent.FLAG_CANCEL_CURRENT);

        // Uses a different small icon from onMessage and attaches the PendingIntent built above.
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1")
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.logo_square)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // 通知的id
        int notifyId;
        if (extraMap != null) {
            String _ALIYUN_NOTIFICATION_ID_ = extraMap.get("_ALIYUN_NOTIFICATION_ID_");
            // The SDK-supplied id is reused when present, so a push carrying an id already on
            // screen replaces that notification instead of adding another. Integer.parseInt throws
            // NumberFormatException if the value is not a decimal int.
            notifyId = _ALIYUN_NOTIFICATION_ID_ == null ? RandomUtils.nextInt(Integer.MAX_VALUE) : Integer.parseInt(_ALIYUN_NOTIFICATION_ID_);
        } else {
            // Without extras there is no SDK id to reuse, so a random id is drawn, as in
            // onMessage.
            notifyId = RandomUtils.nextInt(Integer.MAX_VALUE);
        }
        notificationManager.notify(notifyId, builder.build());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Logging only: tapping is handled by the PendingIntent attached in onNotification, and
        // nothing is started here.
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
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Logging only: no notification is posted for foreground arrivals here, and openType,
        // openActivity and openUrl are not acted on.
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
        // Removal only reports the message id, and nothing else is cleaned up.
        Logger2.log("删除通知：\n" + "messageId = " + messageId + "\n");

    }
}
