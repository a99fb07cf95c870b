/*
 * Callbacks fired when an activity is created or destroyed, each carrying a string metrics map.
 */
package telescope.callback;

import android.app.Activity;

import java.util.HashMap;

public interface ActivityListener {

    void onActivityCreated(Activity activity, HashMap<String, String> metrics);

    void onActivityDestroyed(Activity activity, HashMap<String, String> metrics);
}
