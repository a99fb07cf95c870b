package school.api.request;

import d.m.d.j.c_2;

/**
 * Paging only. Page stays null until set, and pageNum is 30 unless setPageNum changes it.
 */
public class HelpRequest implements c_2 {
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public HelpRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public HelpRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "help";
    }
}
