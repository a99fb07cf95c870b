package school.api.request;

/**
 * No fields and no a() override; only d() is given.
 */
public class AddressTypeRequest implements com.hjq.http.config.IRequestApi{
    @Override
    public String getApi() {
        return "address";
    }
}
