/*
 * Paged reviewList query under index/teacher/ filtered by type, with setters that return this for
 * chaining.
 */
package school.api.request;

public class ReviewListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    private Integer page;
    /**
     * Sent as pagenum and preset to 30; page and type stay null until their setters run.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    private Integer type;

    public ReviewListRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    public ReviewListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ReviewListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "reviewList";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

}
