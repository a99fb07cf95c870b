/*
 * Fieldless request for schooldata under index/Consultant/, so only the api and path strings
 * define the call.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class SchoolDataRequest implements IRequestApi, IRequestPath {
    @Override
    public String getApi() {
        return "schooldata";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
