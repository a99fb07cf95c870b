/*
 * Request for gradeClassTimes under index/teacher/ with one optional key.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class GradeClassTimesRequest implements IRequestApi, IRequestPath {
    /**
     * Sent as sg_id. It is null until setSgId is called, since it is an Integer rather than an
     * int.
     */
    @com.hjq.http.annotation.HttpRename("sg_id")
    private Integer sgId;

    public GradeClassTimesRequest setSgId(Integer sgId) {
        this.sgId = sgId;
        return this;
    }

    @Override
    public String getApi() {
        return "gradeClassTimes";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
