package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class GradeClassTimesRequest implements c_2, g_2 {
    /**
     * Boxed Integer, so sgId stays null if setSgId is never called.
     */
    @d.m.d.g.c_2("sg_id")
    private Integer sgId;

    public GradeClassTimesRequest setSgId(Integer sgId) {
        this.sgId = sgId;
        return this;
    }

    @Override
    public String d() {
        return "gradeClassTimes";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
