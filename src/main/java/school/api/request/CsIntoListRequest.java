/*
 * Requests one page from "index/Headmaster/" + "csIntoList", with the same paging and type fields
 * as CsRollOutListRequest.
 */
package school.api.request;

/**
 * 转入待确认
 */
public final class CsIntoListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * This is a primitive int, so it is sent as 0 unless setType changes it.
     */
    private int type;

    public CsIntoListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CsIntoListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CsIntoListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    @Override
    public String getApi() {
        return "csIntoList";
    }
}
