/*
 * Sends a phone number with a code and a preCode to user/phone; the two codes are separate fields,
 * each stored as given by its chained setter.
 */
package school.api.request;

public final class PhoneRequest implements com.hjq.http.config.IRequestApi {
    private String code;
    private String phone;
    private String preCode;

    public PhoneRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public PhoneRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PhoneRequest setPreCode(String preCode) {
        this.preCode = preCode;
        return this;
    }

    @Override
    public String getApi() {
        return "user/phone";
    }
}
