/*
 * Single callback that is handed a string-to-string map of report entries.
 */
package telescope.callback;

import java.util.HashMap;

public interface ReportListener {

    void onReport(HashMap<String, String> reports);
}
