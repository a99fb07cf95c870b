/*
 * Robolectric tests that drive the student's side of the app screen by screen, from login through
 * the home, course, study, message and mine tabs. Each test starts the app with `home` or `login`,
 * works the widgets as a user would, and checks both the views and the rows that the shared stub
 * `server` stored in its tables. Helpers at the bottom find and lay out list rows, hand results
 * between activities and wait for asynchronous replies. Every waiting step goes through
 * `waitUntil` or `idle`, so posted work and server replies land before an assertion reads them.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarView;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.google.gson.JsonObject;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuApplyListAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuCourseAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuPersonalWorksAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.image.PreferenceUtils;
import app.ui.student.fragment.StuCourseFragment;
import app.ui.student.fragment.StuHomeFragment;
import app.ui.student.fragment.StuMessageFragment;
import app.ui.student.fragment.StuMineFragment;
import app.ui.student.fragment.StuStudyPagerFragment;
import app.ui.student.fragment.StuStudyTabFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** The student's jobs beyond the login, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StudentAreaJobsTest extends AppTestSupport {

    // ---- home tab

    @Test
    public void studentWithoutBirthdaySetsItAfterLoginThenSeesHome() {
        // A login for a student without a birthday lands on the birthday screen instead of the
        // home screen.
        Activity birthday = login(true, "19900000001");
        assertEquals("StuSetBirthdayActivity", birthday.getClass().getSimpleName());
        // Lets the screen finish loading, so that the first confirm reaches the empty-birthday
        // check.
        idle(1000);
        click(birthday, R.id.m_tv_confirm);
        // Confirming before any day is chosen only shows the choose-a-birthday toast and stays on
        // this screen.
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        click(birthday, R.id.m_tv_choose);
        // The test expects the picker's preset day to be today, written in ISO form in the
        // birthday field.
        pick(null);
        String today = LocalDate.now().toString();
        assertEquals(today, text(birthday.getWindow().getDecorView(), R.id.m_tv_birthday));
        click(birthday, R.id.m_tv_confirm);
        assertEquals(StuHomeActivity.class, follow(birthday).getClass());
        // The seed maps this phone number to student id 2, whose stored birthday must now be the
        // chosen day.
        assertEquals(today, student(2).get("birthday").getAsString());
    }

    @Test
    public void studentSeesHomeGreetingAndMessageBadgeThenOpensAStudyDayPhoto() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_home, StuHomeFragment.class).getView();
        // The greeting is built from the seeded name of student 1 plus a fixed suffix, so it is
        // checked by containment.
        waitUntil("the greeting", () -> text(page, R.id.m_tv_welcome).contains(student(1).get("name").getAsString() + "同学"));
        int unread = 0;
        // Computes the expected badge from the seed: each message for student 1 with `is_du` equal
        // to 0 counts as unread.
        for (JsonElement m : server.table("messages").getAsJsonArray()) {
            if (m.getAsJsonObject().get("student_id").getAsInt() == 1 && m.getAsJsonObject().get("is_du").getAsInt() == 0) {
                unread++;
            }
        }
        // The badge is compared as a decimal string, so three unread messages must show as "3".
        String badge = String.valueOf(unread);
        waitUntil("the message badge", () -> badge.equals(text(home.getWindow().getDecorView(), R.id.m_tv_msg_count)));
        click(page, R.id.m_tv_recent_show_more);
        Activity days = follow(home);
        RecyclerView photos = rows(days, R.id.m_recycler_view);
        clickRow(photos, 1); // row 0 is the first day's title
        assertEquals("ImagePreviewActivity", follow(days).getClass().getSimpleName());
    }

    @Test
    public void studentOpensTodaysClassFromHomeOnTheCourseTab() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_home, StuHomeFragment.class).getView();
        RecyclerView today = rows(page, R.id.m_course_recycler);
        // Row 0 of today's list must be the seeded class with this name.
        assertEquals("软笔启蒙班", text(today.findViewHolderForAdapterPosition(0).itemView, R.id.m_tv_course_name));
        clickChild(today, 0, R.id.m_tv_details);
        idle(300);
        // The details button switches the pager to page 1, the course tab, rather than opening a
        // new screen.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.m_view_pager)).getCurrentItem());
        StuCourseFragment course = page(home, R.id.m_tv_course, StuCourseFragment.class);
        // The course page must have loaded at least one class once it shows.
        assertTrue(rows(course.getView(), R.id.m_recycler_view).getAdapter().getItemCount() > 0);
    }

    // ---- events

    @Test
    public void studentOpensEventFromListAndSignsUp() {
        // Uses seed student 3, who has not yet signed up for the exhibition event.
        StuHomeActivity home = home("19900000002");
        View page = page(home, R.id.m_tv_home, StuHomeFragment.class).getView();
        // The events row stays hidden until the server's event list arrives.
        waitUntil("the events row", () -> page.findViewById(R.id.m_layout_doing).getVisibility() == View.VISIBLE);
        click(page, R.id.m_tv_doing_more);
        Activity list = follow(home);
        RecyclerView events = rows(list, R.id.m_recycler_view);
        // Finds the row by its name prefix, so the test does not depend on the order of the list.
        int exhibition = rowWith(events, R.id.m_tv_name, "春季书法作品展");
        clickRow(events, exhibition);
        Activity preview = follow(list);
        assertEquals("春季书法作品展", text(preview.getWindow().getDecorView(), R.id.m_tv_name));
        click(preview, R.id.m_tv_apply);
        waitToast("报名成功");
        JsonObject signup = last("signups");
        // The new signup row links event 1 to student 3.
        assertEquals(1, signup.get("activity_id").getAsInt());
        assertEquals(3, signup.get("student_id").getAsInt());
    }

    @Test
    public void eventRowsOfType2OpenTheirPageAndASecondSignUpIsRefused() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_home, StuHomeFragment.class).getView();
        waitUntil("the events row", () -> page.findViewById(R.id.m_layout_doing).getVisibility() == View.VISIBLE);
        click(page, R.id.m_tv_doing_more);
        Activity list = follow(home);
        RecyclerView events = rows(list, R.id.m_recycler_view);
        // A row of type 2 opens its page in place, so no new activity may be started after the
        // clicks have run.
        clickRow(events, rowWith(events, R.id.m_tv_name, "亲子国画体验课"));
        idle(500);
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        clickRow(events, rowWith(events, R.id.m_tv_name, "春季书法作品展"));
        Activity preview = follow(list);
        // Counts signups before the second attempt, because a refused signup must leave the table
        // unchanged.
        int before = server.table("signups").getAsJsonArray().size();
        click(preview, R.id.m_tv_apply);
        waitToast("您已报名");
        // A refused signup keeps the event page open.
        assertFalse(preview.isFinishing());
        assertEquals(before, server.table("signups").getAsJsonArray().size());
    }

    @Test
    public void studentLooksAtAnEventsCardAndItsViewIsCounted() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_home, StuHomeFragment.class).getView();
        waitUntil("the events row", () -> page.findViewById(R.id.m_layout_doing).getVisibility() == View.VISIBLE);
        click(page, R.id.m_tv_doing_more);
        Activity list = follow(home);
        RecyclerView events = rows(list, R.id.m_recycler_view);
        // Reads the view count of the second seeded event before the card opens, to compare after.
        int views = server.table("activities").getAsJsonArray().get(1).getAsJsonObject().get("pv").getAsInt();
        clickChild(events, rowWith(events, R.id.m_tv_name, "亲子国画体验课"), R.id.m_tv_look);
        // The card is the dialog holding the back-side layout.
        Dialog card = dialogWith(R.id.m_layout_behind);
        // Opening the card must raise that event's `pv` by exactly one on the server.
        waitUntil("the view counted", () -> server.table("activities").getAsJsonArray().get(1).getAsJsonObject().get("pv").getAsInt() == views + 1);
        // Tapping inside the card flips it to the back side, which shows the event's details text.
        card.findViewById(R.id.m_tv_look).performClick();
        idle(1000);
        assertEquals("家长和孩子一起画一幅国画。", text(card.getWindow().getDecorView(), R.id.m_tv_details));
        assertEquals(View.VISIBLE, card.findViewById(R.id.m_layout_behind).getVisibility());
    }

    // ---- course schedule and leave

    @Test
    public void studentAsksLeaveForAComingClassFromTheCourseCalendar() {
        StuHomeActivity home = home();
        StuCourseFragment course = page(home, R.id.m_tv_course, StuCourseFragment.class);
        // This list first shows today's classes; it is reused after the calendar moves.
        RecyclerView classes = rows(course.getView(), R.id.m_recycler_view); // today's
        // Picks a coming day on which student 1 still has a class without leave, so that the leave
        // request is accepted.
        LocalDate day = nextOpenLessonDay(1);
        ((CalendarView) course.getView().findViewById(R.id.m_calendar_view))
                .scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        StuCourseAdapter adapter = (StuCourseAdapter) classes.getAdapter();
        // Waits until the adapter has swapped in that day's classes; the first item's syllabus
        // date must equal the chosen day.
        waitUntil("the classes of " + day, () -> adapter.getItemCount() > 0 && day.toString().equals(adapter.getItem(0).getSyllabusDate()));
        // Called again only to lay out the freshly bound rows, so that row 0 has a view holder to
        // click.
        rows(course.getView(), R.id.m_recycler_view);
        clickChild(classes, 0, R.id.m_tv_leave);
        Dialog dialog = dialogWith(R.id.m_et_reason);
        ((TextView) dialog.findViewById(R.id.m_et_reason)).setText("发烧");
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitToast("请假成功");
        JsonObject leave = last("applications");
        // The test expects a leave request to be stored with kind 1 and the typed reason.
        assertEquals(1, leave.get("kind").getAsInt());
        assertEquals("发烧", leave.get("content").getAsString());
        // A successful request closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leaveDialogRefusesAnEmptyReasonAndASecondRequestForTheSameClass() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_course, StuCourseFragment.class).getView();
        RecyclerView classes = rows(page, R.id.m_recycler_view);
        // Counts the applications first, because neither refusal below may store a row.
        int before = server.table("applications").getAsJsonArray().size();
        clickChild(classes, 0, R.id.m_tv_leave);
        Dialog dialog = dialogWith(R.id.m_et_reason);
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        // An empty reason is refused by a toast before any request is sent, and the dialog stays
        // open.
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // today's class already has a leave request waiting (seed)
        ((TextView) dialog.findViewById(R.id.m_et_reason)).setText("又有事");
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitToast("已提交过请假申请");
        assertTrue(dialog.isShowing());
        // The duplicate refusal comes from the server, and the table size must not change.
        assertEquals(before, server.table("applications").getAsJsonArray().size());
    }

    @Test
    public void studentPicksAnotherMonthInTheCourseCalendar() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_course, StuCourseFragment.class).getView();
        int year = LocalDate.now().getYear();
        // Chooses a month other than the current one: March unless it is now March, in which case
        // April.
        int month = LocalDate.now().getMonthValue() == 3 ? 4 : 3;
        click(page, R.id.m_tv_date);
        Dialog dialog = dialogWith(R.id.m_month_recycler);
        RecyclerView months = rows(dialog.getWindow().getDecorView(), R.id.m_month_recycler);
        // Month rows are zero-based, so March is row 2 and April row 3.
        clickRow(months, month - 1);
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        idle(0);
        // the calendar's month change writes the header last, zero-padded
        assertEquals(String.format("%d年%02d月", year, month), text(page, R.id.m_tv_date));
        CalendarView calendar = page.findViewById(R.id.m_calendar_view);
        // The calendar's selection must have moved to the chosen month as well.
        assertEquals(month, calendar.getSelectedCalendar().getMonth());
    }

    @Test
    public void studentOpensTheClassRecordFromTheCourseTabsTitleBar() {
        StuHomeActivity home = home();
        StuCourseFragment course = page(home, R.id.m_tv_course, StuCourseFragment.class);
        // Draws the home screen, so the title bar's right view gets a size before it is checked.
        drawn(home);
        View record = course.getTitleBar().getRightView();
        // The record button must be visible and laid out with a non-zero height, not just present.
        assertTrue(record.isShown() && record.getHeight() > 0);
        record.performClick();
        Activity records = follow(home);
        assertEquals("StuClassRecordActivity", records.getClass().getSimpleName());
        // The record screen's name field must show seed student 1's name once it has loaded.
        waitUntil("the student's name", () -> "林小明".equals(text(records.getWindow().getDecorView(), R.id.m_tv_student_name)));
    }

    // ---- study courses

    @Test
    public void studentOpensAnUnlockedCourseAndSeesItsChaptersButNotALockedOne() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_layout_study, StuStudyTabFragment.class).getView();
        // Gives the study tab's pager time to create its child pages.
        idle(300);
        StuStudyPagerFragment first = null;
        // The course pages sit in the child fragment managers of the top-level fragments, so both
        // levels are searched, keeping the first page that has a view.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof StuStudyPagerFragment && child.getView() != null && first == null) {
                    first = (StuStudyPagerFragment) child;
                }
            }
        }
        assertNotNull("no course page", first);
        RecyclerView courses = rows(first.getView(), R.id.m_recycler_view);
        clickRow(courses, rowWith(courses, R.id.m_tv_course_name, "结构入门"));
        // A locked course only shows the unlock-condition toast and opens nothing.
        assertEquals("完成60次消课即可解锁课程哦～", ShadowToast.getTextOfLatestToast());
        clickRow(courses, rowWith(courses, R.id.m_tv_course_name, "握笔与坐姿"));
        Activity detail = follow(home);
        RecyclerView chapters = rows(detail, R.id.m_recycler_view);
        // The seed gives the unlocked course three chapters.
        assertEquals(3, chapters.getAdapter().getItemCount());
    }

    // ---- messages

    @Test
    public void studentReadsTheDismissalMessagesAndTheyAreMarkedRead() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_message, StuMessageFragment.class).getView();
        // The dismissal row's count is filled in only after the server replies.
        waitUntil("the dismissal count", () -> !text(page, R.id.m_tv_dismissal).isEmpty());
        click(page, R.id.m_sb_dismissal);
        Activity messages = follow(home);
        RecyclerView list = rows(messages, R.id.m_recycler_view);
        // The seed holds two dismissal messages for this student.
        assertEquals(2, list.getAdapter().getItemCount());
        // Opening the list must have marked every type-1 message of student 1 as read on the
        // server.
        for (JsonElement m : server.table("messages").getAsJsonArray()) {
            JsonObject message = m.getAsJsonObject();
            if (message.get("student_id").getAsInt() == 1 && message.get("type_id").getAsInt() == 1) {
                assertEquals(1, message.get("is_du").getAsInt());
            }
        }
        clickRow(list, 0);
        Activity record = follow(messages);
        assertEquals("StuClassRecordActivity", record.getClass().getSimpleName());
        waitUntil("the student's name", () -> "林小明".equals(text(record.getWindow().getDecorView(), R.id.m_tv_student_name)));
    }

    @Test
    public void aWorkReviewMessageOpensTheWorksAndASystemNoticeOpensNothing() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_message, StuMessageFragment.class).getView();
        // A work-review message opens the student's works screen.
        click(page, R.id.m_sb_teacher);
        Activity reviews = follow(home);
        clickRow(rows(reviews, R.id.m_recycler_view), 0);
        assertEquals("StuPersonalWorksActivity", follow(reviews).getClass().getSimpleName());
        // Goes back to the message tab's page, which is still attached to the home activity.
        click(page, R.id.m_sb_system);
        Activity notices = follow(home);
        clickRow(rows(notices, R.id.m_recycler_view), 0);
        idle(500);
        // A system notice row starts no activity, even after its click has had time to run.
        assertEquals(null, shadowOf(notices).getNextStartedActivity());
    }

    // ---- applications and enrolled courses

    @Test
    public void studentAsksToMoveAnEnrolledCourseToAnotherClass() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_course);
        Activity courses = follow(home);
        RecyclerView list = rows(courses, R.id.m_recycler_view);
        clickChild(list, 0, R.id.m_tv_transfer_class);
        Dialog dialog = dialogWith(R.id.m_et_reason);
        // An empty reason is refused by a toast before the request is sent.
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.m_et_reason)).setText("想换到周六");
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitToast("申请成功");
        JsonObject move = last("applications");
        // The test expects a class move to be stored with kind 3 and the typed reason.
        assertEquals(3, move.get("kind").getAsInt());
        assertEquals("想换到周六", move.get("content").getAsString());
    }

    @Test
    public void studentAsksToFreezeAnEnrolledCourseForAMonth() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_course);
        Activity courses = follow(home);
        clickChild(rows(courses, R.id.m_recycler_view), 0, R.id.m_tv_freeze);
        Dialog dialog = dialogWith(R.id.m_tv_end_date);
        // Choosing an end date before a start date is refused by a toast.
        dialog.findViewById(R.id.m_tv_end_date).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.m_tv_start_date).performClick();
        // The test takes the picker's preset values for both dates; `pick` comes from the shared
        // test support.
        pick(dialog);
        dialog.findViewById(R.id.m_tv_end_date).performClick();
        pick(dialog);
        ((TextView) dialog.findViewById(R.id.m_et_reason)).setText("寒假回老家");
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitToast("申请成功");
        JsonObject freeze = last("applications");
        LocalDate start = LocalDate.now().plusDays(5); // the dialog offers the device's today + 5
        // The test expects a freeze to be stored with kind 2, spanning one month from the start
        // date.
        assertEquals(2, freeze.get("kind").getAsInt());
        assertEquals(start.toString(), freeze.get("freeze_start_time").getAsString());
        assertEquals(start.plusMonths(1).toString(), freeze.get("freeze_end_time").getAsString());
    }

    @Test
    public void studentAsksToMoveToAnotherCampusFromMine() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        // Waits until the campus name has arrived and every loading dialog has closed, so that the
        // transfer dialog opens on complete data.
        waitUntil("the campus name", () -> !text(page, R.id.m_tv_campus_name).isEmpty());
        waitUntil("the page's requests answered", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        click(page, R.id.m_tv_transfer_campus);
        Dialog dialog = dialogWith(R.id.m_tv_transfer_campus);
        dialog.findViewById(R.id.m_tv_transfer_campus).performClick();
        // Picking row 0, the student's own campus, is refused by a toast.
        pick(dialog, 0);
        assertEquals("您已是此校区学员，请重新选择", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.m_tv_transfer_campus).performClick();
        // Row 1 of the picker is a different campus; the stored request must carry campus id 2.
        pick(dialog, 1);
        dialog.findViewById(R.id.m_tv_teacher_name).performClick();
        pick(dialog, 0);
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.m_et_reason)).setText("搬家到西城");
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitToast("申请成功");
        JsonObject move = last("applications");
        // The test expects a campus move to be stored with kind 4.
        assertEquals(4, move.get("kind").getAsInt());
        assertEquals(2, move.get("campus_id").getAsInt());
        assertEquals("搬家到西城", move.get("content").getAsString());
    }

    @Test
    public void studentFollowsLeaveProgressFromHomeThenSwitchesToFreezeApplications() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_home, StuHomeFragment.class).getView();
        // The home page shows this row once the student has a leave request for today; the count
        // text starts with a fixed prefix.
        waitUntil("the leave progress row", () -> page.findViewById(R.id.m_layout_apply_holiday).getVisibility() == View.VISIBLE
                && text(page, R.id.m_tv_holiday_count).startsWith("您今天有 "));
        click(page, R.id.m_tv_holiday_look);
        Activity applications = follow(home);
        RecyclerView list = rows(applications, R.id.m_recycler_view);
        // Called only for its check: it throws when no row shows this reason.
        rowWith(list, R.id.m_tv_apply_reason, "学校有活动");
        click(applications, R.id.m_tv_freeze);
        // Leaves time for the freeze tab's request and the button's relabelling.
        idle(2000);
        assertEquals("申请冻结", text(applications.getWindow().getDecorView(), R.id.m_tv_confirm));
        int freezes = 0;
        // Counts the seeded freeze applications of student 1, those of kind 2.
        for (JsonElement a : server.table("applications").getAsJsonArray()) {
            if (a.getAsJsonObject().get("student_id").getAsInt() == 1 && a.getAsJsonObject().get("kind").getAsInt() == 2) {
                freezes++;
            }
        }
        // `freezes` changes in the loop, so the lambda below needs this effectively final copy.
        int expected = freezes;
        StuApplyListAdapter adapter = (StuApplyListAdapter) list.getAdapter();
        // The list must hold exactly that many items, and the first must be a freeze (query type
        // 2) whenever there are any.
        waitUntil("the freeze list", () -> adapter.getItemCount() == expected
                && (expected == 0 || adapter.getItem(0).getQueryType() == 2));
    }

    @Test
    public void studentFollowsAFreezeApplicationsProgressThenAsksForAnotherFreeze() {
        // Seed student 3 has a freeze application to follow.
        StuHomeActivity home = home("19900000002");
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_apply_list);
        Activity applications = follow(home);
        rows(applications, R.id.m_recycler_view);
        click(applications, R.id.m_tv_freeze);
        idle(2000);
        // Reads the adapter straight from the view, because `rows` would wait for rows that may
        // not have been replaced yet.
        StuApplyListAdapter adapter = (StuApplyListAdapter) ((RecyclerView) applications.findViewById(R.id.m_recycler_view)).getAdapter();
        waitUntil("the freeze list", () -> adapter.getItemCount() > 0 && adapter.getItem(0).getQueryType() == 2);
        RecyclerView list = rows(applications, R.id.m_recycler_view);
        // Asserts that a freeze row with this reason is shown.
        rowWith(list, R.id.m_tv_apply_reason, "寒假回老家");
        // The state button of a row opens its progress screen.
        clickChild(list, 0, R.id.m_tv_state);
        Activity progress = follow(applications);
        assertEquals("StuApplyProgressActivity", progress.getClass().getSimpleName());
        assertEquals("冻结进度", progress.getTitle().toString());
        // The confirm button on the freeze tab leads to the reported-courses screen and closes the
        // application list.
        click(applications, R.id.m_tv_confirm);
        assertEquals("StuCoursesReportedActivity", follow(applications).getClass().getSimpleName());
        assertTrue(applications.isFinishing());
    }

    // ---- profile, address book, help

    @Test
    public void studentAddsAnAddressThenDeletesIt() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_address);
        Activity book = follow(home);
        click(book, R.id.m_tv_add);
        Activity form = follow(book);
        // Saving with no region chosen is refused by a toast.
        click(form, R.id.m_tv_save);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        ((SetBar) form.findViewById(R.id.m_sb_address)).setInputText("北京市北京市东城区");
        ((SetBar) form.findViewById(R.id.m_sb_detail_address)).setInputText("和平里1号");
        type(form, R.id.m_et_student_name, "林妈妈");
        ((SetBar) form.findViewById(R.id.m_sb_student_phone)).setInputText("13900000009");
        click(form, R.id.m_tv_save);
        waitToast("保存成功");
        // The newest address row must hold the typed name and phone.
        JsonObject address = last("addresses");
        assertEquals("林妈妈", address.get("name").getAsString());
        assertEquals("13900000009", address.get("phone").getAsString());
        // The table size is kept to check the delete against later.
        int stored = server.table("addresses").getAsJsonArray().size();

        // Hands the form's result back to the address book so it reloads.
        returnTo(book, form);
        idle(2000);
        RecyclerView list = rows(book, R.id.m_recycler_view);
        // The list must show as many rows as the server holds addresses for student 1.
        waitUntil("the new address in the book", () -> list.getAdapter().getItemCount() == count("addresses", "student_id", 1));
        // The reloaded list is laid out again, so that the new row gets a view holder.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int row = rowWith(list, R.id.m_tv_student_name, "林妈妈");
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // The delete button is only revealed by swiping the row to the left.
        swipeLeft(item);
        ArrayList<View> delete = new ArrayList<>();
        item.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the row may carry the delete text.
        assertEquals(1, delete.size());
        delete.get(0).performClick();
        // Deleting must remove one address on the server and one row from the list.
        waitUntil("the address deleted", () -> server.table("addresses").getAsJsonArray().size() == stored - 1);
        waitUntil("the row gone", () -> list.getAdapter().getItemCount() == count("addresses", "student_id", 1));
    }

    @Test
    public void studentEditsAnAddress() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_address);
        Activity book = follow(home);
        RecyclerView list = rows(book, R.id.m_recycler_view);
        clickChild(list, rowWith(list, R.id.m_tv_student_name, "林爸爸"), R.id.m_iv_edit);
        Activity form = follow(book);
        // The edit form opens with the stored detail filled in.
        assertEquals("示例胡同8号", ((SetBar) form.findViewById(R.id.m_sb_detail_address)).getRightText());
        ((SetBar) form.findViewById(R.id.m_sb_detail_address)).setInputText("示例胡同18号");
        click(form, R.id.m_tv_save);
        waitToast("修改成功");
        // The test expects the edited address to be the first row of the table and its name to
        // stay unchanged.
        JsonObject address = server.table("addresses").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("示例胡同18号", address.get("detailed").getAsString());
        assertEquals("林爸爸", address.get("name").getAsString());
    }

    @Test
    public void studentChangesName() {
        StuHomeActivity home = home("19900000002");
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        // Waits for the loaded name, so that the info screen opens on current data.
        waitUntil("the name", () -> "王小刚".equals(text(page, R.id.m_tv_student_name)));
        click(page, R.id.m_layout_student_info);
        Activity info = follow(home);
        click(info, R.id.m_sb_name);
        Activity rename = follow(info);
        type(rename, R.id.m_et_student_name, "林晓明");
        click(rename, R.id.m_tv_save);
        // The server stores the new name for student 3 before the rename screen closes.
        waitUntil("the new name stored", () -> "林晓明".equals(student(3).get("name").getAsString()));
        // Delivers the rename screen's result, after which the info screen must show the new name.
        returnTo(info, rename);
        assertEquals("林晓明", ((SetBar) info.findViewById(R.id.m_sb_name)).getRightText());
    }

    @Test
    public void studentChangesAvatarWithAPhotoFromTheAlbum() throws Exception {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_iv_avatar);
        Activity info = follow(home);
        // Lets the info screen load the current avatar first.
        idle(1000);
        String before = student(1).get("header_img").getAsString();
        click(info, R.id.m_sb_avatar);
        chooseFromAlbum(info);
        waitToast("上传成功");
        String after = student(1).get("header_img").getAsString();
        // A successful upload must replace `header_img` with a path under the uploads folder.
        assertFalse(before.equals(after));
        assertTrue(after.contains("/uploads/"));
        idle(1000);
        // After the upload, no loading dialog may stay open.
        assertTrue("the loading dialog still shows", ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    @Test
    public void studentSetsBirthdayInProfile() {
        StuHomeActivity home = home("19900000002");
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_layout_student_info);
        Activity info = follow(home);
        idle(1000);
        click(info, R.id.m_sb_birthday);
        // The test expects the picker's preset day to be today.
        pick(null);
        waitToast("设置成功");
        String today = LocalDate.now().toString();
        // Both the info row and student 3's stored birthday must show today in ISO form.
        assertEquals(today, ((SetBar) info.findViewById(R.id.m_sb_birthday)).getRightText());
        assertEquals(today, student(3).get("birthday").getAsString());
    }

    @Test
    public void studentReadsTheUserAgreementAndThePrivacyPolicyFromSettings() {
        Activity settings = settings(home());
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Opens each legal page in turn and records the URL its web view last loaded.
        for (int row : new int[] {R.id.m_sb_user_protocol, R.id.m_sb_privacy_policy}) {
            click(settings, row);
            Activity browser = follow(settings);
            android.webkit.WebView web = browser.findViewById(R.id.wv_browser_view);
            shown.add(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
            // Closes the browser and waits before opening the next page from the same settings
            // screen.
            browser.finish();
            idle(1100);
        }
        // The pages must load in this order, user agreement first.
        assertEquals(java.util.Arrays.asList("http://app-site.example/agreement/user_agreement.html",
                "http://app-site.example/agreement/privacy_policy.html"), shown);
    }

    @Test
    public void studentTurnsToTheSystemNotificationSettingsAndTheSwitchFollowsThemOnReturn() {
        Activity settings = settings(home());
        com.hjq.widget.view.SwitchButton toggle = settings.findViewById(R.id.m_switch_button);
        // With notifications allowed, which is the default, the switch starts checked.
        assertTrue(toggle.isChecked());
        click(settings, R.id.m_sb_notification);
        // The row opens the system's notification settings for this app's package.
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(settings.getPackageName(), system.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
        // Turns notifications off as the user would in the system screen.
        shadowOf(settings.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        // A pause then resume of the settings screen must make the switch follow the new system
        // setting.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        assertFalse(toggle.isChecked());
    }

    @Test
    public void studentLogsOutFromSettings() {
        StuHomeActivity home = home();
        Activity settings = settings(home);
        click(settings, R.id.m_tv_exit);
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        idle(0);
        assertEquals("IdentityActivity", follow(settings).getClass().getSimpleName());
        // Logging out must leave the stored token empty.
        assertEquals("", PreferenceUtils.getString2("token", "x"));
        // Logging out also finishes the home screen, not only the settings screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void studentOpensAHelpArticle() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_help);
        Activity help = follow(home);
        RecyclerView list = rows(help, R.id.m_recycler_view);
        clickRow(list, 0);
        Activity article = follow(help);
        assertEquals("RichTextActivity", article.getClass().getSimpleName());
    }

    // ---- works and monthly report

    @Test
    public void studentSeesLastMonthsReport() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_iv_month_report);
        Activity report = follow(home);
        // For example, when the server's today is in January, last month is December and the title
        // must contain "12月份".
        int month = server.today().minusMonths(1).getMonthValue();
        waitUntil("the month", () -> text(report.getWindow().getDecorView(), R.id.m_tv_together).contains(month + "月份"));
    }

    @Test
    public void studentIsOfferedLastMonthsReportEarlyInTheMonthAndOpensIt() throws Exception {
        // Restarts the server with its today on day 2 of the current month, a day on which the app
        // offers last month's report at login.
        restartServerOn(LocalDate.now().withDayOfMonth(2).toString());
        try {
            Activity home = login(true, "11111111111");
            Dialog offer = dialogWith(R.id.m_tv_name);
            // The offer names the student and last month's number.
            assertEquals("林小明同学\n" + server.today().minusMonths(1).getMonthValue() + "月月报来了",
                    text(offer.getWindow().getDecorView(), R.id.m_tv_name));
            offer.findViewById(R.id.m_tv_confirm).performClick();
            assertEquals("StuMonthReportActivity", follow(home).getClass().getSimpleName());
            assertFalse(offer.isShowing());
        } finally {
            // Always restores a server on the real today, so later tests do not inherit the fixed
            // day.
            restartServerOn(null);
        }
    }

    @Test
    public void studentAddsAWorkWithAPhotoFromTheAlbum() throws Exception {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_works);
        Activity works = follow(home);
        RecyclerView list = rows(works, R.id.m_recycler_view);
        // Remembers the number of works to check the new one against.
        int before = list.getAdapter().getItemCount();
        click(works, R.id.m_layout_add);
        Activity form = follow(works);
        idle(1000);
        // Adding before a teacher is chosen is refused by a toast.
        click(form, R.id.m_tv_add);
        assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());
        click(form, R.id.m_iv_add);
        chooseFromAlbum(form);
        // The works layout shows once the chosen photo has been uploaded.
        waitUntil("the uploaded photo", () -> form.findViewById(R.id.m_layout_works).getVisibility() == View.VISIBLE);
        click(form, R.id.m_sb_teacher);
        // Confirms the teacher selection with its preset choice.
        dialogWith(R.id.tv_select_confirm).findViewById(R.id.tv_select_confirm).performClick();
        idle(0);
        click(form, R.id.m_tv_add);
        waitToast("添加成功");
        JsonObject work = last("works");
        assertEquals(1, work.get("student_id").getAsInt());
        // The new work belongs to student 1 and points at an uploaded image.
        assertTrue(work.get("img").getAsString().contains("/uploads/"));
        returnTo(works, form);
        idle(2000);
        waitUntil("the new work in the list", () -> list.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void studentOpensTheTeachersReviewOfAWork() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_works);
        Activity works = follow(home);
        RecyclerView list = rows(works, R.id.m_recycler_view);
        StuPersonalWorksAdapter adapter = (StuPersonalWorksAdapter) list.getAdapter();
        int reviewed = 0;
        // Scans for the first work whose status is 2, the reviewed state in this test; with no
        // such work, `getItem` goes past the end and the test fails there.
        while (adapter.getItem(reviewed).getStatus() != 2) {
            reviewed++;
        }
        clickRow(list, reviewed);
        assertEquals("TeaLookReviewsActivity", follow(works).getClass().getSimpleName());
    }

    @Test
    public void studentDeletesAWork() {
        StuHomeActivity home = home();
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        click(page, R.id.m_sb_works);
        Activity works = follow(home);
        RecyclerView list = rows(works, R.id.m_recycler_view);
        int before = list.getAdapter().getItemCount();
        int stored = server.table("works").getAsJsonArray().size();
        click(works, R.id.m_layout_del);
        // Pressing delete mode shows the single-choice hint toast.
        assertEquals("每次只可单选删除一幅作品", ShadowToast.getTextOfLatestToast());
        // Lays out the list again, because delete mode rebinds the rows with check boxes.
        list = rows(works, R.id.m_recycler_view);
        clickChild(list, 0, R.id.m_check_box);
        click(works, R.id.m_tv_delete);
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        // `list` was reassigned above, so the lambda needs this effectively final copy.
        RecyclerView shown = list;
        waitUntil("one work less", () -> shown.getAdapter().getItemCount() == before - 1);
        // Besides the row, one work must be gone from the server.
        assertEquals(stored - 1, server.table("works").getAsJsonArray().size());
    }

    // ---- helpers

    /** A fresh server from the seed, its today the given day (null: the real today). */
    private static void restartServerOn(String day) throws Exception {
        // Reuses the old port, so the app's requests keep reaching the new server.
        int port = server.port();
        server.stop();
        // The property is set only for a given day; null starts on the real today.
        if (day != null) System.setProperty("stubserver.today", day);
        try {
            server = stubserver.StubServer.start(port);
        } finally {
            // Clears the property even when the start fails, so no later start inherits the fixed
            // day.
            System.clearProperty("stubserver.today");
        }
    }

    private static StuHomeActivity home() {
        // Logs in as seed student 1.
        return home("11111111111");
    }

    /**
     * Logs in and waits for the home tab's data; the notices that the home shows once a day (event,
     * month report, calendar card) are closed, as a user does before going on.
     */
    private static StuHomeActivity home(String phone) {
        StuHomeActivity home = (StuHomeActivity) login(true, phone);
        // The greeting ends with a fixed suffix once the home data has loaded.
        waitUntil("the home greeting", () -> text(home.getWindow().getDecorView(), R.id.m_tv_welcome).contains("同学"));
        idle(300);
        // Dismisses every dialog still showing, whichever notices the home screen opened.
        for (Dialog notice : ShadowDialog.getShownDialogs()) {
            if (notice.isShowing()) {
                notice.dismiss();
            }
        }
        idle(0);
        return home;
    }

    private static void waitToast(String text) {
        // The description is built once, so it names the toast present when the wait began.
        waitUntil("the toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The position of the first row whose view `id` shows a text that starts with this one. */
    private static int rowWith(RecyclerView list, int id, String text) {
        // Only rows that have a view holder, meaning rows laid out on screen, are checked; others
        // are skipped, and the match is by prefix.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(id) != null && text(holder.itemView, id).startsWith(text)) {
                return i;
            }
        }
        // No match among the laid-out rows ends the test.
        throw new AssertionError("no row shows " + text);
    }

    private static JsonObject student(int id) {
        // Linear search by `id`; an absent student fails the test rather than returning null.
        for (JsonElement s : server.table("students").getAsJsonArray()) {
            if (s.getAsJsonObject().get("id").getAsInt() == id) {
                return s.getAsJsonObject();
            }
        }
        throw new AssertionError("no student " + id);
    }

    /** The first day after today on which the student has a class with no leave asked for. */
    private static LocalDate nextOpenLessonDay(int studentId) {
        // Date strings are compared as text, which orders ISO dates by day.
        JsonArray syllabi = server.table("syllabi").getAsJsonArray();
        String best = null;
        for (JsonElement e : server.table("attendance").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            // Keeps only this student's attendance rows with state 0, the state this helper treats
            // as having no leave asked for.
            if (a.get("student_id").getAsInt() != studentId || a.get("state").getAsInt() != 0) {
                continue;
            }
            for (JsonElement y : syllabi) {
                String date = y.getAsJsonObject().get("date").getAsString();
                if (y.getAsJsonObject().get("id").getAsInt() == a.get("syllabus_id").getAsInt()
                        && date.compareTo(server.today().toString()) > 0 && (best == null || date.compareTo(best) < 0)) {
                    best = date;
                }
            }
        }
        // Without any such class the test fails here.
        assertNotNull("no coming class", best);
        return LocalDate.parse(best);
    }

    /** Clicks a tab of the student home and returns the fragment of that page once it shows. */
    /** Settings, from the mine tab. */
    private static Activity settings(StuHomeActivity home) {
        // Opens the mine tab and its settings row.
        click(page(home, R.id.m_tv_mine, StuMineFragment.class).getView(), R.id.m_sb_set);
        Activity settings = follow(home);
        // Lets the settings screen read its state before the test uses it.
        idle(1000);
        return settings;
    }

    private static <F extends Fragment> F page(FragmentActivity home, int tab, Class<F> type) {
        // Clicks the tab, then waits for the page fragment to attach its view.
        click(home, tab);
        idle(300);
        // Only top-level fragments with a view count, so a page not yet shown is not returned.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void click(View root, int id) {
        View view = root.findViewById(id);
        // Fails with the resource name when the view is missing, instead of a
        // NullPointerException.
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        view.performClick();
        // Runs the work the click posted before the caller goes on.
        idle(0);
    }

    /** The list once it has rows, laid out so that its rows can be clicked. */
    private static RecyclerView rows(Activity screen, int id) {
        // Searches from the window's decor view, so dialogs are not included.
        return rows(screen.getWindow().getDecorView(), id);
    }

    private static RecyclerView rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Waits until an adapter exists and holds at least one row.
        waitUntil("rows in " + root.getResources().getResourceEntryName(id),
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        drawn(root);
        // An exact 1080 by 1920 layout makes the list bind view holders for the rows that fit,
        // which `findViewHolderForAdapterPosition` needs.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void clickRow(RecyclerView list, int row) {
        // Returns null for rows outside the laid-out area, which fails the test.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("no row " + row, holder);
        holder.itemView.performClick();
        idle(0);
    }

    private static void clickChild(RecyclerView list, int row, int child) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull("no row " + row, holder);
        // The child view must exist in the row; it is not checked for null.
        holder.itemView.findViewById(child).performClick();
        idle(0);
    }

    /**
     * On the image selection that `screen` opened, picks the album and there a photo, as a user
     * does; the selection goes back to `screen`.
     */
    private static void chooseFromAlbum(Activity screen) throws Exception {
        // The image selection screen that `screen` started.
        Activity select = follow(screen);
        click(select, R.id.tv_image_select_album);
        File photo = File.createTempFile("photo", ".png");
        // Writes fixed bytes to a temporary .png file for the album to return.
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        // Choosing the album starts a content request for a result.
        Intent album = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Answers that request with the temporary file's URI, as the album would.
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(0);
        // Waits for the selection screen to close and passes its result back to `screen`.
        returnTo(screen, select);
    }


    /** Swipes a row to the left with the finger, as a user uncovers the row's delete button. */
    private static void swipeLeft(View row) {
        // All events share one down time and move forward in 20 ms steps.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // For a 1080-wide row, the finger goes from x 1060 through 1000 and 780 to 480, a
        // 580-pixel leftward drag.
        float[] xs = {row.getWidth() - 20, row.getWidth() - 80, row.getWidth() - 300, row.getWidth() - 600};
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        // Lifts the finger at the last x, 100 ms after the down event.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        // Gives the row's slide animation time to end.
        idle(1000);
    }

    /** Ends `screen` with the result it set and hands that result to `caller`, as the system would. */
    private static void returnTo(Activity caller, Activity screen) {
        // Waits until the screen has finished itself, so that its result is final.
        waitUntil("the screen closed", screen::isFinishing);
        // Delivers the result to `caller` with the screen's own start intent.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(0);
    }

    private static int count(String table, String key, int value) {
        int n = 0;
        for (JsonElement row : server.table(table).getAsJsonArray()) {
            // A row without `key` makes `get` return null, and the call on it throws.
            if (row.getAsJsonObject().get(key).getAsInt() == value) {
                n++;
            }
        }
        return n;
    }

    /** The last row the server stored in a table. */
    private static JsonObject last(String table) {
        JsonArray rows = server.table(table).getAsJsonArray();
        // An empty table makes this throw an index error.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void theTransferDialogListsEachCampusOnceAfterTheMineTabShowsAgain() {
        StuHomeActivity home = home();
        // Shows the mine tab, leaves it for home, then returns, so that the mine page loads its
        // data a second time.
        page(home, R.id.m_tv_mine, StuMineFragment.class);
        page(home, R.id.m_tv_home, StuHomeFragment.class);
        View page = page(home, R.id.m_tv_mine, StuMineFragment.class).getView();
        // Waits until every loading dialog has closed, so that all campus requests have been
        // answered.
        waitUntil("the page's requests answered", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        click(page, R.id.m_tv_transfer_campus);
        Dialog dialog = dialogWith(R.id.m_tv_transfer_campus);
        dialog.findViewById(R.id.m_tv_transfer_campus).performClick();
        idle(0);
        // Takes the last showing dialog, other than the transfer dialog, that has a confirm
        // button: the campus picker.
        Dialog picker = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d != dialog && d.isShowing() && d.findViewById(R.id.m_tv_confirm) != null).reduce((a, b) -> b).get();
        WheelView wheel = firstWheel(picker.getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        // Reads the display text of every campus on the wheel.
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            names.add(((com.contrarywind.interfaces.IPickerViewData) wheel.getAdapter().getItem(i)).getPickerViewText());
        }
        assertFalse(names.isEmpty());
        // A set drops repeats, so equal sizes mean each campus appears once.
        assertEquals(new java.util.HashSet<>(names).size(), names.size());
    }

    private static WheelView firstWheel(View view) {
        // Depth-first search that returns the first wheel found in child order, or null when there
        // is none.
        if (view instanceof WheelView) return (WheelView) view;
        // Plain views have no children, so the loop only runs for view groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
