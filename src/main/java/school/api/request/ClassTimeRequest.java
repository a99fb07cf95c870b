/*
 * Sends an id, a "lesson_id" and a "student_id" to "index/Consultant/" + "classTime". All three
 * are Integers that stay null until their setters run.
 */
package school.api.request;

public class ClassTimeRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * No HttpRename, so this is sent as "id", next to the renamed lesson and student ids.
     */
    private Integer id;
    @com.hjq.http.annotation.HttpRename("lesson_id")
    private Integer lessonId;
    @com.hjq.http.annotation.HttpRename("student_id")
    private Integer studentId;

    public ClassTimeRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public ClassTimeRequest setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public ClassTimeRequest setStudentId(Integer studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "classTime";
    }
}
