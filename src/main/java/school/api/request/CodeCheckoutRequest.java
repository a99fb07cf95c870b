/*
 * Carries a phone number and a code to code/checkout. The slash sits inside the api string because
 * there is no separate path.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public final class CodeCheckoutRequest implements IRequestApi {
    /**
     * Both values stay null until their setters run.
     */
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
    public String getApi() {
        return "code/checkout";
    }
}
