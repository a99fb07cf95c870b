/*
 * Records a click on an activity by sending its id to activityPV under the Schedule path; setId
 * chains by returning this.
 */
package school.api.request;

/**
 * 活动点击
 *
 */
public class ActivityPvRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer id;

    public ActivityPvRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Schedule/";
    }

    @Override
    public String getApi() {
        return "activityPV";
    }
}
