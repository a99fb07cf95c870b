package com.ralsania.ximoqu.ximoqu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.image.PreferenceUtils;
import app.manager.AppHelper;
import stubserver.StubServer;

/** What the job tests share: the stub server, and driving screens as a user does. */
public abstract class AppTestSupport {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("stub.port", 18089));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test is a fresh install in a fresh process: the caches that a process keeps in statics are dropped. */
    @Before
    public void freshProcess() throws Exception {
        Field preferences = PreferenceUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Field activities = AppHelper.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((List<?>) activities.get(AppHelper.getInstance())).clear();
    }

    /** The process ends with the test: its dialogs close and its screens finish before the next test starts. */
    @After
    public void endProcess() throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        Field activities = AppHelper.class.getDeclaredField("activities");
        activities.setAccessible(true);
        for (Object activity : new java.util.ArrayList<>((List<?>) activities.get(AppHelper.getInstance()))) {
            ((Activity) activity).finish();
        }
        controllers.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app at SplashActivity, agrees to the protocol and leaves the guide: the identity screen. */
    protected static Activity startToIdentity() {
        Activity splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        idle(1000);
        dialogWith(R.id.m_tv_agree).findViewById(R.id.m_tv_agree).performClick();
        Activity guide = follow(splash);
        guide.findViewById(R.id.m_tv_enter).performClick();
        return follow(guide);
    }

    /** Logs in from the identity screen with the SMS code the stub server sends; returns the home that opens. */
    protected static Activity login(boolean student, String phone) {
        return login(startToIdentity(), student, phone);
    }

    /** Logs in from the identity screen shown. */
    protected static Activity login(Activity identity, boolean student, String phone) {
        click(identity, student ? R.id.m_iv_student : R.id.m_iv_teacher);
        Activity login = follow(identity);
        type(login, R.id.m_et_phone, phone);
        click(login, R.id.m_countdown_view);
        waitUntil("the SMS code sent", () -> !login.findViewById(R.id.m_countdown_view).isEnabled());
        type(login, R.id.m_et_captcha, "123456");
        click(login, R.id.m_tv_login);
        return follow(login);
    }

    /** Runs the main looper until the condition holds, letting requests on other threads finish. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The host's handle on each screen launched, to end it as the system does when the user leaves. */
    protected static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle(0);
        return controller.get();
    }

    /** The activity the given one started last, launched as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = waitForStart(from);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle(0);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The dialog that opened last and still shows, the loading dialog of requests aside. */
    protected static Dialog latestDialog() {
        return dialogOtherThan(null);
    }

    /** The newest showing dialog (the loading dialog of requests aside) that is not the given one, once there is one. */
    protected static Dialog dialogOtherThan(Dialog other) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && !(d instanceof ProgressDialog)) {
                    found[0] = d;
                    return d != other;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The newest showing dialog that holds a view of this id, once one does (a request's loading dialog may come after it). */
    protected static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Lays the screen out at the test's screen size and draws it, as a phone does: its lists bind and draw
     * the rows that show, so a row that throws fails the test. Returns the screen.
     */
    protected static <A extends Activity> A drawn(A screen) {
        drawn(screen.getWindow().getDecorView());
        return screen;
    }

    /** Lays out and draws the screen (or dialog) that shows this view, as drawn(Activity) does. */
    protected static void drawn(View anyView) {
        idle(0);
        drawAtScreenSize(anyView.getRootView());
    }

    private static void drawAtScreenSize(View view) {
        DisplayMetrics size = view.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size.widthPixels, size.heightPixels);
        view.draw(new Canvas(Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    /** Picks one PNG from the album through the image selection screen that the activity starts. */
    protected static void pickPhotoFromAlbum(Activity from) throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult open =
                org.robolectric.Shadows.shadowOf(from).getNextStartedActivityForResult();
        Activity select = launch(com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity.class, open.intent);
        click(select, R.id.tv_image_select_album);
        java.io.File png = java.io.File.createTempFile("photo", ".png");
        java.nio.file.Files.write(png.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        org.robolectric.Shadows.shadowOf(select).receiveResult(
                org.robolectric.Shadows.shadowOf(select).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        org.robolectric.Shadows.shadowOf(from).receiveResult(open.intent,
                org.robolectric.Shadows.shadowOf(select).getResultCode(), org.robolectric.Shadows.shadowOf(select).getResultIntent());
        idle(0);
    }

    /**
     * In the picker that the given dialog opened, turns the wheels to these positions (none: leaves
     * the picker's default) and confirms.
     */
    protected static void pick(Dialog owner, int... positions) {
        Dialog[] found = new Dialog[1];
        waitUntil("a picker", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d != owner && d.isShowing() && d.findViewById(R.id.m_tv_confirm) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        Dialog picker = found[0];
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        waitUntil("the choices answered", () -> {
            for (int i = 0; i < positions.length; i++) {
                if (wheels.get(i).getAdapter() == null || wheels.get(i).getAdapter().getItemsCount() <= positions[i]) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setCurrentItem(positions[i]);
        }
        picker.findViewById(R.id.m_tv_confirm).performClick();
        idle(0);
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
