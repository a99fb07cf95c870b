/*
 * Request for collectAdd under index/teacher/, pairing a string of collected data with a student
 * id.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public final class CollectAddRequest implements IRequestApi, IRequestPath {
    /**
     * Without an HttpRename this goes out under its Java name collectData, unlike studentId beside
     * it.
     */
    private String collectData;
    /**
     * A primitive int, so a request built without setStudentId still carries 0.
     */
    @com.hjq.http.annotation.HttpRename("student_id")
    private int studentId;

    public CollectAddRequest setCollectData(String collectData) {
        this.collectData = collectData;
        return this;
    }

    public CollectAddRequest setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    @Override
    public String getApi() {
        return "collectAdd";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
