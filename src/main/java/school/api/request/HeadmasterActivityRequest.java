/*
 * Sends an id and a type, both Integers, to "index/Headmaster/" + "activity". Neither field is
 * renamed, and both start as null.
 */
package school.api.request;

/**
 * 校长后台-活动参加情况
 */
public class HeadmasterActivityRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer id;
    private Integer type;

    public HeadmasterActivityRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public HeadmasterActivityRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    @Override
    public String getApi() {
        return "activity";
    }
}
