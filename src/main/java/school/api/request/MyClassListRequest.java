/*
 * Paged myClassList query under index/teacher/ with an optional keyword; setters return this so
 * page, page size and keyword chain.
 */
package school.api.request;

public final class MyClassListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    /**
     * Sent as pagenum and preset to 30, so it applies even when only setPage is called.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    private String keyword;
    private Integer page;

    public MyClassListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public MyClassListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public MyClassListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "myClassList";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

}
