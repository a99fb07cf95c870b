/*
 * Request for leave under index/teacher/, carrying a single ss_id.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

/**
 * 请假
 */
public class LeaveRequest implements IRequestApi, IRequestPath {
    /**
     * Sent as ss_id. Being an int, it is 0 rather than null when setSsId is skipped.
     */
    @com.hjq.http.annotation.HttpRename("ss_id")
    private int ssId;

    public LeaveRequest setSsId(int ssId) {
        this.ssId = ssId;
        return this;
    }

    @Override
    public String getApi() {
        return "leave";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
