/*
 * Plain mutable holder for one report: app, process and version identity, event details such as
 * tag, time, level, thread, throwable and texts, and extra string pairs.
 */
package telescope.callback;

import java.util.Map;

public class ReportData {

    public String packageName;
    public String processName;
    public String versionName;

    public String tag;
    public String timestamp;
    public Throwable throwable;
    public int level;
    public Thread thread;
    public String title;
    public String message;
    public String stackTrace;
    public String extra;

    public Map<String, String> extras;
}
