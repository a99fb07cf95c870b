package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public final class LeaveListRequest implements c_2, g_2 {
    /**
     * Page stays null until set, and pageNum starts at 30.
     */
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    /**
     * Primitive int, so type is 0 unless setType runs, never null.
     */
    private int type;

    public LeaveListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public LeaveListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public LeaveListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "leaveList";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
