package school.api.request;

public class StudentMessageDetailsRequest implements d.m.d.j.c_2 {
    /**
     * page and typeId stay null until set, and pageNum starts at 30.
     */
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    @d.m.d.g.c_2("type_id")
    private Integer typeId;

    public StudentMessageDetailsRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public StudentMessageDetailsRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public StudentMessageDetailsRequest setTypeId(Integer typeId) {
        this.typeId = typeId;
        return this;
    }

    @Override
    public String d() {
        return "studentMessageDetails";
    }
}
