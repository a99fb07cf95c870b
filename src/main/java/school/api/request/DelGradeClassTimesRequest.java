package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class DelGradeClassTimesRequest implements c_2, g_2 {
    /**
     * Boxed Integer, so id stays null if setId is never called.
     */
    private Integer id;

    public DelGradeClassTimesRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String d() {
        return "delGradeClassTimes";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
