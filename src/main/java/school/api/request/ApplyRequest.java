/*
 * Sends one int "type" to the "apply" endpoint. It implements only IRequestApi, so it supplies no
 * path of its own, and type holds 0 unless setType is called.
 */
package school.api.request;

public class ApplyRequest implements com.hjq.http.config.IRequestApi {
    private int type;

    public ApplyRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "apply";
    }
}
