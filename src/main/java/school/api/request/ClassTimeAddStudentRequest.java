/*
 * Sends student_id, syllabus_id and type to classTimeAddStudent under index/teacher/, each set
 * through a setter that returns this for chaining.
 */
package school.api.request;

public class ClassTimeAddStudentRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @com.hjq.http.annotation.HttpRename("student_id")
    private int studentId;

    @com.hjq.http.annotation.HttpRename("syllabus_id")
    private int syllabusId;

    /**
     * All three fields are primitive ints, so any setter the caller skips leaves that value at 0.
     */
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
    public String getApi() {
        return "classTimeAddStudent";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

}
