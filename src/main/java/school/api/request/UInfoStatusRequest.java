/*
 * Updates one entry's status on the Consultant path through uInfoStatus; the id names the entry,
 * and info_status, info_visit, a call remark and a date sent as tiyan_date go with it.
 */
package school.api.request;

/**
 * 设置学员圈层状态
 *
 */
public class UInfoStatusRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("call_remark")
    private String callRemark;
    private Integer id;
    /**
     * Every field is a boxed Integer or a String, so any that are not set stay null.
     */
    @com.hjq.http.annotation.HttpRename("info_status")
    private Integer infoStatus;
    @com.hjq.http.annotation.HttpRename("info_visit")
    private Integer infoVisit;
    /**
     * The Java field is spelled tiYanDate but is sent as tiyan_date; it is a plain String, so the
     * date format is up to the caller.
     */
    @com.hjq.http.annotation.HttpRename("tiyan_date")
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
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "uInfoStatus";
    }
}
