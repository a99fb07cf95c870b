package school.api.request;

import d.m.d.j.c_2;

/**
 * Paging only. Page stays null until set, and pageNum is 30 unless overridden.
 */
public final class StudentIndexWorksRequest implements c_2 {
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public StudentIndexWorksRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public StudentIndexWorksRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "studentIndexWorks";
    }
}
