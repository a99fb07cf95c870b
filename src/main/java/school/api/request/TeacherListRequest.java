package school.api.request;

/**
 * Has no fields and implements only IRequestApi, so it overrides no getPath().
 */
public class TeacherListRequest implements com.hjq.http.config.IRequestApi {
    @Override
    public String getApi() {
        return "teacherList";
    }
}
