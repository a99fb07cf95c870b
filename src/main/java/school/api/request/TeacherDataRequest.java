/*
 * Request with no fields that calls teacherData under the Consultant path, defining only the path
 * and the api name.
 */
package school.api.request;

/**
 * 老师资料
 *
 */
public class TeacherDataRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "teacherData";
    }
}
