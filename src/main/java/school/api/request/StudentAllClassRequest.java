package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * No fields, and only c_2 is implemented, so just the string below.
 */
public class StudentAllClassRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "studentAllClass";
    }
}
