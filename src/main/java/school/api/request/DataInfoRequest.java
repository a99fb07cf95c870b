package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestPath;

/**
 * The only class here that also implements IRequestHost and overrides getHost().
 */
public class DataInfoRequest implements IRequestApi, IRequestPath, IRequestHost {
    @Override
    public String getHost() {
        return "http://server.example/";
    }

    @Override
    public String getApi() {
        return "dataInfo";
    }

    @Override
    public String getPath() {
        return "app/info/";
    }
}
