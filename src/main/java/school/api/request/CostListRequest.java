package school.api.request;

public class CostListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * month and year are Strings and share their field names with CostAddRequest.
     */
    private String month;
    private Integer page;
    /**
     * Defaults to 30 per page; setPageNum(null) leaves it null rather than 30.
     */
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    @d.m.d.g.c_2("source_id")
    private Integer sourceId;
    private String year;

    public CostListRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public CostListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CostListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CostListRequest setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public CostListRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String a() {
        return "index/Administration/";
    }

    @Override
    public String d() {
        return "costList";
    }
}
