package school.api.request;

public class AddGradeClassTimesRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @d.m.d.g.c_2("sg_id")
    private Integer sgId;
    @d.m.d.g.c_2("sl_id")
    private Integer slId;

    public AddGradeClassTimesRequest setSgId(Integer sgId) {
        this.sgId = sgId;
        return this;
    }

    public AddGradeClassTimesRequest setSlId(Integer slId) {
        this.slId = slId;
        return this;
    }

    @Override
    public String d() {
        return "addGradeClassTimes";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
