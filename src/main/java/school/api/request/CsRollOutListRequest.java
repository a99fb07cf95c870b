/*
 * Requests one page from "index/Headmaster/" + "csRollOutList". Its fields match
 * CsIntoListRequest, and only the api name differs.
 */
package school.api.request;

/**
 * 转出待确认
 */
public final class CsRollOutListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * This is a primitive int, so it holds 0 until setType is called.
     */
    private int type;

    public CsRollOutListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CsRollOutListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CsRollOutListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    @Override
    public String getApi() {
        return "csRollOutList";
    }
}
