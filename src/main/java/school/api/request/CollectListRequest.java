/*
 * Paged collectList query for one student under index/Teacher/, with student_id, page and pagenum
 * as parameters set through chaining setters.
 */
package school.api.request;

public class CollectListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("student_id")
    private Integer studentId;
    private Integer page;
    /**
     * pagenum is 30 until setPageNum replaces it; page has no default and stays null unless set.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public CollectListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CollectListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CollectListRequest setStudentId(Integer studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String getApi() {
        return "collectList";
    }

    @Override
    public String getPath() {
        return "index/Teacher/";
    }
}
