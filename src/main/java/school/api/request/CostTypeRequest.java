/*
 * Request with no fields that fetches cost types from costType under the Administration path.
 */
package school.api.request;

public class CostTypeRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "costType";
    }
}
