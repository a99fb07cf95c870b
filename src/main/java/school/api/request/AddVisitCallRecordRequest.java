/*
 * Carries a note and an id to the endpoint "index/Consultant/" + "addVisitCallRecord", with the
 * note sent under the key "call_remark".
 */
package school.api.request;

/**
 * 添加回访记录
 */
public class AddVisitCallRecordRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("call_remark")
    private String callRemark;
    /**
     * This field has no HttpRename, so it is sent under the key "id".
     */
    private Integer id;

    public AddVisitCallRecordRequest setCallRemark(String callRemark) {
        this.callRemark = callRemark;
        return this;
    }

    public AddVisitCallRecordRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "addVisitCallRecord";
    }
}
