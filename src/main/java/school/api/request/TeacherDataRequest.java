package school.api.request;

/**
 * 老师资料
 *
 */
public class TeacherDataRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * No fields; uses the Consultant path instead of the teacher one.
     */
    @Override
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "teacherData";
    }
}
