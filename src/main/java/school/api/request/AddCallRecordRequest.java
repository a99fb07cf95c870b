/*
 * Adds a call record to the entry named by id and sends the note under call_remark to
 * addCallRecord on the Consultant path; both fields stay null until they are set.
 */
package school.api.request;

public class AddCallRecordRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("call_remark")
    private String callRemark;
    private Integer id;

    public AddCallRecordRequest setCallRemark(String callRemark) {
        this.callRemark = callRemark;
        return this;
    }

    public AddCallRecordRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "addCallRecord";
    }
}
