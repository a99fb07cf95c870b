package school.api.request;

/**
 * 老师信息
 *
 */
public class TeacherInfoRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    /**
     * No fields; unlike TeacherDataRequest it uses the teacher path.
     */
    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "teacherInfo";
    }
}
