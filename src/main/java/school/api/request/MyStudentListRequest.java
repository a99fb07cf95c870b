/*
 * Pages through a teacher's students by keyword through myStudentList. The page size starts at 30
 * and is sent as pagenum, while keyword and page stay null until set, and each setter returns this
 * for chaining.
 */
package school.api.request;

/**
 * 老师的学员
 *
 */
public class MyStudentListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String keyword;
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public MyStudentListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public MyStudentListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public MyStudentListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /**
     * Same fields as CampusStudentRequest but with the teacher path in getPath().
     */
    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "myStudentList";
    }
}
