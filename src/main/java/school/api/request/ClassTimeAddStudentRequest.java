package school.api.request;

public class ClassTimeAddStudentRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @d.m.d.g.c_2("student_id")
    private int studentId;

    @d.m.d.g.c_2("syllabus_id")
    private int syllabusId;

    private int type;

    public ClassTimeAddStudentRequest setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public ClassTimeAddStudentRequest setSyllabusId(int syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    public ClassTimeAddStudentRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "classTimeAddStudent";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

}
