/*
 * Asks studentClass under index/Consultant/ about one student, identified by student_id.
 */
package school.api.request;

public class StudentClassRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    /**
     * Primitive int, so an uncalled setStudentId leaves student_id at 0.
     */
    @com.hjq.http.annotation.HttpRename("student_id")
    private int studentId;

    public StudentClassRequest setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String getApi() {
        return "studentClass";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

}
