/*
 * Paged request for xfList under index/Consultant/, with a keyword filter.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class XfListRequest implements IRequestApi, IRequestPath {
    /**
     * Null until setKeyword is called.
     */
    private String keyword;
    private Integer page;
    /**
     * Sent as pagenum and defaults to 30, while page stays null. So setKeyword(k).setPage(1) gives
     * keyword k, page 1 and pagenum 30.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public XfListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public XfListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public XfListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "xfList";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
