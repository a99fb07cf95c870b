/*
 * Parameterless teacherMessageList call; getPath places it under index/teacher/ rather than the
 * server's common path.
 */
package school.api.request;

public class TeacherMessageListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getApi() {
        return "teacherMessageList";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
