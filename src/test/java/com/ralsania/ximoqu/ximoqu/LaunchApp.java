/*
 * Starts the app for a person to look at rather than to assert on. It runs the stub server for its
 * own lifetime, opens the launcher screen or a named one, lets it reach the next screen, and
 * prints the class name and visible texts.
 */
package com.ralsania.ximoqu.ximoqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test of the suite: its name matches none of surefire's includes):
 *   mvn -q test -Dtest=LaunchApp [-Dactivity=.ui.WelcomeActivity] [-Dshot=target/screenshots/launch.png] [-Drobolectric.graphicsMode=NATIVE]
 * Starts the stub server, launches the manifest's MAIN/LAUNCHER activity (or the registered activity
 * that -Dactivity names, as the host starts a screen, e.g. the older part's push notification its
 * WelcomeActivity) under Robolectric, lets its start-up delay pass, and prints which screen shows and
 * its texts; with NATIVE graphics it saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // This class has no base class, so it starts and stops the stub server itself, on the same
        // port property the suite reads.
        stubserver.StubServer server = stubserver.StubServer.start(Integer.getInteger("stub.port", 18089));
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            // The manifest's MAIN/LAUNCHER intent, used unless an activity is named.
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            String wanted = System.getProperty("activity", "");
            if (!wanted.isEmpty()) {
                // A leading dot is taken relative to the package: ".ui.WelcomeActivity" becomes
                // the package name followed by ".ui.WelcomeActivity"; any other value is used as a
                // full class name.
                ComponentName named = new ComponentName(ctx, wanted.startsWith(".") ? ctx.getPackageName() + wanted : wanted);
                ctx.getPackageManager().getActivityInfo(named, 0);   // throws NameNotFoundException unless the manifest registers it
                launch = new Intent().setComponent(named);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup drives the activity through create, start and resume and attaches its window.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // Two seconds of main-looper time let a splash-style delay post its next start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Follows one hop only. A screen that starts yet another one after its own delay is
            // not followed further.
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            System.out.println("SHOWING: " + activity.getClass().getName());
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("TEXTS: " + texts);
            // The latest dialog can belong to either screen. It is printed only while it still
            // shows.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                StringBuilder dialogTexts = new StringBuilder();
                collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
                System.out.println("DIALOG: " + dialogTexts);
            }
            if (GraphicsMode.Mode.NATIVE.name().equalsIgnoreCase(System.getProperty("robolectric.graphicsMode"))) {
                View root = activity.getWindow().getDecorView();
                // The decor view already has a size from setup's layout at the configured
                // qualifiers, so the bitmap matches it.
                Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                File out = new File(System.getProperty("shot", "target/screenshots/launch.png"));
                // getAbsoluteFile makes getParentFile non-null even for a bare file name.
                out.getAbsoluteFile().getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                System.out.println("SCREENSHOT: " + out.getAbsolutePath());
            }
        } finally {
            // Stops the server even when the launch or the screenshot throws, so the port is free
            // for the next run.
            server.stop();
        }
    }

    /**
     * Walks the tree depth first and skips any subtree that is not VISIBLE. Each non-empty text
     * appears in brackets, in layout order, for example "[Login] [Register] ".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
