package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Keyword and page stay null until set, and pageNum starts at 30. Setters return this for
 * chaining.
 */
public class XfListRequest implements c_2, g_2 {
    private String keyword;
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public XfListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public XfListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public XfListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "xfList";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
