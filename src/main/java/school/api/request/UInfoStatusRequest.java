package school.api.request;

/**
 * 设置学员圈层状态
 *
 */
public class UInfoStatusRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * callRemark matches the field of the same name in AddCallRecordRequest.
     */
    @d.m.d.g.c_2("call_remark")
    private String callRemark;
    /**
     * id, infoStatus and infoVisit are boxed Integers and stay null until set.
     */
    private Integer id;
    @d.m.d.g.c_2("info_status")
    private Integer infoStatus;
    @d.m.d.g.c_2("info_visit")
    private Integer infoVisit;
    /**
     * tiYanDate is a free-form String; no date format is enforced here.
     */
    @d.m.d.g.c_2("tiyan_date")
    private String tiYanDate;

    public UInfoStatusRequest setCallRemark(String callRemark) {
        this.callRemark = callRemark;
        return this;
    }

    public UInfoStatusRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public UInfoStatusRequest setInfoStatus(Integer infoStatus) {
        this.infoStatus = infoStatus;
        return this;
    }

    public UInfoStatusRequest setInfoVisit(Integer infoVisit) {
        this.infoVisit = infoVisit;
        return this;
    }

    public UInfoStatusRequest setTiYanDate(String tiYanDate) {
        this.tiYanDate = tiYanDate;
        return this;
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "uInfoStatus";
    }
}
