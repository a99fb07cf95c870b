/*
 * Request for the activityDel endpoint under index/Administration/, carrying a single id that the
 * caller sets through the chaining setter.
 */
package school.api.request;

public class ActivityDeleteRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    private Integer id;

    public ActivityDeleteRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "activityDel";
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }
}
