package school.api.request;

/**
 * Setters return this, so a request can be built in one chained expression.
 */
public class AddSyllabusRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private String date;
    @d.m.d.g.c_2("grade_id")
    private int gradeId;
    private String remark;
    /**
     * studentId is a String here, while gradeId and syllabusId are ints that default to 0.
     */
    @d.m.d.g.c_2("student_id")
    private String studentId;
    @d.m.d.g.c_2("st_id")
    private int syllabusId;

    public AddSyllabusRequest setDate(String date) {
        this.date = date;
        return this;
    }

    public AddSyllabusRequest setGradeId(int gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    public AddSyllabusRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public AddSyllabusRequest setStudentId(String studentId) {
        this.studentId = studentId;
        return this;
    }

    public AddSyllabusRequest setSyllabusId(int syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "addSyllabus";
    }
}
