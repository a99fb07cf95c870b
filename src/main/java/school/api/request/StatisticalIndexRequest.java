/*
 * Parameterless statisticalIndex call; its getPath places it under index/Consultant/ instead of
 * the server's common path.
 */
package school.api.request;

public class StatisticalIndexRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getApi() {
        return "statisticalIndex";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

}
