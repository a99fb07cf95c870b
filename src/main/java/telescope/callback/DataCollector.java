/*
 * Single callback that hands an implementation a Context and a ReportData object.
 */
package telescope.callback;

import android.content.Context;

public interface DataCollector {

    void onCollect(Context context, ReportData data);
}
