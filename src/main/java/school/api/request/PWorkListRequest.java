package school.api.request;

/**
 * 共创作品
 *
 */
public final class PWorkListRequest implements d.m.d.j.c_2 {
    private Integer page;
    /**
     * Defaults to 30 per page; no a() override, only c_2.
     */
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public PWorkListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public PWorkListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "pWorkList";
    }
}
