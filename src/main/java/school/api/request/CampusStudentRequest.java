/*
 * Searches the campus student list page by page: a keyword, a page number and a page size go to
 * campusStudent on the Administration path, each set through a chained setter.
 */
package school.api.request;

/**
 * 校区学员
 *
 */

public class CampusStudentRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String keyword;
    private Integer page;
    /**
     * Page size starts at 30 and is sent as pagenum; keyword and page stay null until they are
     * set.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public CampusStudentRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public CampusStudentRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CampusStudentRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /**
     * Unlike the teacher-side lists, getPath() here returns the Administration path.
     */
    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "campusStudent";
    }
}
