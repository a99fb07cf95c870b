/*
 * Callback receiving one event's time, tag, thread level, thread name, stack trace and extras.
 */
package telescope.callback;

import java.util.Map;

public interface EventListener {

    public void onListener(long time, String tag, int threadLevel, Object threadName, Object stackTrace, Object extra, Map<String, String> extras);
}
