package school.api.request;

public class ConsultantIndexRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    /**
     * getApi() returns the same "Index" as AdministrationIndexRequest. Only getPath() differs.
     */
    @Override
    public String getApi() {
        return "Index";
    }
}
