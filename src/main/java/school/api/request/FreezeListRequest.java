/*
 * Paged freezeList request under index/teacher/, with the same page, pagenum and type fields as
 * the other list requests here.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public final class FreezeListRequest implements IRequestApi, IRequestPath {
    /**
     * Null until setPage runs.
     */
    private Integer page;
    /**
     * Sent as pagenum. The default of 30 holds until setPageNum replaces it, so setPage(3) alone
     * asks for page 3 with pagenum 30.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * An int, so 0 when not set.
     */
    private int type;

    public FreezeListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public FreezeListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public FreezeListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "freezeList";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
