package school.api.request;

/**
 * 转入待确认
 */
public final class CsIntoListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    /**
     * type is a primitive int reading 0 until set. page is null until set, and pageNum starts at
     * 30.
     */
    private int type;

    public CsIntoListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CsIntoListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CsIntoListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }

    @Override
    public String d() {
        return "csIntoList";
    }
}
