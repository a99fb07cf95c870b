/*
 * Paged leaveList request under index/teacher/, with chained page, page size and type setters.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public final class LeaveListRequest implements IRequestApi, IRequestPath {
    /**
     * Null until setPage is called.
     */
    private Integer page;
    /**
     * Sent as pagenum with 30 by default, so setPage(1).setType(2) gives page 1, pagenum 30 and
     * type 2.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * A primitive int, so 0 if setType is skipped.
     */
    private int type;

    public LeaveListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public LeaveListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public LeaveListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "leaveList";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
