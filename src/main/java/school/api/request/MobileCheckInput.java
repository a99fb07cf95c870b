/*
 * Request descriptor for the HTTP library. getPath and getApi supply the two parts of the
 * endpoint, and the mobile field, set through a chaining setter, is the single value the request
 * carries.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class MobileCheckInput implements IRequestApi, IRequestPath {

    private String mobile;

    /**
     * Returns this so the call can be chained while the request is built.
     */
    public MobileCheckInput setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "checkMolibe";
    }
}
