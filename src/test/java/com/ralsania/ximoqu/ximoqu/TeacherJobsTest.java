/*
 * Logs in through AppTestSupport.login with a fixed phone number, checks that the resulting
 * activity is TeaHomeActivity, waits until its welcome text contains the expected name, then
 * passes the activity to drawn.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teacher's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest extends AppTestSupport {

    @Test
    public void teacherLogsInWithSmsCodeAndSeesHome() {
        Activity home = login(false, "13800000001");
        assertEquals(TeaHomeActivity.class, home.getClass());
        waitUntil("the home greeting", () -> text(home.getWindow().getDecorView(), R.id.m_tv_welcome).contains("王明"));
        drawn(home);
    }
}
