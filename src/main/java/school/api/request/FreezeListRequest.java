package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Paged request. pageNum starts at 30, and page stays null until set.
 */
public final class FreezeListRequest implements c_2, g_2 {
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    /**
     * Primitive int, so type is 0 when setType is never called, never null.
     */
    private int type;

    public FreezeListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public FreezeListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public FreezeListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "freezeList";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
