package school.api.request;

public class ReviewListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    private Integer type;

    public ReviewListRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    public ReviewListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ReviewListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "reviewList";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

}
