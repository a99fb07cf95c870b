/*
 * Parameterless myStudentNum call; its getPath places it under index/teacher/ instead of the
 * server's common path.
 */
package school.api.request;

public class MyStudentNumRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @Override
    public String getApi() {
        return "myStudentNum";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
