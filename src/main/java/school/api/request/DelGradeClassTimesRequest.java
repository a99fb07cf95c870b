/*
 * Request for delGradeClassTimes under index/teacher/, identified by a single nullable id.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class DelGradeClassTimesRequest implements IRequestApi, IRequestPath {
    /**
     * Stays null until setId runs.
     */
    private Integer id;

    public DelGradeClassTimesRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "delGradeClassTimes";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
