package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class DelStudentRequest implements c_2, g_2 {
    /**
     * These ids are boxed, unlike the ints in ReduceClassTimeRequest, so an unset id stays null
     * instead of 0.
     */
    @d.m.d.g.c_2("ss_id")
    private Integer ssId;
    @d.m.d.g.c_2("syllabus_id")
    private Integer syllabusId;

    public DelStudentRequest setSsId(Integer ssId) {
        this.ssId = ssId;
        return this;
    }

    public DelStudentRequest setSyllabusId(Integer syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    @Override
    public String d() {
        return "delStudent";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
