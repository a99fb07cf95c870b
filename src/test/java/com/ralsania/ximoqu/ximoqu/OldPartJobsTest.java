/*
 * Drives the older part of the app, reached through MainActivity, as a user would, against the
 * stub server that the base class starts once per class. Tests share that server's stored rows, so
 * most read a count or a row before acting and compare after, instead of assuming a fresh seed.
 * Screens are reached with open(), which skips unrelated intents, and lists with list(), layOut()
 * and row(), which bind rows before they are read. Server state is read through OldModel.table and
 * filtered by rows() or rowWith().
 */
package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListBean;
import com.ralsania.ximoqu.ximoqu.data.MessageNewBean;
import com.ralsania.ximoqu.ximoqu.data.GroupDataBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.address.AddressManageActivity;
import com.ralsania.ximoqu.ximoqu.ui.address.CreateAddressActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.OtherCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.message.MessageDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.message.MessageNewListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.GiftFragment;
import com.ralsania.ximoqu.ximoqu.ui.gift.myorder.MyOrderListActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.myorder.MyOrderTodoFKFragment;
import com.ralsania.ximoqu.ximoqu.ui.setting.SettingActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.SearchActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.MainFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.daily_reading.DailyReadingDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.daily_reading.DailyReadingListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.list_of_work.ListOfWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.ximo_course.XiMoCourseListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.ximo_course.XiMoCoursePlayActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.ximo_course.XiMoSelectTextbookActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.ximo_information.InformationListActivity;
import com.ralsania.ximoqu.ximoqu.ui.study.StudyEvaActivity;
import com.ralsania.ximoqu.ximoqu.ui.study.StudyMainActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework.TeaHomeworkListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework.TeaReadOverHomeworkActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave.StuLeaveCreateActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework.HomeworkListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing.TeaFreezingDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing.TeaFreezingListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.QRCardResultActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftQRCodeActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.myorder.MyOrderAllFragment;
import com.ralsania.ximoqu.ximoqu.data.QDCardBean;
import com.ralsania.ximoqu.ximoqu.utils.FastJsonUtils;
import com.ralsania.ximoqu.ximoqu.utils.ScreenUtils;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.timetable.StuTimeTableActivity;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.GroupFragment;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftDetailsActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftOrderActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftShoppingCarActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.MoneyXiActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.MoneyXiDetailFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.conversion.ConversionListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.conversion.order.MyConversionOrderListActivity;
import com.ralsania.ximoqu.ximoqu.data.ConversionBean;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.RegisterActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.FeedbackActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.AttentionActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.FansActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.MyCollectActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.MyCollectCourseFragment;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftsAddEvaluateActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.myorder.MyOrderTodoPLFragment;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.ChangePasswordActivity;
import com.ralsania.ximoqu.ximoqu.data.CircleFensBean;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkBean;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course.FreezingCourseActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course.FreezingCourseHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.OldModel;

/** The older part (MainActivity's tree): login, gift shop, groups, self circle, my area and the class menus. */
@RunWith(RobolectricTestRunner.class)
public class OldPartJobsTest extends AppTestSupport {

    /** The click debouncers (ButterKnife's, and ButtonUtils' times on the clock that starts anew each test) are static: a test must not leave them shut for the next. */
    @Before
    public void openClickDebouncer() throws Exception {
        // DebouncingOnClickListener keeps a static enabled flag. A click clears it and a posted
        // runnable sets it back, so a test that ends before that runnable runs would leave clicks
        // ignored; the flag is set to true directly.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // LAST_TIMES is a static SparseArray of click times per view, and clearing it drops every
        // stored time whatever id it was kept under.
        java.lang.reflect.Field times = com.ralsania.ximoqu.ximoqu.utils.ButtonUtils.class.getDeclaredField("LAST_TIMES");
        times.setAccessible(true);
        ((android.util.SparseArray<?>) times.get(null)).clear();
    }

