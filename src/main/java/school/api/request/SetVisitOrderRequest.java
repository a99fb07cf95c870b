package school.api.request;

public class SetVisitOrderRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private Integer id;
    @d.m.d.g.c_2("cd_time")
    private String cdTime;

    public SetVisitOrderRequest setCdTime(String cdTime) {
        this.cdTime = cdTime;
        return this;
    }

    public SetVisitOrderRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @d.m.d.g.c_2("school_id")
    private Integer schoolId;

    public SetVisitOrderRequest setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    @Override
    public String d() {
        return "setVisitOrder";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

}
