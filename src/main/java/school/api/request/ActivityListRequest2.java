/*
 * Paged request for the activity list under the Schedule path; the page number is sent under its
 * own name and the page size under the key pagenum.
 */
package school.api.request;

public class ActivityListRequest2 implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer page;
    /**
     * Page size is 30 unless setPageNum is called; page itself starts null.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public ActivityListRequest2 setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ActivityListRequest2 setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Schedule/";
    }

    @Override
    public String getApi() {
        return "activity";
    }
}
