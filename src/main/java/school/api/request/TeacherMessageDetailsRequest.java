/*
 * Pages through a teacher's messages of one type through teacherMessageDetails on the teacher
 * path; type_id picks the type, and page and pagenum pick the slice.
 */
package school.api.request;

/**
 * 老师信息
 *
 */
public class TeacherMessageDetailsRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer page;
    /**
     * A page size of 30 holds until setPageNum overrides it; typeId and page are null until they
     * are set.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    @com.hjq.http.annotation.HttpRename("type_id")
    private Integer typeId;

    public TeacherMessageDetailsRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public TeacherMessageDetailsRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public TeacherMessageDetailsRequest setTypeId(Integer typeId) {
        this.typeId = typeId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "teacherMessageDetails";
    }
}