    /** Opens the old part's login screen. */
    private static Activity openLogin() {
        // Opens the old part's login directly by an explicit intent, not through the newer part's
        // splash.
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Logs in with the password and returns the main shell that opens. */
    private static Activity loginOld(String phone) {
        Activity login = openLogin();
        // tv_login_type switches the form to password login. edt_code_type then takes the password
        // rather than an SMS code, here the seed password 123456.
        click(login, R.id.tv_login_type);
        type(login, R.id.edt_phone_num, phone);
        type(login, R.id.edt_code_type, "123456");
        click(login, R.id.tv_login);
        Activity main = follow(login);
        // Fails at once if the login opened anything other than the main shell.
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }


    /** Waits for the timetable's first lesson to hold the student's place (ss_id), taps it and returns its place in the grid. */
    private static int tapOnTimetable(RecyclerView day, long ssId) {
        // Single-element arrays let the waitUntil lambda hand results out, since a lambda can only
        // capture effectively final locals.
        android.widget.GridView[] students = new android.widget.GridView[1];
        int[] at = {-1};
        waitUntil("the lesson of place " + ssId, () -> {
            if (day.getAdapter() == null || day.getAdapter().getItemCount() == 0) {
                return false;
            }
            // The day list is laid out again on every poll, so row 0's grid reflects the latest
            // adapter data; that grid holds the first lesson's students.
            students[0] = (android.widget.GridView) row(layOut(day), 0, R.id.gv_tab_course);
            for (int i = 0; i < students[0].getAdapter().getCount(); i++) {
                // Scans the whole grid and keeps the last position whose ss_id matches. The value
                // stays -1 while none does, and the wait goes on.
                at[0] = ((com.ralsania.ximoqu.ximoqu.data.TeacherClassStusListBean) students[0].getAdapter().getItem(i)).getSs_id() == ssId ? i : at[0];
            }
            return at[0] >= 0;
        });
        // Builds the cell from the adapter and calls performItemClick, which fires the grid's item
        // listener at that position as a tap would.
        students[0].performItemClick(students[0].getAdapter().getView(at[0], null, students[0]), at[0], at[0]);
        return at[0];
    }

    /** What the timetable's first lesson shows under the student at that place of its grid. */
    private static String timetableState(RecyclerView day, int at) {
        // Lays the list out again and builds the cell from the adapter, so the text reflects the
        // lesson's current state rather than an older bound view.
        android.widget.GridView shown = (android.widget.GridView) row(layOut(day), 0, R.id.gv_tab_course);
        return ((TextView) shown.getAdapter().getView(at, null, shown).findViewById(R.id.tv_student_type)).getText().toString();
    }

    /** The group tab's row of the post with that id. */
    private static View groupPost(Activity main, long postId) {
        // Clicking the tab each time makes groupPost usable from any tab of the shell.
        click(main, R.id.rb_MenuGroup);
        RecyclerView posts = list(main, tab(main, GroupFragment.class), R.id.swipe_target);
        // settle lets a later reload replace the first page before positions are read.
        settle();
        List<?> items = ((BaseRecylerAdapter<?>) posts.getAdapter()).getListData();
        int at = -1;
        // Stops at the first post with that id. If none is listed, at stays -1 and row() finds no
        // holder, so the call fails.
        for (int i = 0; i < items.size() && at < 0; i++) {
            at = ((GroupDataBean) items.get(i)).getPost_id() == postId ? i : -1;
        }
        // Id 0 makes row() return the whole row view. Only rows within layOut's 4000 pixels have
        // holders.
        return row(layOut(posts), at, 0);
    }

    /** The photo viewer got the stored pictures and shows the second. */
    private static void showsTheSecondOf(Activity viewer, JsonArray pictures) {
        List<String> stored = new ArrayList<>();
        // Turns the stored JSON picture array into the list of strings that the viewer's "pic"
        // extra is compared with.
        pictures.forEach(p -> stored.add(p.getAsString()));
        assertEquals(stored, viewer.getIntent().getSerializableExtra("pic"));
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(stored.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based: with three stored pictures, the second one shows "2/3".
        assertEquals("2/" + stored.size(), shown(viewer, R.id.tv_num));
    }

    /** From the gift tab, the bag's (goods 4) detail once its review count shows, then all its reviews. */
    private static Activity allReviewsOfTheBag(Activity main) {
        click(main, R.id.rb_MenuGift);
        // The gift tab's fragment view is passed as the root, so the list is looked up inside that
        // tab.
        RecyclerView goods = list(main, tab(main, GiftFragment.class), R.id.rcy_gift);
        settle();
        int bag = -1;
        for (int i = 0; i < goods.getAdapter().getItemCount() && bag < 0; i++) {
            // Finds the row whose shown name equals the stored name of goods 4, stopping at the
            // first match.
            bag = goodsName(4).equals(((TextView) row(layOut(goods), i, R.id.tv_gift_name)).getText().toString()) ? i : -1;
        }
        row(goods, bag, R.id.list_item).performClick();
        Activity detail = open(main, GiftDetailsActivity.class);
        // Waits until the detail shows the stored review count, for example "评价（2条）" when two
        // reviews of goods 4 are stored.
        waitUntil("the review count", () -> ("评价（" + rows("goods_evaluats", "goods_id", 4).size() + "条）").equals(shown(detail, R.id.tv_evaluate_num)));
        click(detail, R.id.tv_gift_evaluate_more);
        return open(detail, com.ralsania.ximoqu.ximoqu.ui.gift.GiftAllEvaluateActivity.class);
    }

    /** Writes a 1x1 PNG there, as the album's photo. */
    private static void writePhoto(java.io.File file) throws java.io.IOException {
        // Writes the bytes decoded from the base64 text to the file, replacing any earlier
        // content.
        java.nio.file.Files.write(file.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
    }

    /** The spec list the gift screen hands its picker. */
    private static List<?> specsOf(GiftDetailsActivity detail) {
        try {
            // Reads the screen's private spec list by reflection. The list is empty until the
            // specs reply has been handled.
            java.lang.reflect.Field specs = GiftDetailsActivity.class.getDeclaredField("guiGeBeanList");
            specs.setAccessible(true);
            return (List<?>) specs.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows the server stored in an old-part table. */
    private static List<JsonObject> rows(String table, String key, long value) {
        // Returns every row of the old-part table whose key field exists and equals the value as a
        // long, in table order; callers treat the last match as the most recently stored. Rows
        // without the key are skipped.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : OldModel.table(server, table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsLong() == value) {
                out.add(o);
            }
        }
        return out;
    }

    /** The stored row whose text field holds the given value. */
    private static JsonObject rowWith(String table, String key, String value) {
        for (JsonElement e : OldModel.table(server, table)) {
            // Unlike rows(), a row missing the key throws here instead of being skipped; the first
            // row whose field equals the value as a string is returned.
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }

    /** Waits until the list of the given id shows rows, lays it out and returns it. */
    private static RecyclerView list(Activity activity, View root, int id) {
        // Waits for an adapter with at least one item. A null adapter counts as not ready yet.
        RecyclerView list = root.findViewById(id);
        waitUntil("rows in " + activity.getResources().getResourceEntryName(id),
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // With no item animator, inserts, changes and removals take effect at the next layout
        // instead of through animations that advance only with the looper.
        list.setItemAnimator(null);
        return layOut(list);
    }

    /** Lets the requests in flight (e.g. a list that loads on create and again on resume) answer for a while of real time. */
    private static void settle() {
        // The condition checks only the clock, so waitUntil keeps idling the main looper for about
        // 600 ms of wall time. Replies slower than that are not waited for.
        long end = System.currentTimeMillis() + 600;
        waitUntil("a pause", () -> System.currentTimeMillis() > end);
    }

    /** Measures and lays out a list, so that its rows are bound to what the adapter holds now. */
    private static RecyclerView layOut(RecyclerView list) {
        // Measures at a fixed 1080 x 4000 pixels whatever the configured screen, so more rows get
        // holders than a phone would show. Rows beyond 4000 pixels still have none and need
        // scrollToPosition first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The view of the given id in the row at the given position. */
    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // lay the list out first. Id 0 asks for the row's whole item view.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** The view of the given id in the dialog that shows it, once one does. */
    private static View dialogView(int id) {
        // dialogWith waits for the newest showing dialog that holds the id, so a loading dialog
        // shown after it does not hide it.
        return dialogWith(id).findViewById(id);
    }

    /** Launches the screen of the given type that the given one started, passing over other intents (e.g. share or location). */
    private static <A extends Activity> A open(Activity from, Class<A> type) {
        // Drains the activity's queue of started intents on each poll and discards those for other
        // components. Discarded intents are gone, so a later open or follow on the same activity
        // cannot see them.
        Intent[] next = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Launching through the base class records the controller, so endProcess finishes this
        // screen after the test.
        return launch(type, next[0]);
    }

    /** Whether the server stores that the first user follows the second. */
    private static boolean follows(long user, long his) {
        // Checks the cares rows the first user stored for one whose his_id is the second user.
        return rows("cares", "user_id", user).stream().anyMatch(c -> c.get("his_id").getAsLong() == his);
    }

    private static String goodsName(long goodsId) {
        // Takes the first goods row with that id; a missing id throws IndexOutOfBoundsException.
        return rows("goods", "goods_id", goodsId).get(0).get("goods_name").getAsString();
    }

    /** The view of the main shell's tab fragment of the given type. */
    private static View tab(Activity main, Class<?> type) {
        // Looks only at the fragments the shell's support manager holds right now and does not
        // wait. A tab whose fragment is not added yet fails at once, so callers click the tab
        // first, except for the home feed, which the shell shows from the start.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Opens the class menu of the main shell and picks its entry at the given place. */
    private static void pickInClassMenu(Activity main, int position) {
        // The menu is a dialog holding a grid of entries, and its order depends on the role. For
        // the student, 0 is the timetable, 1 homework, 2 leave, 3 freezing and 5 works; for the
        // teacher, 0 is the timetable, 1 homework and 2 freezing.
        click(main, R.id.iv_main_menu);
        android.widget.GridView menus = (android.widget.GridView) dialogView(R.id.gv_menus);
        menus.performItemClick(menus.getAdapter().getView(position, null, menus), position, position);
    }

    private static String shown(Activity activity, int id) {
        // Reads from the decor view, so the id may sit anywhere in the activity's window but not
        // in a dialog.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void toastIs(String expected) {
        // Compares only the latest toast. An identical toast left from an earlier step satisfies
        // it at once, which is why a test resets ShadowToast before repeating a payment.
        waitUntil("the toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The page of the given type in a screen of tabs, once its view is made. */
    private static View page(Activity screen, Class<?> type) {
        View[] page = new View[1];
        waitUntil(type.getSimpleName() + " shown", () -> {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // The last matching fragment wins. The wait goes on until that fragment has
                // created its view.
                page[0] = type.isInstance(f) ? f.getView() : page[0];
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Picks the order list's tab at the given place and returns its orders. */
    private static RecyclerView orderTab(Activity orders, int position, Class<?> type) {
        ((com.google.android.material.tabs.TabLayout) orders.findViewById(R.id.tb_order)).getTabAt(position).select();
        // Selecting the tab only asks the pager to switch. Idling lets it create and attach the
        // page's fragment.
        idle(0);
        RecyclerView list = list(orders, page(orders, type), R.id.swipe_target);
        // The page may load its orders again when it becomes visible, so settle lets that reply
        // land before the list is laid out again.
        settle();
        return layOut(list);
    }

    /** Changes the signed-in user's password from the drawer, after the SMS code is sent. */
    private static void changePassword(Activity main, String password) {
        // Opens the change screen from the drawer of whichever shell is passed in.
        click(main, R.id.rl_main_change_password);
        Activity change = open(main, ChangePasswordActivity.class);
        click(change, R.id.tv_get_code);
        // The code must be sent before submitting. The toast confirms the request was answered.
        toastIs("发送成功，请注意查收短信");
        type(change, R.id.edt_code, "123456");
        type(change, R.id.edt_password, password);
        type(change, R.id.edt_password_again, password);
        click(change, R.id.tv_submit);
        toastIs("密码修改成功");
        // The screen finishes itself after a successful change, so a later open() from the same
        // shell gets a new instance.
        waitUntil("the change screen closed", change::isFinishing);
    }

    @Test
    public void studentLogsInWithPasswordAndSeesTheMainShell() {
        Activity main = loginOld("13900000001");
        // The drawer fills in after the profile request, so it is waited for.
        waitUntil("the name in the drawer", () -> "小明".equals(shown(main, R.id.tv_self_name)));
        // The coin balance and fan count of user 1 as seeded.
        assertEquals("120", shown(main, R.id.tv_my_xi_money_num));
        assertEquals("2", shown(main, R.id.tv_fans_num));
        // A password login must leave no password in the app's shared preferences.
        assertFalse(((MainActivity) main).getAppComponent().getSharedPreferences().contains("password"));
    }

    @Test
    public void studentAddsAGiftToTheCartAndOrdersItButTheCancelledPaymentLeavesItUnpaid() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rb_MenuGift);
        // Looks the list up from the whole window instead of the tab's view, since only the gift
        // tab holds rcy_gift.
        RecyclerView goods = list(main, main.getWindow().getDecorView(), R.id.rcy_gift);
        String name = ((TextView) row(goods, 0, R.id.tv_gift_name)).getText().toString();
        row(goods, 0, R.id.list_item).performClick();
        Activity detail = open(main, GiftDetailsActivity.class);
        waitUntil("the gift's name", () -> name.equals(shown(detail, R.id.tv_gift_name)));
        // The cart count is read before adding, because earlier tests in the class may have added
        // rows for user 1.
        int carts = rows("carts", "user_id", 1).size();
        // The specs come in an answer of their own, and the picker opens with those that have come.
        waitUntil("the gift's specs", () -> !specsOf((GiftDetailsActivity) detail).isEmpty());
        click(detail, R.id.tv_addshopping);
        // The spec picker dialog lists one child view per spec. The first is chosen, since adding
        // needs a chosen spec.
        ViewGroup specs = (ViewGroup) dialogView(R.id.ftl_guige);
        assertTrue(specs.getChildCount() > 0);
        specs.getChildAt(0).performClick();
        dialogView(R.id.tv_add_shopping_car).performClick();
        toastIs("加入购物城成功");
        // Exactly one more cart row for user 1, whatever the stored count was before.
        assertEquals(carts + 1, rows("carts", "user_id", 1).size());

        click(detail, R.id.tv_buy);
        Activity order = open(detail, GiftOrderActivity.class);
        // Counted before paying: the order row is written when payment starts, even though the
        // payment then fails.
        int orders = rows("orders", "user_id", 1).size();
        click(order, R.id.tv_go_pay);
        // The stub does not complete the payment, so the app shows its failure toast.
        dialogView(R.id.tv_pay_zhifubao).performClick();
        toastIs("支付失败");
        List<JsonObject> mine = rows("orders", "user_id", 1);
        assertEquals(orders + 1, mine.size());
        JsonObject made = mine.get(mine.size() - 1);
        assertEquals(name, made.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_name").getAsString());
        // goods_order_type 1 is the unpaid state, the same value the to-pay tab test checks before
        // closing an order.
        assertEquals(1, made.get("goods_order_type").getAsInt());
    }

    @Test
    public void studentPostsInTheGroupAndAnEmptyPostIsRefused() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rb_MenuGroup);
        click(main, R.id.iv_submit);
        Activity send = follow(main);
        // An empty post is refused before any request, so the post count read next is unaffected.
        click(send, R.id.tv_send_post);
        toastIs("请写点什么吧");
        int posts = rows("posts", "user_id", 2).size();
        type(send, R.id.edt_post, "我的第一幅隶书");
        click(send, R.id.tv_send_post);
        waitUntil("the post sent", send::isFinishing);
        // startsWith accepts any text the app appends after the success message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发帖成功"));
        List<JsonObject> mine = rows("posts", "user_id", 2);
        assertEquals(posts + 1, mine.size());
        assertEquals("我的第一幅隶书", mine.get(mine.size() - 1).get("post_content").getAsString());
    }

    @Test
    public void newUserRegistersWithAnSmsCodeOnlyAfterAcceptingTheAgreement() {
        Activity login = openLogin();
        click(login, R.id.tv_register);
        Activity register = follow(login);
        type(register, R.id.edt_phone_num, "13911112222");
        // The code must be sent before registering; the toast confirms the SMS request was
        // answered.
        click(register, R.id.tv_get_code);
        toastIs("发送成功，请注意查收短信");
        type(register, R.id.edt_code_type, "123456");
        type(register, R.id.edt_password, "abc123");
        click(register, R.id.tv_login);
        // Without the agreement ticked, registration is refused even though every field is filled.
        toastIs("请阅读并同意用户协议");
        click(register, R.id.iv_check);
        click(register, R.id.tv_login);
        // open() skips any other intent the register screen starts before the main shell.
        Activity main = open(register, MainActivity.class);
        // A new user's name is "用户" followed by the last four digits of the number: 13911112222
        // gives "用户2222".
        waitUntil("the new user's name", () -> "用户2222".equals(shown(main, R.id.tv_self_name)));
        JsonObject user = rows("users", "mobile", 13911112222L).get(0);
        // The server stores the password as typed.
        assertEquals("abc123", user.get("password").getAsString());
        assertFalse(((MainActivity) main).getAppComponent().getSharedPreferences().contains("password"));

        // A fresh register screen for the same number. The server now refuses it as already
        // registered.
        Activity again = launch(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(again, R.id.edt_phone_num, "13911112222");
        type(again, R.id.edt_code_type, "123456");
        type(again, R.id.edt_password, "abc123");
        click(again, R.id.iv_check);
        click(again, R.id.tv_login);
        toastIs("用户已经注册");
    }

    @Test
    public void teacherLogsInWithAnSmsCode() {
        Activity login = openLogin();
        // Without tv_login_type the form stays in SMS-code mode, so edt_code_type takes the sent
        // code.
        type(login, R.id.edt_phone_num, "13900000003");
        click(login, R.id.tv_get_code);
        toastIs("发送成功，请注意查收短信");
        type(login, R.id.edt_code_type, "123456");
        click(login, R.id.tv_login);
        Activity main = open(login, MainActivity.class);
        waitUntil("the teacher's name", () -> "王老师".equals(shown(main, R.id.tv_self_name)));
    }

    @Test
    public void loginRefusesAShortNumberAnEmptyCodeAndAWrongPassword() {
        Activity login = openLogin();
        // Seven digits, refused as a malformed number before any request.
        type(login, R.id.edt_phone_num, "1390000");
        click(login, R.id.tv_login);
        toastIs("请输入正确手机号");
        type(login, R.id.edt_phone_num, "13900000001");
        click(login, R.id.tv_login);
        toastIs("请填写验证码");
        // Switching to password mode, where the empty field is now refused as a missing password.
        click(login, R.id.tv_login_type);
        type(login, R.id.edt_phone_num, "13900000001");
        click(login, R.id.tv_login);
        toastIs("请输入密码");
        type(login, R.id.edt_code_type, "654321");
        click(login, R.id.tv_login);
        // The wrong password is refused by the server, not by the form.
        toastIs("登录密码错误");
        // None of the refusals started a screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void userSendsFeedbackAndAnEmptyOneIsRefused() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rl_main_feedback);
        Activity feedback = open(main, FeedbackActivity.class);
        click(feedback, R.id.tv_submit);
        // An empty submission is refused before any request.
        toastIs("请输入您的问题和建议。");
        type(feedback, R.id.edt_feedback, "希望增加篆书课程");
        click(feedback, R.id.tv_submit);
        toastIs("提交成功！");
        // The newest feedback row of user 2 holds the text.
        List<JsonObject> mine = rows("feedback", "user_id", 2);
        assertEquals("希望增加篆书课程", mine.get(mine.size() - 1).get("feedback_content").getAsString());
    }

    @Test
    public void studentUnfollowsAndFollowsAgainFromTheFollowList() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_self_attention);
        Activity attention = open(main, AttentionActivity.class);
        // The follow list is looked up from the whole window, then given time to settle and laid
        // out again.
        RecyclerView users = list(attention, attention.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        layOut(users);
        // Row 0 of user 1's follow list is user 3, the pair checked with follows(1, 3).
        assertEquals("王老师", ((TextView) row(users, 0, R.id.tv_name)).getText().toString());
        // The same button unfollows and follows. Its text reads "关注" once the user is no longer
        // followed.
        row(users, 0, R.id.tv_type).performClick();
        toastIs("取关成功");
        assertTrue(!follows(1, 3));
        // Laying the list out again rebinds the row, so the button's new text is read rather than
        // the old one.
        assertEquals("关注", ((TextView) row(layOut(users), 0, R.id.tv_type)).getText().toString());
        row(users, 0, R.id.tv_type).performClick();
        toastIs("关注成功");
        assertTrue(follows(1, 3));
    }

    @Test
    public void studentSignsInForCoinsOncePerDay() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rl_main_xi_money);
        Activity coins = open(main, MoneyXiActivity.class);
        // The balance is read from the server first, since an earlier sign-in in the class would
        // have changed it.
        String before = String.valueOf(rows("users", "user_id", 2).get(0).get("money").getAsLong());
        waitUntil("the balance", () -> before.equals(shown(coins, R.id.tv_xi_money_num)));
        click(coins, R.id.tv_signin);
        // Waits for the shown balance to change, then checks that it matches the stored one and
        // grew.
        waitUntil("the balance after signing in", () -> !before.equals(shown(coins, R.id.tv_xi_money_num)));
        long money = rows("users", "user_id", 2).get(0).get("money").getAsLong();
        assertTrue(money > Long.parseLong(before));
        assertEquals(String.valueOf(money), shown(coins, R.id.tv_xi_money_num));
        click(coins, R.id.tv_signin);
        // A second sign-in the same day is refused, and the stored balance stays the same.
        toastIs("今日已签到");
        assertEquals(money, rows("users", "user_id", 2).get(0).get("money").getAsLong());
    }

    @Test
    public void studentReadsTheCoinDetailUnderMyCoins() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_xi_money);
        Activity coins = open(main, MoneyXiActivity.class);
        ((com.google.android.material.tabs.TabLayout) coins.findViewById(R.id.tb_xi_money)).getTabAt(1).select();
        idle(0);
        // The detail list lives in the second tab's fragment, found by page() once its view
        // exists.
        RecyclerView details = list(coins, page(coins, MoneyXiDetailFragment.class), R.id.swipe_target);
        settle();
        List<JsonObject> mine = rows("xibi_details", "user_id", 1);
        int page = ((BaseRecylerAdapter<?>) layOut(details).getAdapter()).getListData().size();
        // The first page holds at most ten rows: with twelve stored details it shows ten.
        assertEquals(Math.min(mine.size(), 10), page);
        for (int i = 0; i < page; i++) {
            // Rows are newest first, so row i is the stored row counted i from the end: row 0 is
            // the last stored.
            JsonObject stored = mine.get(mine.size() - 1 - i);
            assertEquals(stored.get("xibi_num").getAsString(), ((TextView) row(details, i, R.id.tv_money_type_num)).getText().toString());
            assertEquals(stored.get("xibidetails_type_name").getAsString(), ((TextView) row(details, i, R.id.tv_money_pay_type)).getText().toString());
            assertEquals(stored.get("xibidetails_time").getAsString(), ((TextView) row(details, i, R.id.tv_money_time)).getText().toString());
        }
    }

    @Test
    public void studentExchangesAGiftForCoinsAndFindsItAmongTheExchangeOrders() {
        Activity main = loginOld("13900000002");
        // The home feed's tv_list_of_work control opens the coin exchange zone.
        tab(main, MainFragment.class).findViewById(R.id.tv_list_of_work).performClick();
        Activity zone = open(main, ConversionListActivity.class);
        RecyclerView gifts = list(zone, zone.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        // The eleventh gift comes on the next page, shown as one row inserted after the ten.
        List<String> inserted = new ArrayList<>();
        // Records each range insert as "start+count", to check how the second page is added.
        gifts.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        ((ConversionListActivity) zone).swipeToLoadLayout.setLoadingMore(true);
        // The first page holds ten gifts, and loading more brings the eleventh.
        waitUntil("the next page of gifts", () -> gifts.getAdapter().getItemCount() == 11);
        // A single insert at position 10 of one item: the second page is appended without
        // reloading the first ten.
        assertEquals(java.util.Collections.singletonList("10+1"), inserted);
        List<?> items = ((BaseRecylerAdapter<?>) layOut(gifts).getAdapter()).getListData();
        int bookmarks = -1;
        for (int i = 0; i < items.size() && bookmarks < 0; i++) {
            // Finds the gift with xbexc_id "1" among all eleven.
            bookmarks = "1".equals(((ConversionBean) items.get(i)).getXbexc_id()) ? i : -1;
        }
        JsonObject gift = rows("xbexchange", "xbexc_id", 1).get(0);
        String price = gift.get("xbexc_num").getAsString();
        int stock = gift.get("total_num").getAsInt();
        long money = rows("users", "user_id", 2).get(0).get("money").getAsLong();
        assertEquals(price, ((TextView) row(gifts, bookmarks, R.id.tv_gift_price)).getText().toString());
        // The row shows the stored stock as "剩余N个", for example "剩余5个" for a stock of 5.
        assertEquals("剩余" + stock + "个", ((TextView) row(gifts, bookmarks, R.id.tv_pop_buy)).getText().toString());
        row(gifts, bookmarks, R.id.list_item).performClick();
        // The confirm dialog repeats the price and the gift's name before anything is spent.
        assertEquals("确定用" + price + "西币兑换“书签一套”吗？", ((TextView) dialogView(R.id.context)).getText().toString());
        dialogView(R.id.tvSure).performClick();
        toastIs("兑换成功");
        List<JsonObject> made = rows("exchanges", "user_id", 2);
        JsonObject exchange = made.get(made.size() - 1);
        assertEquals(1, exchange.get("xbexc_id").getAsLong());
        assertEquals("1", exchange.get("xbexc_state").getAsString());
        // The stored balance drops by exactly the price, and the stock drops by one.
        assertEquals(money - Long.parseLong(price), rows("users", "user_id", 2).get(0).get("money").getAsLong());
        assertEquals(stock - 1, rows("xbexchange", "xbexc_id", 1).get(0).get("total_num").getAsInt());
        // The exchange screen itself starts the order list after a successful exchange.
        Activity orders = open(zone, MyConversionOrderListActivity.class);
        RecyclerView exchanges = list(orders, orders.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        layOut(exchanges);
        // The newest exchange comes first in the order list.
        assertEquals(exchange.get("exco_id").getAsString(), ((ConversionBean) ((BaseRecylerAdapter<?>) exchanges.getAdapter()).getListData().get(0)).getExco_id());
        assertEquals("书签一套", ((TextView) row(exchanges, 0, R.id.tv_gift_name)).getText().toString());
        assertEquals(price, ((TextView) row(exchanges, 0, R.id.tv_gift_rmb)).getText().toString());
    }

    @Test
    public void studentChangesTheAvatarInSettingsWithAPhotoFromTheAlbum() throws Exception {
        Activity main = loginOld("13900000002");
        click(main, R.id.rl_main_setting);
        Activity settings = open(main, SettingActivity.class);
        String name = rows("users", "user_id", 2).get(0).get("user_name").getAsString();
        waitUntil("the profile", () -> name.equals(shown(settings, R.id.tv_my_name)));
        String before = rows("users", "user_id", 2).get(0).get("head_img").getAsString();
        // Storage permissions are granted up front, so choosing the album goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings, R.id.rl_my_icon);
        dialogView(R.id.tv_xiangce).performClick();
        idle(0);
        // The album pick is started for a result. Its reply is given by hand below, as the system
        // would.
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/avatar.png");
        photo.getParentFile().mkdirs();
        writePhoto(photo);
        // The picked photo comes back as a file URI, which makes the screen start a crop.
        shadowOf(settings).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop's output URI tells where the screen expects the cropped image. Copying the
        // photo there stands in for the crop result.
        android.net.Uri cropped = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(photo.toPath(), new java.io.File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Saving uploads the cropped file, and the server stores a new head_img path under
        // /uploads/.
        click(settings, R.id.tv_save);
        toastIs("上传成功");
        String after = rows("users", "user_id", 2).get(0).get("head_img").getAsString();
        assertTrue(!before.equals(after));
        assertTrue(after.contains("/uploads/"));
    }

    @Test
    public void studentChangesAQuantityInTheCartAndDeletesAGift() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_gift_car);
        Activity cart = open(main, GiftShoppingCarActivity.class);
        RecyclerView gifts = list(cart, cart.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        layOut(gifts);
        String name = ((TextView) row(gifts, 0, R.id.tv_gift_name)).getText().toString();
        // Matches the first shown cart row to its stored row through the goods name.
        JsonObject stored = rows("carts", "user_id", 1).stream()
                .filter(c -> name.equals(goodsName(c.get("goods_id").getAsLong()))).findFirst().get();
        long id = stored.get("goods_sopcart_id").getAsLong();
        int count = stored.get("goods_sopcart_num").getAsInt();
        row(gifts, 0, R.id.iv_add).performClick();
        // The stored quantity goes up by one before the shown one is checked.
        waitUntil("the count stored", () -> rows("carts", "goods_sopcart_id", id).get(0).get("goods_sopcart_num").getAsInt() == count + 1);
        waitUntil("the count shown", () -> String.valueOf(count + 1).equals(((TextView) row(layOut(gifts), 0, R.id.tv_gift_num)).getText().toString()));
        click(cart, R.id.tv_go_pay);
        // Paying with nothing ticked is refused.
        toastIs("请先选择要购买的商品");
        // Edit mode makes each row's iv_edit a selection box for deletion.
        click(cart, R.id.tv_edit);
        row(layOut(gifts), 0, R.id.iv_edit).performClick();
        click(cart, R.id.tv_delete);
        toastIs("删除成功");
        // The deleted cart row is gone from the server.
        assertTrue(rows("carts", "goods_sopcart_id", id).isEmpty());
    }

    @Test
    public void studentCommentsOnAGroupPost() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rb_MenuGroup);
        RecyclerView posts = list(main, tab(main, GroupFragment.class), R.id.swipe_target);
        row(posts, 0, R.id.list_item).performClick();
        Activity detail = open(main, GroupDetailActivity.class);
        waitUntil("the post", () -> !shown(detail, R.id.tv_comment).isEmpty());
        // The stored post is found by the text the detail shows, since the tapped row's id is not
        // read.
        JsonObject post = rowWith("posts", "post_content", shown(detail, R.id.tv_comment));
        click(detail, R.id.tv_btn_comment);
        // Sending an empty comment is refused before any request.
        dialogView(R.id.tv_control_send).performClick();
        toastIs("请输入内容");
        ((TextView) dialogView(R.id.edt_control_message)).setText("写得真好");
        dialogView(R.id.tv_control_send).performClick();
        toastIs("评论成功");
        List<JsonObject> mine = rows("comments", "user_id", 2);
        JsonObject made = mine.get(mine.size() - 1);
        assertEquals("写得真好", made.get("comments_content").getAsString());
        // The comment is stored under the post that was opened.
        assertEquals(post.get("post_id").getAsLong(), made.get("post_id").getAsLong());
    }

    @Test
    public void studentAsksLeaveForTodaysLessonFromTheTimetable() {
        Activity main = loginOld("13900000001");
        pickInClassMenu(main, 0);
        Activity timetable = open(main, StuTimeTableActivity.class);
        android.widget.ListView today = timetable.findViewById(R.id.lv_tab_course);
        waitUntil("today's lessons", () -> today.getAdapter() != null && today.getAdapter().getCount() > 0);
        // The lesson row is built from the adapter, so its controls are live without laying out
        // the list.
        View lesson = today.getAdapter().getView(0, null, today);
        assertEquals("软笔书法", ((TextView) lesson.findViewById(R.id.tv_course_name)).getText().toString());
        int leaves = rows("leaves", "student_id", 1).size();
        lesson.findViewById(R.id.tv_leave).performClick();
        Activity leave = open(timetable, StuLeaveCreateActivity.class);
        click(leave, R.id.tv_submit);
        // The form submits with its preset lesson, and exactly one leave row is added for student
        // 1.
        waitUntil("the leave stored", () -> rows("leaves", "student_id", 1).size() == leaves + 1);
        // The new leave points at ss_id 4, with no other leave for that place.
        assertEquals(1, rows("leaves", "ss_id", 4).size());
    }

    @Test
    public void teacherReviewsHomeworkWithAWrittenComment() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 1);
        Activity list = open(main, TeaHomeworkListActivity.class);
        RecyclerView homework = list(list, list.getWindow().getDecorView(), R.id.swipe_target);
        // Row 0 of the teacher's homework list, whose student name the review screen must end
        // with.
        String student = ((TextView) row(homework, 0, R.id.tv_student_name)).getText().toString();
        row(homework, 0, R.id.list_item).performClick();
        Activity review = open(list, TeaReadOverHomeworkActivity.class);
        assertTrue(student.endsWith(shown(review, R.id.tv_student_name)));
        // The homework id the review screen was opened with, used to find the stored row.
        long id = review.getIntent().getIntExtra("id", 0);
        click(review, R.id.tv_read_over);
        // With neither a voice nor a text comment, the review is refused.
        toastIs("语音点评和文字点评最少添加一项");
        type(review, R.id.tv_teacher_comment, "笔画稳健，继续保持");
        click(review, R.id.tv_read_over);
        toastIs("审批成功");
        JsonObject stored = rows("homework", "homework_id", id).get(0);
        assertEquals(1, stored.get("is_review").getAsInt());
        // The written comment is stored in homework_content, and is_review becomes 1.
        assertEquals("笔画稳健，继续保持", stored.get("homework_content").getAsString());
    }

    @Test
    public void studentOpensACourseFromTheHomeFeedAndCollectsIt() {
        Activity main = loginOld("13900000002");
        android.widget.ListView courses = tab(main, MainFragment.class).findViewById(R.id.lv_course_top_ten);
        waitUntil("the course list", () -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0);
        // The first course row is built from the adapter and clicked through the list's item
        // listener.
        View first = courses.getAdapter().getView(0, null, courses);
        String name = ((TextView) first.findViewById(R.id.tv_course_name)).getText().toString();
        courses.performItemClick(first, 0, 0);
        Activity course = open(main, StudyMainActivity.class);
        waitUntil("the course's name", () -> name.equals(shown(course, R.id.tv_course_name)));
        // The course id comes from the extra the course screen was started with.
        long courseId = course.getIntent().getIntExtra("courseId", 0);
        click(course, R.id.iv_like);
        waitUntil("the course collected", () -> rows("course_collects", "user_id", 2).stream()
                .anyMatch(c -> c.get("course_id").getAsLong() == courseId));
        // settle lets the collect reply land before the same button is tapped again to take the
        // collection back.
        settle();
        click(course, R.id.iv_like);
        waitUntil("the course no longer collected", () -> rows("course_collects", "user_id", 2).stream()
                .noneMatch(c -> c.get("course_id").getAsLong() == courseId));
    }

    @Test
    public void studentListensToTheDailyReadingFromTheHomeFeedAndEarnsTheReadingCoins() {
        JsonObject reading = rows("readings", "edr_id", 1).get(0);
        // Registers the reading's audio address with a ten-minute duration and no preparation
        // delay. Without this, the media player shadow would have no data for that source.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(reading.get("edr_MP3").getAsString()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity main = loginOld("13900000001");
        tab(main, MainFragment.class).findViewById(R.id.tv_a_daily_reading).performClick();
        Activity readings = open(main, DailyReadingListActivity.class);
        RecyclerView list = list(readings, readings.getWindow().getDecorView(), R.id.swipe_target);
        assertEquals(reading.get("edr_title").getAsString(), ((TextView) row(list, 0, R.id.tv_reading_name)).getText().toString());
        row(list, 0, R.id.list_item).performClick();
        Activity detail = open(readings, DailyReadingDetailActivity.class);
        assertEquals(reading.get("edr_title").getAsString(), shown(detail, R.id.tv_title));
        assertEquals(reading.get("edr_content").getAsString(), shown(detail, R.id.tv_no_lrc));
        // Advances the looper past the app's listening threshold (MUSIC_GET_GOLE_TIME seconds,
        // plus five) so the reward request is sent.
        idle((com.ralsania.ximoqu.ximoqu.Constant.MUSIC_GET_GOLE_TIME + 5) * 1000L);
        // A coin detail of the reading type for user 1 shows the reward was stored.
        waitUntil("the reading coins stored", () -> rows("xibi_details", "user_id", 1).stream()
                .anyMatch(d -> d.get("xibidetails_type").getAsInt() == com.ralsania.ximoqu.ximoqu.Constant.ADDXIMONEY_READING));
        toastIs("获得2个西币");
    }

    @Test
    public void studentPlaysATeachersVideoPickedFromAXiMoTextbook() {
        Activity main = loginOld("13900000001");
        tab(main, MainFragment.class).findViewById(R.id.tv_ximo_course).performClick();
        Activity books = open(main, XiMoSelectTextbookActivity.class);
        android.widget.ListView textbooks = books.findViewById(R.id.lv_textbook);
        // Picks the first textbook through the list's item listener.
        textbooks.performItemClick(textbooks.getAdapter().getView(0, null, textbooks), 0, 0);
        Activity courses = open(books, XiMoCourseListActivity.class);
        RecyclerView list = list(courses, courses.getWindow().getDecorView(), R.id.swipe_target);
        JsonObject second = rows("tmstudy", "tms_id", 2).get(0);
        // Row 1 of the course list is tms_id 2, whose title and video address are compared.
        assertEquals(second.get("tms_title").getAsString(), ((TextView) row(list, 1, R.id.tv_course_name)).getText().toString());
        row(list, 1, R.id.list_item).performClick();
        Activity play = open(courses, XiMoCoursePlayActivity.class);
        assertEquals(second.get("tms_address").getAsString(),
                ((cn.jzvd.Jzvd) play.findViewById(R.id.play_course)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void userReadsASchoolNewsItemFromTheHomeFeedAndTheReadIsCounted() {
        Activity main = loginOld("13900000002");
        tab(main, MainFragment.class).findViewById(R.id.tv_xi_mo_information).performClick();
        Activity news = open(main, InformationListActivity.class);
        RecyclerView list = list(news, news.getWindow().getDecorView(), R.id.swipe_target);
        JsonObject item = rows("news", "xn_id", 1).get(0);
        // The view count is read before opening, because opening the item adds one.
        int views = item.get("xn_views").getAsInt();
        assertEquals(item.get("xn_title").getAsString(), ((TextView) row(list, 0, R.id.tv_information_name)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0, R.id.iv_information_pic_one).getVisibility());
        row(list, 0, R.id.list_item).performClick();
        // The item's text is shown in an alert dialog, read through its standard message view.
        waitUntil("the news text", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        TextView text = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("祝贺！", text.getText().toString().trim());
        assertEquals(views + 1, rows("news", "xn_id", 1).get(0).get("xn_views").getAsInt());
    }

    @Test
    public void studentSeesTheStudentsWorksFromTheClassMenu() {
        Activity main = loginOld("13900000001");
        pickInClassMenu(main, 5);
        Activity works = open(main, ListOfWorkActivity.class);
        android.widget.ListView shownWorks = works.findViewById(R.id.lv_list_or_work);
        waitUntil("the works", () -> shownWorks.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shownWorks.getAdapter().getCount(); i++) {
            names.add(text(shownWorks.getAdapter().getView(i, null, shownWorks), R.id.tv_work_list_name));
        }
        // The works are numbered "1、", "2、" in the order of works 1 and 2.
        assertEquals(java.util.Arrays.asList("1、" + rows("works", "works_id", 1).get(0).get("works_name").getAsString(),
                "2、" + rows("works", "works_id", 2).get(0).get("works_name").getAsString()), names);
    }

    @Test
    public void studentReviewsACourseFromItsPageOnceStarsAndTextAreGiven() {
        Activity main = loginOld("13900000001");
        android.widget.ListView courses = tab(main, MainFragment.class).findViewById(R.id.lv_course_top_ten);
        waitUntil("the course list", () -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0);
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Activity course = open(main, StudyMainActivity.class);
        long courseId = course.getIntent().getIntExtra("courseId", 0);
        click(course, R.id.iv_eva);
        Activity eva = open(course, StudyEvaActivity.class);
        click(eva, R.id.tv_submit);
        // A rating is required before the text is checked.
        toastIs("请为课程评分");
        ((com.willy.ratingbar.ScaleRatingBar) eva.findViewById(R.id.ratingBar_eva)).setRating(4);
        click(eva, R.id.tv_submit);
        toastIs("请输入评价内容");
        type(eva, R.id.edt_eva, "结构讲得透彻");
        click(eva, R.id.tv_submit);
        toastIs("评价成功");
        JsonObject stored = rows("course_evaluats", "user_id", 1).stream()
                .filter(e -> e.get("course_id").getAsLong() == courseId).findFirst().get();
        assertEquals("结构讲得透彻", stored.get("evaluat_content").getAsString());
        // The four stars are stored as the level 4.0.
        assertEquals(4.0, stored.get("evaluat_level").getAsDouble(), 0);
    }

    @Test
    public void userSearchesCoursesFromTheHomeFeed() {
        Activity main = loginOld("13900000002");
        tab(main, MainFragment.class).findViewById(R.id.tv_search).performClick();
        Activity search = open(main, SearchActivity.class);
        click(search, R.id.tv_search);
        // An empty search is refused before any request.
        toastIs("请输入要搜索的内容");
        type(search, R.id.edit_search, "书");
        click(search, R.id.tv_search);
        // The results list sits in a fragment inside fl_content, which appears once the search is
        // sent.
        RecyclerView found = list(search, search.findViewById(R.id.fl_content), R.id.swipe_target);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < found.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(found, i, R.id.tv_course_name)).getText().toString());
        }
        // Exactly these two seeded courses match "书", in this order.
        assertEquals(java.util.Arrays.asList("楷书基础笔画", "行书入门"), names);
    }

    @Test
    public void userRenamesThemselfInSettingsWithinTenCharacters() {
        Activity main = loginOld("13900000004");
        click(main, R.id.rl_main_setting);
        Activity settings = open(main, SettingActivity.class);
        String old = rows("users", "user_id", 4).get(0).get("user_name").getAsString();
        waitUntil("the name", () -> old.equals(shown(settings, R.id.tv_my_name)));
        type(settings, R.id.tv_my_name, "");
        click(settings, R.id.tv_save);
        // An emptied name is refused.
        toastIs("请输入昵称");
        type(settings, R.id.tv_my_name, "一二三四五六七八九十一");
        click(settings, R.id.tv_save);
        // Eleven characters are refused; ten is the longest accepted name.
        toastIs("昵称不得超过十个字符");
        type(settings, R.id.tv_my_name, "周老师");
        click(settings, R.id.tv_save);
        // A three-character name is accepted and stored.
        toastIs("设置成功");
        assertEquals("周老师", rows("users", "user_id", 4).get(0).get("user_name").getAsString());
    }

    @Test
    public void studentClosesAnUnpaidOrderFromTheToPayTab() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_gift_order);
        Activity orders = open(main, MyOrderListActivity.class);
        // Tab 1 of the order list holds the unpaid orders.
        RecyclerView toPay = orderTab(orders, 1, MyOrderTodoFKFragment.class);
        GiftOrderListBean first = (GiftOrderListBean) ((BaseRecylerAdapter<?>) toPay.getAdapter()).getListData().get(0);
        long id = Long.parseLong(first.getGoods_order_id());
        assertEquals(1, rows("orders", "goods_order_id", id).get(0).get("goods_order_type").getAsInt());
        row(layOut(toPay), 0, R.id.tv_cancel_order).performClick();
        toastIs("关闭成功");
        // Closing an unpaid order deletes its row on the server.
        assertTrue(rows("orders", "goods_order_id", id).isEmpty());
        click(orders, R.id.iv_back);
        assertTrue(orders.isFinishing());
    }

    @Test
    public void studentLeavesTheAppFromTheGiftTabBeforeItsListsCome() {
        Activity main = loginOld("13900000002");
        // A plain performClick without click()'s idle, so the tab's requests are still unanswered
        // when the shell is destroyed.
        main.findViewById(R.id.rb_MenuGift).performClick();
        ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        // The recorded controller takes the shell through pause, stop and destroy, as the system
        // does when the user leaves.
        controllers.get(main).pause().stop().destroy();
        // settle gives the tab's requests time to answer after the views are gone.
        settle();
        // The tab's replies are dropped with its views; one that still came would fail on them (BaseSubscriber logs it).
        assertEquals(java.util.Collections.emptyList(), org.robolectric.shadows.ShadowLog.getLogsForTag("BaseSubscriber"));
    }

    @Test
    public void studentCollectsAGiftFromItsDetailAndTakesItBack() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rb_MenuGift);
        RecyclerView goods = list(main, tab(main, GiftFragment.class), R.id.rcy_gift);
        row(goods, 0, R.id.list_item).performClick();
        Activity detail = open(main, GiftDetailsActivity.class);
        // The padded label "  收藏  " means the gift is not yet collected.
        waitUntil("the collect state", () -> "  收藏  ".equals(shown(detail, R.id.tv_collect)));
        long giftId = detail.getIntent().getIntExtra("giftId", 0);
        click(detail, R.id.rl_collect);
        toastIs("收藏成功");
        // The label turns to "已收藏" at once after the toast.
        assertEquals("已收藏", shown(detail, R.id.tv_collect));
        assertTrue(rows("goods_collects", "user_id", 2).stream().anyMatch(c -> c.get("goods_id").getAsLong() == giftId));
        click(detail, R.id.rl_collect);
        toastIs("取消收藏成功");
        assertTrue(rows("goods_collects", "user_id", 2).stream().noneMatch(c -> c.get("goods_id").getAsLong() == giftId));
    }

