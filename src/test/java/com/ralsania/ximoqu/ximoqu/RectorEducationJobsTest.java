/*
 * Robolectric tests that drive the app as the rector and education accounts, from login through
 * tabs, lists, forms and dialogs, and then check what the screens show and what the stub server
 * stored. Each test logs in, taps views, follows each started screen, and waits on adapter counts
 * or toasts, because the screens load their data asynchronously. Expected counts come either from
 * fixed seed numbers or from counting rows in the server's tables. Before each test, freshServer
 * restarts the stub server, so no test sees another's writes. The helpers lay views out at
 * 1080×1920 so list rows have holders, and they find fragments up to one level of child fragments
 * deep.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvClassListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduAddDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduLessonTimeConsumptionActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduSalesBreakdownActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecExpenditureBudgetActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecSalesDataActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.AddImageAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduCampusStudentAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduDoingApply2Adapter;

import app.base.BaseFragment;
import app.teacher.education.home.EduDoingApplyFragment;
import app.teacher.education.home.EduDoingFragment;
import app.teacher.education.home.EduMineFragment;
import app.ui.rector.approval.RecDoingApprovalFragment;
import app.ui.rector.approval.RecMineFragment;
import app.ui.rector.approval.RecStatisticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The education admin's and the rector's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RectorEducationJobsTest extends AppTestSupport {

    /**
     * Account strings passed to login. The assertions show that EDUCATION opens EduHomeActivity
     * and RECTOR opens RecHomeActivity.
     */
    private static final String EDUCATION = "18888888888";
    private static final String RECTOR = "13800000003";

    /**
     * Path: Mine tab, its doing bar, the approval screen's only waiting row, the details screen,
     * commit, then the confirm button of the newest dialog. Approving stores approve_status 2.
     */
    @Test
    public void rectorApprovesAnActivityFromTheMineTab() {
        Activity home = login(false, RECTOR);
        assertEquals(RecHomeActivity.class, home.getClass());
        tab(home, R.id.m_tv_mine);
        tap(page(home, RecMineFragment.class), R.id.m_sb_doing);
        Activity approvals = follow(home);
        assertEquals("RecDoingApprovalActivity", approvals.getClass().getSimpleName());
        RecyclerView list = page(approvals, RecDoingApprovalFragment.class).findViewById(R.id.m_recycler_view);
        // The approval list fills after a server reply, so the test waits. It expects exactly one
        // waiting activity in the seed, and the tap on row 0 depends on that.
        waitUntil("the activities waiting for approval", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Activity details = follow(approvals);
        waitUntil("the activity's details", () -> shown(details, R.id.m_sb_name).contains("暑期写生营"));
        click(details, R.id.m_tv_commit);
        latestDialog().findViewById(R.id.tv_message_confirm).performClick();
        waitUntil("the approval", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test treats activities row 3 as the activity named on the details screen. Approval
        // sets it to 2, rejection in the later test sets it to 3, and new or edited activities are
        // stored with 1.
        assertEquals(2, row("activities", 3).get("approve_status").getAsInt());
    }

    /**
     * Guards against a reply for the waiting tab being written into the approved tab once the
     * approved tab is shown.
     */
    @Test
    public void rectorsApprovedTabNeverTakesTheWaitingTabsReply() {
        Activity home = login(false, RECTOR);
        tab(home, R.id.m_tv_mine);
        tap(page(home, RecMineFragment.class), R.id.m_sb_doing);
        Activity approvals = follow(home);
        // The approval screen's pager adapter keeps both page fragments made, so both lists can be
        // reached before the approved tab is shown.
        com.hjq.base.FragmentPagerAdapter<?> pages = (com.hjq.base.FragmentPagerAdapter<?>) ((androidx.viewpager.widget.ViewPager) approvals.findViewById(R.id.m_view_pager)).getAdapter();
        RecyclerView waiting = pages.getItem(0).getView().findViewById(R.id.m_recycler_view);
        RecyclerView approved = pages.getItem(1).getView().findViewById(R.id.m_recycler_view);
        waitUntil("the activities waiting for approval", () -> waiting.getAdapter().getItemCount() == 1);
        // Collects every name the approved list has ever held, on each full change notification. A
        // wrong reply that is later replaced is still caught.
        java.util.Set<String> everShown = new java.util.HashSet<>();
        approved.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The adapter's items are ActivityInfo objects, so each name is read from getName.
                for (Object item : ((com.ralsania.ximoqu.ximoqu.app.AppAdapter<?>) approved.getAdapter()).getData()) {
                    everShown.add(((app.data.dashboard.ActivityInfo) item).getName());
                }
            }
        });
        // Leaving the waiting tab reloads it; its reply belongs to it, not to the tab now shown.
        click(approvals, R.id.m_tv_has_approval);
        // The first wait only proves the approved page got its own data. The 500 ms idle then
        // gives any later waiting-tab reply time to land before the check.
        waitUntil("the approved activities", () -> everShown.contains("春季书法作品展"));
        idle(500);
        assertFalse(everShown.contains("暑期写生营"));
        // The waiting page must still hold its one row, so its reload also went to its own list.
        assertEquals(1, waiting.getAdapter().getItemCount());
    }

    /**
     * Same rejection path as the approval test, but it starts from the home screen's to-do row for
     * activities (to-do type 7) instead of the Mine tab.
     */
    @Test
    public void rectorRejectsAnActivityFromTheHomesToDoList() {
        Activity home = login(false, RECTOR);
        RecyclerView todo = page(home, app.ui.rector.approval.RecHomeFragment.class).findViewById(R.id.m_recycler_view);
        // activityToDo returns -1 until the to-do list holds a type-7 row, so the wait ends once
        // that row has loaded.
        waitUntil("the activities to approve among the to-dos", () -> activityToDo(todo) >= 0);
        row(todo, activityToDo(todo)).performClick();
        Activity approvals = follow(home);
        RecyclerView list = page(approvals, RecDoingApprovalFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the activities waiting for approval", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Activity details = follow(approvals);
        waitUntil("the activity's details", () -> shown(details, R.id.m_sb_name).contains("暑期写生营"));
        click(details, R.id.m_tv_commit);
        // The message dialog's cancel button rejects the activity. The toast text is the same one
        // the approval shows, so the stored status is what tells the two outcomes apart.
        dialogWith(R.id.tv_message_cancel).findViewById(R.id.tv_message_cancel).performClick();
        waitUntil("the rejection", () -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));
        // Rejection closes the details screen.
        assertTrue(details.isFinishing());
        assertEquals(3, row("activities", 3).get("approve_status").getAsInt());
    }

    /**
     * The ranking pager has three pages: 0 planned income, 1 final income, 2 refunds. Tapping a
     * ranking header switches to its page.
     */
    @Test
    public void rectorTurnsTheHomesCampusRankingsFromIncomeToRefunds() {
        Activity home = login(false, RECTOR);
        View page = page(home, app.ui.rector.approval.RecHomeFragment.class);
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.m_view_pager);
        com.hjq.base.FragmentPagerAdapter<?> pages = (com.hjq.base.FragmentPagerAdapter<?>) pager.getAdapter();
        RecyclerView planned = pages.getItem(0).getView().findViewById(R.id.m_recycler_view);
        waitUntil("the campuses ranked by planned income", () -> planned.getAdapter().getItemCount() == 3);
        tap(page, R.id.m_layout_refund_ranking);
        assertEquals(2, pager.getCurrentItem());
        // After the page switch, the home is laid out again so the refund page's list exists. Its
        // three rows must already be there without a wait, because all pages are loaded up front.
        drawn(home);
        RecyclerView refunds = pages.getItem(2).getView().findViewById(R.id.m_recycler_view);
        assertEquals(3, refunds.getAdapter().getItemCount());
        tap(page, R.id.m_layout_final_income_ranking);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Statistics card 3 opens expenditure against budget. Its list is expected to hold the three
     * seeded campuses, with the first row naming the campus checked below.
     */
    @Test
    public void rectorLooksAtExpenditureAgainstBudgetFromStatistics() {
        Activity home = login(false, RECTOR);
        RecyclerView cards = statisticsCards(home);
        row(cards, 3).performClick();
        Activity budget = follow(home);
        assertEquals(RecExpenditureBudgetActivity.class, budget.getClass());
        RecyclerView campuses = budget.findViewById(R.id.m_recycler_view);
        waitUntil("every campus's cost against its budget", () -> campuses.getAdapter().getItemCount() == 3);
        drawn(budget);
        assertEquals("东城校区", shown(budget, R.id.m_tv_campus_name));
    }

    @Test
    public void rectorOpensTheOtherCampusStatisticsFromTheStatisticsTab() {
        Activity home = login(false, RECTOR);
        RecyclerView cards = statisticsCards(home);
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Cards 3 and 6 each have their own test, so this loop opens the other five cards in order
        // and records each screen's class name.
        for (int card : new int[] {0, 1, 2, 4, 5}) {
            row(cards, card).performClick();
            Activity screen = follow(home);
            opened.add(screen.getClass().getSimpleName());
            RecyclerView rows = screen.findViewById(R.id.m_recycler_view);
            waitUntil("the rows of " + screen.getClass().getSimpleName(), () -> rows.getAdapter().getItemCount() > 0);
            drawn(screen);
            // Each screen is finished, and over a second of scheduled work runs, before the next
            // card is clicked on the same statistics list.
            screen.finish();
            idle(1100);
        }
        assertEquals(java.util.Arrays.asList("RecPerformanceCompletionActivity", "RecSalesDataActivity", "RecXiaoKeCompletionActivity",
                "RecSalesPerformanceActivity", "RecCoursePercentageActivity"), opened);
    }

    /**
     * Card 6 opens the month's sales breakdown. The expected count comes from the server's
     * payments table, first with an empty keyword and then with a student's name.
     */
    @Test
    public void rectorLooksThroughThisMonthsContractsFromStatisticsAndSearchesAStudent() {
        Activity home = login(false, RECTOR);
        RecyclerView cards = statisticsCards(home);
        row(cards, 6).performClick();
        Activity breakdown = follow(home);
        assertEquals("RecSalesBreakdownActivity", breakdown.getClass().getSimpleName());
        RecyclerView contracts = breakdown.findViewById(R.id.m_recycler_view);
        // An empty keyword matches every name, because String.contains("") is always true, so this
        // is every campus-1 payment of the month.
        int all = contractsThisMonth("");
        // The wait is on a known student's name in the first row. Once it shows, the count label
        // and the row count are compared with the computed total.
        waitUntil("this month's contracts", () -> "张伟".equals(shown(breakdown, R.id.m_tv_name)));
        drawn(breakdown);
        assertEquals(String.valueOf(all), shown(breakdown, R.id.m_tv_count));
        assertEquals(all, contracts.getAdapter().getItemCount());
        type(breakdown, R.id.m_et_search, "陈小红");
        int hers = contractsThisMonth("陈小红");
        // Typing in the search box refilters through the server. The wait ends when the count
        // label equals the number of matching payments, and the list length must agree.
        waitUntil("only her contracts", () -> String.valueOf(hers).equals(shown(breakdown, R.id.m_tv_count)));
        assertEquals(hers, contracts.getAdapter().getItemCount());
    }

    /**
     * Campus rows of the sales data start folded, with the footer GONE. Clicking a row unfolds it,
     * and the footer must then be VISIBLE with a real height after the next layout.
     */
    @Test
    public void rectorOpensACampusOfTheSalesDataToItsResourcesAndOrders() {
        Activity home = login(false, RECTOR);
        RecyclerView cards = statisticsCards(home);
        row(cards, 1).performClick();
        Activity sales = follow(home);
        assertEquals(RecSalesDataActivity.class, sales.getClass());
        RecyclerView campuses = sales.findViewById(R.id.m_recycler_view);
        waitUntil("every campus's sales", () -> campuses.getAdapter().getItemCount() == 3);
        drawn(sales);
        // The holder is read again after the click, because the row may be rebound into a
        // different holder.
        View first = campuses.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.m_layout_footer).getVisibility());
        first.performClick();
        drawn(sales);
        View footer = campuses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_layout_footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertTrue(footer.getHeight() > 0);
    }

    /**
     * The education home ranks campuses by income on page 0, then by spending on page 1 after a
     * tap on the expenditure header. Both lists must be in non-increasing order of money.
     */
    @Test
    public void educationSeesTheCampusesRankedByIncomeOnHomeThenBySpending() {
        Activity home = login(false, EDUCATION);
        RecyclerView income = page(home, app.teacher.education.home.EduIncomeRankingFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the campuses ranked by income", () -> income.getAdapter().getItemCount() == 3);
        drawn(home);
        // Compares the first three rows pairwise. For example, 900, 500, 500 passes, while 500,
        // 900, 100 fails.
        assertTrue(money(income, 0) >= money(income, 1) && money(income, 1) >= money(income, 2));
        View page = page(home, app.teacher.education.home.EduHomeFragment.class);
        tap(page, R.id.m_layout_expenditure_ranking);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.m_view_pager)).getCurrentItem());
        // The spending page is a RecHomeRankingFragment, the same ranking fragment type used on
        // the rector side.
        RecyclerView spending = page(home, app.ui.rector.approval.RecHomeRankingFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the campuses ranked by spending", () -> spending.getAdapter().getItemCount() == 3);
        drawn(home);
        assertTrue(money(spending, 0) >= money(spending, 1) && money(spending, 1) >= money(spending, 2));
    }

    @Test
    public void educationLooksUpTheCampusStudentsFromTheMineTab() {
        Activity home = login(false, EDUCATION);
        assertEquals(EduHomeActivity.class, home.getClass());
        tab(home, R.id.m_tv_mine);
        tap(page(home, EduMineFragment.class), R.id.m_sb_campus_student);
        Activity students = follow(home);
        RecyclerView list = students.findViewById(R.id.m_recycler_view);
        // The expected count is every student whose campus_id is 1 in the server table.
        JsonArray all = server.table("students").getAsJsonArray();
        int ofCampus = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).getAsJsonObject().get("campus_id").getAsInt() == 1) ofCampus++;
        // Copied into a final local so the lambda can capture it.
        int expected = ofCampus;
        waitUntil("the campus's students", () -> list.getAdapter().getItemCount() == expected);
        drawn(students);
    }

    @Test
    public void educationOpensACampusStudentsClassesFromTheirRow() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_mine);
        tap(page(home, EduMineFragment.class), R.id.m_sb_campus_student);
        Activity students = follow(home);
        RecyclerView list = students.findViewById(R.id.m_recycler_view);
        waitUntil("the campus's students", () -> list.getAdapter().getItemCount() > 0);
        // The student id is read from the adapter before the tap, so the enrolments can be counted
        // for the same student the screen opens.
        int student = ((EduCampusStudentAdapter) list.getAdapter()).getItem(0).getStudentId();
        row(list, 0).findViewById(R.id.m_tv_look).performClick();
        Activity classes = follow(students);
        assertEquals(AdvClassListActivity.class, classes.getClass());
        int enrolled = 0;
        for (com.google.gson.JsonElement e : server.table("enrolments").getAsJsonArray()) {
            if (e.getAsJsonObject().get("student_id").getAsInt() == student) enrolled++;
        }
        int expected = enrolled;
        RecyclerView rows = classes.findViewById(R.id.m_recycler_view);
        waitUntil("the student's classes", () -> rows.getAdapter().getItemCount() == expected);
        drawn(classes);
    }

    /**
     * Changing a cost: an empty amount is refused with a toast before any request is sent, then
     * 1888 is saved into the fees of costs row 1.
     */
    @Test
    public void educationChangesACostFromTheCostListButNotToAnEmptyAmount() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_mine);
        tap(page(home, EduMineFragment.class), R.id.m_sb_cost_list);
        Activity costs = follow(home);
        RecyclerView list = costs.findViewById(R.id.m_recycler_view);
        waitUntil("this month's costs", () -> list.getAdapter().getItemCount() == 3);
        row(list, 0).findViewById(R.id.m_tv_change).performClick();
        Activity change = follow(costs);
        type(change, R.id.m_et_money, "");
        click(change, R.id.m_tv_commit);
        // Checked right after the click, without waiting, because the refusal happens on the spot
        // with no server reply.
        assertEquals("请输入支出金额", ShadowToast.getTextOfLatestToast());
        type(change, R.id.m_et_money, "1888");
        click(change, R.id.m_tv_commit);
        waitUntil("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A delta of 0 means fees must be exactly 1888.0.
        assertEquals(1888, row("costs", 1).get("fees").getAsDouble(), 0);
    }

    /**
     * Reads each approved row's name and state text into a map, then checks one running and one
     * closed activity by name.
     */
    @Test
    public void educationSeesTheApprovedActivitiesWithTheirState() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_doing);
        RecyclerView list = page(home, EduDoingApplyFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the approved activities", () -> list.getAdapter().getItemCount() >= 3);
        java.util.Map<String, String> states = new java.util.HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            states.put(text(row, R.id.m_tv_name), text(row, R.id.m_tv_state));
        }
        assertEquals("进行中", states.get("春季书法作品展"));
        assertEquals("已截止", states.get("元旦作品评比"));
    }

    /**
     * The new-activity form checks the name first and the type second. The activities table keeps
     * its five seeded rows, so neither refused commit stored anything.
     */
    @Test
    public void educationsNewActivityFormAsksForTheNameThenTheType() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_doing);
        ((BaseFragment<?>) fragment(home, EduDoingFragment.class)).getTitleBar().getRightView().performClick();
        Activity form = follow(home);
        click(form, R.id.m_tv_commit);
        assertEquals("请填写活动名称", ShadowToast.getTextOfLatestToast());
        ((SetBar) form.findViewById(R.id.m_sb_name)).setInputText("书法沙龙");
        click(form, R.id.m_tv_commit);
        assertEquals("请选择活动类型", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.table("activities").getAsJsonArray().size());
    }

    /**
     * The form is launched by hand from the captured intent, so its result can later be delivered
     * back to the home with that same intent.
     */
    @Test
    public void educationAddsAnActivityWithItsCoverAndPersonalPageImages() throws Exception {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_doing);
        ((BaseFragment<?>) fragment(home, EduDoingFragment.class)).getTitleBar().getRightView().performClick();
        android.content.Intent opened = waitForStart(home);
        Activity form = launch(EduAddDoingActivity.class, opened);
        ((SetBar) form.findViewById(R.id.m_sb_name)).setInputText("书法沙龙");
        click(form, R.id.m_sb_type);
        // The type list's first entry. Later the stored type is checked as 1, and the two dates
        // take whatever pick selects by default.
        pick(null, 0);
        click(form, R.id.m_sb_start_date);
        pick(null);
        click(form, R.id.m_sb_end_date);
        pick(null);
        click(form, R.id.m_sb_principal);
        pick(null, 0);
        // The principal's shown name is kept here, then compared with the staff name the server
        // stores for the saved admin_id.
        String principal = shown(form, R.id.m_sb_principal);
        row(form.findViewById(R.id.m_cover_recycler), 0).performClick();
        pickPhotoFromAlbum(form);
        row(form.findViewById(R.id.m_personal_recycler), 0).performClick();
        pickPhotoFromAlbum(form);
        // Both image lists must hold a server upload path at position 0, and no progress dialog
        // may be left over the form, before commit.
        waitUntil("both images uploaded", () -> uploaded(form, R.id.m_cover_recycler) && uploaded(form, R.id.m_personal_recycler));
        assertFalse("a loading dialog stays over the form", loadingShows(form));
        click(form, R.id.m_tv_commit);
        waitUntil("the activity added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject added = row("activities", "书法沙龙");
        assertEquals(1, added.get("approve_status").getAsInt());
        assertEquals(1, added.get("type").getAsInt());
        assertTrue(added.get("img").getAsString().contains("/uploads/"));
        assertTrue(added.get("center_img").getAsString().contains("/uploads/"));
        assertEquals(principal, staffName(added.get("admin_id").getAsInt()));
        // Passing the form's result code back to the home makes the home reload its submitted
        // list, where the new activity must appear as awaiting approval.
        org.robolectric.Shadows.shadowOf(home).receiveResult(opened,
                org.robolectric.Shadows.shadowOf(form).getResultCode(), null);
        RecyclerView submitted = submittedPage(home).findViewById(R.id.m_recycler_view);
        waitUntil("the new activity among the submitted ones", () -> position(submitted, "书法沙龙") >= 0);
        assertEquals("审批中", text(row(submitted, position(submitted, "书法沙龙")), R.id.m_tv_state));
    }

    /**
     * Editing the rejected activity, row 5: rename it, replace its cover, and resubmit. The server
     * then holds the new name, approve_status 1, an uploaded image and the unchanged content.
     */
    @Test
    public void educationEditsARejectedActivityWithANewCoverAndSendsItBackForApproval() throws Exception {
        Activity home = login(false, EDUCATION);
        RecyclerView submitted = openSubmitted(home, "周末书法沙龙");
        waitUntil("the rejected activity among the submitted ones", () -> position(submitted, "周末书法沙龙") >= 0);
        View rejected = row(submitted, position(submitted, "周末书法沙龙"));
        assertEquals("未通过", text(rejected, R.id.m_tv_state));
        rejected.findViewById(R.id.m_layout_edit).performClick();
        Activity form = follow(home);
        waitUntil("the activity in the form", () -> "周末书法沙龙".equals(shown(form, R.id.m_sb_name)));
        // The details text is loaded into the form as well, and the last assertion shows it is
        // sent back unchanged.
        assertEquals("周末书法沙龙，限二十人。", shown(form, R.id.m_sb_details));
        ((SetBar) form.findViewById(R.id.m_sb_name)).setInputText("周末书法沙龙第二期");
        row(form.findViewById(R.id.m_cover_recycler), 0).performClick();
        pickPhotoFromAlbum(form);
        waitUntil("the new cover uploaded", () -> uploaded(form, R.id.m_cover_recycler));
        assertFalse("a loading dialog stays over the form", loadingShows(form));
        click(form, R.id.m_tv_commit);
        waitUntil("the activity changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject edited = row("activities", 5);
        assertEquals("周末书法沙龙第二期", edited.get("name").getAsString());
        assertEquals(1, edited.get("approve_status").getAsInt());
        assertTrue(edited.get("img").getAsString().contains("/uploads/"));
        assertEquals("周末书法沙龙，限二十人。", edited.get("content").getAsString());
    }

    /**
     * The progress screen shows the stored add_time with ":00" appended. The stored value
     * therefore lacks seconds, while the screen shows them.
     */
    @Test
    public void educationFollowsASubmittedActivityToWhenItWasSent() {
        Activity home = login(false, EDUCATION);
        RecyclerView submitted = openSubmitted(home, "暑期写生营");
        waitUntil("the activity waiting for approval among the submitted ones", () -> position(submitted, "暑期写生营") >= 0);
        View waiting = row(submitted, position(submitted, "暑期写生营"));
        assertEquals("审批中", text(waiting, R.id.m_tv_state));
        waiting.findViewById(R.id.m_layout_item).performClick();
        Activity progress = follow(home);
        assertEquals("EduDoingApplyProgressActivity", progress.getClass().getSimpleName());
        assertEquals(row("activities", 3).get("add_time").getAsString() + ":00", shown(progress, R.id.m_tv_create_time));
    }

    /**
     * Deleting the rejected activity sets is_del to 1 on row 5 and removes the row from the list.
     * The activity awaiting approval, row 3, keeps is_del 0.
     */
    @Test
    public void educationDeletesARejectedActivity() {
        Activity home = login(false, EDUCATION);
        RecyclerView submitted = openSubmitted(home, "周末书法沙龙");
        waitUntil("the rejected activity among the submitted ones", () -> position(submitted, "周末书法沙龙") >= 0);
        row(submitted, position(submitted, "周末书法沙龙")).findViewById(R.id.m_layout_del).performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        // Waits on the stored flag first, then on the list. The list changes only after its
        // reload.
        waitUntil("the stored deletion", () -> row("activities", 5).get("is_del").getAsInt() == 1);
        waitUntil("the activity gone from the list", () -> position(submitted, "周末书法沙龙") < 0);
        assertEquals(0, row("activities", 3).get("is_del").getAsInt());
    }

    /**
     * The preview shows the seeded name, details and principal, plus two sign-ups and twelve
     * views. Its sign-up list holds two rows, matching the count label.
     */
    @Test
    public void educationPreviewsAnApprovedActivityWithItsSignUpsAndViews() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_doing);
        RecyclerView approved = page(home, EduDoingApplyFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the approved activities", () -> position(approved, "春季书法作品展") >= 0);
        row(approved, position(approved, "春季书法作品展")).findViewById(R.id.m_tv_look).performClick();
        Activity preview = drawn(follow(home));
        assertEquals("EduPreviewDoingActivity", preview.getClass().getSimpleName());
        assertEquals("春季书法作品展", shown(preview, R.id.m_tv_name));
        assertEquals("展出学员一学期的书法作品，欢迎家长参观。", shown(preview, R.id.m_tv_details));
        assertEquals("郑洁", shown(preview, R.id.m_tv_principal));
        assertEquals("2", shown(preview, R.id.m_tv_register_people_count));
        assertEquals("12", shown(preview, R.id.m_tv_watch_people_count));
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.m_recycler_view)).getAdapter().getItemCount());
    }

    /**
     * The activity reminder bar on the message tab shows only once reminders have loaded. Its
     * single reminder opens the activity's details, and from there the sign-up list.
     */
    @Test
    public void educationOpensAnActivityFromItsReminderMessageThenItsSignUps() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_message);
        View page = page(home, app.teacher.education.home.EduBadgeFragment.class);
        waitUntil("the activity reminders", () -> page.findViewById(R.id.m_sb_doing).getVisibility() == View.VISIBLE);
        tap(page, R.id.m_sb_doing);
        Activity messages = follow(home);
        RecyclerView reminders = messages.findViewById(R.id.m_recycler_view);
        // The reminder list may still have no adapter when first polled, hence the null check
        // inside the wait.
        waitUntil("the reminder", () -> reminders.getAdapter() != null && reminders.getAdapter().getItemCount() == 1);
        row(reminders, 0).performClick();
        Activity details = follow(messages);
        assertEquals("EduDoingDetailsActivity", details.getClass().getSimpleName());
        waitUntil("the activity's details", () -> "春季书法作品展".equals(shown(details, R.id.m_sb_name)));
        drawn(details);
        assertEquals("2", shown(details, R.id.m_tv_register_people_count));
        click(details, R.id.m_tv_look);
        Activity signUps = drawn(follow(details));
        assertEquals(2, ((RecyclerView) signUps.findViewById(R.id.m_recycler_view)).getAdapter().getItemCount());
    }

    /**
     * This activity's look button opens a card dialog instead of a screen. The back face starts
     * GONE and already holds the stored content of activities row 2.
     */
    @Test
    public void educationPreviewsAPopUpActivityAsItsCardAndTurnsItToTheDetails() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_doing);
        RecyclerView approved = page(home, EduDoingApplyFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the approved activities", () -> position(approved, "亲子国画体验课") >= 0);
        row(approved, position(approved, "亲子国画体验课")).findViewById(R.id.m_tv_look).performClick();
        android.app.Dialog card = dialogWith(R.id.m_tv_qr_code);
        View back = card.findViewById(R.id.m_layout_behind);
        assertEquals(row("activities", 2).get("content").getAsString(), text(back, R.id.m_tv_details));
        assertEquals(View.GONE, back.getVisibility());
        card.findViewById(R.id.m_tv_look).performClick();
        idle(500); // the faces swap half-way through the flip
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.m_layout_front).getVisibility());
    }

    /**
     * The rector's photo collection is expected to list two teachers. The test only checks the
     * count and that the screen draws.
     */
    @Test
    public void rectorLooksAtEachTeachersPhotoCollectionFromTheMineTab() {
        Activity home = login(false, RECTOR);
        tab(home, R.id.m_tv_mine);
        tap(page(home, RecMineFragment.class), R.id.m_sb_collect);
        Activity collect = follow(home);
        RecyclerView teachers = collect.findViewById(R.id.m_recycler_view);
        waitUntil("the campus's two teachers", () -> teachers.getAdapter().getItemCount() == 2);
        drawn(collect);
    }

    /**
     * The campus's lead list is expected to hold seven rows.
     */
    @Test
    public void educationLooksThroughTheCampusLeadsFromTheMineTab() {
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_mine);
        tap(page(home, EduMineFragment.class), R.id.m_sb_resource_list);
        Activity leads = follow(home);
        RecyclerView list = leads.findViewById(R.id.m_recycler_view);
        waitUntil("the campus's seven leads", () -> list.getAdapter().getItemCount() == 7);
        drawn(leads);
    }

    /**
     * Education statistics card 0 opens the sales breakdown and card 1 opens lesson consumption.
     * Each list must be non-empty.
     */
    @Test
    public void educationOpensTheSalesBreakdownAndTheLessonConsumptionFromStatistics() {
        Activity statistics = educationStatistics();
        RecyclerView cards = statistics.findViewById(R.id.m_recycler_view);
        row(cards, 0).performClick();
        Activity sales = follow(statistics);
        assertEquals(EduSalesBreakdownActivity.class, sales.getClass());
        RecyclerView contracts = sales.findViewById(R.id.m_recycler_view);
        waitUntil("this month's contracts", () -> contracts.getAdapter().getItemCount() > 0);
        drawn(sales);
        // Over a second of scheduled work runs before the second card is clicked on the same list.
        idle(1100);
        row(cards, 1).performClick();
        Activity lessons = follow(statistics);
        assertEquals(EduLessonTimeConsumptionActivity.class, lessons.getClass());
        RecyclerView signed = lessons.findViewById(R.id.m_recycler_view);
        waitUntil("the lessons signed in", () -> signed.getAdapter().getItemCount() > 0);
        drawn(lessons);
    }

    // ---- helpers

    /** The education account's statistics screen, once its two cards show. */
    private Activity educationStatistics() {
        // Every caller starts from a fresh login, so it takes no home parameter.
        Activity home = login(false, EDUCATION);
        tab(home, R.id.m_tv_mine);
        tap(page(home, EduMineFragment.class), R.id.m_sb_statistics);
        Activity statistics = follow(home);
        RecyclerView cards = statistics.findViewById(R.id.m_recycler_view);
        waitUntil("the two statistics cards", () -> cards.getAdapter().getItemCount() == 2);
        return statistics;
    }

    /** Each test starts from the seed: a fresh server on the same port. */
    @org.junit.Before
    public void freshServer() throws Exception {
        // The port is read before stop, so the new server starts on the port the earlier instance
        // used.
        int port = server.port();
        server.stop();
        server = stubserver.StubServer.start(port);
    }

    /** The rector's statistics tab, once its eight cards show. */
    private static RecyclerView statisticsCards(Activity home) {
        tab(home, R.id.m_tv_statistics);
        RecyclerView cards = page(home, RecStatisticsFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the statistics cards", () -> cards.getAdapter().getItemCount() == 8);
        return cards;
    }

    /**
     * Measures and lays out the whole window at 1080×1920, twice. Idling after the first pass lets
     * queued work, such as pages a pager creates, run, and the second pass then lays out whatever
     * that work added.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            idle(0);
        }
    }

    /** Taps a tab of a home (not a view of the same id on one of its pages). */
    private static void tab(Activity home, int id) {
        // Searches the decor view while skipping pager contents, so a view with the same id inside
        // a page is not clicked instead of the tab.
        View tab = outsidePagers(home.getWindow().getDecorView(), id);
        assertNotNull("no tab " + home.getResources().getResourceEntryName(id), tab);
        tab.performClick();
        idle(0);
    }

    /**
     * Depth-first search in child order that returns the first view with the id, or null. It
     * descends into view groups but not into ViewPager subtrees. A ViewPager is still matched
     * itself if it carries the id.
     */
    private static View outsidePagers(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof android.view.ViewGroup && !(view instanceof androidx.viewpager.widget.ViewPager)) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = outsidePagers(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The root view of the screen's fragment of this class (pagers keep all their pages made). */
    private static View page(Activity activity, Class<? extends Fragment> type) {
        // The view is the fragment's root. It can be null if the fragment has no view yet.
        return fragment(activity, type).getView();
    }

    /**
     * Lays the screen out first so pagers make their pages. It then checks each top-level fragment
     * and that fragment's direct children, and returns the first instance of the type. Deeper
     * nesting is not searched, and finding nothing fails the test.
     */
    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        layout(activity);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity.getClass().getSimpleName());
    }

    /**
     * Fails with the id's resource name if the view is absent. Idling after the click lets the
     * work the click queued run.
     */
    private static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle(0);
    }

    /** A row of a list, laid out at a phone's size (the generated layouts may give the list no room). */
    private static View row(RecyclerView list, int position) {
        drawn(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a text view or the right side of a settings bar shows. */
    private static String shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // SetBar shows its value on the right side, so its right text is read. Any other view is
        // looked up by id through the root view with the support class's text helper.
        return view instanceof SetBar ? ((SetBar) view).getRightText() : text(view.getRootView(), id);
    }

    /**
     * The activity tab, once its first page (the approved ones) shows, then its page of submitted ones searched
     * for the named activity: the list that the tab loads into the page showing when the answer comes.
     */
    private static RecyclerView openSubmitted(Activity home, String name) {
        // Waits for the approved page first, so its load has finished before the switch to the
        // submitted page triggers new loads.
        tab(home, R.id.m_tv_doing);
        RecyclerView approved = page(home, EduDoingApplyFragment.class).findViewById(R.id.m_recycler_view);
        waitUntil("the approved activities", () -> approved.getAdapter().getItemCount() > 0);
        tap(page(home, EduDoingFragment.class), R.id.m_tv_not_approval);
        // The switch reloads both pages, and each answer lands in the page shown, so the approved
        // rows may come last; once both are in, the activity is searched for, which loads this page alone.
        waitUntil("the pages' loads", RectorEducationJobsTest::settled);
        ((TextView) page(home, EduDoingFragment.class).findViewById(R.id.m_et_search)).setText(name);
        // The search reloads only the submitted page. Once settled, that page's list is returned.
        waitUntil("the search", RectorEducationJobsTest::settled);
        return submittedPage(home).findViewById(R.id.m_recycler_view);
    }

    /** Whether no request is on its way and each answer that came has been handled. */
    private static boolean settled() {
        // Counts calls on the OkHttp dispatcher of the client that EasyConfig holds. Calls made
        // through any other client are not seen here.
        okhttp3.Dispatcher calls = EasyConfig.getInstance().getClient().dispatcher();
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
        // With no call running or queued, one idle runs the reply callbacks already posted to the
        // main thread before the check counts as settled.
        idle(0);
        return true;
    }

    /** The education home's list page of submitted (not yet approved) activities. */
    private static View submittedPage(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // The submitted page is the EduDoingApplyFragment whose arguments carry type 1.
                // Only direct children of top-level fragments are searched.
                if (c instanceof EduDoingApplyFragment && c.getArguments().getInt("type") == 1) return c.getView();
            }
        }
        throw new AssertionError("no page of submitted activities");
    }

    /** The campus's contracts of this month whose student's name holds the keyword. */
    private static int contractsThisMonth(String keyword) {
        // The month is the first seven characters of the server's today as text, used as a prefix
        // of each payment's add_time.
        String month = server.today().toString().substring(0, 7);
        int n = 0;
        for (com.google.gson.JsonElement e : server.table("payments").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            // Looks up the payment's student by id to get the name. If the student row is missing,
            // row throws an AssertionError.
            String student = row("students", p.get("student_id").getAsInt()).get("name").getAsString();
            if (p.get("campus_id").getAsInt() == 1 && p.get("add_time").getAsString().startsWith(month) && student.contains(keyword)) n++;
        }
        return n;
    }

    /** The money of a row of a campus ranking. */
    private static double money(RecyclerView ranking, int position) {
        // Ranking rows are CampusCost items whose money is a string, so it is parsed as a double
        // for comparison.
        return Double.parseDouble(((com.ralsania.ximoqu.ximoqu.app.AppAdapter<app.data.dashboard.CampusCost>) ranking.getAdapter())
                .getItem(position).getWcMoney());
    }

    /** Where the rector home's to-do row of activities to approve is, or -1. */
    private static int activityToDo(RecyclerView todo) {
        com.ralsania.ximoqu.ximoqu.ui.adapter.rector.TeaTodoAdapter adapter =
                (com.ralsania.ximoqu.ximoqu.ui.adapter.rector.TeaTodoAdapter) todo.getAdapter();
        // Type 7 marks the to-do row for activities awaiting approval. The first such row is
        // returned.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i).getType() == 7) return i;
        return -1;
    }

    /** Where an activity of this name is in an activity list, or -1. */
    private static int position(RecyclerView list, String name) {
        EduDoingApply2Adapter adapter = (EduDoingApply2Adapter) list.getAdapter();
        // Returns the first row whose name equals the given name exactly, or -1 if there is none,
        // including while the list is empty.
        for (int i = 0; i < adapter.getItemCount(); i++) if (name.equals(adapter.getItem(i).getName())) return i;
        return -1;
    }

    /** Whether an image list of a form holds an uploaded picture in front. */
    private static boolean uploaded(Activity form, int list) {
        // Only position 0 is checked, which is where a freshly picked image lands in these forms.
        // An image counts as uploaded once its path holds the server's upload segment.
        String img = ((AddImageAdapter) ((RecyclerView) form.findViewById(list)).getAdapter()).getItem(0).getImg();
        return img != null && img.contains("/uploads/");
    }

    /** Whether the screen shows a loading dialog. */
    private static boolean loadingShows(Activity screen) {
        // A dialog counts only if it is a ProgressDialog, is showing, and its context wraps this
        // screen, so loading dialogs on other screens are ignored.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.ProgressDialog && d.isShowing()
                    && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen) return true;
        }
        return false;
    }

    private static String staffName(int id) {
        // The name of the staff row with this id. An unknown id fails the test.
        return row("staff", id).get("name").getAsString();
    }

    /** A row the server stored, by name. */
    private static JsonObject row(String table, String name) {
        // Linear scan that returns the first row whose name field equals the given name. Every row
        // must have a name field, or getAsString fails on null.
        for (com.google.gson.JsonElement e : server.table(table).getAsJsonArray()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + table + " row " + name);
    }

    /** A row the server stored, by id. */
    private static JsonObject row(String table, int id) {
        // Linear scan on the id field. This overload differs from the list overload of row by its
        // first parameter, and from the name overload by its second.
        JsonArray rows = server.table(table).getAsJsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (o.get("id").getAsInt() == id) return o;
        }
        throw new AssertionError("no " + table + " row " + id);
    }

    /**
     * The month picker's first option sets the month label to the first month of the year.
     */
    @Test
    public void educationFiltersTheLessonConsumptionByMonth() {
        Activity statistics = educationStatistics();
        RecyclerView cards = statistics.findViewById(R.id.m_recycler_view);
        row(cards, 1).performClick();
        Activity lessons = follow(statistics);
        click(lessons, R.id.m_layout_month);
        pick(null, 0);
        assertEquals("01月", shown(lessons, R.id.m_tv_month));
    }
}
