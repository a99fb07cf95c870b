/*
 * Parameterless call to the shoolTime endpoint, placed under index/teacher/ by getPath.
 */
package school.api.request;

public class SchoolTimeRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getApi() {
        return "shoolTime";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

}
