package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Request with keyword and paging. Each setter returns this, so calls can be chained.
 */
public class MyStudentRequest implements c_2, g_2 {
    private String keyword;
    private Integer page;
    /**
     * Starts at 30 unless setPageNum overrides it. Keyword and page stay null until set.
     */
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public MyStudentRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public MyStudentRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public MyStudentRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "myStudent";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
