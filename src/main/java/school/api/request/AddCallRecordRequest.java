package school.api.request;

public class AddCallRecordRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * Shares the call_remark and id fields with UInfoStatusRequest, which adds status and visit
     * values.
     */
    @d.m.d.g.c_2("call_remark")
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
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "addCallRecord";
    }
}
