package school.api.request;

public class ClassTimeRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * All three ids are Integers that stay null until set, and none is required here.
     */
    private Integer id;
    @d.m.d.g.c_2("lesson_id")
    private Integer lessonId;
    @d.m.d.g.c_2("student_id")
    private Integer studentId;

    public ClassTimeRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public ClassTimeRequest setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public ClassTimeRequest setStudentId(Integer studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "classTime";
    }
}
