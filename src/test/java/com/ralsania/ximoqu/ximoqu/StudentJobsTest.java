package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ralsania.ximoqu.ximoqu.ui.activity.login.SplashActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.PreferenceUtils;

/** The student's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest extends AppTestSupport {

    @Test
    public void studentAgreesLogsInWithSmsCodeAndSeesHome() {
        Activity splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        idle(1000);
        Dialog protocol = latestDialog();
        protocol.findViewById(R.id.m_tv_agree).performClick();
        Activity guide = follow(splash);
        guide.findViewById(R.id.m_tv_enter).performClick();
        Activity identity = follow(guide);
        click(identity, R.id.m_iv_student);
        Activity login = follow(identity);
        type(login, R.id.m_et_phone, "11111111111");
        click(login, R.id.m_countdown_view);
        idle(500);
        type(login, R.id.m_et_captcha, "123456");
        click(login, R.id.m_tv_login);
        Activity home = follow(login);
        assertEquals(StuHomeActivity.class, home.getClass());
        assertTrue(PreferenceUtils.getString2("token", "").length() > 0);
    }
}
