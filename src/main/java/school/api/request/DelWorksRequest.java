/*
 * Removes a work by id through delworks; the id is sent as work_id and is 0 if it is never set.
 */
package school.api.request;

/**
 * 删除作品
 *
 */
public class DelWorksRequest implements com.hjq.http.config.IRequestApi {
    @com.hjq.http.annotation.HttpRename("work_id")
    private int workId;

    public DelWorksRequest setWorkId(int workId) {
        this.workId = workId;
        return this;
    }

    @Override
    public String getApi() {
        return "delworks";
    }
}
