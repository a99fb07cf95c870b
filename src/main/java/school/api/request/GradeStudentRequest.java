package school.api.request;

/**
 * 年级班内学员
 *
 */
public final class GradeStudentRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    /**
     * gradeId is a primitive int, so it holds 0 unless setGradeId is called.
     */
    @d.m.d.g.c_2("grade_id")
    private int gradeId;

    public GradeStudentRequest setGradeId(int gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "gradeStudent";
    }
}
