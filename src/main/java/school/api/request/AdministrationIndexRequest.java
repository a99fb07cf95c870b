package school.api.request;

/**
 * 行政端-工作台界面
 */
public class AdministrationIndexRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @Override
    public String getPath() {
        return "index/Administration/";
    }

    /**
     * getApi() returns "Index", the same as ConsultantIndexRequest. Only getPath() tells the two apart.
     */
    @Override
    public String getApi() {
        return "Index";
    }
}
