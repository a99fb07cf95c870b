/*
 * Request for version under /index/index/, carrying one int os value.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class VersionRequest implements IRequestApi, IRequestPath {
    /**
     * Starts at 2, so a request built without setOs still carries 2.
     */
    private int os = 2;

    public VersionRequest setOs(int os) {
        this.os = os;
        return this;
    }

    @Override
    public String getApi() {
        return "version";
    }

    @Override
    public String getPath() {
        return "/index/index/";
    }
}
