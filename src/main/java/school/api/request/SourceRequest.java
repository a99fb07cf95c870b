package school.api.request;

/**
 * 来源端标识
 *
 */
public class SourceRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath, com.hjq.http.config.IRequestHost {

    @Override
    public String getPath() {
        return "app/info/";
    }

    /**
     * The only request here implementing IRequestHost, and getHost() returns an absolute URL.
     */
    @Override
    public String getHost() {
        return "http://api.example/";
    }

    @Override
    public String getApi() {
        return "source";
    }
}
