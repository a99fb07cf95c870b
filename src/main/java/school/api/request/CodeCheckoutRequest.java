package school.api.request;

import d.m.d.j.c_2;

/**
 * Code and phone stay null until set. Setters return this for chaining.
 */
public final class CodeCheckoutRequest implements c_2 {
    private String code;
    private String phone;

    public CodeCheckoutRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public CodeCheckoutRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String d() {
        return "code/checkout";
    }
}
