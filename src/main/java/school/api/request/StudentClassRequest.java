package school.api.request;

public class StudentClassRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @d.m.d.g.c_2("student_id")
    private int studentId;

    public StudentClassRequest setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String d() {
        return "studentClass";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

}
