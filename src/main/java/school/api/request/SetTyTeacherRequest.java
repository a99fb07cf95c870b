package school.api.request;

/**
 * 改变体验课教师
 */
public class SetTyTeacherRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * Both ids are primitive ints, so an unset id or teacherId is held as 0, not null.
     */
    private int id;
    @d.m.d.g.c_2("teacher_id")
    private int teacherId;

    public SetTyTeacherRequest setId(int id) {
        this.id = id;
        return this;
    }

    public SetTyTeacherRequest setTeacherId(int teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "setTyTeacher";
    }
}
