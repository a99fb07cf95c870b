package school.api.request;

/**
 * Carries no fields; only the getPath() and getApi() strings are defined.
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
