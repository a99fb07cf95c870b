package school.api.request;

/**
 * 老师信息
 *
 */
public class TeacherMessageDetailsRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * page is a boxed Integer, so it stays null until setPage is called.
     */
    private Integer page;
    /**
     * Defaults to 30 per page; setPageNum(null) clears it rather than restoring 30.
     */
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    @d.m.d.g.c_2("type_id")
    private Integer typeId;

    public TeacherMessageDetailsRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public TeacherMessageDetailsRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public TeacherMessageDetailsRequest setTypeId(Integer typeId) {
        this.typeId = typeId;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "teacherMessageDetails";
    }
}
