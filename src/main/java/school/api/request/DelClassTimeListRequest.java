package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public final class DelClassTimeListRequest implements c_2, g_2 {
    /**
     * Page stays null until set, and pageNum starts at 30.
     */
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    /**
     * Primitive int, so type is 0 when setType is never called, never null.
     */
    private int type;

    public DelClassTimeListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public DelClassTimeListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public DelClassTimeListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "delClassTimeList";
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }
}
