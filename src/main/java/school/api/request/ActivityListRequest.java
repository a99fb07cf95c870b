/*
 * Paged, filterable query for the activity endpoint under index/Administration/; each setter
 * returns this so approval status, keyword, page and page size chain in one expression.
 */
package school.api.request;

public class ActivityListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @com.hjq.http.annotation.HttpRename("approve_status")
    private Integer approveStatus;
    private String keyword;
    private Integer page;
    /**
     * Starts at 30 and goes out as pagenum unless setPageNum replaces it; approveStatus likewise
     * is sent under approve_status.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public ActivityListRequest setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
        return this;
    }

    public ActivityListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public ActivityListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ActivityListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "activity";
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

}
