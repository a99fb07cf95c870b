package school.api.request;

import d.m.d.j.c_2;

/**
 * Paging only. Page stays null until set, and pageNum is 30 unless overridden. There is no a()
 * override.
 */
public class StudentClassRecordRequest implements c_2 {
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public StudentClassRecordRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public StudentClassRecordRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "studentClassRecord";
    }
}
