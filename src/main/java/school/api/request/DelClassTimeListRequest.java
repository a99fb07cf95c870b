/*
 * Paged list request for delClassTimeList under index/Headmaster/, taking a page, a page size and
 * an int type through chained setters.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public final class DelClassTimeListRequest implements IRequestApi, IRequestPath {
    /**
     * Null until setPage is called.
     */
    private Integer page;
    /**
     * Sent as pagenum and starts at 30, so setPage(2) alone gives page 2 with pagenum 30.
     * setPageNum(null) clears it.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * Primitive, so 0 when setType is never called.
     */
    private int type;

    public DelClassTimeListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public DelClassTimeListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public DelClassTimeListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "delClassTimeList";
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }
}
