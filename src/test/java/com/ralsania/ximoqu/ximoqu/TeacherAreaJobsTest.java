package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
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

/** The teacher's jobs (areas A12-A17), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAreaJobsTest extends AppTestSupport {

    // ---- A12 home

    @Test
    public void teacherSeesTodayAndMonthFiguresOnHome() {
        Activity home = teacherHome();
        View page = page(home, 0);
        waitUntil("home figures", () -> text(page, R.id.m_tv_welcome).contains("王老师"));
        assertEquals("您今天有 1 节课", text(page, R.id.m_tv_today_class_count));
        assertEquals("您今天有 1 幅待点评作品", text(page, R.id.m_tv_works_count));
        assertEquals("3", text(page, R.id.m_tv_student_num));
        assertEquals("2", text(page, R.id.m_tv_course_num));
        assertEquals("排名第 1 位", text(page, R.id.m_tv_cancel_class_ranking));
        assertEquals("李老师", text(page, R.id.m_tv_second_teacher_name));
    }

    // ---- A13 course schedule and class attendance

    @Test
    public void teacherSignsAStudentInFromTodaysLesson() {
        Activity details = openTodaysLesson();
        assertEquals("软笔启蒙班", text(details, R.id.m_tv_course_name));
        RecyclerView rows = recycler(details, 1);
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

    // ---- A15 approvals

    @Test
    public void teacherApprovesALeave() {
        Activity list = openFromMine(R.id.m_sb_approve_leave);
        RecyclerView rows = recycler(list, 1);
        Dialog dialog = clickRowChild(rows, 0, R.id.m_tv_state);
        assertEquals("林小明", text(dialog.getWindow().getDecorView(), R.id.m_tv_applicant));
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        waitUntil("approved", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, row("applications", 4).get("status").getAsInt());
        waitUntil("list emptied", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void rejectingAFreezeNeedsAReason() {
        Activity list = openFromMine(login(false, "13800000002"), R.id.m_sb_approve_freeze);
        Dialog dialog = clickRowChild(recycler(list, 1), 0, R.id.m_tv_state);
        dialog.findViewById(R.id.m_rb_reject).performClick();
        dialog.findViewById(R.id.m_tv_confirm).performClick();
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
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
        int port = server.port();
        server.stop();
        server = stubserver.StubServer.start(port);
    }

    private static Activity teacherHome() {
        return login(false, "13800000001");
    }

    /** Course tab, today's first lesson, its details screen. */
    private static Activity openTodaysLesson() {
        Activity home = teacherHome();
        click(home, R.id.m_tv_course);
        RecyclerView lessons = page(home, 1).findViewById(R.id.m_recycler_view);
        waitUntil("today's lessons", () -> lessons.getAdapter().getItemCount() > 0);
        rowView(lessons, 0).findViewById(R.id.m_tv_details).performClick();
        return follow(home);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Object adapterItem(RecyclerView rv, int position) {
        return ((com.ralsania.ximoqu.ximoqu.app.AppAdapter<?>) rv.getAdapter()).getItem(position);
    }

    /** Presses the confirm button of a message dialog. */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        idle(0);
    }

    /** The root view of a page of the activity's view pager (m_view_pager), shown first. */
    private static View page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.m_view_pager);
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
        View root = activity.findViewById(R.id.m_view_pager) instanceof ViewPager
                ? page(activity, ((ViewPager) activity.findViewById(R.id.m_view_pager)).getCurrentItem())
                : activity.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.m_recycler_view);
        waitUntil(min + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= min);
        return rv;
    }

    private static View rowView(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view in a row; returns the dialog that opens. */
    private static Dialog clickRowChild(RecyclerView rv, int position, int child) {
        Dialog before = ShadowDialog.getLatestDialog();
        rowView(rv, position).findViewById(child).performClick();
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The stored row with that id of a server table. */
    private static JsonObject row(String table, int id) {
        for (com.google.gson.JsonElement e : server.table(table).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + table + " row " + id);
    }

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { id = "#" + v.getId(); }
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() != View.VISIBLE ? " [hidden]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
