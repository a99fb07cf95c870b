package school.api.request;

public class UpdateAddressRequest implements d.m.d.j.c_2 {
    @d.m.d.g.c_2("address")
    private String address;
    /**
     * addressId is the one field AddAddressRequest lacks; as an int it is 0 if setAddressId is
     * skipped.
     */
    @d.m.d.g.c_2("address_id")
    private int addressId;
    @d.m.d.g.c_2("address_name")
    private String addressName;
    @d.m.d.g.c_2("address_phone")
    private String addressPhone;
    /**
     * addressSex is also a primitive int defaulting to 0, so 0 cannot be told apart from unset.
     */
    @d.m.d.g.c_2("address_sex")
    private int addressSex;
    @d.m.d.g.c_2("detailed_address")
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
    public String d() {
        return "updateAddress";
    }
}
