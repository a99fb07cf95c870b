/*
 * Fetches a teacher's classes through teacherClass on the Consultant path, sending the teacher id
 * as teacher_id; it is null until setTeacherId runs.
 */
package school.api.request;

/**
 * 老师班级
 *
 */
public class TeacherClassRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("teacher_id")
    private Integer teacherId;

    public TeacherClassRequest setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "teacherClass";
    }
}
