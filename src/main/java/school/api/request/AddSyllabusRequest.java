/*
 * Adds a syllabus entry on the teacher path with a date string, a grade, a remark, a student id
 * and a syllabus id, each stored by a chained setter.
 */
package school.api.request;

public class AddSyllabusRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String date;
    @com.hjq.http.annotation.HttpRename("grade_id")
    private int gradeId;
    private String remark;
    /**
     * studentId is a String, unlike the int grade and syllabus ids, so the caller passes it
     * already in text form.
     */
    @com.hjq.http.annotation.HttpRename("student_id")
    private String studentId;
    /**
     * The Java name syllabusId is sent under the key st_id; gradeId and syllabusId are ints and
     * stay 0 when their setters are not called.
     */
    @com.hjq.http.annotation.HttpRename("st_id")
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
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "addSyllabus";
    }
}
