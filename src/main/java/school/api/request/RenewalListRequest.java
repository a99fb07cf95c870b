/*
 * Pages through renewal students by keyword through renewalList on the teacher path, using the
 * same keyword, page and pagenum fields as the other student lists.
 */
package school.api.request;

/**
 * 续费学员管理
 *
 */
public class RenewalListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String keyword;
    private Integer page;
    /**
     * The size of 30 applies until setPageNum replaces it.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public RenewalListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public RenewalListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public RenewalListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "renewalList";
    }
}
