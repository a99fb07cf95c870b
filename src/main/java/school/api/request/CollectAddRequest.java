package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public final class CollectAddRequest implements c_2, g_2 {
    /**
     * Stays null until setCollectData runs.
     */
    private String collectData;
    /**
     * Primitive int, so studentId is 0 rather than null when never set.
     */
    @d.m.d.g.c_2("student_id")
    private int studentId;

    public CollectAddRequest setCollectData(String collectData) {
        this.collectData = collectData;
        return this;
    }

    public CollectAddRequest setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String d() {
        return "collectAdd";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
