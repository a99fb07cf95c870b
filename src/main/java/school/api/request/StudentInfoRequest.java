package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * No fields and no getPath() override, so just the string below.
 */
public class StudentInfoRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "studentInfo";
    }
}
