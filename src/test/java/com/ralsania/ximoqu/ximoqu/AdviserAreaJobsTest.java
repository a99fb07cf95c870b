/*
 * Drives the adviser and customer service screens from login under Robolectric. Each test taps
 * through tabs, lists, wheel pickers, popups and dialogs, waits for answers, then compares what
 * the screens show, or what a submission stored, with the test server's tables. The helpers find
 * views by id, text or class, lay out RecyclerViews at a fixed width so their rows exist, and
 * retry a picker until its choices have loaded. Expected values come from the stored rows wherever
 * they can, so most assertions follow the test data instead of fixed numbers.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.hjq.bar.TitleBar;
import com.google.gson.JsonObject;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvCampusStudentActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvClassListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvRenewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.resource.AdvChangeStateActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.kefu.KeFuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.statistics.AdvTargetCompletionActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.statistics.AdvTotalTransferActivity;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adviser.mine.fragment.AdvAdviserRankingFragment;
import app.adviser.mine.fragment.AdvCampusRankingFragment;
import app.adviser.mine.fragment.AdvResourceListPagerFragment;
import app.adviser.mine.fragment.AdvStatisticsFragment;
import app.ui.kefu.KeFuHomeFragment;
import app.ui.kefu.KeFuRankingFragment;
import app.ui.teacher.fragment.TeaInputFragment;

/** The adviser's and the customer service's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AdviserAreaJobsTest extends AppTestSupport {

    @Test
    public void adviserSeesHomeWithMonthFiguresAndRankings() {
        Activity home = adviserHome();
        // The visit count view starts with the placeholder text "visit count". A change in it
        // means the month figures have arrived, and only then are the welcome line and the
        // percentage checked.
        waitUntil("the home figures", () -> !"visit count".equals(shown(home, R.id.m_tv_visit_count)));
        assertTrue(shown(home, R.id.m_tv_welcome).endsWith("！周丽顾问。"));
        assertTrue(shown(home, R.id.m_tv_completed_percentage).endsWith("%"));
        // The ranking lists live in nested fragments; fragment() also searches child fragment
        // managers, so they can be reached from the home activity.
        RecyclerView advisers = fragment(home, AdvAdviserRankingFragment.class).getView().findViewById(R.id.m_recycler_view);
        RecyclerView campuses = fragment(home, AdvCampusRankingFragment.class).getView().findViewById(R.id.m_recycler_view);
        assertEquals(2, advisers.getAdapter().getItemCount());
        // The campus ranking must hold one row per stored campus, while the adviser ranking is
        // expected to have exactly two rows.
        assertEquals(server.table("campuses").getAsJsonArray().size(), campuses.getAdapter().getItemCount());
        drawn(home);
    }

    @Test
    public void adviserOpensStatisticsAndTargetCompletion() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_statistics);
        RecyclerView list = fragment(home, AdvStatisticsFragment.class).getView().findViewById(R.id.m_recycler_view);
        // The wait ends once row 1 of the statistics list is bound and shows its target money;
        // until then rowText returns null. Only after that is the row clicked.
        waitUntil("the statistics", () -> "20000.00".equals(rowText(list, 1, R.id.m_tv_target_money)));
        row(list, 1).performClick();
        Activity ranking = follow(home);
        assertEquals(AdvTargetCompletionActivity.class, ranking.getClass());
        RecyclerView rows = ranking.findViewById(R.id.m_recycler_view);
        waitUntil("the target ranking", () -> rows.getAdapter().getItemCount() == 2);
        drawn(ranking);
    }

    @Test
    public void adviserComparesAdvisersConversion() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_statistics);
        RecyclerView list = fragment(home, AdvStatisticsFragment.class).getView().findViewById(R.id.m_recycler_view);
        // The wait needs both three items and a bound row at position 2. row() returns null until
        // that row has been laid out, and the click on the next line would otherwise fail.
        waitUntil("the statistics", () -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        row(list, 2).performClick();
        Activity transfer = follow(home);
        assertEquals(AdvTotalTransferActivity.class, transfer.getClass());
        RecyclerView rows = transfer.findViewById(R.id.m_recycler_view);
        waitUntil("the advisers' conversion", () -> rows.getAdapter().getItemCount() == 2);
        assertNotNull(rowWith(transfer, "周丽"));
        assertNotNull(rowWith(transfer, "吴刚"));
    }

    @Test
    public void adviserEntersLeadFromResourceTab() {
        Activity home = adviserHome();
        TeaInputFragment form = openLeadForm(home);
        View v = form.getView();
        fillLeadForm(v, "孙小明", "8", "13655550001");
        v.findViewById(R.id.m_tv_commit).performClick();
        // The lead is stored only when the request is answered. So the new row and the success
        // toast are each waited for rather than asserted at once.
        waitUntil("the lead stored", () -> lead("孙小明") != null);
        waitUntil("the toast", () -> "录入成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject lead = lead("孙小明");
        assertEquals("13655550001", lead.get("mobile").getAsString());
        // The expected ids are those of the entries fillLeadForm picks in the test data. Changing
        // a picked entry there changes these numbers, including the adviser id, which belongs to
        // the picked adviser and not to the logged-in one.
        assertEquals(2, lead.get("age_extent").getAsInt());
        assertEquals(1, lead.get("source_id").getAsInt());
        assertEquals(2, lead.get("lesson_id").getAsInt());
        assertEquals(2, lead.get("campus_id").getAsInt());
        assertEquals(7, lead.get("adviser_id").getAsInt());
        // An empty name field shows that the form was reset after the successful submission.
        assertEquals("", text(v, R.id.m_et_name));
    }

    @Test
    public void leadFormRefusesMissingFieldsAndKnownPhone() {
        Activity home = adviserHome();
        View v = openLeadForm(home).getView();
        // Each commit names the first field still missing, in the order the form checks them:
        // name, age, age range, phone, then channel. Filling one field at a time walks through
        // that order.
        v.findViewById(R.id.m_tv_commit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        typeIn(v, R.id.m_et_name, "孙小明");
        v.findViewById(R.id.m_tv_commit).performClick();
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        typeIn(v, R.id.m_et_age, "8");
        v.findViewById(R.id.m_tv_commit).performClick();
        assertEquals("请选择年龄段", ShadowToast.getTextOfLatestToast());
        pick(v, R.id.m_tv_age_range, "6-8岁");
        v.findViewById(R.id.m_tv_commit).performClick();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        typeIn(v, R.id.m_et_phone, "13600000001");
        // The test waits for the phone check to show a visible state other than the one that
        // allows adding, as expected for a number already stored. The next commit still stops at
        // the channel, which is unset.
        waitUntil("the phone check", () -> !"资源可添加".equals(text(v, R.id.m_tv_phone_state))
                && v.findViewById(R.id.m_tv_phone_state).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.m_tv_commit).performClick();
        assertEquals("请选择资源渠道", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adviserChangesLeadStateWithCallNote() {
        Activity home = adviserHome();
        click(home, R.id.m_layout_resource);
        // The change-state button sits inside the lead's row, so the row is found by its shown
        // name first.
        rowWith(home, "钱小多").findViewById(R.id.m_layout_change_state).performClick();
        Activity change = follow(home);
        assertEquals(AdvChangeStateActivity.class, change.getClass());
        // Commit is tapped between steps to walk the screen's checks in order: state, visit time,
        // then call note. Each toast names the next missing value.
        click(change, R.id.m_tv_commit);
        assertEquals("请选择资源状态", ShadowToast.getTextOfLatestToast());
        click(change, R.id.m_rb_not_come);
        pickOnWheel(change, R.id.m_tv_state, "邀约中");
        assertEquals("邀约中", shown(change, R.id.m_tv_state));
        click(change, R.id.m_tv_commit);
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        click(change, R.id.m_tv_time);
        // The date dialog is confirmed at its initial day. visit_date is later expected to equal
        // server.today(), so that initial day must be today.
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        click(change, R.id.m_tv_commit);
        assertEquals("请填写电话记录", ShadowToast.getTextOfLatestToast());
        type(change, R.id.m_et_record, "约周六来试听");
        click(change, R.id.m_tv_commit);
        waitUntil("the change saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isFinishing());
        JsonObject lead = lead("钱小多");
        // The stored status is the value the test data gives the picked wheel entry. followUp then
        // shows the call note was saved as a separate row under the lead's id.
        assertEquals(12, lead.get("info_status").getAsInt());
        assertEquals(server.today().toString(), lead.get("visit_date").getAsString());
        assertNotNull(followUp(lead.get("id").getAsInt(), "约周六来试听"));
    }

    @Test
    public void adviserAddsCallRecordAndNextCallTime() {
        Activity home = adviserHome();
        click(home, R.id.m_layout_resource);
        // settle lets the resource tab's requests come back before the inviting list is opened.
        settle();
        click(home, R.id.m_layout_inviting);
        View lead = rowWith(home, "卫小西");
        // Counts the stored leads of adviser 6 that pass the filter values this test expects the
        // inviting badge to use. The tab's shown count must equal that number.
        long inviting = rows("leads").filter(l -> l.get("adviser_id").getAsInt() == 6 && l.get("info_visit").getAsInt() != 20
                && l.get("is_order").getAsInt() == 0 && (l.get("info_status").getAsInt() == 11 || l.get("info_status").getAsInt() == 12)).count();
        assertEquals(String.valueOf(inviting), shown(home, R.id.m_tv_inviting));
        lead.findViewById(R.id.m_layout_record).performClick();
        Activity records = follow(home);
        RecyclerView list = records.findViewById(R.id.m_recycler_view);
        // The lead's id is read before the record is added, so the follow-up row can be matched by
        // lead and remark.
        int id = lead("卫小西").get("id").getAsInt();
        click(records, R.id.m_layout_add_record);
        Dialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.m_et_record)).setText("家长说下周再联系");
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        // All three must hold on the same check: the stored record, that record at the top of the
        // refreshed list, and the dialog closed.
        waitUntil("the record shown", () -> followUp(id, "家长说下周再联系") != null
                && "家长说下周再联系".equals(rowText(list, 0, R.id.m_tv_record)) && !dialog.isShowing());
        click(records, R.id.m_layout_add_time);
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        // The next call day comes from the date dialog's initial value and must be stored as
        // today's date.
        waitUntil("the next call day stored", () -> server.today().toString().equals(lead("卫小西").get("callback_date").getAsString()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adviserFiltersPromisedVisitsByDay() {
        Activity home = adviserHome();
        click(home, R.id.m_layout_resource);
        click(home, R.id.m_layout_promise_visit);
        View lead = rowWith(home, "冯小北");
        // The row's parent is the promised-visit list itself; it is kept so its item count can
        // still be read after the day filter changes it.
        RecyclerView list = (RecyclerView) lead.getParent();
        click(home, R.id.m_layout_time_visit);
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        assertEquals(server.today().toString(), shown(home, R.id.m_tv_time_visit));
        // The test data is expected to have no promised visit on the current day, so filtering by
        // today empties the list.
        waitUntil("the day's promised visits", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void adviserOpensTheResourceTabFromANewResourceMessage() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_message);
        // The new-resource entry of the message page becomes visible only once the message counts
        // have loaded and include that type.
        View page = fragment(home, app.adviser.mine.fragment.AdvNumBadgeFragment.class).getView();
        waitUntil("new resource entry", () -> page.findViewById(R.id.m_sb_resource).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.m_sb_resource).performClick();
        Activity messages = follow(home);
        RecyclerView rows = messages.findViewById(R.id.m_recycler_view);
        waitUntil("the message", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Activity next = follow(messages);
        assertEquals(AdvHomeActivity.class, next.getClass());
        // Opening a new-resource message leads back to the adviser home with view pager page 2
        // selected, the resource tab this test expects.
        assertEquals(2, ((ViewPager) next.findViewById(R.id.m_view_pager)).getCurrentItem());
    }

    @Test
    public void adviserCallsLeadAfterConfirming() {
        Activity home = adviserHome();
        click(home, R.id.m_layout_resource);
        settle();
        click(home, R.id.m_layout_inviting);
        rowWith(home, "卫小西").findViewById(R.id.m_tv_call_phone).performClick();
        // The confirmation dialog is located by its confirm button id, and its message must name
        // the lead to be called.
        Dialog ask = dialogWith(R.id.tv_message_confirm);
        assertEquals("要电话联系卫小西？", text(ask.getWindow().getDecorView(), R.id.tv_message_message));
        ask.findViewById(R.id.tv_message_confirm).performClick();
        idle(0);
        // Robolectric records started activities instead of running them. The next one must carry
        // a tel: URI made from the lead's stored mobile number.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(call);
        assertEquals("tel:" + lead("卫小西").get("mobile").getAsString(), String.valueOf(call.getData()));
    }

    @Test
    public void adviserMarksVisitAsDealWithSchoolAndDay() {
        Activity home = adviserHome();
        click(home, R.id.m_layout_resource);
        // The visit list tab is reached by its title text rather than by an id.
        withText(home.getWindow().getDecorView(), "到店列表").performClick();
        idle(100);
        rowWith(home, "郑小安").findViewById(R.id.m_layout_change_state).performClick();
        Dialog order = latestDialog();
        assertEquals("郑小安", text(order.getWindow().getDecorView(), R.id.m_tv_name));
        // The school picker belongs to the deal dialog, so pickOnWheel gets the dialog's decor
        // view as the root to search.
        pickOnWheel(order.getWindow().getDecorView(), R.id.m_tv_school, "育才小学");
        assertEquals("育才小学", text(order.getWindow().getDecorView(), R.id.m_tv_school));
        order.findViewById(R.id.m_tv_time).performClick();
        // The date picker opened from the deal dialog is confirmed at its initial day, which the
        // stored order_time must equal.
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        order.findViewById(R.id.m_tv_confirm).performClick();
        waitUntil("the deal saved", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()) && !order.isShowing());
        JsonObject visit = row("visits", "lead_id", lead("郑小安").get("id").getAsInt());
        assertEquals(1, visit.get("is_order").getAsInt());
        assertEquals(2, visit.get("school_id").getAsInt());
        assertEquals(server.today().toString(), visit.get("order_time").getAsString());
        // Marking the deal must update the visit row with school, day and order flag, and also
        // create a student row under the lead's name.
        assertNotNull(row("students", "name", "郑小安"));
    }

    @Test
    public void adviserSetsTrialTeacherOfVisit() {
        Activity home = adviserHome();
        click(home, R.id.m_layout_resource);
        withText(home.getWindow().getDecorView(), "到店列表").performClick();
        idle(100);
        View row = rowWith(home, "郑小安");
        // The add-teacher control inside the row opens a teacher wheel. The visit's
        // tiyan_teacher_id must then be the picked teacher's id, and the list must show the name.
        pickOnWheel(row, R.id.m_layout_add_teacher, "李华");
        waitUntil("the teacher set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, row("visits", "lead_id", lead("郑小安").get("id").getAsInt()).get("tiyan_teacher_id").getAsInt());
        assertNotNull(rowWith(home, "李华"));
    }

    @Test
    public void adviserLooksUpOwnStudentsAndTheirClasses() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_mine);
        waitUntil("the adviser's name", () -> "周丽".equals(shown(home, R.id.m_tv_teacher_name)));
        click(home, R.id.m_sb_mine_student);
        Activity students = follow(home);
        // The first stored student of adviser 6 is used, so the names to tap come from the data
        // and not from fixed text.
        JsonObject student = row("students", "adviser_id", 6);
        rowWith(students, student.get("name").getAsString()).findViewById(R.id.m_tv_look).performClick();
        Activity classes = follow(students);
        assertEquals(AdvClassListActivity.class, classes.getClass());
        RecyclerView list = classes.findViewById(R.id.m_recycler_view);
        // The expected class count is the number of that student's enrolment rows. The assertTrue
        // after the wait keeps an empty list from passing.
        long enrolled = rows("enrolments").filter(e -> e.get("student_id").getAsInt() == student.get("id").getAsInt()).count();
        waitUntil("the student's classes", () -> list.getAdapter().getItemCount() == enrolled);
        assertTrue(enrolled > 0);
        assertEquals("未结业", rowText(list, 0, R.id.m_tv_course_state));
        assertEquals("正常", rowText(list, 0, R.id.m_tv_active_state));
    }

    @Test
    public void adviserEnrolsStudentInClass() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_mine);
        click(home, R.id.m_sb_mine_student);
        Activity students = follow(home);
        rowWith(students, "赵小雨").findViewById(R.id.m_tv_look).performClick();
        Activity classes = follow(students);
        // The add button is the title bar's right view, and the TitleBar itself is found by class
        // in the view tree.
        find(classes.getWindow().getDecorView(), TitleBar.class).getRightView().performClick();
        Activity add = follow(classes);
        click(add, R.id.m_tv_commit);
        // An empty commit first asks for the teacher. The course picker is filled after the
        // teacher because its choices follow the chosen teacher, as the enrolment start test below
        // shows.
        assertEquals("请选择授课教师", ShadowToast.getTextOfLatestToast());
        pickOnWheel(add, R.id.m_tv_teacher, "李华");
        pickOnWheel(add, R.id.m_tv_course_name, "硬笔基础班");
        pickFirstOnWheel(add, R.id.m_tv_count);
        click(add, R.id.m_tv_commit);
        assertEquals("请填写协议单号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.m_tv_order_num, "HT-0001");
        click(add, R.id.m_tv_start_date);
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        click(add, R.id.m_tv_end_date);
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        pickFirstOnWheel(add, R.id.m_tv_payment_way);
        // The actual price is read from the screen after every choice is made, so the stored
        // shishou is compared to the shown value within 0.001.
        String paid = shown(add, R.id.m_tv_actual_price);
        click(add, R.id.m_tv_commit);
        waitUntil("the contract saved", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject payment = row("payments", "c_no", "HT-0001");
        int student = row("students", "name", "赵小雨").get("id").getAsInt();
        assertEquals(student, payment.get("student_id").getAsInt());
        assertEquals(Double.parseDouble(paid), payment.get("shishou").getAsDouble(), 0.001);
        // The enrolment created with the payment must be in grade 3, the id of the picked course
        // in the test data.
        assertEquals(3, rows("enrolments").filter(e -> e.get("id").getAsInt() == payment.get("enrolment_id").getAsInt())
                .findFirst().get().get("grade_id").getAsInt());
    }

    @Test
    public void adviserStartsAnEnrolmentOfAStudentWithATeacherThenOneOfTheirClasses() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_mine);
        click(home, R.id.m_sb_mine_student);
        Activity students = follow(home);
        JsonObject student = row("students", "adviser_id", 6);
        rowWith(students, student.get("name").getAsString()).findViewById(R.id.m_tv_look).performClick();
        Activity classes = follow(students);
        ((app.school.client.core.base.BaseActivity) classes).getTitleBar().getRightView().performClick();
        Activity form = follow(classes);
        // The form class is matched by simple name only.
        assertEquals("AdvAddClassActivity", form.getClass().getSimpleName());
        click(form, R.id.m_tv_course_name);
        // Tapping the course field before any teacher is chosen is refused with the teacher
        // message.
        assertEquals("请选择授课教师", ShadowToast.getTextOfLatestToast());
        click(form, R.id.m_tv_teacher);
        pick(null, 0);
        String teacher = shown(form, R.id.m_tv_teacher);
        click(form, R.id.m_tv_course_name);
        pick(null, 0);
        JsonObject grade = row("grades", "name", shown(form, R.id.m_tv_course_name));
        // The first course offered must belong to the teacher picked first, linked through the
        // grade row's teacher_id and the staff table.
        assertEquals(teacher, row("staff", "id", grade.get("teacher_id").getAsInt()).get("name").getAsString());
    }

    @Test
    public void adviserBrowsesDaySchoolsToTheirStudents() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_mine);
        click(home, R.id.m_sb_statistics);
        Activity schools = follow(home);
        RecyclerView found = schools.findViewById(R.id.m_recycler_view);
        // The list first shows every stored school. Typing the search word must then narrow it to
        // one matching school.
        waitUntil("the day schools", () -> found.getAdapter().getItemCount() == server.table("schools").getAsJsonArray().size());
        type(schools, R.id.m_et_search, "实验");
        waitUntil("the schools found", () -> found.getAdapter().getItemCount() == 1);
        rowWith(schools, "实验小学").performClick();
        Activity school = follow(schools);
        assertEquals(AdvCampusStudentActivity.class, school.getClass());
        // Students without a school_id are skipped by has(), so only rows naming school 1 are
        // counted.
        long attending = rows("students").filter(e -> e.has("school_id") && e.get("school_id").getAsInt() == 1).count();
        RecyclerView list = school.findViewById(R.id.m_recycler_view);
        waitUntil("the school's students", () -> list.getAdapter().getItemCount() == attending);
        drawn(school);
        assertEquals("实验小学", shown(school, R.id.m_tv_school));
        // The count is part of a longer text, so only containment is checked.
        assertTrue(shown(school, R.id.m_tv_student_num).contains(String.valueOf(attending)));
    }

    @Test
    public void adviserSeesStudentsDueForRenewal() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_mine);
        click(home, R.id.m_sb_renew);
        Activity renew = follow(home);
        assertEquals(AdvRenewActivity.class, renew.getClass());
        RecyclerView list = renew.findViewById(R.id.m_recycler_view);
        // Only a non-empty list is required; the rows' contents are not compared.
        waitUntil("the renewals", () -> list.getAdapter().getItemCount() > 0);
        drawn(renew);
    }

    @Test
    public void adviserLooksUpLessonPointsOfTeacherAndDay() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_mine);
        click(home, R.id.m_sb_lesson_point);
        Activity points = follow(home);
        pickOnWheel(points, R.id.m_layout_teacher, "王明");
        // Picking a weekday reloads that teacher's lesson points. For the day picked here, the
        // test data gives one lesson with the time range checked below.
        pickOnWheel(points, R.id.m_layout_time, "星期六");
        RecyclerView list = points.findViewById(R.id.m_recycler_view);
        waitUntil("the lesson points", () -> "09:00-10:30".equals(rowText(list, 0, R.id.m_tv_time)));
        assertEquals(1, list.getAdapter().getItemCount());
        pickOnWheel(points, R.id.m_layout_time, "星期一");
        // For a day without lessons, the list empties and a message naming the teacher's free day
        // appears in its place.
        waitUntil("the day without lessons", () -> list.getAdapter().getItemCount() == 0
                && withTextOrNull(points.getWindow().getDecorView(), "该老师星期一没有课点") != null);
    }

    @Test
    public void serviceLogsInToCustomerServiceHome() {
        // The second test account logs in to the customer service home instead of the adviser
        // home.
        Activity home = login(false, "13800000008");
        assertEquals(KeFuHomeActivity.class, home.getClass());
        waitUntil("the month figures", () -> shown(home, R.id.m_tv_welcome).endsWith("！陈芳客服。"));
        // Counts the leads added in the current month. The first seven characters of today's ISO
        // date are its year and month, in yyyy-MM form, and are matched as a prefix of add_time.
        long leads = rows("leads").filter(e -> e.get("add_time").getAsString().startsWith(server.today().toString().substring(0, 7))).count();
        assertEquals(String.valueOf(leads), shown(home, R.id.m_tv_resource_count));
        RecyclerView online = fragment(home, KeFuRankingFragment.class).getView().findViewById(R.id.m_recycler_view);
        assertEquals(server.table("campuses").getAsJsonArray().size(), online.getAdapter().getItemCount());
        drawn(home);
        click(home, R.id.m_layout_offline_ranking);
        // Tapping the offline ranking switches the home fragment's inner view pager to page 1.
        assertEquals(1, ((ViewPager) fragment(home, KeFuHomeFragment.class).getView().findViewById(R.id.m_view_pager)).getCurrentItem());
    }

    @Test
    public void serviceOpensEachTabThenTheMessagesOfACategory() {
        Activity home = login(false, "13800000008");
        // Each tab is opened once in turn, ending on the messages tab, before the message page is
        // inspected.
        for (int tab : new int[] {R.id.m_tv_resource, R.id.m_layout_input, R.id.m_tv_mine, R.id.m_tv_home, R.id.m_tv_message}) {
            click(home, tab);
        }
        View page = fragment(home, app.adviser.mine.fragment.AdvNumBadgeFragment.class).getView();
        waitUntil("the categories", () -> page.findViewById(R.id.m_sb_resource).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.m_sb_system).getVisibility() == View.VISIBLE);
        // The test data gives two unread new-resource messages and one system message. The home
        // badge must show their sum, 3. No approval messages are listed, so that entry stays
        // hidden.
        assertEquals("2", text(page, R.id.m_tv_resource));
        assertEquals("1", text(page, R.id.m_tv_system));
        assertEquals(View.GONE, page.findViewById(R.id.m_sb_approve).getVisibility());
        assertEquals("3", shown(home, R.id.m_tv_msg_count));
        drawn(home);
        page.findViewById(R.id.m_sb_resource).performClick();
        Activity messages = follow(home);
        assertEquals("TeaMessageActivity", messages.getClass().getSimpleName());
        RecyclerView rows = messages.findViewById(R.id.m_recycler_view);
        waitUntil("the new-resource messages", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void serviceSeesTheCampusLeads() {
        Activity home = login(false, "13800000008");
        click(home, R.id.m_layout_input);
        // Counts the untreated leads of campus 1 with the filter values this test expects. Both
        // the shown figure and the list adapter must equal that count.
        long untreated = rows("leads").filter(l -> l.get("campus_id").getAsInt() == 1 && l.get("info_visit").getAsInt() != 20
                && l.get("is_order").getAsInt() == 0 && l.get("info_status").getAsInt() == 0).count();
        waitUntil("the campus's untreated leads", () -> String.valueOf(untreated).equals(shown(home, R.id.m_tv_untreated)));
        assertEquals(untreated, fragment(home, AdvResourceListPagerFragment.class).adapter.getItemCount());
        drawn(home);
    }

    // ---- helpers

    private static Activity adviserHome() {
        // Logs in with the adviser test phone and asserts that the adviser home opened, so every
        // adviser test starts from the same screen.
        Activity home = login(false, "19999999999");
        assertEquals(AdvHomeActivity.class, home.getClass());
        return home;
    }

    private static TeaInputFragment openLeadForm(Activity home) {
        click(home, R.id.m_layout_resource);
        idle(100);
        // The resource tab holds its own pages, and the input page is reached by its title text.
        withText(home.getWindow().getDecorView(), "资源录入").performClick();
        idle(100);
        TeaInputFragment form = fragment(home, TeaInputFragment.class);
        assertNotNull(form.getView());
        return form;
    }

    /** Opens the popup of a selector field and taps the row that shows the text. */
    private static void pick(View root, int field, String choice) {
        // The open, find and tap sequence is retried as one step. While the choices are still
        // loading the popup lacks the row, so it is dismissed and opened again on the next try.
        waitUntil("choices to load", () -> {
            root.findViewById(field).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) return false;
            RecyclerView list = find(popup.getContentView(), RecyclerView.class);
            // A RecyclerView has no row views until it is laid out, so the popup's list is
            // measured and laid out before the text search.
            layout(list);
            View row = list == null ? null : withTextOrNull(list, choice);
            if (row == null) {
                popup.dismiss();
                return false;
            }
            row.performClick();
            return true;
        });
        idle(0);
        // The field must then show the choice, so a tap that did not reach the selection listener
        // fails here.
        waitUntil("the choice shown", () -> choice.equals(text(root, field)));
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void typeIn(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
        idle(0);
    }

    /** Fills every field of the lead form: West campus, adviser 吴刚, once the phone check allows it. */
    private static void fillLeadForm(View v, String name, String age, String phone) {
        typeIn(v, R.id.m_et_name, name);
        typeIn(v, R.id.m_et_age, age);
        typeIn(v, R.id.m_et_phone, phone);
        // The selectors are picked only after the phone check allows adding. The campus is picked
        // before the adviser, since the adviser choice is tied to the campus, as
        // leadFormAsksForTheAdviserAgainAfterTheCampusChanges checks.
        waitUntil("the phone check", () -> "资源可添加".equals(text(v, R.id.m_tv_phone_state)));
        pick(v, R.id.m_tv_age_range, "6-8岁");
        pick(v, R.id.m_tv_channel, "地推");
        pick(v, R.id.m_tv_learn_intent, "国画");
        pick(v, R.id.m_tv_campus_name, "西城校区");
        pick(v, R.id.m_tv_adviser, "吴刚");
    }

    /** Opens the wheel picker of a field and confirms the entry that shows the text. */
    private static void pickOnWheel(Activity screen, int field, String choice) {
        pickOnWheel(screen.getWindow().getDecorView(), field, choice);
    }

    private static void pickOnWheel(View root, int field, String choice) {
        // Each try opens the picker and scans the wheel's adapter for an entry whose picker text,
        // or string form, equals the choice; on a match it selects that entry and confirms. With
        // no match the dialog is dismissed and the whole step is tried again.
        waitUntil("choices to load", () -> {
            root.findViewById(field).performClick();
            idle(0);
            Dialog dialog = latestDialog();
            WheelView wheel = find(dialog.getWindow().getDecorView(), WheelView.class);
            for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
                Object item = wheel.getAdapter().getItem(i);
                String shown = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                if (choice.equals(shown)) {
                    wheel.setCurrentItem(i);
                    dialog.findViewById(R.id.m_tv_confirm).performClick();
                    return true;
                }
            }
            dialog.dismiss();
            return false;
        });
        idle(0);
    }

    /** Opens the wheel picker of a field and confirms its first entry, once there is one. */
    private static void pickFirstOnWheel(Activity screen, int field) {
        waitUntil("choices to load", () -> {
            click(screen, field);
            Dialog dialog = latestDialog();
            WheelView wheel = find(dialog.getWindow().getDecorView(), WheelView.class);
            // A null or empty adapter means the choices have not arrived yet, so the dialog is
            // closed and reopened on the next try.
            if (wheel.getAdapter() == null || wheel.getAdapter().getItemsCount() == 0) {
                dialog.dismiss();
                return false;
            }
            dialog.findViewById(R.id.m_tv_confirm).performClick();
            return true;
        });
        idle(0);
    }

    /** Lets the screen's requests come back before the next tap, as a user waits for a list to show. */
    private static void settle() {
        // Waits a fixed half second of wall-clock time; the condition becomes true only after that
        // deadline passes.
        long end = System.currentTimeMillis() + 500;
        waitUntil("the requests answered", () -> System.currentTimeMillis() > end);
    }

    /** The list row (in any list of the screen) that shows the text. */
    private static View rowWith(Activity screen, String text) {
        // The one-element array lets the lambda pass the found row out, since a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        waitUntil("a row showing " + text, () -> {
            drawn(screen);
            // The search is repeated on each try, because the list may be filled by a later
            // answer.
            return (row[0] = rowWithOrNull(screen.getWindow().getDecorView(), text)) != null;
        });
        return row[0];
    }

    private static View rowWithOrNull(View root, String text) {
        // Only shown lists are searched, so a list on a hidden page cannot match. Each list is
        // laid out first so its child rows exist.
        if (root instanceof RecyclerView && root.isShown()) {
            RecyclerView list = (RecyclerView) root;
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The row returned is the list's direct child that holds the text somewhere inside
                // it, not the text view itself.
                if (withTextOrNull(list.getChildAt(i), text) != null) return list.getChildAt(i);
            }
        }
        // The search then goes on into every child, including lists nested inside other views.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWithOrNull(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject followUp(int leadId, String remark) {
        // Matches on both the lead id and the remark text. It gives null when no row matches, so
        // callers can use it as a wait condition.
        return rows("follow_ups").filter(f -> f.get("lead_id").getAsInt() == leadId && remark.equals(f.get("call_remark").getAsString()))
                .findFirst().orElse(null);
    }

    private static Stream<JsonObject> rows(String table) {
        // A sequential stream over the stored table, each element read as a JSON object.
        return StreamSupport.stream(server.table(table).getAsJsonArray().spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The first stored row of a table whose field has the value. */
    private static JsonObject row(String table, String field, Object value) {
        for (JsonElement e : server.table(table).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            // Values are compared as strings, so an int argument such as 6 matches a stored 6 or
            // "6". Rows lacking the field are skipped.
            if (o.has(field) && String.valueOf(value).equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    private static JsonObject lead(String name) {
        return row("leads", "name", name);
    }

    private static View row(RecyclerView list, int position) {
        drawn(list);
        layout(list);
        // Null until the item at that adapter position has a bound view; callers treat null as not
        // ready yet.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : text(row, id);
    }

    private static void layout(View view) {
        if (view == null) return;
        // Measures at an exact width of 1080 pixels with unspecified height, so the list is laid
        // out without a height limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(Activity host, Class<F> type) {
        // The search covers the activity's fragments and, depth first, every child fragment
        // manager below them.
        F found = findFragment(((FragmentActivity) host).getSupportFragmentManager().getFragments(), type);
        assertNotNull("no fragment " + type.getSimpleName(), found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F findFragment(java.util.List<Fragment> list, Class<F> type) {
        for (Fragment f : list) {
            if (type.isInstance(f)) return (F) f;
            F inner = findFragment(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static View withText(View root, String text) {
        View found = withTextOrNull(root, text);
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    private static View withTextOrNull(View root, String text) {
        // contentEquals compares against any CharSequence, styled text included. The first match
        // in a depth-first walk is returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withTextOrNull(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Returns the first view of the type in depth-first order, the root itself included.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void leadFormAsksForTheAdviserAgainAfterTheCampusChanges() {
        Activity home = adviserHome();
        View v = openLeadForm(home).getView();
        fillLeadForm(v, "周小红", "7", "13655550002");
        // After a complete form, the campus is changed, and the adviser chosen for the old campus
        // must be cleared with it.
        pick(v, R.id.m_tv_campus_name, "南城校区");
        v.findViewById(R.id.m_tv_commit).performClick();
        assertEquals("请选择顾问", ShadowToast.getTextOfLatestToast());
        // The pause gives any submission time to reach the server before the table is checked for
        // the lead.
        idle(500);
        assertTrue(lead("周小红") == null);
    }

    @Test
    public void adviserPicksTheStateAgainAfterSwitchingFromVisitedToNotCome() {
        Activity home = adviserHome();
        click(home, R.id.m_layout_resource);
        rowWith(home, "钱小多").findViewById(R.id.m_layout_change_state).performClick();
        Activity change = follow(home);
        // A state is picked under visited and then the choice switches to not come. That must
        // clear the state, so commit asks for it again.
        click(change, R.id.m_rb_visited);
        pickOnWheel(change, R.id.m_tv_state, "已到访");
        click(change, R.id.m_rb_not_come);
        click(change, R.id.m_tv_time);
        latestDialog().findViewById(R.id.m_tv_confirm).performClick();
        type(change, R.id.m_et_record, "约周六来试听");
        click(change, R.id.m_tv_commit);
        assertEquals("请选择资源状态", ShadowToast.getTextOfLatestToast());
        settle();
        // After the refused commit, the lead's stored status is still 0, the value it had before,
        // so nothing was saved.
        assertEquals(0, lead("钱小多").get("info_status").getAsInt());
    }

    @Test
    public void adviserPicksTheCourseTimesAgainAfterChangingTheClass() {
        Activity home = adviserHome();
        click(home, R.id.m_tv_mine);
        click(home, R.id.m_sb_mine_student);
        Activity students = follow(home);
        rowWith(students, "赵小雨").findViewById(R.id.m_tv_look).performClick();
        Activity classes = follow(students);
        find(classes.getWindow().getDecorView(), TitleBar.class).getRightView().performClick();
        Activity add = follow(classes);
        pickOnWheel(add, R.id.m_tv_teacher, "李华");
        pickOnWheel(add, R.id.m_tv_course_name, "硬笔基础班");
        pickFirstOnWheel(add, R.id.m_tv_count);
        // Changing the course after the count was picked must clear the count, so commit asks for
        // the course times again.
        pickOnWheel(add, R.id.m_tv_course_name, "软笔进阶班");
        click(add, R.id.m_tv_commit);
        assertEquals("请选择报名课次", ShadowToast.getTextOfLatestToast());
    }
}