    @Test
    public void studentReadsAnOfficialMessage() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rb_MenuGroup);
        tab(main, GroupFragment.class).findViewById(R.id.rl_message).performClick();
        Activity messages = open(main, MessageNewListActivity.class);
        RecyclerView list = list(messages, messages.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        // The adapter's data list is read directly to find the first message of type 1, the
        // official kind.
        List<?> items = ((BaseRecylerAdapter<?>) list.getAdapter()).getListData();
        int official = -1;
        for (int i = 0; i < items.size() && official < 0; i++) {
            official = ((MessageNewBean) items.get(i)).getMessageType() == 1 ? i : -1;
        }
        // Scrolling, then laying the list out again, gives the chosen row a holder even when it
        // lies beyond the laid-out height.
        layOut(list).scrollToPosition(official);
        row(layOut(list), official, R.id.list_item).performClick();
        Activity detail = open(messages, MessageDetailActivity.class);
        // The stored official message is found by the id the tapped row holds.
        JsonObject stored = rows("official_messages", "officM_id", ((MessageNewBean) items.get(official)).getOfficM_id()).get(0);
        waitUntil("the message's title", () -> stored.get("officM_title").getAsString().equals(shown(detail, R.id.tv_title)));
        assertEquals(stored.get("officM_name").getAsString(), shown(detail, R.id.tv_title_name));
    }

    @Test
    public void teacherOpensAPostersPageFromTheGroupFeedAndFollowsThem() {
        Activity main = loginOld("13900000004");
        click(main, R.id.rb_MenuGroup);
        RecyclerView posts = list(main, tab(main, GroupFragment.class), R.id.swipe_target);
        List<?> items = ((BaseRecylerAdapter<?>) posts.getAdapter()).getListData();
        int byWang = -1;
        for (int i = 0; i < items.size() && byWang < 0; i++) {
            // The first post by user 3 is used; tapping its avatar opens that user's page.
            byWang = ((GroupDataBean) items.get(i)).getUser_id() == 3 ? i : -1;
        }
        row(posts, byWang, R.id.iv_my_icon).performClick();
        Activity page = open(main, OtherCircleActivity.class);
        waitUntil("the poster's name", () -> "王老师".equals(shown(page, R.id.tv_user_name)));
        // User 4 must not follow user 3 beforehand, or the toggle below would start from the other
        // state.
        assertTrue(!follows(4, 3));
        click(page, R.id.tv_type_btn);
        toastIs("关注成功");
        assertTrue(follows(4, 3));
        click(page, R.id.tv_type_btn);
        toastIs("取消关注成功");
        assertTrue(!follows(4, 3));
    }

    @Test
    public void studentAddsADeliveryAddressAfterTheFormRefusesAMissingRegion() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rl_main_address_manage);
        Activity book = open(main, AddressManageActivity.class);
        click(book, R.id.tv_add_address);
        Activity form = open(book, CreateAddressActivity.class);
        type(form, R.id.edt_user_name, "小红爸爸");
        type(form, R.id.edt_user_phone, "13700000009");
        type(form, R.id.edt_user_address_detail, "解放路 8 号");
        click(form, R.id.tv_save_address);
        // A missing region is refused even when name, phone and detail are filled.
        toastIs("请选择“省、市、区”");
        click(form, R.id.rl_address_select);
        // The region dialog steps through three levels, and the first entry of each is chosen.
        for (int level = 0; level < 3; level++) {
            android.widget.ListView regions = (android.widget.ListView) dialogView(R.id.lv_address_list);
            regions.performItemClick(regions.getAdapter().getView(0, null, regions), 0, 0);
            idle(0);
        }
        String region = shown(form, R.id.tv_user_address);
        // The chosen region is shown as three parts joined by "-".
        assertEquals(3, region.split("-").length);
        click(form, R.id.tv_save_address);
        toastIs("添加成功！");
        List<JsonObject> mine = rows("addresses", "user_id", 2);
        JsonObject made = mine.get(mine.size() - 1);
        assertEquals("小红爸爸", made.get("address_name").getAsString());
        // The stored address is exactly the text the form showed.
        assertEquals(region, made.get("address").getAsString());
        assertEquals("解放路 8 号", made.get("detailed_address").getAsString());
    }

    @Test
    public void teacherLikesAGroupPostAndTakesTheLikeBack() {
        Activity main = loginOld("13900000004");
        click(main, R.id.rb_MenuGroup);
        RecyclerView posts = list(main, tab(main, GroupFragment.class), R.id.swipe_target);
        settle();
        List<?> items = ((BaseRecylerAdapter<?>) posts.getAdapter()).getListData();
        int second = -1;
        for (int i = 0; i < items.size() && second < 0; i++) {
            second = ((GroupDataBean) items.get(i)).getPost_id() == 2 ? i : -1;
        }
        row(layOut(posts), second, R.id.tv_menu_good).performClick();
        // String.valueOf turns a null latest toast into "null", so the wait does not throw before
        // any toast appears.
        waitUntil("the like answered", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("点赞成功"));
        assertTrue(rows("post_praises", "user_id", 4).stream().anyMatch(p -> p.get("post_id").getAsLong() == 2));
        // More than a second of looper time passes before the same button is tapped again. The
        // click times that openClickDebouncer clears are kept on that clock.
        idle(1100);
        row(layOut(posts), second, R.id.tv_menu_good).performClick();
        toastIs("取消点赞成功");
        assertTrue(rows("post_praises", "user_id", 4).stream().noneMatch(p -> p.get("post_id").getAsLong() == 2));
    }

    @Test
    public void userTapsTheSecondPhotoOfAGroupPostAndTheViewerOpensAtIt() {
        Activity main = loginOld("13900000002");
        // Post 1's photos are a nested list inside its group row.
        RecyclerView photos = groupPost(main, 1).findViewById(R.id.gv_photos);
        // The holder at position 1 is the post's second photo.
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo).performClick();
        Activity viewer = open(main, com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity.class);
        showsTheSecondOf(viewer, rows("posts", "post_id", 1).get(0).getAsJsonArray("post_img"));
    }

    @Test
    public void userTapsTheVideoOfAGroupPostAndThePlayerGetsItsAddress() {
        Activity main = loginOld("13900000004");
        RecyclerView media = groupPost(main, 3).findViewById(R.id.gv_photos);
        // In post 3 the media list's first item is the video cell.
        media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_video).performClick();
        Activity player = open(main, com.ralsania.ximoqu.ximoqu.ui.self_circle.VideoPlayActivity.class);
        // The player's data source must hold the stored video address.
        assertEquals(rows("posts", "post_id", 3).get(0).get("post_video").getAsString(),
                ((cn.jzvd.Jzvd) player.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void userTapsTheSecondPictureOfAReviewAmongAllOfAGiftsReviewsAndTheViewerOpensAtIt() {
        Activity main = loginOld("13900000002");
        Activity all = allReviewsOfTheBag(main);
        RecyclerView reviews = list(all, all.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        // iv_evaluate_pic_two_two is the second picture of the first review shown, which is stored
        // review 1.
        row(layOut(reviews), 0, R.id.iv_evaluate_pic_two_two).performClick();
        Activity viewer = open(all, com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity.class);
        showsTheSecondOf(viewer, rows("goods_evaluats", "goods_evaluat_id", 1).get(0).getAsJsonArray("goods_evaluat_img"));
    }

    @Test
    public void userOpensAGroupPostAndTapsItsSecondPhotoAndTheViewerOpensAtIt() {
        Activity main = loginOld("13900000002");
        groupPost(main, 1).findViewById(R.id.list_item).performClick();
        Activity detail = open(main, GroupDetailActivity.class);
        android.widget.GridView photos = detail.findViewById(R.id.gv_photos);
        // The detail's photo grid fills after its own request, so it is waited for until it holds
        // at least two.
        waitUntil("the post's photos", () -> photos.getAdapter() != null && photos.getAdapter().getCount() > 1);
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Activity viewer = open(detail, com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity.class);
        showsTheSecondOf(viewer, rows("posts", "post_id", 1).get(0).getAsJsonArray("post_img"));
    }

    @Test
    public void aPushMessageOpensTheWelcomeScreenWhichGoesOnToTheMainShellWithItsText() {
        loginOld("13900000001");
        com.ralsania.ximoqu.ximoqu.MyMessageIntentService service =
                org.robolectric.Robolectric.buildService(com.ralsania.ximoqu.ximoqu.MyMessageIntentService.class).create().get();
        // A push message handled by the old part's service, which posts one notification carrying
        // the text.
        service.onMessage(service, new com.alibaba.sdk.android.push.notification.CPushMessage("m1", "app", "上课提醒", "明天 9 点书法课", ""));
        android.app.NotificationManager manager = (android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The tap is replayed by launching the intent the notification's pending intent holds.
        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        Activity welcome = launch(com.ralsania.ximoqu.ximoqu.ui.WelcomeActivity.class, tapped);
        // 1.5 seconds of looper time let the welcome screen's delay pass.
        idle(1500);
        Activity main = follow(welcome);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(welcome.isFinishing());
        // The message text is shown as a toast once the main shell opens.
        toastIs("明天 9 点书法课");
        waitUntil("the name in the drawer", () -> rows("users", "user_id", 1).get(0).get("user_name").getAsString().equals(shown(main, R.id.tv_self_name)));
    }

    @Test
    public void teacherSeesTheHomeworkPhotoAtTheScreensWidthWhileReviewing() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 1);
        Activity list = open(main, TeaHomeworkListActivity.class);
        row(list(list, list.getWindow().getDecorView(), R.id.swipe_target), 0, R.id.list_item).performClick();
        Activity review = open(list, TeaReadOverHomeworkActivity.class);
        // The first homework photo in the review screen's image list.
        android.widget.ImageView photo = (android.widget.ImageView) row(list(review, review.getWindow().getDecorView(), R.id.rcy_images), 0, R.id.iv_image);
        waitUntil("the photo", () -> photo.getDrawable() != null);
        // The image view's layout width is set to the screen width rather than the photo's own
        // size.
        assertEquals(ScreenUtils.getScreenWidth(review), photo.getLayoutParams().width);
    }

    @Test
    public void studentAsksLeaveFromTheClassMenusLeaveEntry() {
        Activity main = loginOld("13900000002");
        pickInClassMenu(main, 2);
        Activity courses = open(main, HomeworkListActivity.class);
        assertEquals("请假历史", shown(courses, R.id.tv_right));
        row(list(courses, courses.getWindow().getDecorView(), R.id.swipe_target), 0, R.id.list_item).performClick();
        Activity leave = open(courses, StuLeaveCreateActivity.class);
        click(leave, R.id.tv_submit);
        // Submitting without a class time is refused.
        toastIs("请选择课点");
        android.widget.ListView[] times = new android.widget.ListView[1];
        // The class times come from a request, so each poll opens the picker and dismisses it
        // while it is still empty. The wait ends when it lists at least one time.
        waitUntil("class times to choose from", () -> {
            click(leave, R.id.rl_course_list);
            android.app.Dialog picker = dialogWith(R.id.lv_course_point);
            times[0] = picker.findViewById(R.id.lv_course_point);
            if (times[0].getAdapter().getCount() > 0) {
                return true;
            }
            picker.dismiss();
            return false;
        });
        times[0].performItemClick(times[0].getAdapter().getView(0, null, times[0]), 0, 0);
        // The leave count is read just before submitting.
        int leaves = rows("leaves", "student_id", 2).size();
        click(leave, R.id.tv_submit);
        waitUntil("the leave stored", () -> rows("leaves", "student_id", 2).size() == leaves + 1);
        waitUntil("the success page", () -> leave.findViewById(R.id.tv_success) != null);
        List<JsonObject> mine = rows("leaves", "student_id", 2);
        // The stored class_time is the one the form showed after picking.
        assertEquals(shown(leave, R.id.tv_my_course_list), mine.get(mine.size() - 1).get("class_time").getAsString());
    }

    @Test
    public void teacherAgreesToAPendingFreezeAndItThenReadsAgreedWithoutButtons() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 2);
        Activity list = open(main, TeaFreezingListActivity.class);
        RecyclerView requests = list(list, list.getWindow().getDecorView(), R.id.swipe_target);
        row(requests, 0, R.id.list_item).performClick();
        Activity detail = open(list, TeaFreezingDetailActivity.class);
        // The detail is pending, so the agree and refuse buttons show.
        waitUntil("the pending state", () -> "待审核".equals(shown(detail, R.id.tv_state)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_buttons).getVisibility());
        // The freeze id the detail was opened with, as the cfID extra.
        long id = detail.getIntent().getIntExtra("cfID", 0);
        type(detail, R.id.edt_content, "同意，按时回来上课");
        click(detail, R.id.tv_agree);
        toastIs("已同意冻结申请");
        JsonObject stored = rows("freezes", "cf_id", id).get(0);
        // Agreeing sets cf_state to 1.
        assertEquals(1, stored.get("cf_state").getAsInt());
        // Agreeing also sets the enrolment's service_state to 2.
        assertEquals(2, rows("enrolments", "sg_id", stored.get("sg_id").getAsLong()).get(0).get("service_state").getAsInt());

        // The same intent opens a second detail, which reads the agreed state from the server.
        Activity again = launch(TeaFreezingDetailActivity.class, detail.getIntent());
        waitUntil("the agreed state", () -> "已同意".equals(shown(again, R.id.tv_state)));
        assertEquals(View.GONE, again.findViewById(R.id.ll_buttons).getVisibility());
    }

    @Test
    public void studentReadsTheSignedInLessonsInTheTimetablesRecord() {
        Activity main = loginOld("13900000001");
        pickInClassMenu(main, 0);
        Activity timetable = open(main, StuTimeTableActivity.class);
        click(timetable, R.id.tv_record);
        Activity record = open(timetable, com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.timetable.StuTimeTabRecordActivity.class);
        RecyclerView lessons = list(record, record.getWindow().getDecorView(), R.id.swipe_target);
        JsonObject last = null;
        int signed = 0;
        // Computes the expected record from the server: lessons signed in (sign_in 1) whose
        // enrolment belongs to student 1.
        for (JsonElement e : OldModel.table(server, "lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("sign_in").getAsInt() == 1 && rows("enrolments", "sg_id", l.get("sg_id").getAsLong()).get(0).get("student_id").getAsLong() == 1) {
                signed++;
                // Keeps the lesson whose date followed by time sorts greatest as text, taken as
                // the newest.
                last = last == null || (l.get("class_date").getAsString() + l.get("class_time").getAsString()).compareTo(last.get("class_date").getAsString() + last.get("class_time").getAsString()) > 0 ? l : last;
            }
        }
        // The record's first page holds at most ten lessons.
        assertEquals(Math.min(10, signed), lessons.getAdapter().getItemCount());
        String course = rows("enrolments", "sg_id", last.get("sg_id").getAsLong()).get(0).get("class_name").getAsString();
        // Row 0 is the newest signed lesson, labelled with its enrolment's class name.
        assertEquals("所上课程：" + course, ((TextView) row(lessons, 0, R.id.tv_course_name)).getText().toString());
        assertEquals("上课时间：" + last.get("class_date").getAsString() + " " + last.get("class_time").getAsString(),
                ((TextView) row(lessons, 0, R.id.tv_course_time)).getText().toString());
    }

    @Test
    public void teacherReadsTheStudentsLeavesInTheTimetablesRecord() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 0);
        Activity table = open(main, com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable.TeaTimeTableActivity.class);
        click(table, R.id.tv_record);
        Activity record = open(table, com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable.TeaTimeTabRecordActivity.class);
        RecyclerView leaves = list(record, record.getWindow().getDecorView(), R.id.swipe_target);
        // Leaves of teacher 3, the newest taken as the last stored row.
        List<JsonObject> stored = rows("leaves", "teacher_id", 3);
        JsonObject newest = stored.get(stored.size() - 1);
        // The record's first page holds at most ten leaves, newest first.
        assertEquals(Math.min(10, stored.size()), leaves.getAdapter().getItemCount());
        assertEquals(newest.get("leave_time").getAsString(), ((TextView) row(leaves, 0, R.id.tv_time)).getText().toString());
        assertEquals("请假学员：" + rows("users", "user_id", newest.get("student_id").getAsLong()).get(0).get("user_name").getAsString(),
                ((TextView) row(leaves, 0, R.id.tv_student_name)).getText().toString());
        assertEquals("请假课程：" + newest.get("leave_class_name").getAsString(), ((TextView) row(leaves, 0, R.id.tv_course_name)).getText().toString());
        assertEquals("上课时间点：" + newest.get("class_time").getAsString(), ((TextView) row(leaves, 0, R.id.tv_course_time)).getText().toString());
    }

    @Test
    public void teacherOpensAnAgreedFreezeFromTheFreezeHistory() {
        Activity main = loginOld("13900000004");
        pickInClassMenu(main, 2);
        Activity list = open(main, TeaFreezingListActivity.class);
        click(list, R.id.tv_history);
        Activity history = open(list, com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing.TeaFreezingHistoryListActivity.class);
        RecyclerView requests = list(history, history.getWindow().getDecorView(), R.id.swipe_target);
        // The history lists every freeze of teacher 4 that is no longer pending (cf_state not 0).
        assertEquals(rows("freezes", "teacher_id", 4).stream().filter(f -> f.get("cf_state").getAsInt() != 0).count(), requests.getAdapter().getItemCount());
        JsonObject agreed = rows("freezes", "cf_id", 1).get(0);
        assertEquals("已同意", ((TextView) row(requests, 0, R.id.tv_freezing_state)).getText().toString());
        // Row 0 is the agreed freeze 1.
        assertEquals("申请学员：小明", ((TextView) row(requests, 0, R.id.tv_student_name)).getText().toString());
        assertEquals("冻结课程：" + agreed.get("class_name").getAsString(), ((TextView) row(requests, 0, R.id.tv_course_name)).getText().toString());
        assertEquals("开始时间：" + agreed.get("start_time").getAsString(), ((TextView) row(requests, 0, R.id.tv_start_time)).getText().toString());
        row(requests, 0, R.id.list_item).performClick();
        Activity detail = open(history, TeaFreezingDetailActivity.class);
        waitUntil("the agreed state", () -> "已同意".equals(shown(detail, R.id.tv_state)));
        assertEquals("小明", shown(detail, R.id.tv_student_name));
        // An agreed freeze opened from the history shows no buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buttons).getVisibility());
    }

    /** Drags a date picker's wheel by the given number of rows (down the list for a positive number) and lets it go. */
    private static void spin(View wheel, int rows) {
        // Takes a fifth of the wheel's height as one row, and at least one pixel when it is not
        // laid out. For a height of 500, three rows drag 300 pixels.
        float step = Math.max(1, wheel.getHeight() / 5f);
        long t = android.os.SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and one x position. The upward drag from y 10000
        // moves the wheel down its list by the given rows.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 10000, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 0, 10000 - rows * step, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 10000 - rows * step, 0));
        // 300 ms of looper time let the wheel settle on its row.
        idle(300);
    }

    @Test
    public void teacherPicksTheMonthOfAReviewedHomeworkInTheHistoryAndOpensItsComment() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 1);
        Activity list = open(main, TeaHomeworkListActivity.class);
        click(list, R.id.tv_homework_history);
        Activity history = open(list, com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework.TeaHomeworkHistoryActivity.class);
        JsonObject reviewed = rows("homework", "homework_id", 1).get(0);
        // The first ten characters of the stored time are the day, as the history rows show it.
        String day = reviewed.get("homework_time").getAsString().substring(0, 10);
        click(history, R.id.rl_time);
        // The year wheel is taken to start at 2015, so a day in 2021 drags 6 rows; the month wheel
        // drags month minus one, so June drags 5.
        spin(dialogView(R.id.year_pv), Integer.parseInt(day.substring(0, 4)) - 2015);
        spin(dialogView(R.id.month_pv), Integer.parseInt(day.substring(5, 7)) - 1);
        dialogView(R.id.tv_select).performClick();
        // The picked month shows as four-digit year, "年", two-digit month, "月".
        waitUntil("the month picked", () -> (day.substring(0, 4) + "年" + day.substring(5, 7) + "月").equals(text(history.findViewById(R.id.rl_time), R.id.tv_time)));
        RecyclerView days = history.findViewById(R.id.rcy_homework_history);
        int[] at = {-1};
        waitUntil("the day of the homework", () -> {
            for (int i = 0; days.getAdapter() != null && i < days.getAdapter().getItemCount(); i++) {
                // Re-lays the day list on every poll and keeps the last row showing that day.
                at[0] = day.equals(((TextView) row(layOut(days), i, R.id.tv_time)).getText().toString()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        android.widget.GridView pictures = (android.widget.GridView) row(days, at[0], R.id.gv_homework_history_img);
        int picture = -1;
        for (int i = 0; i < pictures.getAdapter().getCount(); i++) {
            // Finds the picture belonging to homework 1 in that day's grid.
            picture = "1".equals(((com.ralsania.ximoqu.ximoqu.data.HomeworkHistoryImgBean) pictures.getAdapter().getItem(i)).getHomework_id()) ? i : picture;
        }
        pictures.performItemClick(pictures.getAdapter().getView(picture, null, pictures), picture, picture);
        Activity detail = open(history, com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework.HomeworkHistoryDetailActivity.class);
        waitUntil("the teacher's comment", () -> reviewed.get("homework_content").getAsString().equals(shown(detail, R.id.tv_teacher_comment)));
        assertEquals("小明", shown(detail, R.id.tv_student_name));
        assertEquals(reviewed.get("lesson_name").getAsString(), shown(detail, R.id.tv_homework_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_yuyin).getVisibility());
        // The detail lists as many images as the stored homework has.
        assertEquals(reviewed.getAsJsonArray("homework_img").size(), layOut(detail.findViewById(R.id.rcy_images)).getAdapter().getItemCount());
    }

    @Test
    public void studentReadsTheLeaveHistoryFromTheClassMenusLeaveEntry() {
        Activity main = loginOld("13900000001");
        pickInClassMenu(main, 2);
        Activity courses = open(main, HomeworkListActivity.class);
        // Class menu entry 2 opens the course list in its leave role, with the leave history at
        // the right.
        assertEquals("请假历史", shown(courses, R.id.tv_right));
        click(courses, R.id.tv_right);
        Activity history = open(courses, com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave.StuLeaveHistoryActivity.class);
        RecyclerView leaves = list(history, history.getWindow().getDecorView(), R.id.swipe_target);
        List<JsonObject> stored = rows("leaves", "student_id", 1);
        JsonObject newest = stored.get(stored.size() - 1);
        // The first page holds at most ten leaves, newest first.
        assertEquals(Math.min(10, stored.size()), leaves.getAdapter().getItemCount());
        assertEquals("请假课程：" + newest.get("leave_class_name").getAsString(), ((TextView) row(leaves, 0, R.id.tv_course_name)).getText().toString());
        assertEquals("上课时间点：" + newest.get("class_time").getAsString(), ((TextView) row(leaves, 0, R.id.tv_course_time)).getText().toString());
        // Row 0 of student 1's leave history shows no cancel control.
        assertEquals(View.GONE, row(leaves, 0, R.id.tv_cancel).getVisibility());
    }

    @Test
    public void studentsPickupCodeFromAllOrdersIsScannedAndTheGiftHandedOver() throws Exception {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_gift_order);
        Activity orders = open(main, MyOrderListActivity.class);
        RecyclerView all = orderTab(orders, 0, MyOrderAllFragment.class);
        List<?> items = ((BaseRecylerAdapter<?>) all.getAdapter()).getListData();
        int toCollect = -1;
        for (int i = 0; i < items.size() && toCollect < 0; i++) {
            // Finds the first order of type 2, the one awaiting pickup.
            toCollect = ((GiftOrderListBean) items.get(i)).getGoods_order_type() == 2 ? i : -1;
        }
        long id = Long.parseLong(((GiftOrderListBean) items.get(toCollect)).getGoods_order_id());
        layOut(all).scrollToPosition(toCollect);
        row(layOut(all), toCollect, R.id.tv_gift_code).performClick();
        Activity code = open(orders, GiftQRCodeActivity.class);

        // Reads the pixels of the QR code the screen drew and decodes them with ZXing, as a
        // scanner would.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String scanned = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The scanned text is parsed into the card bean and handed to the result screen the way a
        // scan hands it over.
        Activity result = launch(QRCardResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCardResultActivity.class)
                .putExtra("result", FastJsonUtils.toBean(scanned, QDCardBean.class)));
        android.widget.ListView gifts = result.findViewById(R.id.lv_order_gifts);
        waitUntil("the order's gifts", () -> gifts.getAdapter() != null && gifts.getAdapter().getCount() > 0);
        click(result, R.id.tv_true);
        toastIs("出货成功！");
        // Handing over moves the order from type 2 to type 3.
        assertEquals(3, rows("orders", "goods_order_id", id).get(0).get("goods_order_type").getAsInt());
    }

    @Test
    public void studentReviewsACollectedGiftFromTheToReviewTab() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_gift_order);
        Activity orders = open(main, MyOrderListActivity.class);
        // Tab 3 of the order list holds the orders awaiting review.
        RecyclerView toReview = orderTab(orders, 3, MyOrderTodoPLFragment.class);
        GiftOrderListBean order = (GiftOrderListBean) ((BaseRecylerAdapter<?>) toReview.getAdapter()).getListData().get(0);
        long id = Long.parseLong(order.getGoods_order_id());
        // The order is collected (type 3) before it is reviewed.
        assertEquals(3, rows("orders", "goods_order_id", id).get(0).get("goods_order_type").getAsInt());
        row(toReview, 0, R.id.tv_evaluation).performClick();
        Activity review = open(orders, GiftsAddEvaluateActivity.class);
        View gift = ((ViewGroup) review.findViewById(R.id.ll_controller)).getChildAt(0);
        assertEquals(order.getGoods().get(0).getGoods_name(), ((TextView) gift.findViewById(R.id.tv_gift_name)).getText().toString());
        ((TextView) gift.findViewById(R.id.edt_eva)).setText("毛毡厚实，写字不洇");
        ((com.willy.ratingbar.BaseRatingBar) gift.findViewById(R.id.ratingBar_pingjia)).setRating(4);
        click(review, R.id.tv_submit);
        toastIs("提交成功！");
        assertTrue(review.isFinishing());
        JsonObject made = rows("goods_evaluats", "goods_order_id", id).get(0);
        assertEquals("毛毡厚实，写字不洇", made.get("goods_evaluat_content").getAsString());
        // The rating reaches the server as text, so it is parsed before comparing with 4.
        assertEquals(4.0, Double.parseDouble(made.get("goods_evaluat_type").getAsString()), 0);
        // Submitting the review moves the order to type 4.
        assertEquals(4, rows("orders", "goods_order_id", id).get(0).get("goods_order_type").getAsInt());
    }

    @Test
    public void studentSubmitsTheReviewAgainAfterTheOrderStateUpdateFailedAndOnlyTheUpdateIsSent() throws Exception {
        // The seed's data, whichever test reviewed its order first.
        int port = server.port();
        server.stop();
        // Restarting on the same port keeps the app's requests reaching the server and starts from
        // the seeded rows.
        server = stubserver.StubServer.start(port);
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_gift_order);
        Activity orders = open(main, MyOrderListActivity.class);
        RecyclerView toReview = orderTab(orders, 3, MyOrderTodoPLFragment.class);
        long id = Long.parseLong(((GiftOrderListBean) ((BaseRecylerAdapter<?>) toReview.getAdapter()).getListData().get(0)).getGoods_order_id());
        row(toReview, 0, R.id.tv_evaluation).performClick();
        Activity review = open(orders, GiftsAddEvaluateActivity.class);
        ((TextView) ((ViewGroup) review.findViewById(R.id.ll_controller)).getChildAt(0).findViewById(R.id.edt_eva)).setText("毛毡厚实");
        review.findViewById(R.id.tv_submit).performClick();
        // The review is stored and its reply comes (the screen reads it once the main thread runs),
        // then the server goes away before the order's state update is sent.
        long end = System.currentTimeMillis() + 10000;
        // Polls the server with plain sleeps and no looper idling, so the app has not yet read the
        // review reply when the server stops.
        while (rows("goods_evaluats", "goods_order_id", id).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        server.stop();
        // toastIs idles the looper: the review reply is read, the state update then fails against
        // the stopped server, and the failure toast shows.
        toastIs("提交失败！");
        server = stubserver.StubServer.start(port);
        idle(1000);
        // The second submit must send only the state update; the review was already stored on the
        // first attempt.
        click(review, R.id.tv_submit);
        toastIs("提交成功！");
        // The restarted server holds the seed: a review there would be the one posted again.
        assertTrue(rows("goods_evaluats", "goods_order_id", id).isEmpty());
        assertEquals(4, rows("orders", "goods_order_id", id).get(0).get("goods_order_type").getAsInt());
    }

    @Test
    public void studentTriesWeChatThenAlipayForAnUnpaidOrderAndItStaysUnpaid() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rl_main_gift_order);
        // Tab 1 holds the unpaid orders of user 2.
        RecyclerView toPay = orderTab(open(main, MyOrderListActivity.class), 1, MyOrderTodoFKFragment.class);
        long id = Long.parseLong(((GiftOrderListBean) ((BaseRecylerAdapter<?>) toPay.getAdapter()).getListData().get(0)).getGoods_order_id());
        row(toPay, 0, R.id.tv_pay).performClick();
        dialogView(R.id.tv_pay_weixin).performClick();
        // The first payment button (tv_pay_weixin) records a prepay request with the channel value
        // "wechat".
        waitUntil("the WeChat prepay asked for", () -> rows("payments", "goods_order_id", id).stream()
                .anyMatch(p -> "wechat".equals(p.get("channel").getAsString())));
        // The row is laid out again before it is tapped, so the second attempt uses a fresh
        // holder.
        row(layOut(toPay), 0, R.id.tv_pay).performClick();
        dialogView(R.id.tv_pay_zhifubao).performClick();
        toastIs("支付失败");
        assertTrue(rows("payments", "goods_order_id", id).stream().anyMatch(p -> "alipay".equals(p.get("channel").getAsString())));
        // Neither attempt marked any payment paid, and the order stays type 1.
        assertTrue(rows("payments", "goods_order_id", id).stream().allMatch(p -> "unpaid".equals(p.get("state").getAsString())));
        assertEquals(1, rows("orders", "goods_order_id", id).get(0).get("goods_order_type").getAsInt());
    }

    @Test
    public void teacherFollowsBackAFanFromTheFansList() {
        Activity main = loginOld("13900000003");
        click(main, R.id.rl_self_fans);
        Activity fans = open(main, FansActivity.class);
        RecyclerView users = list(fans, fans.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        List<?> items = ((BaseRecylerAdapter<?>) layOut(users).getAdapter()).getListData();
        int xiaoHong = -1;
        for (int i = 0; i < items.size() && xiaoHong < 0; i++) {
            // Finds user 2 among the teacher's fans by id.
            xiaoHong = ((CircleFensBean) items.get(i)).getUser_id() == 2 ? i : -1;
        }
        assertEquals("小红", ((TextView) row(users, xiaoHong, R.id.tv_name)).getText().toString());
        // The button reads "关注" while the fan is not followed back.
        assertEquals("关注", ((TextView) row(users, xiaoHong, R.id.tv_type)).getText().toString());
        assertTrue(!follows(3, 2));
        row(users, xiaoHong, R.id.tv_type).performClick();
        toastIs("关注成功");
        assertTrue(follows(3, 2));
        // After following back, the rebound row reads "已关注".
        assertEquals("已关注", ((TextView) row(layOut(users), xiaoHong, R.id.tv_type)).getText().toString());
    }

    @Test
    public void studentDeletesACollectedCourseFromMyCollect() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_my_collect);
        Activity collect = open(main, MyCollectActivity.class);
        RecyclerView courses = list(collect, page(collect, MyCollectCourseFragment.class), R.id.swipe_target);
        settle();
        // Row 0 of the collected courses is course 3.
        assertEquals(rows("courses", "course_id", 3).get(0).get("course_name").getAsString(), ((TextView) row(layOut(courses), 0, R.id.tv_course_name)).getText().toString());
        assertTrue(rows("course_collects", "user_id", 1).stream().anyMatch(c -> c.get("course_id").getAsLong() == 3));
        click(collect, R.id.tv_edit);
        row(layOut(courses), 0, R.id.iv_edit).performClick();
        // The delete button counts the ticked rows: one ticked gives "删除(1)".
        assertEquals("删除(1)", shown(collect, R.id.tv_delete));
        click(collect, R.id.tv_delete);
        toastIs("删除成功");
        assertTrue(rows("course_collects", "user_id", 1).stream().noneMatch(c -> c.get("course_id").getAsLong() == 3));
    }

    @Test
    public void teacherChangesThePasswordAfterAnSmsCodeAndLogsInWithIt() {
        Activity main = loginOld("13900000004");
        click(main, R.id.rl_main_change_password);
        Activity change = open(main, ChangePasswordActivity.class);
        click(change, R.id.tv_submit);
        // Submitting without a code is refused before any request.
        toastIs("请输入验证码");
        type(change, R.id.edt_code, "123456");
        type(change, R.id.edt_password, "xin2026");
        type(change, R.id.edt_password_again, "xin2027");
        click(change, R.id.tv_submit);
        // Two different new passwords are refused by the form.
        toastIs("两次输入的密码不一致");
        // The refused screen is finished, so changePassword's open() starts a new one.
        change.finish();
        changePassword(main, "xin2026");
        // The server stores the new password as typed.
        assertEquals("xin2026", rows("users", "user_id", 4).get(0).get("password").getAsString());
        Activity login = openLogin();
        click(login, R.id.tv_login_type);
        type(login, R.id.edt_phone_num, "13900000004");
        type(login, R.id.edt_code_type, "xin2026");
        click(login, R.id.tv_login);
        Activity again = open(login, MainActivity.class);
        String name = rows("users", "user_id", 4).get(0).get("user_name").getAsString();
        waitUntil("the teacher's name", () -> name.equals(shown(again, R.id.tv_self_name)));
        // Restores the seed password, since the server lives for the whole class and loginOld logs
        // in with 123456.
        changePassword(again, "123456");
    }

    @Test
    public void studentAsksToFreezeACourseFromTheClassMenuAfterPickingTheDays() {
        Activity main = loginOld("13900000001");
        pickInClassMenu(main, 3);
        Activity courses = open(main, HomeworkListActivity.class);
        // Class menu entry 3 opens the course list in its freezing role.
        assertEquals("冻结历史", shown(courses, R.id.tv_right));
        RecyclerView list = list(courses, courses.getWindow().getDecorView(), R.id.swipe_target);
        List<?> items = ((BaseRecylerAdapter<?>) list.getAdapter()).getListData();
        int painting = -1;
        for (int i = 0; i < items.size() && painting < 0; i++) {
            // Finds the course with sg_id 2 in the list.
            painting = ((CourseHomeWorkBean) items.get(i)).getSg_id() == 2 ? i : -1;
        }
        row(list, painting, R.id.list_item).performClick();
        Activity freeze = open(courses, FreezingCourseActivity.class);
        assertEquals("国画", shown(freeze, R.id.tv_my_select_course));
        click(freeze, R.id.tv_submit);
        // Submitting with no start day is refused.
        toastIs("请选择开始时间");
        click(freeze, R.id.rl_start_time);
        // Both pickers are confirmed at their defaults, which give the same day.
        dialogView(R.id.tv_select).performClick();
        click(freeze, R.id.rl_end_time);
        dialogView(R.id.tv_select).performClick();
        idle(0);
        String day = shown(freeze, R.id.tv_my_start_time);
        assertEquals(day, shown(freeze, R.id.tv_my_end_time));
        click(freeze, R.id.tv_submit);
        waitUntil("the success page", () -> freeze.findViewById(R.id.tv_success) != null);
        // The new freeze is the pending row (cf_state 0) for sg_id 2.
        JsonObject made = rows("freezes", "sg_id", 2).stream().filter(f -> f.get("cf_state").getAsInt() == 0).findFirst().get();
        assertEquals(1, made.get("student_id").getAsLong());
        assertEquals(day, made.get("start_time").getAsString());
        assertEquals(day, made.get("end_time").getAsString());
    }

    @Test
    public void studentWithdrawsAPendingFreezeFromTheFreezeHistory() {
        Activity main = loginOld("13900000001");
        pickInClassMenu(main, 3);
        Activity courses = open(main, HomeworkListActivity.class);
        click(courses, R.id.tv_right);
        Activity history = open(courses, FreezingCourseHistoryActivity.class);
        RecyclerView requests = list(history, history.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        List<?> items = ((BaseRecylerAdapter<?>) layOut(requests).getAdapter()).getListData();
        int pending = -1;
        for (int i = 0; i < items.size() && pending < 0; i++) {
            // Finds freeze 2 in the history; it is pending.
            pending = ((com.ralsania.ximoqu.ximoqu.data.StudentFreezingListBean) items.get(i)).getCf_id() == 2 ? i : -1;
        }
        assertEquals("未审批", ((TextView) row(requests, pending, R.id.tv_freezing_state)).getText().toString());
        row(requests, pending, R.id.tv_cancel).performClick();
        dialogView(R.id.tvSure).performClick();
        toastIs("冻结撤销成功");
        // Withdrawing sets cf_state to 3.
        assertEquals(3, rows("freezes", "cf_id", 2).get(0).get("cf_state").getAsInt());
        int at = pending;
        waitUntil("the withdrawn state", () -> "已撤销".equals(((TextView) row(layOut(requests), at, R.id.tv_freezing_state)).getText().toString()));
        // A withdrawn freeze no longer shows a cancel control.
        assertEquals(View.GONE, row(requests, at, R.id.tv_cancel).getVisibility());
    }

    @Test
    public void studentChecksOutAGiftFromTheCartAndTheUnpaidOrderIsStored() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_gift_car);
        Activity cart = open(main, GiftShoppingCarActivity.class);
        RecyclerView gifts = list(cart, cart.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        com.ralsania.ximoqu.ximoqu.data.GiftShoppingCarBean gift = (com.ralsania.ximoqu.ximoqu.data.GiftShoppingCarBean)
                ((BaseRecylerAdapter<?>) layOut(gifts).getAdapter()).getListData().get(0);
        // Ticking the row's iv_edit selects the gift for checkout.
        row(gifts, 0, R.id.iv_edit).performClick();
        click(cart, R.id.tv_go_pay);
        Activity order = open(cart, GiftOrderActivity.class);
        assertEquals(gift.getGoods_name(), text(order.getWindow().getDecorView(), R.id.tv_gift_name));
        int orders = rows("orders", "user_id", 1).size();
        click(order, R.id.tv_go_pay);
        dialogView(R.id.tv_pay_zhifubao).performClick();
        toastIs("支付失败");
        List<JsonObject> mine = rows("orders", "user_id", 1);
        assertEquals(orders + 1, mine.size());
        JsonObject made = mine.get(mine.size() - 1).getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(gift.getGoods_name(), made.get("goods_name").getAsString());
        // The order carries the quantity the cart held.
        assertEquals(gift.getGoods_sopcart_num(), made.get("goods_num").getAsInt());
        assertEquals(1, mine.get(mine.size() - 1).get("goods_order_type").getAsInt());
        // The checked-out row leaves the cart after the order is made.
        waitUntil("the gift out of the cart", () -> rows("carts", "goods_sopcart_id", gift.getGoods_sopcart_id()).isEmpty());
    }

    @Test
    public void teacherSignsAStudentInForNextWeeksLessonOnTheTimetable() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 0);
        Activity table = open(main, com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable.TeaTimeTableActivity.class);
        RecyclerView day = table.findViewById(R.id.rcy_table);
        waitUntil("today's lessons", () -> day.getAdapter() != null);
        // Scrolling the calendar a week ahead makes the timetable load that day's lessons.
        java.time.LocalDate next = java.time.LocalDate.now().plusDays(7);
        ((com.haibin.calendarview.CalendarView) table.findViewById(R.id.calendarView)).scrollToCalendar(next.getYear(), next.getMonthValue(), next.getDayOfMonth());
        int used = rows("enrolments", "sg_id", 1).get(0).get("class_times").getAsInt();
        // Taps student place 5 in the first lesson of that day.
        int at = tapOnTimetable(day, 5);
        dialogView(R.id.tv_sign_in).performClick();
        dialogView(R.id.tvSure).performClick();
        toastIs("消课成功 ");
        assertEquals(1, rows("lessons", "ss_id", 5).get(0).get("sign_in").getAsInt());
        // Signing in consumes one class of the enrolment, so class_times goes up by one.
        assertEquals(used + 1, rows("enrolments", "sg_id", 1).get(0).get("class_times").getAsInt());
        // The cell under that student now reads "到校".
        assertEquals("到校", timetableState(day, at));
    }

    @Test
    public void teacherMarksAStudentAbsentFromTodaysLessonOnTheTimetable() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 0);
        Activity table = open(main, com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable.TeaTimeTableActivity.class);
        RecyclerView day = table.findViewById(R.id.rcy_table);
        int used = rows("enrolments", "sg_id", 3).get(0).get("class_times").getAsInt();
        int at = tapOnTimetable(day, 17);
        dialogView(R.id.tv_miss_course).performClick();
        dialogView(R.id.tvSure).performClick();
        toastIs("旷课标记成功 ");
        // Marking absent sets sign_in to 3 and leaves class_times unchanged.
        assertEquals(3, rows("lessons", "ss_id", 17).get(0).get("sign_in").getAsInt());
        assertEquals(used, rows("enrolments", "sg_id", 3).get(0).get("class_times").getAsInt());
        assertEquals("旷课", timetableState(day, at));
        // More than a second of looper time passes before the same cell is tapped again.
        idle(1100);
        tapOnTimetable(day, 17);
        assertEquals("旷课", ((TextView) dialogView(R.id.tv_class_type)).getText().toString());
        // On reopening, the dialog shows the absence and its miss-course button is disabled.
        assertTrue(!dialogView(R.id.tv_miss_course).isEnabled());
    }

    @Test
    public void studentUploadsHomeworkWithAnAlbumPhotoAndSeesItInTheHistory() throws Exception {
        Activity main = loginOld("13900000002");
        pickInClassMenu(main, 1);
        Activity courses = open(main, HomeworkListActivity.class);
        // Class menu entry 1 opens the course list in its homework role.
        assertEquals("往期作业", shown(courses, R.id.tv_right));
        row(list(courses, courses.getWindow().getDecorView(), R.id.swipe_target), 0, R.id.list_item).performClick();
        Activity upload = open(courses, com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework.UploadHomeWorkActivity.class);
        click(upload, R.id.tv_submit);
        // Submitting with no photo is refused.
        toastIs("请添加您的作业照片。");
        shadowOf(upload.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The image list's first row is the add tile.
        row(layOut(upload.findViewById(R.id.image_list)), 0, R.id.iv_add).performClick();
        dialogView(R.id.tv_xiangce).performClick();
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        java.io.File png = java.io.File.createTempFile("homework", ".png");
        writePhoto(png);
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        // The counter shows one of at most nine pictures once the album's photo is added.
        waitUntil("the photo added", () -> "最多可以上传9张图片(1/9)".equals(shown(upload, R.id.tv_number)));
        int homework = rows("homework", "student_id", 2).size();
        click(upload, R.id.tv_submit);
        waitUntil("the success page", () -> upload.findViewById(R.id.tv_success) != null);
        List<JsonObject> mine = rows("homework", "student_id", 2);
        assertEquals(homework + 1, mine.size());
        JsonObject made = mine.get(mine.size() - 1);
        // The homework is stored under the opened course, sg_id 3, with one image and not yet
        // reviewed.
        assertEquals(3, made.get("sg_id").getAsLong());
        assertEquals(1, made.getAsJsonArray("homework_img").size());
        assertEquals(0, made.get("is_review").getAsInt());
        click(upload, R.id.tv_complete);
        click(courses, R.id.tv_right);
        Activity history = open(courses, com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework.HomeworkHistoryActivity.class);
        RecyclerView days = list(history, history.getWindow().getDecorView(), R.id.rcy_homework_history);
        // The history's first day row is the new homework's date.
        assertEquals(made.get("homework_time").getAsString().substring(0, 10), ((TextView) row(days, 0, R.id.tv_time)).getText().toString());
        android.widget.GridView pictures = (android.widget.GridView) row(days, 0, R.id.gv_homework_history_img);
        com.ralsania.ximoqu.ximoqu.data.HomeworkHistoryImgBean picture = (com.ralsania.ximoqu.ximoqu.data.HomeworkHistoryImgBean) pictures.getAdapter().getItem(0);
        assertEquals(made.get("homework_id").getAsString(), String.valueOf(picture.getHomework_id()));
        assertEquals(made.getAsJsonArray("homework_img").get(0).getAsString(), picture.getHomework_img());
        // The not-yet-reviewed picture hides its reviewed marker.
        assertEquals(View.GONE, pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.rl_read_over).getVisibility());
    }

    @Test
    public void studentDeletesASystemAndAPostMessageFromTheMessageList() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rb_MenuGroup);
        tab(main, GroupFragment.class).findViewById(R.id.rl_message).performClick();
        Activity messages = open(main, MessageNewListActivity.class);
        RecyclerView list = list(messages, messages.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        click(messages, R.id.tv_edit);
        List<?> items = ((BaseRecylerAdapter<?>) layOut(list).getAdapter()).getListData();
        for (int i = 0; i < items.size(); i++) {
            MessageNewBean m = (MessageNewBean) items.get(i);
            // Ticks system message 2 and post message 2, the only two chosen. The list is scrolled
            // and laid out again so each row has a holder.
            if ((m.getMessageType() == 2 && m.getSystemM_id() == 2) || (m.getMessageType() == 3 && m.getPostM_id() == 2)) {
                layOut(list).scrollToPosition(i);
                row(layOut(list), i, R.id.iv_edit).performClick();
            }
        }
        // The delete counter shows the two ticked rows.
        assertEquals("删除(2)", shown(messages, R.id.tv_delete));
        click(messages, R.id.tv_delete);
        toastIs("删除成功");
        // The system message is marked deleted (is_del 1), while the post message row is removed.
        waitUntil("both deletions stored", () -> rows("system_messages", "systemM_id", 2).get(0).get("is_del").getAsInt() == 1
                && rows("post_messages", "postM_id", 2).isEmpty());
        waitUntil("the list without them", () -> ((BaseRecylerAdapter<?>) list.getAdapter()).getListData().stream().map(o -> (MessageNewBean) o)
                .noneMatch(m -> (m.getMessageType() == 2 && m.getSystemM_id() == 2) || (m.getMessageType() == 3 && m.getPostM_id() == 2)));
    }

    @Test
    public void userSearchesGiftsByNameFromTheGiftShop() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rb_MenuGift);
        tab(main, GiftFragment.class).findViewById(R.id.tv_search).performClick();
        Activity search = open(main, com.ralsania.ximoqu.ximoqu.ui.gift.GiftSearchActivity.class);
        RecyclerView found = list(search, search.getWindow().getDecorView(), R.id.swipe_target);
        click(search, R.id.tv_search);
        toastIs("请输入礼品名称");
        // Sums the counts of every stored top-search row for "书", so a row created on first search
        // also counts.
        java.util.function.IntSupplier counted = () -> java.util.stream.StreamSupport.stream(OldModel.table(server, "goods_top_search").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(t -> "书".equals(t.get("search_content").getAsString())).mapToInt(t -> t.get("cont").getAsInt()).sum();
        int before = counted.getAsInt();
        type(search, R.id.edt_search, "书");
        click(search, R.id.tv_search);
        List<String> names = new ArrayList<>();
        waitUntil("the gifts named with 书", () -> {
            names.clear();
            for (int i = 0; found.getAdapter() != null && i < found.getAdapter().getItemCount(); i++) {
                names.add(((TextView) row(layOut(found), i, R.id.tv_gift_name)).getText().toString());
            }
            // Exactly these two gifts, in this order, match "书".
            return names.equals(java.util.Arrays.asList("书法主题帆布包", "毛毡书画垫"));
        });
        // The search adds one to the stored count for that term.
        assertEquals(before + 1, counted.getAsInt());
    }

    @Test
    public void studentReadsEveryReviewOfAGiftFromItsDetail() {
        Activity main = loginOld("13900000002");
        List<JsonObject> stored = rows("goods_evaluats", "goods_id", 4);
        Activity all = allReviewsOfTheBag(main);
        RecyclerView reviews = list(all, all.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        // Every stored review of goods 4 is listed.
        assertEquals(stored.size(), layOut(reviews).getAdapter().getItemCount());
        JsonObject review = stored.get(0);
        assertEquals(rows("users", "user_id", review.get("user_id").getAsLong()).get(0).get("user_name").getAsString(),
                ((TextView) row(reviews, 0, R.id.tv_evaluate_name)).getText().toString());
        assertEquals(review.get("goods_evaluat_content").getAsString(), ((TextView) row(reviews, 0, R.id.tv_evaluate_content)).getText().toString());
        // The score shows with ".0分", for example "4.0分" for a stored 4.
        assertEquals(review.get("goods_evaluat_type").getAsInt() + ".0分", ((TextView) row(reviews, 0, R.id.tv_gift_grade)).getText().toString());
    }

    @Test
    public void userPicksASubCategoryUnderMoreCategoriesAndSeesItsGifts() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rb_MenuGift);
        ViewGroup tabs = tab(main, GiftFragment.class).findViewById(R.id.ll_controller);
        List<JsonObject> top = rows("goods_types", "pid", 0);
        // The tab row holds one tab per top-level category (pid 0) plus the more tab at the end.
        waitUntil("the category tabs and 更多", () -> tabs.getChildCount() == top.size() + 1);
        tabs.getChildAt(top.size()).findViewById(R.id.rl_item).performClick();
        Activity more = open(main, com.ralsania.ximoqu.ximoqu.ui.gift.GiftCategoryMoreActivity.class);
        RecyclerView menus = list(more, more.getWindow().getDecorView(), R.id.rcy_left_menus);
        assertEquals(top.size(), menus.getAdapter().getItemCount());
        TextView second = (TextView) row(menus, 1, R.id.list_item_name);
        assertEquals(top.get(1).get("goods_type_name").getAsString(), second.getText().toString());
        android.widget.GridView types = more.findViewById(R.id.gv_types);
        List<JsonObject> subs = rows("goods_types", "pid", top.get(1).get("goods_type_id").getAsLong());
        // The first category's sub-categories load first; the second's are waited for only after
        // it is tapped.
        waitUntil("the first category's sub-categories", () -> types.getAdapter() != null
                && types.getAdapter().getCount() == rows("goods_types", "pid", top.get(0).get("goods_type_id").getAsLong()).size());
        second.performClick();
        // Waits for both the count and the first name to match, so a list that is still the first
        // category's does not pass.
        waitUntil("the sub-categories of " + second.getText(), () -> types.getAdapter() != null && types.getAdapter().getCount() == subs.size()
                && text(types.getAdapter().getView(0, null, types), R.id.tv_type_name).equals(subs.get(0).get("goods_type_name").getAsString()));
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Activity gifts = open(more, com.ralsania.ximoqu.ximoqu.ui.gift.GiftCategoryListsActivity.class);
        assertEquals(subs.get(0).get("goods_type_name").getAsString(), shown(gifts, R.id.tv_title));
        RecyclerView found = list(gifts, gifts.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        List<JsonObject> stored = rows("goods", "goods_type_id", subs.get(0).get("goods_type_id").getAsLong());
        // The gift list shows every stored gift of that sub-category.
        assertEquals(stored.size(), layOut(found).getAdapter().getItemCount());
        assertEquals(stored.get(0).get("goods_name").getAsString(), ((TextView) row(found, 0, R.id.tv_gift_name)).getText().toString());
    }

    @Test
    public void userReadsAboutTheSchoolFromTheDrawer() {
        Activity main = loginOld("13900000003");
        click(main, R.id.rl_main_about_xi);
        Activity about = open(main, com.ralsania.ximoqu.ximoqu.ui.my.AboutXiActivity.class);
        assertTrue(shown(about, R.id.tv_about_me).contains("青松•雅韵书画培训学校拥有专业的教学团队"));
    }

    @Test
    public void userOpensAnAnswerInTheHelpCenterAndClosesItAgain() {
        Activity main = loginOld("13900000003");
        click(main, R.id.rl_main_help);
        Activity help = open(main, com.ralsania.ximoqu.ximoqu.ui.my.HelpCenterActivity.class);
        RecyclerView questions = list(help, help.getWindow().getDecorView(), R.id.rcy_help);
        assertEquals("商城购买商品后不能快递吗？", ((TextView) row(questions, 2, R.id.tv_help_title)).getText().toString());
        // The answer of the third question is hidden until its title is tapped.
        assertEquals(View.GONE, row(questions, 2, R.id.tv_content).getVisibility());
        row(questions, 2, R.id.rl_title).performClick();
        TextView answer = (TextView) row(layOut(questions), 2, R.id.tv_content);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(answer.getText().toString().contains("暂时不支持快递"));
        row(questions, 2, R.id.rl_title).performClick();
        // A second tap hides the answer again.
        assertEquals(View.GONE, row(layOut(questions), 2, R.id.tv_content).getVisibility());
    }

    @Test
    public void studentClearsAWatchedChapterFromTheWatchHistory() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_live_history);
        Activity history = open(main, com.ralsania.ximoqu.ximoqu.ui.self_circle.MyLiveHistoryActivity.class);
        RecyclerView watched = list(history, history.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        JsonObject stored = rows("histories", "user_id", 1).get(0);
        // User 1 has one watched chapter, shown with its name and stored percentage.
        assertEquals(1, layOut(watched).getAdapter().getItemCount());
        assertEquals(stored.get("chapter_name").getAsString(), ((TextView) row(watched, 0, R.id.tv_course_name)).getText().toString());
        assertEquals("观看至" + stored.get("percentage").getAsString() + "%", ((TextView) row(watched, 0, R.id.tv_course_look_per)).getText().toString());
        click(history, R.id.tv_edit);
        row(layOut(watched), 0, R.id.iv_edit).performClick();
        assertEquals("删除(1)", shown(history, R.id.tv_delete));
        click(history, R.id.tv_delete);
        toastIs("删除成功");
        assertTrue(rows("histories", "user_id", 1).isEmpty());
        // The list empties once the delete reply has been handled.
        waitUntil("the emptied history", () -> watched.getAdapter().getItemCount() == 0);
    }

    @Test
    public void studentSeesTheirOwnCircleWithTheirPostsFromTheDrawer() {
        Activity main = loginOld("13900000002");
        click(main, R.id.rl_dynamic_state);
        Activity circle = open(main, com.ralsania.ximoqu.ximoqu.ui.self_circle.SelfCircleActivity.class);
        waitUntil("the name", () -> "小红".equals(shown(circle, R.id.tv_user_name)));
        // The following count is the cares rows of user 2, and the fan count the cares rows
        // pointing at user 2.
        assertEquals(String.valueOf(rows("cares", "user_id", 2).size()), shown(circle, R.id.tv_other_attention));
        assertEquals(String.valueOf(rows("cares", "his_id", 2).size()), shown(circle, R.id.tv_other_fans));
        RecyclerView posts = list(circle, page(circle, com.ralsania.ximoqu.ximoqu.ui.self_circle.EssayFragment.class), R.id.swipe_target);
        settle();
        List<JsonObject> mine = rows("posts", "user_id", 2);
        // Sorts the stored posts newest first by their post_time text, the order the circle shows.
        mine.sort((a, b) -> b.get("post_time").getAsString().compareTo(a.get("post_time").getAsString()));
        assertEquals(mine.size(), layOut(posts).getAdapter().getItemCount());
        for (int i = 0; i < mine.size(); i++) {
            assertEquals(mine.get(i).get("post_content").getAsString(), ((TextView) row(posts, i, R.id.tv_comment)).getText().toString());
        }
    }

    @Test
    public void studentRenamesTheReceiverOfADeliveryAddressAndKeepsItsRegion() {
        Activity main = loginOld("13900000001");
        click(main, R.id.rl_main_address_manage);
        Activity book = open(main, AddressManageActivity.class);
        RecyclerView addresses = list(book, book.getWindow().getDecorView(), R.id.rcy_address);
        settle();
        // The second stored address of user 1 matches row 1 of the list.
        JsonObject stored = rows("addresses", "user_id", 1).get(1);
        long id = stored.get("address_id").getAsLong();
        String region = stored.get("address").getAsString();
        assertEquals(stored.get("address_name").getAsString(), ((TextView) row(layOut(addresses), 1, R.id.tv_address_name)).getText().toString());
        row(addresses, 1, R.id.iv_address_edit).performClick();
        Activity form = open(book, com.ralsania.ximoqu.ximoqu.ui.address.EditAddressActivity.class);
        assertEquals(region, shown(form, R.id.tv_user_address));
        assertEquals(stored.get("detailed_address").getAsString(), shown(form, R.id.edt_user_address_detail));
        type(form, R.id.edt_user_name, "小明爸爸");
        click(form, R.id.tv_save_address);
        toastIs("编辑成功！");
        JsonObject edited = rows("addresses", "address_id", id).get(0);
        assertEquals("小明爸爸", edited.get("address_name").getAsString());
        // The edit keeps the stored region and changes only the receiver's name.
        assertEquals(region, edited.get("address").getAsString());
        waitUntil("the edit screen closed", form::isFinishing);
    }

    @Test
    public void userLogsOutFromSettingsAndTheDrawerAsksToLogInAgain() {
        Activity main = loginOld("13900000004");
        click(main, R.id.rl_main_setting);
        Activity settings = open(main, SettingActivity.class);
        click(settings, R.id.tv_logout);
        // Logging out finishes the settings screen and starts a new main shell.
        assertTrue(settings.isFinishing());
        Activity again = open(settings, MainActivity.class);
        // The guest drawer shows "登录/注册" in place of a name.
        waitUntil("the guest drawer", () -> "登录/注册".equals(shown(again, R.id.tv_self_name)));
        assertEquals("登录", shown(again, R.id.tv_logout));
        click(again, R.id.rl_main_setting);
        // As a guest, settings opens the login screen.
        open(again, LoginActivity.class);
    }

    @Test
    public void teacherLikesAndRepliesToACommentUnderAGroupPost() {
        Activity main = loginOld("13900000004");
        click(main, R.id.rb_MenuGroup);
        RecyclerView posts = list(main, tab(main, GroupFragment.class), R.id.swipe_target);
        settle();
        List<?> items = ((BaseRecylerAdapter<?>) posts.getAdapter()).getListData();
        int first = -1;
        for (int i = 0; i < items.size() && first < 0; i++) {
            first = ((GroupDataBean) items.get(i)).getPost_id() == 1 ? i : -1;
        }
        layOut(posts).scrollToPosition(first);
        row(layOut(posts), first, R.id.list_item).performClick();
        Activity detail = open(main, GroupDetailActivity.class);
        RecyclerView comments = list(detail, detail.getWindow().getDecorView(), R.id.swipe_target);
        settle();
        List<?> said = ((BaseRecylerAdapter<?>) layOut(comments).getAdapter()).getListData();
        int neat = -1;
        for (int i = 0; i < said.size() && neat < 0; i++) {
            neat = ((com.ralsania.ximoqu.ximoqu.data.GroupCommentsBean) said.get(i)).getComments_id() == 1 ? i : -1;
        }
        assertEquals("写得很工整", ((TextView) row(comments, neat, R.id.tv_comment)).getText().toString());
        // Comment 1 starts with one like, so the count reads "点赞(1)".
        assertEquals("点赞(1)", ((TextView) row(comments, neat, R.id.tv_menu_good)).getText().toString());
        row(comments, neat, R.id.tv_menu_good).performClick();
        toastIs("点赞成功");
        assertTrue(rows("comment_praises", "user_id", 4).stream().anyMatch(p -> p.get("comments_id").getAsLong() == 1));
        // The rebound row counts two likes after the teacher's like.
        assertEquals("点赞(2)", ((TextView) row(layOut(comments), neat, R.id.tv_menu_good)).getText().toString());
        idle(1100);
        row(comments, neat, R.id.tv_menu_comment).performClick();
        ((TextView) dialogView(R.id.edt_control_message)).setText("谢谢鼓励");
        dialogView(R.id.tv_control_send).performClick();
        toastIs("评论成功");
        JsonObject reply = rowWith("comments", "comments_content", "谢谢鼓励");
        assertEquals(4, reply.get("user_id").getAsLong());
        // The reply is stored under comment 1 (comments_pid) in post 1.
        assertEquals(1, reply.get("comments_pid").getAsLong());
        assertEquals(1, reply.get("post_id").getAsLong());
    }

    @Test
    public void twoPushMessagesShowTwoNotificationsEachWithItsOwnText() {
        loginOld("13900000001");
        android.app.NotificationManager manager = null;
        for (String text : new String[] {"明天 9 点书法课", "周六的课改到周日"}) {
            com.ralsania.ximoqu.ximoqu.MyMessageIntentService service =
                    org.robolectric.Robolectric.buildService(com.ralsania.ximoqu.ximoqu.MyMessageIntentService.class).create().get();
            // A new service instance per message, with the same message id each time.
            service.onMessage(service, new com.alibaba.sdk.android.push.notification.CPushMessage("m1", "app", "上课提醒", text, ""));
            manager = (android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        }
        List<String> texts = new ArrayList<>();
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            // Each notification's pending intent carries its message in the "data" extra.
            texts.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("data"));
        }
        // Both lists are sorted, so the notifications may be posted in any order.
        java.util.Collections.sort(texts);
        List<String> expected = new ArrayList<>(java.util.Arrays.asList("明天 9 点书法课", "周六的课改到周日"));
        java.util.Collections.sort(expected);
        assertEquals(expected, texts);
    }

    @Test
    public void studentTakesBackACourseCollectedBeforeOpeningIt() {
        Activity main = loginOld("13900000002");
        android.widget.ListView courses = tab(main, MainFragment.class).findViewById(R.id.lv_course_top_ten);
        waitUntil("the course list", () -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0);
        String name = ((TextView) courses.getAdapter().getView(0, null, courses).findViewById(R.id.tv_course_name)).getText().toString();
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Activity course = open(main, StudyMainActivity.class);
        waitUntil("the course's name", () -> name.equals(shown(course, R.id.tv_course_name)));
        long courseId = course.getIntent().getIntExtra("courseId", 0);
        click(course, R.id.iv_like);
        waitUntil("the course collected", () -> rows("course_collects", "user_id", 2).stream()
                .anyMatch(c -> c.get("course_id").getAsLong() == courseId));
        // Finishing the course screen returns to the feed, where the same course is opened again.
        course.finish();
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Activity again = open(main, StudyMainActivity.class);
        waitUntil("the course's name again", () -> name.equals(shown(again, R.id.tv_course_name)));
        // The second screen reads the collected state, so its tap takes the collection back.
        click(again, R.id.iv_like);
        waitUntil("the course no longer collected", () -> rows("course_collects", "user_id", 2).stream()
                .noneMatch(c -> c.get("course_id").getAsLong() == courseId));
    }

    @Test
    public void aBlankSearchFromTheKeyboardIsRefused() {
        Activity main = loginOld("13900000002");
        tab(main, MainFragment.class).findViewById(R.id.tv_search).performClick();
        Activity search = open(main, SearchActivity.class);
        type(search, R.id.edit_search, "  ");
        ((TextView) search.findViewById(R.id.edit_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle(0);
        toastIs("请输入要搜索的内容");
        // No results fragment is added for a blank search.
        assertTrue(((androidx.fragment.app.FragmentActivity) search).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof com.ralsania.ximoqu.ximoqu.ui.main.SearchResultFragment));
    }

    @Test
    public void userRaisesTheQuantityAfterAnUnpaidAttemptAndTheNextPaymentOrdersTheNewQuantity() {
        Activity main = loginOld("13900000004");
        click(main, R.id.rb_MenuGift);
        RecyclerView goods = list(main, main.getWindow().getDecorView(), R.id.rcy_gift);
        row(goods, 0, R.id.list_item).performClick();
        Activity detail = open(main, GiftDetailsActivity.class);
        waitUntil("the gift's specs", () -> !specsOf((GiftDetailsActivity) detail).isEmpty());
        click(detail, R.id.rl_guige);
        ((ViewGroup) dialogView(R.id.ftl_guige)).getChildAt(0).performClick();
        dialogView(R.id.tv_buy).performClick();
        Activity order = open(detail, GiftOrderActivity.class);
        int orders = rows("orders", "user_id", 4).size();
        click(order, R.id.tv_go_pay);
        dialogView(R.id.tv_pay_zhifubao).performClick();
        toastIs("支付失败");
        android.widget.ListView items = order.findViewById(R.id.lv_gift_orders);
        // Raises the quantity of the order's first gift from one to two.
        items.getAdapter().getView(0, null, items).findViewById(R.id.iv_add).performClick();
        // Clears the earlier failure toast, so toastIs waits for the second payment's own failure.
        ShadowToast.reset();
        click(order, R.id.tv_go_pay);
        dialogView(R.id.tv_pay_zhifubao).performClick();
        toastIs("支付失败");
        List<JsonObject> mine = rows("orders", "user_id", 4);
        assertEquals(orders + 2, mine.size());
        // Each payment attempt stores an order, and the newest holds the raised quantity of 2.
        assertEquals(2, mine.get(mine.size() - 1).getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_num").getAsInt());
    }

    @Test
    public void teacherPicksAMonthWithoutHomeworkAfterOneWithAndTheHistoryEmpties() {
        Activity main = loginOld("13900000003");
        pickInClassMenu(main, 1);
        Activity list = open(main, TeaHomeworkListActivity.class);
        click(list, R.id.tv_homework_history);
        Activity history = open(list, com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework.TeaHomeworkHistoryActivity.class);
        String day = rows("homework", "homework_id", 1).get(0).get("homework_time").getAsString().substring(0, 10);
        click(history, R.id.rl_time);
        spin(dialogView(R.id.year_pv), Integer.parseInt(day.substring(0, 4)) - 2015);
        spin(dialogView(R.id.month_pv), Integer.parseInt(day.substring(5, 7)) - 1);
        dialogView(R.id.tv_select).performClick();
        RecyclerView days = history.findViewById(R.id.rcy_homework_history);
        // The month of homework 1 shows at least one day before switching.
        waitUntil("the month's homework", () -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        click(history, R.id.rl_time);
        // Reopening the picker and confirming at once picks its default, January 2015.
        dialogView(R.id.tv_select).performClick();
        waitUntil("January 2015 picked", () -> "2015年01月".equals(text(history.findViewById(R.id.rl_time), R.id.tv_time)));
        // A month without homework empties the history list.
        waitUntil("no homework shown", () -> days.getAdapter().getItemCount() == 0);
    }
}
