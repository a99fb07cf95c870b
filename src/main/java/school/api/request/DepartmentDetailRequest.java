/*
 * Asks "index/Administration/" + "keshi_mx" for a paged detail list. The list can be filtered by
 * lesson, by teacher and by year, quarter and month. Paging works as in the other list requests:
 * page starts as null and pageNum as 30.
 */
package school.api.request;

public class DepartmentDetailRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * The lesson and teacher filters are the only renamed fields, sent as "lesson_id" and
     * "teacher_id". Both are Integers that stay null until set.
     */
    @com.hjq.http.annotation.HttpRename("lesson_id")
    private Integer lessonId;
    private String month;
    private Integer page;
    /**
     * Sent as "pagenum" with a default of 30; setPageNum overwrites it, and can overwrite it with
     * null.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * Quarter, month and year are strings under their own names. This class does not check that
     * they form a valid period.
     */
    private String quarter;
    @com.hjq.http.annotation.HttpRename("teacher_id")
    private Integer teacherId;
    private String year;

    public DepartmentDetailRequest setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public DepartmentDetailRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public DepartmentDetailRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public DepartmentDetailRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public DepartmentDetailRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public DepartmentDetailRequest setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public DepartmentDetailRequest setYear(String year) {
        this.year = year;
        return this;
    }

    /**
     * Shared with InfoListRequest, SalesAccountRequest and StatisticalIndexRequest2.
     */
    @Override
    public String getPath() {
        return "index/Administration/";
    }

    /**
     * getApi() returns "keshi_mx" with an underscore, unlike the camelCase names in the other requests.
     */
    @Override
    public String getApi() {
        return "keshi_mx";
    }
}
