/*
 * Deletes one address by its id, which is sent as address_id to delAddress; an id that is never
 * set stays 0.
 */
package school.api.request;

public class DelAddressRequest implements com.hjq.http.config.IRequestApi{
    @com.hjq.http.annotation.HttpRename("address_id")
    private int addressId;

    public DelAddressRequest setAddressId(int addressId) {
        this.addressId = addressId;
        return this;
    }

    @Override
    public String getApi() {
        return "delAddress";
    }
}
