/*
 * Checks the student path from a cold start: logging in with the student phone number must land on
 * the student home, save a token and show the greeting once it loads.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.PreferenceUtils;

/** The student's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest extends AppTestSupport {

    @Test
    public void studentAgreesLogsInWithSmsCodeAndSeesHome() {
        Activity home = login(true, "11111111111");
        assertEquals(StuHomeActivity.class, home.getClass());
        // The empty default makes a missing token key fail the length check.
        assertTrue(PreferenceUtils.getString2("token", "").length() > 0);
        waitUntil("the home greeting", () -> text(home.getWindow().getDecorView(), R.id.m_tv_welcome).contains("同学"));
        drawn(home);
    }
}
