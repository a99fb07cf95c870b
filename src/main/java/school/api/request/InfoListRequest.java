package school.api.request;

/**
 * 通知列表
 */
public class InfoListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private String keyword;
    private Integer page;
    /**
     * pageNum starts at 30. keyword and page stay null until their setters run.
     */
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public InfoListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public InfoListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public InfoListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String a() {
        return "index/Administration/";
    }

    @Override
    public String d() {
        return "infoList";
    }
}
