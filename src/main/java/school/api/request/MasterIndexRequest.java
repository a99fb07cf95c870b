/*
 * Fieldless request for masterIndex under index/Headmaster/, so nothing needs setting before it is
 * sent.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class MasterIndexRequest implements IRequestApi, IRequestPath {
    @Override
    public String getApi() {
        return "masterIndex";
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }
}
