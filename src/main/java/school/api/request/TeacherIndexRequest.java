/*
 * Parameterless teacherIndex call whose getPath gives index/Teacher/ instead of the server's
 * common path.
 */
package school.api.request;

/**
 * describe: 我的主页
 */
public final class TeacherIndexRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {


    @Override
    public String getPath() {
        return "index/Teacher/";
    }
    @Override
    public String getApi() {
        return "teacherIndex";
    }

}
