package school.api.request;

/**
 * 老师的学员
 *
 */
public class MyStudentListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private String keyword;
    private Integer page;
    /**
     * Defaults to 30 per page; keyword and page stay null until set.
     */
    @d.m.d.g.c_2("pagenum")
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
     * Same fields as CampusStudentRequest but with the teacher path in a().
     */
    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "myStudentList";
    }
}
