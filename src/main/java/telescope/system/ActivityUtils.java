/*
 * Helpers that label an activity, giving a hex identity from its hash code and a display name from
 * a provider, with the class name as the fallback.
 */
package telescope.system;

import android.app.Activity;

import telescope.core.activity.ActivityNameProvider;
import telescope.util.StringUtils;

public class ActivityUtils {

    public static String getActivityHash(Activity activity) {
        return Integer.toHexString(activity.hashCode());
    }

    public static String getActivityName(Activity activity, ActivityNameProvider activityNameProvider) {
        // A null activity or provider yields an empty string instead of throwing.
        if (activity == null || activityNameProvider == null) return "";

        String name = activityNameProvider.getActivityName(activity);
        if (StringUtils.isEmpty(name)) {
            name = activity.getClass().getName();
        }
        return name;
    }
}
