package school.api.request;

public final class MyClassListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    private String keyword;
    private Integer page;

    public MyClassListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public MyClassListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public MyClassListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "myClassList";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

}
