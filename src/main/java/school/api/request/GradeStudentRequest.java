/*
 * Fetches the students in one grade through gradeStudent on the teacher path; the grade id is sent
 * as grade_id and stays 0 if setGradeId is skipped.
 */
package school.api.request;

/**
 * 年级班内学员
 *
 */
public final class GradeStudentRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @com.hjq.http.annotation.HttpRename("grade_id")
    private int gradeId;

    public GradeStudentRequest setGradeId(int gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "gradeStudent";
    }
}
