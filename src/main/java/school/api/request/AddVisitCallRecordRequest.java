package school.api.request;

/**
 * 添加回访记录
 */
public class AddVisitCallRecordRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @d.m.d.g.c_2("call_remark")
    private String callRemark;
    /**
     * id stays null until set. callRemark is held as given, whether empty or not.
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
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "addVisitCallRecord";
    }
}
