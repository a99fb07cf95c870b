/*
 * Requests one page of a list from "index/Headmaster/" + "activityList". The list can be filtered
 * by an "approve_status" Integer and a keyword string.
 */
package school.api.request;

/**
 * 校长后台-活动列表
 */
public class HeadmasterActivityListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * Sent as "approve_status". As a boxed Integer it starts as null rather than 0.
     */
    @com.hjq.http.annotation.HttpRename("approve_status")
    private Integer approveStatus;
    private String keyword;
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public HeadmasterActivityListRequest setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
        return this;
    }

    public HeadmasterActivityListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public HeadmasterActivityListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public HeadmasterActivityListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    @Override
    public String getApi() {
        return "activityList";
    }
}
