package school.api.request;

public class CollectListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @d.m.d.g.c_2("student_id")
    private Integer studentId;
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public CollectListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CollectListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CollectListRequest setStudentId(Integer studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String d() {
        return "collectList";
    }

    @Override
    public String a() {
        return "index/Teacher/";
    }
}
