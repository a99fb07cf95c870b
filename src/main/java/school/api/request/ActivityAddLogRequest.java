/*
 * Request object that sends a single activity id to activityAddLog under the Schedule path; setId
 * returns this so calls can chain.
 */
package school.api.request;

/**
 * 添加日志
 *
 */
public class ActivityAddLogRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer id;

    public ActivityAddLogRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Schedule/";
    }

    @Override
    public String getApi() {
        return "activityAddLog";
    }
}
