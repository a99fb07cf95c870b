package school.api.request;

/**
 * 校务首页所需的信息
 */

public final class StudentIndexRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Has no fields, so it carries only the value returned by getApi().
     */
    @Override
    public String getApi() {
        return "studentIndex";
    }
}
