package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * No fields, and only IRequestApi is implemented, so just the string below.
 */
public class StudentAllClassRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "studentAllClass";
    }
}
