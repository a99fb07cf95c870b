/*
 * Describes an activityInfo call under the Administration path that carries only the activity id,
 * which stays null until setId is called.
 */
package school.api.request;

/**
 * 获取活动信息
 *
 */
public class ActivityInfoRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer id;

    public ActivityInfoRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "activityInfo";
    }
}
