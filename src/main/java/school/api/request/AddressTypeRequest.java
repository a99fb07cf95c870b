package school.api.request;

/**
 * No fields and no getPath() override; only getApi() is given.
 */
public class AddressTypeRequest implements com.hjq.http.config.IRequestApi{
    @Override
    public String getApi() {
        return "address";
    }
}
