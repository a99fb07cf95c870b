/*
 * Sends a campus id and name, a teacher id and name, and content to the "schoolConversion"
 * endpoint. It implements only IRequestApi, so it gives no path. Each id and its name are set
 * through separate setters, so nothing here keeps them consistent.
 */
package school.api.request;

/**
 * 转校申请
 */
public class SchoolConversionRequest implements com.hjq.http.config.IRequestApi {
    @com.hjq.http.annotation.HttpRename("campus_id")
    private int campusId;
    @com.hjq.http.annotation.HttpRename("campus_name")
    private String campusName;
    private String content;
    @com.hjq.http.annotation.HttpRename("teacher_id")
    private int teacherId;
    @com.hjq.http.annotation.HttpRename("teacher_name")
    private String teacherName;

    public SchoolConversionRequest setCampusId(int campusId) {
        this.campusId = campusId;
        return this;
    }

    public SchoolConversionRequest setCampusName(String campusName) {
        this.campusName = campusName;
        return this;
    }

    public SchoolConversionRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SchoolConversionRequest setTeacherId(int teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public SchoolConversionRequest setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    @Override
    public String getApi() {
        return "schoolConversion";
    }
}
