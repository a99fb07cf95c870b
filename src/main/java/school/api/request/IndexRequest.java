/*
 * Fieldless request pointing at Index under index/Service/, the only request here that uses that
 * path.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

/**
 * 首页
 */
public class IndexRequest implements IRequestApi, IRequestPath {
    @Override
    public String getApi() {
        return "Index";
    }

    @Override
    public String getPath() {
        return "index/Service/";
    }
}
