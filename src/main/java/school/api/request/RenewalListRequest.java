package school.api.request;

/**
 * 续费学员管理
 *
 */
public class RenewalListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private String keyword;
    private Integer page;
    /**
     * Defaults to 30 per page; keyword and page stay null until set.
     */
    @d.m.d.g.c_2("pagenum")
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

    /**
     * Same fields as MyStudentListRequest, under the same teacher path.
     */
    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "renewalList";
    }
}
