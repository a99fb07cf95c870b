package school.api.request;

public class DelAddressRequest implements d.m.d.j.c_2{
    /**
     * addressId is an int, so it is 0 if never set.
     */
    @d.m.d.g.c_2("address_id")
    private int addressId;

    public DelAddressRequest setAddressId(int addressId) {
        this.addressId = addressId;
        return this;
    }

    @Override
    public String d() {
        return "delAddress";
    }
}
