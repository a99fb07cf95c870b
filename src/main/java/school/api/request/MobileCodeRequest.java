/*
 * Request for mobileCode under index/Login/, the only request here using that path. It carries one
 * mobile string.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public final class MobileCodeRequest implements IRequestApi, IRequestPath {
    /**
     * Null until setMobile is called.
     */
    private String mobile;

    public MobileCodeRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return "mobileCode";
    }

    @Override
    public String getPath() {
        return "index/Login/";
    }
}
