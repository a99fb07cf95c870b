/*
 * Request for the activityStatus endpoint under index/Administration/, carrying only an id set
 * through its chaining setter.
 */
package school.api.request;

public class ActivityStatusRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    private Integer id;

    public ActivityStatusRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "activityStatus";
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

}
