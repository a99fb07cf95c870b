/*
 * Submits a work entry to addwork as an image reference plus the teacher's id and name, sent as
 * img, teacher_id and teacher_name. Only IRequestApi is implemented, so this class supplies no
 * path of its own.
 */
package school.api.request;

/**
 * 添加作品
 *
 */
public class AddWorkRequest implements com.hjq.http.config.IRequestApi {
    private String img;
    @com.hjq.http.annotation.HttpRename("teacher_id")
    private Integer teacherId;
    @com.hjq.http.annotation.HttpRename("teacher_name")
    private String teacherName;

    public AddWorkRequest setImg(String img) {
        this.img = img;
        return this;
    }

    public AddWorkRequest setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public AddWorkRequest setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    @Override
    public String getApi() {
        return "addwork";
    }
}
