/*
 * Paged list request for pWorkList that carries only a page number and a page size; the page stays
 * null until setPage is called, and setPageNum overrides the default size.
 */
package school.api.request;

/**
 * 共创作品
 *
 */
public final class PWorkListRequest implements com.hjq.http.config.IRequestApi {
    private Integer page;
    /**
     * Defaults to 30 per page; no getPath() override, only IRequestApi.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public PWorkListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public PWorkListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "pWorkList";
    }
}
