package school.api.request;

/**
 * Has no fields and implements only c_2, so it overrides no a().
 */
public class TeacherListRequest implements com.hjq.http.config.IRequestApi {
    @Override
    public String getApi() {
        return "teacherList";
    }
}
