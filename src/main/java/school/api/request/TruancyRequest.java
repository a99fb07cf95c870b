/*
 * Sends one "ss_id" value to "index/teacher/" + "truancy". The value is an int, so it is sent as 0
 * when setSsId is not called.
 */
package school.api.request;

/**
 * 旷课
 */

public class TruancyRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("ss_id")
    private int ssId;

    public TruancyRequest setSsId(int ssId) {
        this.ssId = ssId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "truancy";
    }
}
