package school.api.request;

/**
 * 校区学员
 *
 */

public class CampusStudentRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private String keyword;
    private Integer page;
    /**
     * Page size defaults to 30; keyword and page stay null until set.
     */
    @d.m.d.g.c_2("pagenum")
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
     * Unlike the teacher-side lists, a() here returns the Administration path.
     */
    @Override
    public String a() {
        return "index/Administration/";
    }

    @Override
    public String d() {
        return "campusStudent";
    }
}
