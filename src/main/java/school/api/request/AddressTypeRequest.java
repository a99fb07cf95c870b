package school.api.request;

/**
 * No fields and no a() override; only d() is given.
 */
public class AddressTypeRequest implements d.m.d.j.c_2{
    @Override
    public String d() {
        return "address";
    }
}
