/*
 * Request with no fields for teacherInfo under the teacher path; it defines just those two
 * strings.
 */
package school.api.request;

/**
 * 老师信息
 *
 */
public class TeacherInfoRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "teacherInfo";
    }
}
