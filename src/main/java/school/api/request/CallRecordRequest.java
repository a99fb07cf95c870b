/*
 * Asks "index/Consultant/" + "callRecord" for records keyed by a single Integer id, which is sent
 * as "id" and is null until setId is called.
 */
package school.api.request;

/**
 * 获取回访记录
 */

public class CallRecordRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer id;

    public CallRecordRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "callRecord";
    }
}
