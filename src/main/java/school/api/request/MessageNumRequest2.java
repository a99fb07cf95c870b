package school.api.request;

public class MessageNumRequest2 implements com.hjq.http.config.IRequestApi {
    /**
     * Has no fields and implements only c_2, so it overrides no a().
     */
    @Override
    public String getApi() {
        return "messageNum";
    }
}
