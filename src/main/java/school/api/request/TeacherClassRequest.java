package school.api.request;

/**
 * 老师班级
 *
 */
public class TeacherClassRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * teacherId is a boxed Integer, so it stays null unless this setter is given a value.
     */
    @d.m.d.g.c_2("teacher_id")
    private Integer teacherId;

    public TeacherClassRequest setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "teacherClass";
    }
}
