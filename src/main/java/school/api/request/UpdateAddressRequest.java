/*
 * Edits an address through updateAddress: address_id picks the record, and it is sent with the
 * free-text address and details, the contact name and phone, and the int sex code. The keys match
 * AddAddressRequest field for field, with the id added, and each setter returns this for chaining.
 */
package school.api.request;

public class UpdateAddressRequest implements com.hjq.http.config.IRequestApi {
    @com.hjq.http.annotation.HttpRename("address")
    private String address;
    /**
     * addressId and addressSex are ints, so an id or sex code that is never set holds 0 rather
     * than null, unlike the String fields.
     */
    @com.hjq.http.annotation.HttpRename("address_id")
    private int addressId;
    @com.hjq.http.annotation.HttpRename("address_name")
    private String addressName;
    @com.hjq.http.annotation.HttpRename("address_phone")
    private String addressPhone;
    @com.hjq.http.annotation.HttpRename("address_sex")
    private int addressSex;
    @com.hjq.http.annotation.HttpRename("detailed_address")
    private String detailedAddress;

    public UpdateAddressRequest setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateAddressRequest setAddressId(int addressId) {
        this.addressId = addressId;
        return this;
    }

    public UpdateAddressRequest setAddressName(String addressName) {
        this.addressName = addressName;
        return this;
    }

    public UpdateAddressRequest setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
        return this;
    }

    public UpdateAddressRequest setAddressSex(int addressSex) {
        this.addressSex = addressSex;
        return this;
    }

    public UpdateAddressRequest setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
        return this;
    }

    @Override
    public String getApi() {
        return "updateAddress";
    }
}
