package school.api.request;

public class ActivityListRequest2 implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private Integer page;
    /**
     * Defaults to 30 per page; page stays null until setPage is called.
     */
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public ActivityListRequest2 setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ActivityListRequest2 setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String a() {
        return "index/Schedule/";
    }

    @Override
    public String d() {
        return "activity";
    }
}
