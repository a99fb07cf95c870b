package school.api.request;

/**
 * Carries no fields; only the a() and d() strings are defined.
 */
public class MessageNumRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "messageNum";
    }
}
