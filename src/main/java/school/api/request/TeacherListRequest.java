package school.api.request;

/**
 * Has no fields and implements only c_2, so it overrides no a().
 */
public class TeacherListRequest implements d.m.d.j.c_2 {
    @Override
    public String d() {
        return "teacherList";
    }
}
