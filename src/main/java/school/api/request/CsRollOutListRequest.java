package school.api.request;

/**
 * 转出待确认
 */
public final class CsRollOutListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    /**
     * type is a primitive int reading 0 until set, and pageNum starts at 30.
     */
    private int type;

    public CsRollOutListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CsRollOutListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CsRollOutListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }

    @Override
    public String d() {
        return "csRollOutList";
    }
}
