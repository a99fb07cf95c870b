/*
 * Sends an id and a "teacher_id" to "index/Consultant/" + "setTyTeacher". Both are primitive ints.
 */
package school.api.request;

/**
 * 改变体验课教师
 */
public class SetTyTeacherRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * Since both fields are int, an unset field goes out as 0 rather than being null.
     */
    private int id;
    @com.hjq.http.annotation.HttpRename("teacher_id")
    private int teacherId;

    public SetTyTeacherRequest setId(int id) {
        this.id = id;
        return this;
    }

    public SetTyTeacherRequest setTeacherId(int teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "setTyTeacher";
    }
}
