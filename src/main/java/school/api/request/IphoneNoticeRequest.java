/*
 * Looks up phone data for one student by sending student_id to iphoneNotice on the teacher path;
 * the int id is 0 until it is set.
 */
package school.api.request;

/**
 * 选择学生的手机号
 *
 */
public class IphoneNoticeRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("student_id")
    private int studentId;

    public IphoneNoticeRequest setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "iphoneNotice";
    }
}
