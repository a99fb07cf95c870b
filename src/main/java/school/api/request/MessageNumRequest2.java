package school.api.request;

public class MessageNumRequest2 implements com.hjq.http.config.IRequestApi {
    /**
     * Has no fields and implements only IRequestApi, so it overrides no getPath().
     */
    @Override
    public String getApi() {
        return "messageNum";
    }
}
