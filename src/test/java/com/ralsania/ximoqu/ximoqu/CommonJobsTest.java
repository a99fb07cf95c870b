/*
 * Runs the shared journeys of the newer part against the stub server that the base class starts
 * once for the whole class, so rows written by one test can still be there in the next. Each test
 * drives screens with the base class's launch, follow, click and waitUntil helpers. It then checks
 * what the screens show and what the server stored, read through server.table. The push tests call
 * the app's push service directly and inspect the notifications and pending intents that
 * Robolectric records.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.ralsania.ximoqu.ximoqu.push.AliMessageIntentService;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.IdentityActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaApprovalListActivity;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.SplashActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.StuBecomeStudentActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.StuSetBirthdayActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.image.PreferenceUtils;

/** The jobs every user shares: the start, the login variants, session expiry and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest extends AppTestSupport {

    /**
     * Launches the splash screen by an explicit intent, as tapping the app icon would. Unlike
     * startToIdentity it accepts nothing, so a later start shows where stored login state sends
     * the user.
     */
    private static Activity startApp() {
        return launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /**
     * Returns the first row of the named server table whose key field, read as a string, equals
     * the value. A row without that key throws a NullPointerException, and when nothing matches
     * the test fails naming the table, key and value.
     */
    private static JsonElement row(String table, String key, String value) {
        for (JsonElement row : server.table(table).getAsJsonArray()) {
            if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
                return row;
            }
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }

    @Test
    public void nextStartSkipsConsentAndGuideAndOpensTheStoredRolesHome() {
        // Logging in as staff stores the token and the role, and the splash launched next in the
        // same test reads those stored values.
        login(false, "13800000001");
        Activity splash = startApp();
        // One second of looper time lets the splash's start-up delay pass before its next intent
        // is read.
        idle(1000);
        assertEquals(TeaHomeActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void studentWithoutBirthdayPicksItBeforeHome() {
        Activity birthday = login(true, "19900000001");
        assertEquals(StuSetBirthdayActivity.class, birthday.getClass());
        // With no birthday chosen, confirm is refused with a toast and no screen starts.
        click(birthday, R.id.m_tv_confirm);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        click(birthday, R.id.m_tv_choose);
        // Confirms the picker at its default date. The test does not depend on that date, because
        // it reads the shown text and compares it with what the server stored.
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        String chosen = ((android.widget.TextView) birthday.findViewById(R.id.m_tv_birthday)).getText().toString();
        click(birthday, R.id.m_tv_confirm);
        // drawn lays the student home out and draws it, so a row that throws while binding fails
        // the test here.
        assertEquals(StuHomeActivity.class, drawn(follow(birthday)).getClass());
        assertEquals(chosen, row("students", "mobile", "19900000001").getAsJsonObject().get("birthday").getAsString());
    }

    @Test
    public void wrongSmsCodeKeepsTheUserOnTheLoginScreenWithTheServersMessage() {
        Activity identity = startToIdentity();
        click(identity, R.id.m_iv_teacher);
        Activity login = follow(identity);
        // With no phone number typed, login is refused with a toast before any request is sent.
        click(login, R.id.m_tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.m_et_phone, "13800000001");
        click(login, R.id.m_countdown_view);
        waitUntil("the SMS code sent", () -> !login.findViewById(R.id.m_countdown_view).isEnabled());
        // Any code other than the one the login helper uses (123456) gets the server's error
        // message instead of a session.
        type(login, R.id.m_et_captcha, "654321");
        click(login, R.id.m_tv_login);
        waitUntil("the server's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // The default "" lets this pass whether the token key is absent or stored empty.
        assertEquals("", PreferenceUtils.getString2("token", ""));
    }

    @Test
    public void visitorAsksToBecomeAStudent() {
        Activity identity = startToIdentity();
        click(identity, R.id.m_iv_student);
        Activity login = follow(identity);
        click(login, R.id.m_tv_become_student);
        Activity form = follow(login);
        assertEquals(StuBecomeStudentActivity.class, form.getClass());
        click(form, R.id.m_tv_commit);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        SetBar.getInput(form.findViewById(R.id.m_sb_name)).setText("周小安");
        SetBar.getInput(form.findViewById(R.id.m_sb_phone)).setText("13912345678");
        // The adult choice reaches the server as 2 in the lead's gender field, as asserted below;
        // the staff variant stores the children choice as 1.
        click(form, R.id.m_rb_adult);
        click(form, R.id.m_tv_commit);
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        assertTrue(form.isFinishing());
        JsonElement lead = row("leads", "mobile", "13912345678");
        assertEquals("周小安", lead.getAsJsonObject().get("name").getAsString());
        assertEquals(2, lead.getAsJsonObject().get("gender").getAsInt());
    }

    @Test
    public void visitorAsksForAChildsPlaceFromTheStaffLogin() {
        Activity identity = startToIdentity();
        click(identity, R.id.m_iv_teacher);
        Activity login = follow(identity);
        click(login, R.id.m_tv_become_student);
        Activity form = follow(login);
        // The staff login opens its own form class, compared by simple name because that class is
        // not imported here.
        assertEquals("TeaBecomeStudentActivity", form.getClass().getSimpleName());
        SetBar.getInput(form.findViewById(R.id.m_sb_name)).setText("钱小多");
        click(form, R.id.m_tv_commit);
        // The name is filled and the phone is empty, so this refusal comes from the contact-number
        // check, which runs after the name check.
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        SetBar.getInput(form.findViewById(R.id.m_sb_phone)).setText("13912340000");
        click(form, R.id.m_rb_children);
        click(form, R.id.m_tv_commit);
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        assertTrue(form.isFinishing());
        JsonElement lead = row("leads", "mobile", "13912340000");
        assertEquals("钱小多", lead.getAsJsonObject().get("name").getAsString());
        assertEquals(1, lead.getAsJsonObject().get("gender").getAsInt());
    }

    @Test
    public void loginOnAnotherClientSignsTheAppOutOnItsNextRequest() throws Exception {
        login(true, "11111111111");
        // A second login for the same number, sent straight over HTTP with the form fields the
        // app's login posts. The test expects this to make the token the app stored stale.
        HttpURLConnection other = (HttpURLConnection) new URL("http://api.example/index/Login/login").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write("mobile=11111111111&code=123456&type=1".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, other.getResponseCode());
        Activity splash = startApp();
        idle(1000);
        // The stored token still routes the start to the student home; the stale session only
        // shows once the home's own requests are answered.
        Activity home = follow(splash);
        assertEquals(StuHomeActivity.class, drawn(home).getClass());
        // Confirming the signed-out dialog is what sends the user to the identity screen and
        // clears the stored token.
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        assertEquals(IdentityActivity.class.getName(), waitForStart(home).getComponent().getClassName());
        assertEquals("", PreferenceUtils.getString2("token", ""));
        Activity nextStart = startApp();
        idle(1000);
        // The cleared token makes a further start go straight to the identity screen.
        assertEquals(IdentityActivity.class.getName(), waitForStart(nextStart).getComponent().getClassName());
    }

    @Test
    public void pushNotificationOpensTheStaffApprovalListOverTheHome() {
        login(false, "13800000001");
        // The service is built and created by Robolectric, and onNotification is then called with
        // the title, text and extras a push would carry.
        AliMessageIntentService service = Robolectric.buildService(AliMessageIntentService.class).create().get();
        Map<String, String> extras = new HashMap<>();
        extras.put("type", "3");
        service.onNotification(service, "请假申请", "有新的申请待审批", extras);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntents gives the stack the pending intent opens, bottom first: the teacher
        // home, then the approval list over it, so going back from the list lands on the home.
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        assertEquals(TeaHomeActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(TeaApprovalListActivity.class.getName(), opened[1].getComponent().getClassName());
        // Push type "3" opens the approval list with the int extra type 2.
        assertEquals(2, opened[1].getIntExtra("type", 0));
    }

    @Test
    public void adviserEducationAndRectorEachSignOutFromTheirMineTabsSettings() {
        Activity identity = startToIdentity();
        // Each pass logs one staff number in, opens settings from the mine tab and signs out. The
        // identity screen that the sign-out opens is the one the next pass logs in from.
        for (String phone : new String[] {"19999999999", "18888888888", "13800000003"}) {
            Activity home = login(identity, false, phone);
            click(home, R.id.m_tv_mine);
            click(home, R.id.m_sb_set);
            Activity settings = drawn(follow(home));
            assertTrue(settings.getClass().getSimpleName().endsWith("SetActivity"));
            // One second of looper time lets work the settings screen posted at start-up run
            // before exit is pressed.
            idle(1000);
            click(settings, R.id.m_tv_exit);
            dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
            idle(0);
            identity = follow(settings);
            assertEquals(IdentityActivity.class, identity.getClass());
            // The default "x" makes this pass only when the token is stored as the empty string,
            // not when the key is missing.
            assertEquals("", PreferenceUtils.getString2("token", "x"));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void anEarlierApprovalNotificationStillOpensItsListAfterALaterOne() {
        login(false, "13800000001");
        AliMessageIntentService service = Robolectric.buildService(AliMessageIntentService.class).create().get();
        // Two notifications from the same service, with types "2" and "3".
        for (String type : new String[] {"2", "3"}) {
            Map<String, String> extras = new HashMap<>();
            extras.put("type", type);
            service.onNotification(service, "新的申请", "有新的申请待审批", extras);
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        int types = 0;
        for (Notification n : posted) {
            // The later notification must leave the earlier one's pending intent uncancelled, or
            // tapping the earlier one would do nothing.
            assertTrue(!shadowOf(n.contentIntent).isCanceled());
            types += shadowOf(n.contentIntent).getSavedIntents()[1].getIntExtra("type", 0);
        }
        // Type "2" opens the list with type 1 and type "3" with type 2, so two working
        // notifications give 1 + 2 = 3.
        assertEquals(1 + 2, types);
    }
}
