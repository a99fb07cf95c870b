package app.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the application and the stack of its live activities, which it follows through the
 * activity lifecycle callbacks that init() registers.
 */
public final class AppHelper implements Application.ActivityLifecycleCallbacks {

    private static final AppHelper INSTANCE = new AppHelper();

    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /** The activity created last that is still alive, or null when there is none. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivities() {
        finishAllActivities(new Class[0]);
    }

    /** Finishes every activity except those of the given classes. */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /** The activity stack, which this helper keeps. */
    public static AppHelper getActivityStack() {
        return INSTANCE;
    }

    /** Finishes every activity except those of the class. */
    public void finishAllExcept(Class<? extends Activity> keep) {
        finishAllActivities(keep);
    }

    public void exit() {
        finishAllActivities();
    }

    public void exitApp() {
        exit();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // a resumed activity is the one on top
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
