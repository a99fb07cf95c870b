/*
 * Marked deprecated. It only names the indexCalendar endpoint and carries no fields.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

@Deprecated
public class IndexCalendarRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "indexCalendar";
    }
}
