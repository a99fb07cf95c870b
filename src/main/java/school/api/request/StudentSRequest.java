package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * Only IRequestApi is implemented, so there is no getPath() override. Month stays null until set.
 */
public class StudentSRequest implements IRequestApi {
    private String month;

    public StudentSRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    @Override
    public String getApi() {
        return "studentS";
    }
}
