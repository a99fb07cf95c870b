package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class ReduceClassTimeRequest implements c_2, g_2 {
    /**
     * Both ids are primitive ints, so an unset one is 0. DelStudentRequest uses boxed ids, which
     * stay null instead.
     */
    @d.m.d.g.c_2("ss_id")
    private int ssId;
    @d.m.d.g.c_2("syllabus_id")
    private int syllabusId;

    public ReduceClassTimeRequest setSsId(int ssId) {
        this.ssId = ssId;
        return this;
    }

    public ReduceClassTimeRequest setSyllabusId(int syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    @Override
    public String d() {
        return "reduceClassTime";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
