/*
 * Drives the teacher side of the app under Robolectric against a stub server: each test logs in,
 * walks screens by clicking views, tabs and dialogs, then checks what the screen shows and the
 * rows the server stored. A @Before method restarts the server from its seed, so tests share no
 * stored state. Private helpers reach pages of the home view pager (0 home, 1 course schedule, 3
 * messages, 4 mine), force RecyclerView layout to get row views, and read private fields by
 * reflection. Several expected values are computed from the server's tables, so they follow the
 * seed and the day the test runs.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.base.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAreaJobsTest extends AppTestSupport {

    // ---- home

    @Test
    public void teacherSeesTodayAndMonthFiguresOnHome() {
        Activity home = teacherHome();
        View page = page(home, 0);
        waitUntil("home figures", () -> text(page, R.id.m_tv_welcome).contains("王明"));
        // The lesson count comes from todaysLessons() rather than a constant, because it changes
        // with the day the test runs.
        assertEquals("您今天有 " + todaysLessons() + " 节课", text(page, R.id.m_tv_today_class_count));
        assertEquals("您今天有 1 幅待点评作品", text(page, R.id.m_tv_works_count));
        assertEquals("3", text(page, R.id.m_tv_student_num));
        assertEquals("2", text(page, R.id.m_tv_course_num));
        assertTrue(text(page, R.id.m_tv_cancel_class_ranking).startsWith("排名第 "));
        // Compared as sets, so the test holds whichever of the two names the app ranks first.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("王明", "李华")), new java.util.HashSet<>(java.util.Arrays.asList(
                text(page, R.id.m_tv_first_teacher_name), text(page, R.id.m_tv_second_teacher_name))));
    }

    @Test
    public void teacherTurnsTodaysCalendarCardToItsTextAndBack() {
        openTodaysCalendarCard();
        Dialog card = dialogWith(R.id.m_layout_front);
        View front = card.findViewById(R.id.m_layout_front);
        View back = card.findViewById(R.id.m_layout_behind);
        assertEquals("习墨历·今日", text(back, R.id.m_tv_title));
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        // Tapping the details text must flip the card to its back face.
        card.findViewById(R.id.m_tv_details).performClick();
        idle(500); // the faces swap half-way through the flip
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        // The close icon flips the card back; the cancel icon then dismisses the whole dialog.
        card.findViewById(R.id.m_iv_close).performClick();
        idle(500);
        assertEquals(View.VISIBLE, front.getVisibility());
        card.findViewById(R.id.m_iv_cancel).performClick();
        idle(0);
        assertFalse(card.isShowing());
    }

    @Test
    public void teacherSavesTodaysCalendarCardPicture() {
        openTodaysCalendarCard();
        dialogWith(R.id.m_iv_download).findViewById(R.id.m_iv_download).performClick();
        waitUntil("the saved picture", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存至："));
        // Whatever follows the toast's prefix is taken as the saved file's path; its parent
        // directory must equal AudioConfig.SAVE_DIR and the file must be longer than zero bytes.
        java.io.File saved = new java.io.File(ShadowToast.getTextOfLatestToast().substring("图片保存至：".length()));
        assertEquals(app.config.AudioConfig.SAVE_DIR, saved.getParent());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void teacherIsToldOfLessonsLeftUnsignedAndGoesToTheCourseTab() throws Exception {
        // Must run before teacherHome(), because the reminder dialog is looked for right after the
        // home opens and expects one student left unsigned.
        leaveAPastRowUnsigned();
        Activity home = teacherHome();
        Dialog dialog = dialogWith(R.id.m_tv_look);
        assertEquals("今日还有 1 位学员未消课\n请及时处理", text(dialog.getWindow().getDecorView(), R.id.m_tv_content));
        dialog.findViewById(R.id.m_tv_look).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // Index 1 of the home pager is the course tab, where the dialog's look button must lead.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.m_view_pager)).getCurrentItem());
    }

    @Test
    public void teacherIsOfferedLastMonthsReportEarlyInTheMonthAndOpensIt() throws Exception {
        // Replaces the server freshServer started with one that takes the 2nd of the current month
        // as today, on the port the app already uses.
        int port = server.port();
        server.stop();
        System.setProperty("stubserver.today", java.time.LocalDate.now().withDayOfMonth(2).toString());
        try {
            server = stubserver.StubServer.start(port);
        } finally {
            // Cleared in finally so servers started later, including the next test's freshServer,
            // use their normal today even if start throws.
            System.clearProperty("stubserver.today");
        }
        Activity home = teacherHome();
        Dialog dialog = dialogWith(R.id.m_tv_name);
        // The expected month is derived from the server's today: a today in March expects 2, and
        // one in January expects 12 because minusMonths crosses the year.
        assertEquals("王明老师\n" + server.today().minusMonths(1).getMonthValue() + "月月报来了",
                text(dialog.getWindow().getDecorView(), R.id.m_tv_name));
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        assertEquals("TeaMonthReportActivity", follow(home).getClass().getSimpleName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void teacherGoesFromTheHomesShortageFigureToTheStudentsDueForRenewal() {
        Activity home = teacherHome();
        View page = page(home, 0);
        waitUntil("home figures", () -> text(page, R.id.m_tv_welcome).contains("王明"));
        // The shortage figure is read from the screen; the renewal list must then hold exactly
        // that many rows, since recycler() only waits for at least that many.
        int due = Integer.parseInt(text(page, R.id.m_tv_shortage));
        assertTrue(due > 0);
        page.findViewById(R.id.m_layout_shortage).performClick();
        Activity renew = follow(home);
        assertEquals("TeaRenewActivity", renew.getClass().getSimpleName());
        RecyclerView rows = recycler(renew, due);
        assertEquals(due, rows.getAdapter().getItemCount());
    }

    @Test
    public void teacherGoesFromTheHomesStudentFigureToTheirStudents() {
        Activity home = teacherHome();
        View page = page(home, 0);
        waitUntil("home figures", () -> text(page, R.id.m_tv_welcome).contains("王明"));
        int students = Integer.parseInt(text(page, R.id.m_tv_student_num));
        page.findViewById(R.id.m_layout_student_num).performClick();
        Activity list = follow(home);
        assertEquals("TeaMineStudentActivity", list.getClass().getSimpleName());
        RecyclerView rows = recycler(list, students);
        assertEquals(students, rows.getAdapter().getItemCount());
    }

    @Test
    public void teacherOpensApprovalMessagesAndGoesToTheLeave() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_message);
        View page = page(home, 3);
        // Polls until the approval entry is visible, then its badge must read one pending item.
        waitUntil("approval entry", () -> page.findViewById(R.id.m_sb_approve).getVisibility() == View.VISIBLE);
        assertEquals("1", text(page, R.id.m_tv_approve));
        page.findViewById(R.id.m_sb_approve).performClick();
        Activity messages = follow(home);
        RecyclerView rows = recycler(messages, 1);
        assertEquals("请假申请", text(rowView(rows, 0), R.id.m_tv_title));
        rowView(rows, 0).performClick();
        Activity approvals = follow(messages);
        // The approvals screen is recognised by its activity title rather than its class name.
        assertEquals("请假审批", approvals.getTitle().toString());
        assertEquals(1, recycler(approvals, 1).getAdapter().getItemCount());
    }

    @Test
    public void teacherOpensTheWorksToReviewFromAWorkReviewMessage() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_message);
        View page = page(home, 3);
        waitUntil("work review entry", () -> page.findViewById(R.id.m_sb_works).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.m_sb_works).performClick();
        Activity messages = follow(home);
        RecyclerView rows = recycler(messages, 1);
        assertEquals("作品点评", text(rowView(rows, 0), R.id.m_tv_title));
        rowView(rows, 0).performClick();
        assertEquals("TeaReviewsWorkActivity", follow(messages).getClass().getSimpleName());
    }

    // ---- course schedule and class attendance

    @Test
    public void teacherSignsAStudentInFromTodaysLesson() {
        Activity details = openTodaysLesson();
        assertEquals("软笔启蒙班", text(details, R.id.m_tv_course_name));
        RecyclerView rows = recycler(details, 1);
        // getSsId() is the id of the student's attendance row, which row() looks up; state 1 means
        // signed in here, while the next test expects 2 for leave and 3 for absence.
        int ssId = ((app.data.dashboard.UserInfo) adapterItem(rows, 0)).getSsId();
        confirm(clickRowChild(rows, 0, R.id.m_tv_sign_in));
        waitUntil("signed in", () -> row("attendance", ssId).get("state").getAsInt() == 1);
        waitUntil("count shown", () -> text(details, R.id.m_tv_sign_in_num).contains("1"));
    }

    @Test
    public void teacherMarksLeaveAndAbsence() {
        Activity details = openTodaysLesson();
        RecyclerView rows = recycler(details, 2);
        int first = ((app.data.dashboard.UserInfo) adapterItem(rows, 0)).getSsId();
        int second = ((app.data.dashboard.UserInfo) adapterItem(rows, 1)).getSsId();
        confirm(clickRowChild(rows, 0, R.id.m_tv_leave));
        waitUntil("leave stored", () -> row("attendance", first).get("state").getAsInt() == 2);
        confirm(clickRowChild(rows, 1, R.id.m_tv_absenteeism));
        waitUntil("absence stored", () -> row("attendance", second).get("state").getAsInt() == 3);
    }

    @Test
    public void teacherRemovesAStudentFromTodaysLesson() {
        Activity details = openTodaysLesson();
        RecyclerView rows = recycler(details, 3);
        int ssId = ((app.data.dashboard.UserInfo) adapterItem(rows, 0)).getSsId();
        confirm(clickRowChild(rows, 0, R.id.m_tv_delete));
        // Three students before, two after; the loop below also proves the attendance row is gone
        // from the server.
        waitUntil("removed", () -> rows.getAdapter().getItemCount() == 2);
        for (com.google.gson.JsonElement e : server.table("attendance").getAsJsonArray()) {
            assertTrue(e.getAsJsonObject().get("id").getAsInt() != ssId);
        }
    }

    @Test
    public void teacherDeletesTodaysExtraLesson() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_course);
        RecyclerView lessons = page(home, 1).findViewById(R.id.m_recycler_view);
        int today = todaysLessons();
        waitUntil("today's lessons", () -> lessons.getAdapter().getItemCount() == today);
        // The extra lesson's row is found by syllabus id because its position depends on today's
        // other lessons; its delete button is found by its label.
        withText(rowView(lessons, extraLessonRow(lessons)), "删除").performClick();
        confirm(dialogWith(R.id.tv_message_confirm));
        waitUntil("lesson removed", () -> lessons.getAdapter().getItemCount() == today - 1);
        // No syllabi row with id 1 may remain after the delete.
        for (com.google.gson.JsonElement e : server.table("syllabi").getAsJsonArray()) {
            assertTrue(e.getAsJsonObject().get("id").getAsInt() != 1);
        }
    }

    @Test
    public void teacherAddsALessonOnAFreeEvening() {
        Activity home = teacherHome();
        // TemporalAdjusters.next never returns the same day, so on a Friday this is the Friday a
        // week later; openAddCourse waits until that day shows only the 18:30-20:00 time.
        java.time.LocalDate friday = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.FRIDAY));
        Dialog add = openAddCourse(home, friday, "18:30-20:00");
        // pick() confirms each picker's first option, and the stored-row check below expects those
        // to be slot 7 and class 1.
        pick(add, R.id.m_tv_time);
        pick(add, R.id.m_tv_course_name);
        assertEquals("18:30-20:00", text(add.getWindow().getDecorView(), R.id.m_tv_time));
        add.findViewById(R.id.m_tv_confirm).performClick();
        confirm(dialogWith(R.id.tv_message_confirm));
        waitUntil("added", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean stored = false;
        for (com.google.gson.JsonElement e : server.table("syllabi").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            // The |= keeps the flag true once any row matches, so the check passes if any one row
            // is the new lesson.
            stored |= friday.toString().equals(s.get("date").getAsString()) && s.get("slot_id").getAsInt() == 7
                    && s.get("grade_id").getAsInt() == 1;
        }
        assertTrue(stored);
    }

    @Test
    public void teacherTurnsTheScheduleToAnotherMonth() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_course);
        View page = page(home, 1);
        page.findViewById(R.id.m_tv_date).performClick();
        Dialog months = dialogWith(R.id.m_month_recycler);
        java.time.LocalDate now = java.time.LocalDate.now();
        // The next month with wrap-around: month 5 gives 6 and month 12 gives 1; the month list
        // row is at index other - 1, so 6 selects row 5.
        int other = now.getMonthValue() % 12 + 1;
        rowView(months.findViewById(R.id.m_month_recycler), other - 1).performClick();
        press(months, R.id.m_tv_confirm);
        // %02d pads the month, so 6 must show as 06.
        assertEquals(String.format("%d年%02d月", now.getYear(), other), text(page, R.id.m_tv_date));
        assertEquals(other, ((com.haibin.calendarview.CalendarView) page.findViewById(R.id.m_calendar_view)).getSelectedCalendar().getMonth());
    }

    @Test
    public void addingALessonNeedsATimeAndAClass() {
        Activity home = teacherHome();
        java.time.LocalDate friday = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.FRIDAY));
        Dialog add = openAddCourse(home, friday, "18:30-20:00");
        // Confirming with nothing chosen must first ask for a time; with only a time chosen, it
        // must ask for a class.
        press(add, R.id.m_tv_confirm);
        assertEquals("请选择上课时间", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.m_tv_time);
        press(add, R.id.m_tv_confirm);
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        // The table size is read after both refusals and again after half a second of idling; if
        // it is unchanged, neither refusal stored a lesson.
        int lessons = server.table("syllabi").getAsJsonArray().size();
        idle(500);
        assertEquals(lessons, server.table("syllabi").getAsJsonArray().size());
    }

    @Test
    public void teacherAddsAStudentToTodaysLesson() {
        Activity details = openTodaysLesson();
        RecyclerView rows = recycler(details, 3);
        // candidateStudents is a private list of the details screen; the add dialog is opened only
        // once it is filled.
        waitUntil("students who may join", () -> !((java.util.List<?>) field(details, "candidateStudents")).isEmpty());
        click(details, R.id.m_tv_add_student);
        Dialog dialog = latestDialog();
        TextView name = dialog.findViewById(R.id.m_et_student_name);
        name.requestFocus();
        // One typed character must narrow the suggestions to a single student.
        name.setText("孙");
        idle(0);
        // The suggestions show in a PopupWindow, fetched through Robolectric's shadow of the
        // application as the latest one shown; its first child is taken as the list of matches.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView candidates = (RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        waitUntil("candidates", () -> candidates.getAdapter().getItemCount() == 1);
        rowView(candidates, 0).performClick();
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitUntil("student added", () -> rows.getAdapter().getItemCount() == 4);
        boolean stored = false;
        for (com.google.gson.JsonElement e : server.table("attendance").getAsJsonArray()) {
            // Syllabus 1 is the seed's extra lesson opened above, and student 5 is the one picked
            // from the suggestions.
            stored |= e.getAsJsonObject().get("syllabus_id").getAsInt() == 1 && e.getAsJsonObject().get("student_id").getAsInt() == 5;
        }
        assertTrue(stored);
    }

    @Test
    public void teacherSignsInTheWholeLessonAtOnce() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_course);
        RecyclerView lessons = page(home, 1).findViewById(R.id.m_recycler_view);
        waitUntil("today's lessons", () -> lessons.getAdapter().getItemCount() == todaysLessons());
        // The row's cancel-class button signs in the whole lesson in one step; every attendance
        // row of syllabus 1 must then hold state 1.
        rowView(lessons, extraLessonRow(lessons)).findViewById(R.id.m_tv_cancel_class).performClick();
        dialogWith(R.id.m_tv_confirm).findViewById(R.id.m_tv_confirm).performClick();
        waitUntil("signed in", () -> "消课成功".equals(ShadowToast.getTextOfLatestToast()));
        for (com.google.gson.JsonElement e : server.table("attendance").getAsJsonArray()) {
            if (e.getAsJsonObject().get("syllabus_id").getAsInt() == 1) assertEquals(1, e.getAsJsonObject().get("state").getAsInt());
        }
    }

    // ---- work review

    @Test
    public void teacherOpensAWorkToReviewAndCannotSubmitWithoutARecording() {
        Activity review = openWorkToReview();
        click(review, R.id.m_tv_commit);
        idle(0);
        assertEquals("您还未进行点评", ShadowToast.getTextOfLatestToast());
        // Work 3 must still be at status 1, because the refused commit stored nothing.
        assertEquals(1, row("works", 3).get("status").getAsInt());
    }

    @Test
    public void teacherReviewsAWorkWithAVoiceComment() throws Exception {
        Activity review = openWorkToReview();
        // Grants both permissions through the application's shadow before the record button is
        // pressed.
        org.robolectric.Shadows.shadowOf(review.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(review, R.id.m_tv_record);
        // The microphone's part: five seconds of audio in the file the recorder writes.
        java.io.File audio = (java.io.File) field(com.zlw.main.recorderlib.RecordManager.getInstance(), "resultFile");
        java.nio.file.Files.write(audio.toPath(), new byte[2048]);
        // Robolectric's retriever returns this duration for that path, so the app reads 5000 ms
        // for the fake file.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(audio.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // The second press stops recording; 5000 ms must show as minutes and seconds, 00:05.
        click(review, R.id.m_tv_record);
        assertEquals("00:05", text(review, R.id.m_tv_play));
        click(review, R.id.m_tv_commit);
        waitUntil("reviewed", () -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject work = row("works", 3);
        assertEquals(2, work.get("status").getAsInt());
        // mp3_time is stored in milliseconds, the same 5000 given to the retriever.
        assertEquals(5000, work.get("mp3_time").getAsInt());
        assertTrue(work.get("mp3").getAsString().contains("/uploads/"));
    }

    @Test
    public void teacherListensBackToAReviewedWork() {
        Activity works = openFromMine(R.id.m_sb_reviews_work);
        // Switches the works list to its reviewed tab, which must hold two works; the first one
        // must play back with a total of 00:18.
        click(works, R.id.m_tv_has_reviewed);
        RecyclerView rows = recycler(works, 2);
        rowView(rows, 0).performClick();
        Activity look = follow(works);
        assertEquals("00:18", text(look, R.id.m_tv_total_duration));
    }

    // ---- students, photo collection, lesson points

    @Test
    public void teacherFindsAStudentAndSeesTheirPhotos() {
        Activity students = openFromMine(R.id.m_sb_mine_student);
        RecyclerView rows = recycler(students, 3);
        waitUntil("counts", () -> text(students, R.id.m_tv_student_num).contains("3"));
        // A one-character search must cut the three students to one, whose collect screen and
        // photo details are then opened.
        type(students, R.id.m_et_search, "陈");
        waitUntil("search result", () -> rows.getAdapter().getItemCount() == 1);
        rowView(rows, 0).findViewById(R.id.m_tv_collected).performClick();
        Activity collect = follow(students);
        assertEquals("陈小红", text(collect, R.id.m_tv_student_name));
        click(collect, R.id.m_tv_collect_details);
        Activity photos = follow(collect);
        assertEquals(2, recycler(photos, 2).getAdapter().getItemCount());
    }

    @Test
    public void teacherCollectsATitledPhotoOfAStudent() throws Exception {
        Activity students = openFromMine(R.id.m_sb_mine_student);
        // Row 1 is the second student, whose id 2 the stored row at the end must carry.
        rowView(recycler(students, 3), 1).findViewById(R.id.m_tv_collected).performClick();
        Activity collect = follow(students);
        RecyclerView photos = recycler(collect, 1);
        // Tapping the first tile picks a photo from the album; once it is uploaded the grid holds
        // two items.
        rowView(photos, 0).performClick();
        pickPhotoFromAlbum(collect);
        waitUntil("photo uploaded", () -> photos.getAdapter().getItemCount() == 2);
        click(collect, R.id.m_tv_commit);
        idle(0);
        // Commit is refused while picture 1 has no title; tapping that tile again opens the title
        // input dialog.
        assertEquals("您还没有为第1张图片设置标题", ShadowToast.getTextOfLatestToast());
        rowView(photos, 0).performClick();
        Dialog title = latestDialog();
        ((TextView) title.findViewById(R.id.et_input_message)).setText("结构练习");
        press(title, R.id.tv_input_confirm);
        click(collect, R.id.m_tv_commit);
        waitUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect row with id 7 is taken as the new one and must carry the title and the
        // second student's id.
        JsonObject stored = row("collects", 7);
        assertEquals("结构练习", stored.get("title").getAsString());
        assertEquals(2, stored.get("student_id").getAsInt());
    }

    @Test
    public void teacherAsksToDeleteALessonPoint() {
        Activity points = openLessonPoints();
        RecyclerView rows = recycler(points, 2);
        int id = ((app.data.dashboard.SyllabusItem) adapterItem(rows, 0)).getId();
        // Deleting a point does not remove it: the slot row must still exist at status 2, and an
        // application of kind 7 naming the slot must be added.
        confirm(clickRowChild(rows, 0, R.id.m_layout_del));
        waitUntil("asked", () -> row("enrolment_slots", id).get("status").getAsInt() == 2);
        boolean asked = false;
        for (com.google.gson.JsonElement e : server.table("applications").getAsJsonArray()) {
            asked |= e.getAsJsonObject().get("kind").getAsInt() == 7 && e.getAsJsonObject().get("enrolment_slot_id").getAsInt() == id;
        }
        assertTrue(asked);
    }

    @Test
    public void teacherAddsALessonPoint() {
        Activity points = openLessonPoints();
        RecyclerView rows = recycler(points, 2);
        int before = server.table("enrolment_slots").getAsJsonArray().size();
        // pointList is a private field of the screen, checked for non-null before the title bar's
        // right button is pressed.
        waitUntil("the campus's lesson times", () -> field(points, "pointList") != null);
        ((app.school.client.core.base.BaseActivity) points).getTitleBar().getRightView().performClick();
        Dialog picker = latestDialog();
        // Turns the first wheel to its second option (index 1); the stored slot_id 7 checked below
        // depends on that choice.
        firstWheel(picker.getWindow().getDecorView()).setCurrentItem(1);
        picker.findViewById(R.id.m_tv_confirm).performClick();
        confirm(dialogWith(R.id.tv_message_confirm));
        waitUntil("point added", () -> server.table("enrolment_slots").getAsJsonArray().size() == before + 1);
        // The new row is looked up as id before + 1, which only works while the table's ids run
        // from 1 with no gaps.
        JsonObject added = row("enrolment_slots", before + 1);
        assertEquals(1, added.get("sg_id").getAsInt());
        assertEquals(7, added.get("slot_id").getAsInt());
        waitUntil("list reloaded", () -> rows.getAdapter().getItemCount() == 3);
    }

    // ---- profile, statistics, renewals, monthly report

    @Test
    public void teacherSeesProfileAndWaitingApprovalsOnMine() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_mine);
        View page = page(home, 4);
        waitUntil("profile", () -> "王明".equals(text(page, R.id.m_tv_teacher_name)));
        assertEquals("东城校区", text(page, R.id.m_tv_campus_name));
        assertEquals("1", text(page, R.id.m_tv_approve_leave));
        // Only the leave approval count shows for this account; the freeze count view must be
        // GONE.
        assertEquals(View.GONE, page.findViewById(R.id.m_tv_approve_freeze).getVisibility());
    }

    @Test
    public void teacherChangesTheirAvatar() throws Exception {
        Activity info = openFromMine(R.id.m_layout_teacher_info);
        click(info, R.id.m_sb_avatar);
        pickPhotoFromAlbum(info);
        waitUntil("avatar stored", () -> row("staff", 1).get("header_img").getAsString().contains("/uploads/"));
    }

    @Test
    public void teacherClearsTheCacheFromSettings() throws Exception {
        Activity home = teacherHome();
        // The file is written after login so the activity's cache dir is available; 3072 bytes
        // make the settings row show a size ending in KB.
        java.io.File cached = new java.io.File(home.getCacheDir(), "images/card.png");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[3072]);
        Activity settings = openFromMine(home, R.id.m_sb_set);
        com.ralsania.ximoqu.ximoqu.mine.SetBar cache = settings.findViewById(R.id.m_sb_cache);
        assertTrue(cache.getRightText(), cache.getRightText().endsWith("KB"));
        click(settings, R.id.m_sb_cache);
        // After clearing, the size must read 0B and the file must be gone from disk.
        waitUntil("the cache cleared", () -> "0B".equals(cache.getRightText()));
        assertFalse(cached.exists());
    }

    @Test
    public void teacherCallsAStudentDueForRenewal() {
        Activity renew = openFromMine(R.id.m_sb_renew);
        RecyclerView rows = recycler(renew, 1);
        int student = ((app.data.dashboard.UserInfo) adapterItem(rows, 0)).getStudentId();
        // Confirming the phone dialog must log exactly one call, for the student in row 0.
        confirm(clickRowChild(rows, 0, R.id.m_layout_phone));
        waitUntil("call logged", () -> server.table("call_logs").getAsJsonArray().size() == 1);
        assertEquals(student, server.table("call_logs").getAsJsonArray().get(0).getAsJsonObject().get("student_id").getAsInt());
    }

    @Test
    public void teacherSeesReferralsAndTrialsInStatistics() {
        // Both counts are read from the server before the app starts: this month's leads of
        // teacher 1, by the referring field and by the trial field.
        int referrals = leadsThisMonth("add_user_id"), trials = leadsThisMonth("tiyan_teacher_id");
        Activity home = teacherHome();
        View page = page(home, 0);
        waitUntil("home figures", () -> text(page, R.id.m_tv_kou_bei).equals(String.valueOf(referrals)));
        page.findViewById(R.id.m_layout_kou_bei).performClick();
        Activity stats = follow(home);
        RecyclerView rows = recycler(stats, referrals);
        assertEquals(referrals, rows.getAdapter().getItemCount());
        click(stats, R.id.m_tv_experience);
        // The same recycler is polled after the tab switch until its adapter count equals the
        // trial count.
        waitUntil("trials", () -> rows.getAdapter().getItemCount() == trials);
    }

    @Test
    public void statisticsRefuseAStartAfterTheEnd() {
        Activity stats = openFromMine(R.id.m_sb_statistics);
        // A minimum of 0 only waits until the list has an adapter.
        recycler(stats, 0);
        click(stats, R.id.m_tv_last_month);
        String start = text(stats, R.id.m_tv_start_date);
        click(stats, R.id.m_tv_start_date);
        // Confirms the start picker at its preset value, which must be refused as later than the
        // end; the start date text must stay as it was.
        press(dialogWith(R.id.m_tv_confirm), R.id.m_tv_confirm);
        assertEquals("开始时间应小于或等于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(start, text(stats, R.id.m_tv_start_date));
    }

    @Test
    public void teacherReadsTheMonthlyReport() {
        Activity report = openFromMine(R.id.m_iv_month_report);
        waitUntil("report", () -> text(report, R.id.m_tv_name).contains("王明"));
    }

    // ---- approvals

    @Test
    public void teacherApprovesALeave() {
        Activity list = openFromMine(R.id.m_sb_approve_leave);
        RecyclerView rows = recycler(list, 1);
        // The row's state button opens the approval dialog, which names the applicant.
        Dialog dialog = clickRowChild(rows, 0, R.id.m_tv_state);
        assertEquals("林小明", text(dialog.getWindow().getDecorView(), R.id.m_tv_applicant));
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitUntil("approved", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, row("applications", 4).get("status").getAsInt());
        waitUntil("list emptied", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void teacherPassesACampusTransferOnToTheRectorAndFollowsIt() {
        Activity list = openFromMine(R.id.m_sb_approve_transfer_campus);
        Dialog dialog = clickRowChild(recycler(list, 1), 0, R.id.m_tv_state);
        press(dialog, R.id.m_tv_confirm);
        waitUntil("passed on", () -> row("applications", 3).get("status").getAsInt() == 2);
        // Once passed on, the item is in the approved tab, where its state button leads to the
        // progress screen.
        click(list, R.id.m_tv_has_approval);
        RecyclerView done = recycler(list, 1);
        assertEquals("查看", text(rowView(done, 0), R.id.m_tv_state));
        rowView(done, 0).findViewById(R.id.m_tv_state).performClick();
        Activity progress = follow(list);
        RecyclerView steps = progress.findViewById(R.id.m_recycler_view);
        // Scrolls to the last step and draws it, so its tip text is laid out and withText can find
        // it.
        steps.scrollToPosition(steps.getAdapter().getItemCount() - 1);
        drawn(progress);
        assertTrue(withText(progress.getWindow().getDecorView(),
                "温馨提示\n正在积极办理，请耐心等待，转校成功后有相关人员电话通知您，或者在APP上等待转校结果。") != null);
    }

    @Test
    public void rejectingAFreezeNeedsAReason() {
        // Uses the second teacher account; this is the path the test takes to freeze approvals.
        Activity list = openFromMine(login(false, "13800000002"), R.id.m_sb_approve_freeze);
        Dialog dialog = clickRowChild(recycler(list, 1), 0, R.id.m_tv_state);
        press(dialog, R.id.m_rb_reject);
        press(dialog, R.id.m_tv_confirm);
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        // The refused submission must leave application 1 pending at status 1; with a reason it
        // goes to 3 and the reason is stored in no_content.
        assertEquals(1, row("applications", 1).get("status").getAsInt());
        ((TextView) dialog.findViewById(R.id.m_et_reject_reason)).setText("课程快结束了");
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitUntil("rejected", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = row("applications", 1);
        assertEquals(3, stored.get("status").getAsInt());
        assertEquals("课程快结束了", stored.get("no_content").getAsString());
    }

    // ---- helpers

    /** Each test starts from the seed: a fresh server on the same port. */
    @org.junit.Before
    public void freshServer() throws Exception {
        // Restarting on the old port keeps the address the app was set up with.
        int port = server.port();
        server.stop();
        server = stubserver.StubServer.start(port);
    }

    private static Activity teacherHome() {
        // The tests compare this account's screens with the server's rows for teacher id 1.
        return login(false, "13800000001");
    }

    /** Course tab, today's extra lesson (seed lesson 1, class 软笔启蒙班 at 19:00), its details screen. */
    private static Activity openTodaysLesson() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_course);
        RecyclerView lessons = page(home, 1).findViewById(R.id.m_recycler_view);
        waitUntil("today's lessons", () -> lessons.getAdapter().getItemCount() == todaysLessons());
        rowView(lessons, extraLessonRow(lessons)).findViewById(R.id.m_tv_details).performClick();
        return follow(home);
    }

    private static String text(Activity activity, int id) {
        // Searches under the window's decor view, so any view in the activity's window can be
        // reached.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Course tab, the day picked in the calendar, then the add-lesson dialog once the day's one lesson time is in. */
    private static Dialog openAddCourse(Activity home, java.time.LocalDate day, String time) {
        click(home, R.id.m_tv_course);
        View page = page(home, 1);
        ((com.haibin.calendarview.CalendarView) page.findViewById(R.id.m_calendar_view))
                .scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        // The schedule fragment is fetched from the pager's adapter so its private classTimes list
        // can be read.
        Object fragment = ((FragmentPagerAdapter<?>) ((ViewPager) home.findViewById(R.id.m_view_pager)).getAdapter()).getItem(1);
        waitUntil("the day's lesson times", () -> {
            java.util.List<?> shown = (java.util.List<?>) field(fragment, "classTimes");
            // The day counts as loaded only when it holds exactly one lesson time and that time
            // equals the given one.
            return shown != null && shown.size() == 1 && time.equals(((app.data.dashboard.SyllabusItem2) shown.get(0)).getSyllabusTime());
        });
        page.findViewById(R.id.m_tv_add_course).performClick();
        return dialogWith(R.id.m_tv_time);
    }

    /** Opens the picker behind a field of a dialog and confirms its first option. */
    private static void pick(Dialog dialog, int field) {
        dialog.findViewById(field).performClick();
        // Waits at least 300 ms of wall-clock time before looking for the picker.
        long settled = System.currentTimeMillis() + 300;
        waitUntil("the choices answered", () -> System.currentTimeMillis() > settled);
        // A one-element array, because the lambda can only write through an effectively final
        // holder.
        Dialog[] found = new Dialog[1];
        waitUntil("a picker", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Any showing dialog other than the given one that has a confirm button counts;
                // the last such dialog in shown order wins.
                if (d != dialog && d.isShowing() && d.findViewById(R.id.m_tv_confirm) != null) found[0] = d;
            }
            return found[0] != null;
        });
        Dialog picker = found[0];
        picker.findViewById(R.id.m_tv_confirm).performClick();
        idle(0);
    }

    /** Home, the works waiting for review, the first one's review screen. */
    private static Activity openWorkToReview() {
        Activity home = teacherHome();
        View page = page(home, 0);
        waitUntil("home figures", () -> text(page, R.id.m_tv_works_count).contains("1"));
        page.findViewById(R.id.m_tv_works_count_look).performClick();
        Activity works = follow(home);
        rowView(recycler(works, 1), 0).findViewById(R.id.m_tv_not_reviewed).performClick();
        return follow(works);
    }

    /** Mine, my classes, the first enrolment's lesson points. */
    private static Activity openLessonPoints() {
        Activity classes = openFromMine(R.id.m_sb_course_list);
        rowView(recycler(classes, 1), 0).findViewById(R.id.m_tv_look).performClick();
        return follow(classes);
    }

    /** The first wheel of a picker, which the user turns to an option. */
    private static com.contrarywind.view.WheelView firstWheel(View root) {
        // Depth-first search, parent before children; returns null when the tree holds no wheel.
        if (root instanceof com.contrarywind.view.WheelView) return (com.contrarywind.view.WheelView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                com.contrarywind.view.WheelView w = firstWheel(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField only sees fields declared on the object's own class, not inherited
            // ones; any reflection failure becomes an AssertionError carrying the cause.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lessons the server holds for teacher 1 today (the seed's extra lesson, plus any at a weekly time of today's weekday). */
    private static int todaysLessons() {
        // Counts rows of teacher 1 whose date string equals the server's ISO today, so the result
        // follows the day the test runs.
        int n = 0;
        for (com.google.gson.JsonElement e : server.table("syllabi").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("teacher_id").getAsInt() == 1 && server.today().toString().equals(s.get("date").getAsString())) n++;
        }
        return n;
    }

    /** Puts back to unsigned one student's row of the teacher's last past lesson (the seed signs every past row). */
    private static void leaveAPastRowUnsigned() throws Exception {
        // Keeps the last matching row in table order; ISO dates compare correctly as strings, so
        // compareTo < 0 means an earlier day.
        int lesson = 0;
        for (com.google.gson.JsonElement e : server.table("syllabi").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("teacher_id").getAsInt() == 1 && s.get("date").getAsString().compareTo(server.today().toString()) < 0) {
                lesson = s.get("id").getAsInt();
            }
        }
        // Edits the server's private model object rather than the JSON from table(), setting the
        // state of the first attendance row of that lesson to 0.
        java.lang.reflect.Field model = server.getClass().getDeclaredField("model");
        model.setAccessible(true);
        for (Object row : (java.util.List<?>) field(model.get(server), "attendance")) {
            java.lang.reflect.Field of = row.getClass().getDeclaredField("syllabusId");
            of.setAccessible(true);
            if (of.getInt(row) == lesson) {
                java.lang.reflect.Field state = row.getClass().getDeclaredField("state");
                state.setAccessible(true);
                state.setInt(row, 0);
                return;
            }
        }
        // Reached when no attendance row belongs to the lesson found above.
        throw new AssertionError("no past lesson of the teacher");
    }

    /** The row of the course tab that shows seed lesson 1. */
    private static int extraLessonRow(RecyclerView lessons) {
        // Matches by syllabus id rather than position, since today's weekly lessons shift the row.
        for (int i = 0; i < lessons.getAdapter().getItemCount(); i++) {
            if (((app.data.dashboard.SyllabusItem2) adapterItem(lessons, i)).getSyllabusId() == 1) return i;
        }
        throw new AssertionError("lesson 1 is not shown");
    }

    /** Leads of teacher 1 (by the given field) added this month, as the server holds them. */
    private static int leadsThisMonth(String teacherField) {
        int n = 0;
        // The first seven characters of an ISO date are the year and month, so add_time must start
        // with the same year-month.
        String month = server.today().toString().substring(0, 7);
        for (com.google.gson.JsonElement e : server.table("leads").getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            // Leads without the field, or with JSON null in it, are skipped before getAsInt, which
            // Gson cannot apply to a null element.
            if (l.has(teacherField) && !l.get(teacherField).isJsonNull() && l.get(teacherField).getAsInt() == 1
                    && l.get("add_time").getAsString().startsWith(month)) n++;
        }
        return n;
    }

    private static Object adapterItem(RecyclerView rv, int position) {
        // Items come from the app's AppAdapter; a recycler with another adapter type fails with a
        // ClassCastException.
        return ((com.ralsania.ximoqu.ximoqu.app.AppAdapter<?>) rv.getAdapter()).getItem(position);
    }

    private static void press(Dialog dialog, int id) {
        // Clicks and then idles, for dialog buttons whose effect is checked right after.
        dialog.findViewById(id).performClick();
        idle(0);
    }

    /** The first view under root that shows this text. */
    private static View withText(View root, String text) {
        // contentEquals compares the shown CharSequence, styled or not, with the text; the search
        // is depth-first and returns null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Presses the confirm button of a message dialog. */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        idle(0);
    }

    /** The root view of a page of the activity's view pager (m_view_pager), shown first. */
    /** The home's card of today's calendar, once the home figures show. */
    private static void openTodaysCalendarCard() {
        Activity home = teacherHome();
        View page = page(home, 0);
        waitUntil("home figures", () -> text(page, R.id.m_tv_welcome).contains("王明"));
        page.findViewById(R.id.m_tv_calendar_look).performClick();
    }

    private static View page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.m_view_pager);
        // The page is selected and the looper idled first, so the pager has shown it before its
        // fragment's view is taken from the adapter.
        pager.setCurrentItem(position);
        idle(0);
        return ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(position).getView();
    }

    private static Activity openFromMine(int row) {
        return openFromMine(teacherHome(), row);
    }

    private static Activity openFromMine(Activity home, int row) {
        click(home, R.id.m_tv_mine);
        page(home, 4).findViewById(row).performClick();
        return follow(home);
    }

    /** The recycler of a page (or of the activity when it has no pager) once it holds at least min rows. */
    private static RecyclerView recycler(Activity activity, int min) {
        // With a view pager the current page is searched (page() reselects it); otherwise the
        // whole window is searched.
        View root = activity.findViewById(R.id.m_view_pager) instanceof ViewPager
                ? page(activity, ((ViewPager) activity.findViewById(R.id.m_view_pager)).getCurrentItem())
                : activity.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.m_recycler_view);
        // Waits for at least min rows, so callers that need an exact count assert it afterwards.
        waitUntil(min + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= min);
        drawn(activity);
        return rv;
    }

    private static View rowView(RecyclerView rv, int position) {
        drawn(rv);
        // Measures and lays out the list at 1080 by 5000 pixels so that holders are bound for rows
        // within that height; a row beyond it has no holder, and reading itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view in a row; returns the dialog that opens. */
    private static Dialog clickRowChild(RecyclerView rv, int position, int child) {
        // Remembers the top showing dialog before the click, leaving out progress dialogs, so
        // dialogOtherThan can tell it apart from the one the click opens.
        Dialog before = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog)) before = d;
        }
        rowView(rv, position).findViewById(child).performClick();
        return dialogOtherThan(before);
    }

    /** The stored row with that id of a server table. */
    private static JsonObject row(String table, int id) {
        for (com.google.gson.JsonElement e : server.table(table).getAsJsonArray()) {
            // Linear scan by id; a missing row fails the test with the table name and id.
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + table + " row " + id);
    }

    @Test
    public void teacherSeesAStudentJustMarkedOnLeaveUnderLeaveInTheBulkSignIn() {
        Activity details = openTodaysLesson();
        RecyclerView rows = recycler(details, 1);
        // Keeps the adapter's item object because the wait below reads its class state, so the
        // test relies on the item being updated in place after the leave.
        app.data.dashboard.UserInfo student = (app.data.dashboard.UserInfo) adapterItem(rows, 0);
        confirm(clickRowChild(rows, 0, R.id.m_tv_leave));
        waitUntil("leave shown", () -> student.getClassState() == 2);
        details.findViewById(R.id.m_tv_bulk_operation).performClick();
        Dialog bulk = dialogWith(R.id.m_level_recycler);
        RecyclerView onLeave = bulk.findViewById(R.id.m_level_recycler);
        RecyclerView notSignedIn = bulk.findViewById(R.id.m_no_sign_in_recycler);
        // contains uses equals on the items, so the student must be in the leave list and absent
        // from the not-signed-in list.
        assertTrue(((com.ralsania.ximoqu.ximoqu.app.AppAdapter<?>) onLeave.getAdapter()).getData().contains(student));
        assertFalse(((com.ralsania.ximoqu.ximoqu.app.AppAdapter<?>) notSignedIn.getAdapter()).getData().contains(student));
    }
}
