package school.api.request;

/**
 * 选择学生的手机号
 *
 */
public class IphoneNoticeRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * studentId is an int here, though AddSyllabusRequest holds student_id as a String.
     */
    @d.m.d.g.c_2("student_id")
    private int studentId;

    public IphoneNoticeRequest setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "iphoneNotice";
    }
}
